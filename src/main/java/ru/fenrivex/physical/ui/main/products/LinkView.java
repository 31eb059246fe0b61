/*
 * A compound view for a product action link. It inflates its row layout into itself and then shows
 * the text and leading icon from a Data holder.
 */
package ru.fenrivex.physical.ui.main.products;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.IDocumentSpec;

public class LinkView extends LinearLayout
{
    private final TextView textTitle;
    private Data data;

    public LinkView(Context context)
    {
        this(context, null);
    }

    public LinkView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_product_my_finance, this, true);
        textTitle = (TextView)findViewById(R.id.text_title);
    }

    /**
     * titleId is unboxed here, so it must not be null. The holder is kept in a field, and the icon
     * is loaded from the text view's context.
     */
    public void setData(Data data)
    {
        this.data = data;
        textTitle.setText(data.titleId.intValue());
        textTitle.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(textTitle.getContext(), this.data.imageLinkId), null, null, null);
    }

    public static class Data
    {
        public Integer titleId;
        public int imageLinkId;
        public Intent intent;
        public IDocumentSpec spec;
        public String impossibleToOpen;
    }
}

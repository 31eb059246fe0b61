/*
 * A compound view that shows a title, a value and an icon, filled from XML attributes when it is
 * inflated and from the public setters afterwards. The value text can hold clickable links.
 */
package ru.fenrivex.physical.ui.main.payments.docs.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.fenrivex.physical.R;

public class FieldInfoView extends RelativeLayout {

    @BindView(R.id.text_field_title)
    TextView textFieldTitle;
    @BindView(R.id.text_field_value)
    TextView textFieldValue;
    @BindView(R.id.image_icon)
    ImageView imageIcon;

    public FieldInfoView(Context context) {
        this(context, null);
    }

    public FieldInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true makes the layout's children children of this view. It
        // must run before ButterKnife.bind, which looks the three fields up among those children.
        LayoutInflater.from(context).inflate(R.layout.widget_field_info, this, true);
        ButterKnife.bind(this);

        /* makes links in the value clickable */
        textFieldValue.setMovementMethod(LinkMovementMethod.getInstance());

        // Indexes 1, 2 and 0 of the styleable are read as title, value and icon. An attribute
        // missing from the XML yields null, which leaves that view empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FieldInfoView);
        try {
            setFieldTitle(a.getString(1));
            setFieldValue(a.getString(2));
            setIcon(a.getDrawable(0));
        } finally {
            // Recycling in finally returns the TypedArray even if one of the setters throws.
            a.recycle();
        }
    }

    public void setFieldTitle(String text) {
        textFieldTitle.setText(text);
    }

    /**
     * Takes a CharSequence so spanned text can be passed; the movement method set in the
     * constructor makes its links respond to taps.
     */
    public void setFieldValue(CharSequence text) {
        textFieldValue.setText(text);
    }

    public void setIcon(Drawable drawable) {
        imageIcon.setImageDrawable(drawable);
    }

    public void setIcon(int resource) {
        imageIcon.setImageResource(resource);
    }

}

/*
 * PropertyView variant whose header and content views share one LinearLayout.LayoutParams object,
 * which requires the header's params to be of that type. The constructor gives both views a 16 dp
 * left margin, and removeLeftMargin and minimize adjust that shared object's margins and set it on
 * both views. setContentText renders HTML with clickable links, and the header can be restyled as
 * bold capitals in the secondary color.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.utils.HtmlUtils;

import spike.utils.ResUtils;

public class InfoView extends PropertyView implements Minimizable {
    /**
     * Left margin in dp, converted to pixels with ResUtils.dp2px.
     */
    protected static final int MARGIN = 16;

    public InfoView(Context context) {
        this(context, (String)null);
    }

    public InfoView(Context context, String title) {
        this(context, null, title);
    }

    public InfoView(Context context, AttributeSet attrs) {
        this(context, attrs, null);
    }

    public InfoView(Context context, AttributeSet attrs, String title) {
        super(context, attrs, title);
        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)textHeader.getLayoutParams();
        lp.setMargins(ResUtils.dp2px(context, MARGIN), lp.topMargin, lp.rightMargin, lp.bottomMargin);
        textHeader.setLayoutParams(lp);
        // The same object is assigned to both views, so a later change to its margins applies to
        // both.
        textContent.setLayoutParams(lp);
    }

    public void removeLeftMargin() {
        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)textHeader.getLayoutParams();
        lp.setMargins(0, lp.topMargin, lp.rightMargin, lp.bottomMargin);
        textHeader.setLayoutParams(lp);
        textContent.setLayoutParams(lp);
    }

    public void setHeaderCapitalText(){
        textHeader.setAllCaps(true);
        textHeader.setTextColor(getResources().getColor(R.color.colorSecondary));
        textHeader.setTypeface(null, Typeface.BOLD);
        // The value is in scaled pixels (sp), the unit that TextView.setTextSize(float) uses.
        textContent.setTextSize(14);
    }

    public void setHeaderTextColor(@ColorRes int resColorId){
        textHeader.setTextColor(getResources().getColor(resColorId));
    }

    @Override
    public void setContentText(final CharSequence text) {
        Spanned spanned = HtmlUtils.getSpannedFromHtml(text);
        spanned = HtmlUtils.correctLinkPaths(spanned);
        // LinkMovementMethod makes taps on link spans in the content open them, and the view is
        // set clickable so it receives those taps.
        textContent.setClickable(true);
        textContent.setMovementMethod(LinkMovementMethod.getInstance());
        super.setContentText(spanned);
    }

    @Override
    public void minimize() {
        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)textHeader.getLayoutParams();
        // Only the top and bottom margins are zeroed; the left and right margins keep their
        // values.
        lp.setMargins(lp.leftMargin, 0, lp.rightMargin, 0);
        textHeader.setLayoutParams(lp);
        textContent.setLayoutParams(lp);
    }
}

/*
 * Shows a header and a content text stacked vertically, and implements PmWidget<CharSequence> as
 * read-only. getCurrentValue returns the content text, setTitle sets the header, and the other
 * setters, listener calls and flags do nothing. Header text goes through HtmlUtils before display;
 * plain content text gets web links detected, while Spanned content keeps its own spans. minimize
 * removes padding and vertical margins.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.utils.HtmlUtils;
import ru.fenrivex.physical.utils.Drawables;

public class PropertyView extends LinearLayout
        implements Minimizable, PmWidget<CharSequence> {


    protected TextView textHeader;
    protected TextView textContent;


    /**
     * With null attrs every attribute reads as absent, so header and content start hidden and the
     * view is not clickable.
     */
    public PropertyView(Context context) {
        this(context, null);
    }


    public PropertyView(Context context, String contentType) {
        this(context, null, contentType);
    }


    public PropertyView(Context context, AttributeSet attrs, String contentType) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(Drawables.getSelectableItemBackground(getContext()));

        LayoutInflater inflater = LayoutInflater.from(context);
        // setupLayout is called from the constructor, before subclass fields are initialized; any
        // layout it returns must contain text_header and text_value.
        inflater.inflate(setupLayout(), this, true);

        textHeader = findViewById(R.id.text_header);
        textContent = findViewById(R.id.text_value);

        // Makes link spans in the content respond to taps.
        textContent.setMovementMethod(LinkMovementMethod.getInstance());

        // indices into R.styleable.PropertyView
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PropertyView);
        try {
            // Indices into R.styleable.PropertyView: 2 is header, 1 is content, 0 is clickable
            // (default false).
            setHeaderText(a.getString(2));
            setContentText(a.getString(1));
            setClickable(a.getBoolean(0, false));
        } finally {
            a.recycle();
        }

        // The "void" type hides the content line and sets the header to 16sp.
        if ("void".equals(contentType)) {
            textContent.setVisibility(GONE);
            textHeader.setTextSize(16);
        }
    }


    protected int setupLayout() {
        setOrientation(LinearLayout.VERTICAL);
        return R.layout.widget_property_view;
    }

    public void setHeaderText(CharSequence headerText) {
        // Null or empty text hides the header instead of showing a blank line.
        if (TextUtils.isEmpty(headerText)) {
            textHeader.setVisibility(GONE);
        } else {
            textHeader.setVisibility(VISIBLE);
            textHeader.setClickable(true);
            textHeader.setMovementMethod(LinkMovementMethod.getInstance());
            textHeader.setText(HtmlUtils.correctLinkPaths(HtmlUtils.getSpannedFromHtml(headerText)));
        }
    }


    public void setHeaderText(int headerResource) {
        textHeader.setText(headerResource);
        // Visibility follows the resolved resource text, so an empty string resource hides the
        // header.
        textHeader.setVisibility(TextUtils.isEmpty(textHeader.getText()) ? GONE : VISIBLE);
    }


    public void setContentText(CharSequence contentText) {
        if (TextUtils.isEmpty(contentText)) {
            textContent.setVisibility(GONE);
        } else {
            textContent.setVisibility(VISIBLE);
            // Auto-link is set before setText because the mask is applied when text is set; 0
            // keeps a Spanned text's own spans from being replaced.
            if (contentText instanceof Spanned) {
                textContent.setAutoLinkMask(0);
            } else {
                textContent.setAutoLinkMask(Linkify.WEB_URLS);
            }
            textContent.setText(contentText);
        }
    }

    public void setContentText(int stringResId) {
        textContent.setText(stringResId);
    }

    @Override
    @Nullable
    public CharSequence getCurrentValue() {
        // Returns whatever the content TextView displays, spans included.
        return getValueText();
    }

    @Override
    public void setTitle(CharSequence title) {
        setHeaderText(title);
    }

    @Override
    public void setIcon(Drawable icon) {
        // do nothing
    }

    @Override
    public void setIconEnabled(boolean enabled) {
        // do nothing
    }

    @Override
    public void setHint(CharSequence hint) {
        // do nothing
    }

    @Override
    public void setError(CharSequence error) {
        // do nothing
    }

    @Override
    public void setCurrentValue(CharSequence value) {
        // do nothing
    }

    @Override
    public void setSubText(CharSequence subText) {
        // do nothing
    }

    public CharSequence getHeaderText() {
        return textHeader.getText();
    }


    public CharSequence getValueText() {
        return textContent.getText();
    }


    public TextView getHeader() {
        return textHeader;
    }


    @SuppressWarnings("unused")
    public TextView getContent() {
        return textContent;
    }


    @Override
    public void minimize() {
        LayoutParams lpHeader = (LayoutParams) textHeader.getLayoutParams();
        setPadding(0, 0, 0, 0);

        // Keeps the left and right margins and zeroes top and bottom; the same params object is
        // then given to the content too.
        lpHeader.setMargins(lpHeader.leftMargin, 0, lpHeader.rightMargin, 0);

        textHeader.setLayoutParams(lpHeader);
        textContent.setLayoutParams(lpHeader);
    }


    @Override
    public void addValueChangedListener(ValueChangeListener<CharSequence> listener) {
        // do nothing здесь только заглушка
    }

    @Override
    public void removeValueChangedListener(ValueChangeListener<CharSequence> listener) {
        // do nothing здесь только заглушка
    }

    @Override
    public void setVisibilityFlags(int flags) {
        // do nothing
    }
}

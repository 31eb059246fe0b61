/*
 * A text view for block headings that turns its typeface bold during construction. The
 * one-argument constructor delegates to the two-argument one, and setTitle only sets the text.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The heading over a block of a template's fields.
 */
public class BlockHeaderView extends AppCompatTextView {

    public BlockHeaderView(Context context) {
        this(context, null);
    }

    public BlockHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing getTypeface() keeps the family already set from attrs and only adds bold.
        setTypeface(getTypeface(), Typeface.BOLD);
    }

    public void setTitle(CharSequence title) {
        setText(title);
    }
}

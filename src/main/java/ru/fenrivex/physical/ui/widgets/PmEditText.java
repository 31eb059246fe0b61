package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text input inside the app's fields (PmEditField and its kin).
 */
public class PmEditText extends AppCompatEditText {

    public PmEditText(Context context) {
        super(context);
    }

    public PmEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PmEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

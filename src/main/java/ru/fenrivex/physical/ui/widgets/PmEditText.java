package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text input inside the app's fields (PmEditField and its kin). A listener may see keys
 * before the keyboard (the input method) does, such as Back while the keyboard is open.
 */
public class PmEditText extends AppCompatEditText {

    public interface OnKeyPreImeListener {
        /** @return true when the key is consumed and must not reach the keyboard */
        boolean onKeyPreIme(int keyCode, KeyEvent event);
    }

    private OnKeyPreImeListener onKeyPreImeListener;

    public PmEditText(Context context) {
        super(context);
    }

    public PmEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PmEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnKeyPreImeListener(OnKeyPreImeListener listener) {
        this.onKeyPreImeListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (onKeyPreImeListener != null && onKeyPreImeListener.onKeyPreIme(keyCode, event)) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}

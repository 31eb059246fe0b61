/*
 * A read-only field for a web service detail screen. The constructor turns off the inherited
 * visibility flags and icon, and removes key input and focus from the inner edit text. It then
 * appends an image button that forwards clicks to an optional copy listener. The listener can be
 * set at any time, because the click handler reads the field on each click.
 */
package ru.fenrivex.physical.ui.main.webservices.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmEditField;

/**
 * Представление поля детальной страницы веб-сервиса.
 */
public class WebServiceField extends PmEditField {
    /**
     * Null until set; a click with no listener does nothing.
     */
    private OnButtonCopyClickListener onButtonCopyClickListener;

    public WebServiceField(Context context) {
        this(context, null);
    }

    public WebServiceField(Context context, AttributeSet attrs) {
        super(context, attrs);

        setVisibilityFlags(0);
        setIconEnabled(false);
        // With no key listener and no focus the text can still be shown through setCurrentValue
        // but not typed into.
        getEditText().setKeyListener(null);
        getEditText().setFocusable(false);

        ImageView copyButton = new ImageView(context);
        copyButton.setImageResource(R.drawable.ic_copy);
        copyButton.setOnClickListener(v -> {
            if (onButtonCopyClickListener != null) {
                onButtonCopyClickListener.onButtonCopyClick();
            }
        });

        addCustomButton(copyButton);
    }

    public void setOnButtonCopyClickListener(OnButtonCopyClickListener onButtonCopyClickListener) {
        this.onButtonCopyClickListener = onButtonCopyClickListener;
    }

    /**
     * Обработчик нажатия кнопки копирования в поле.
     */
    public interface OnButtonCopyClickListener {
        void onButtonCopyClick();
    }
}

/*
 * Extends the read-only field with a mask toggle. The real password is kept in a field, and the
 * text shown is either a fixed string of sixteen bullets or that password. setCurrentValue and
 * setPasswordMasked each store their state and then call updateText, which passes the chosen
 * string to the parent's setCurrentValue. The toggle button's selected state mirrors the masked
 * flag.
 */
package ru.fenrivex.physical.ui.main.webservices.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import ru.fenrivex.physical.R;

/**
 * Представление поля пароля детальной страницы веб-сервиса.
 */
public class WebServicePasswordField extends WebServiceField {
    private static final int MASKED_PASSWORD_LENGTH = 16;

    private static final String PASSWORD_MASKED;

    static {
        // The mask has a fixed length of 16 whatever the password length, so the masked text is
        // the same for every password.
        StringBuilder builder = new StringBuilder(MASKED_PASSWORD_LENGTH);
        for (int i = 0; i < MASKED_PASSWORD_LENGTH; i++) {
            builder.append('•');
        }

        PASSWORD_MASKED = builder.toString();
    }

    private boolean masked = true;
    private String unmaskedPassword;

    /**
     * Кнопка переключения отображения пароля.
     */
    private ImageView btnMaskPassword;

    public WebServicePasswordField(Context context) {
        this(context, null);
    }

    public WebServicePasswordField(Context context, AttributeSet attrs) {
        super(context, attrs);

        btnMaskPassword = new ImageView(context);
        btnMaskPassword.setImageResource(R.drawable.ic_visibility_selector);
        btnMaskPassword.setSelected(masked);
        btnMaskPassword.setOnClickListener(v -> setPasswordMasked(!masked));

        addCustomButton(btnMaskPassword, 0);
    }

    @Override
    public void setCurrentValue(String unmaskedPassword) {
        this.unmaskedPassword = unmaskedPassword;

        updateText();
    }

    public void setPasswordMasked(boolean masked) {
        this.masked = masked;

        btnMaskPassword.setSelected(masked);

        updateText();
    }

    private void updateText() {
        // Before any setCurrentValue call unmaskedPassword is null, so unmasking at that point
        // passes null to the parent.
        super.setCurrentValue(masked ? PASSWORD_MASKED : unmaskedPassword);
    }
}

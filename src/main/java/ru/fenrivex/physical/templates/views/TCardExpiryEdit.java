/*
 * Card expiry text field limited to four characters. It is checked first against the model's field
 * rules and then against its own MMYY format, and it shows the card-expiry error when the format
 * check fails.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.cytanex.api.model.TemplateField;

/**
 * Card expiry input ("card_expiry_edit"): four digits, month then year (MMYY), month 01 to 12.
 */
public class TCardExpiryEdit extends TEdit {
    public static final String TYPE = "card_expiry_edit";
    private static final int LENGTH = 4;

    public TCardExpiryEdit(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        super(context, model, block, field);
        setMaxLength(LENGTH);
    }

    @Override
    public boolean validate() {
        // A model failure returns at once, so the format error never replaces the model's message.
        if (!model.validateField(this)) {
            return false;
        }
        String value = getValue();
        // An empty optional field passes; anything entered must be a valid MMYY.
        if (value == null || value.isEmpty()) {
            return true;
        }
        // For example, "1325" passes this check but fails on month 13 below, while "12a5" fails
        // here.
        if (value.length() != LENGTH || !value.matches("\\d+")) {
            setError(R.string.card_expiry_edit_error);
            return false;
        }
        // Only the month is range-checked, and the year digits may be anything: "0199" passes.
        int month = Integer.parseInt(value.substring(0, 2));
        if (month < 1 || month > 12) {
            setError(R.string.card_expiry_edit_error);
            return false;
        }
        return true;
    }
}

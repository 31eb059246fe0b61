/*
 * A FieldInfoView whose value is built from a numeric amount and a currency by Format.amount, not
 * passed in as text.
 */
package ru.fenrivex.physical.ui.main.payments.docs.views;

import android.content.Context;
import android.util.AttributeSet;

import ru.fenrivex.physical.utils.Format;

/**
 * Field row showing a document's amount formatted with its currency.
 */
public class AmountFieldInfoView extends FieldInfoView {

    public AmountFieldInfoView(Context context) {
        // Passes null attrs, so views made in code go through the same constructor as inflated
        // ones.
        this(context, null);
    }

    public AmountFieldInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAmountValue(double amount, String currency) {
        setFieldValue(Format.amount(amount, currency));
    }
}

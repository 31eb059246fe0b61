package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * A field for a Russian phone number. With the mask on, the number is shown grouped as
 * "7 912 345-67-89"; with a {@link ValueFormatter}, {@link #getCurrentValue} gives the number the
 * formatter makes of what was typed.
 */
public class PmPhoneEditField extends PmEditField {

    /** 'X' is a digit; only spaces and dashes, which the field strips when it re-reads its text. */
    static final String PHONE_MASK = "X XXX XXX-XX-XX";

    private ValueFormatter valueFormatter;

    public PmPhoneEditField(Context context) {
        super(context);
        init();
    }

    public PmPhoneEditField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PmPhoneEditField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /** Groups the digits as they are typed. */
    public void setMaskEnabled() {
        setMask(PHONE_MASK);
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    @Override
    public String getCurrentValue() {
        String value = super.getCurrentValue();
        return valueFormatter != null ? valueFormatter.format(value) : value;
    }

    /**
     * Makes a phone number of the text typed: its digits only; with {@code withCountryCode}, a
     * ten-digit number gets the country code 7 in front, and a leading 8 becomes 7.
     */
    public static class ValueFormatter {

        private final boolean withCountryCode;

        public ValueFormatter(boolean withCountryCode) {
            this.withCountryCode = withCountryCode;
        }

        public String format(String text) {
            if (text == null) {
                return null;
            }
            String digits = text.replaceAll("\\D", "");
            if (withCountryCode) {
                if (digits.length() == 10) {
                    digits = "7" + digits;
                } else if (digits.length() == 11 && digits.charAt(0) == '8') {
                    digits = "7" + digits.substring(1);
                }
            }
            return digits;
        }
    }
}

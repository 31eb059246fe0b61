/*
 * Turns a TEdit into an amount field that stores a plain decimal and shows it formatted with a
 * currency. While the field has focus, it shows the bare number, truncated to `scale` fraction
 * digits as the user types. When focus leaves, or on Back, Done or Next, updateText re-reads the
 * text and setValue writes it back floored, passed through correctToBounds and formatted. The
 * currency comes from the AssetPicker named by assetFieldName if one exists, otherwise from
 * `currency`; setting either field clears the other. The updater is switched off while the field
 * rewrites its own text and switched on again afterwards.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.widgets.PmEditText;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.TemplateField;

public class TAmount extends TEdit implements IBounds {

    public static final String TYPE = "amount_edit";
    private static final int DEFAULT_SCALE = 2;
    /**
     * ROUND_FLOOR rounds toward negative infinity, so at scale 2, 12.349 becomes 12.34 and -1.231
     * becomes -1.24.
     */
    private static final int ROUNDING_MODE = BigDecimal.ROUND_FLOOR;
    /**
     * Group 1 takes the first run of digits, dots and spaces, and any following letters are left
     * out of it.
     */
    private static final Pattern PATTERN_VALUE = Pattern.compile("([\\d. ]+)[A-Z]?\\w*");
    private static final BigDecimal VALUE_DEFAULT_LOWER_BOUND = BigDecimal.ZERO;
    /**
     * Unscaled value 1 with scale -9, that is 1 × 10^9 = 1000000000.
     */
    private static final BigDecimal VALUE_DEFAULT_UPPER_BOUND = BigDecimal.valueOf(1L, -9);
    public static final String FORMAT_DECIMAL = "%1$s.%2$s";
    public static final String FORMAT_INT = "%1$s";

    @Inject
    InputMethodManager imm;

    /**
     * Name of the field whose AssetPicker selection supplies the currency; it is null once
     * setCurrency has been called.
     */
    private String assetFieldName = "payer.account";
    private String currency = null;
    private int scale = DEFAULT_SCALE;
    private boolean nullable = false;
    private BigDecimal lowerBound = VALUE_DEFAULT_LOWER_BOUND;
    private BigDecimal upperBound = VALUE_DEFAULT_UPPER_BOUND;

    public PmEditText getEditValue() {
        return this.editValue;
    }

    @Override
    public void setLowerBound(Double lowerBound) {
        // The bound is floored at the scale in effect now, so setScale should be called before the
        // bound setters for the bounds to use the new scale.
        this.lowerBound = (lowerBound != null ?
                BigDecimal.valueOf(lowerBound).setScale(scale, ROUNDING_MODE) :
                VALUE_DEFAULT_LOWER_BOUND);
        updateText();
    }

    @Override
    public void setUpperBound(Double upperBound) {
        this.upperBound = (upperBound != null ?
                BigDecimal.valueOf(upperBound).setScale(scale, ROUNDING_MODE) :
                VALUE_DEFAULT_UPPER_BOUND);
        updateText();
    }

    public TAmount(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        super(context, model, block, field);

        App.injector().inject(this);

        // Digits and a decimal point only, with no sign key, so negative amounts cannot be typed.
        editValue.setSelectAllOnFocus(true);
        editValue.setKeyListener(DigitsKeyListener.getInstance(false, true));
        // On focus, the formatted text is swapped for the bare number and fully selected so typing
        // replaces it; on blur, the text is reformatted through updateText.
        editValue.setOnFocusChangeListener((v, hasFocus) -> {
            updater.setEnabled(false);
            updateIcon(hasFocus);
            if(hasFocus) {
                this.updater.setEnabled(false);
                // rawValue strips currency text and group spaces, e.g. "1 234.50 RUB" becomes
                // "1234.50".
                this.editValue.setText(rawValue(TAmount.super.getCurrentValue()));
                this.editValue.selectAll();
                this.updater.setEnabled(true);
                this.imm.showSoftInput(this.editValue, 0);
            }
            else {
                this.clearFocus();
                this.updateText();
            }

            updater.setEnabled(true);
        });
        setIcon(R.drawable.ic_field_amount);
        setVisibilityFlags(1);

        // Back while editing reformats the value as blur does; returning false lets the key event
        // go on to the keyboard and system.
        editValue.setOnKeyPreImeListener((keyCode, event) -> {
            if (hasFocus() && keyCode == KeyEvent.KEYCODE_BACK) {
                updater.setEnabled(false);
                clearFocus();
                updateText();
                updater.setEnabled(true);
            }
            return false;
        });

        editValue.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a value with exactly one separator is trimmed; with scale 2, "12.345"
                // becomes "12.34". The setText call fires this watcher again, but the fraction is
                // then short enough to leave unchanged.
                String value = rawValue(editable.toString());
                if (!value.isEmpty()) {
                    String[] arr = value.split("\\.|\\,");
                    if (arr.length == 2 && arr[1].length() > scale) {
                        if (scale == 0) {
                            editValue.setText(String.format(FORMAT_INT, arr[0]));
                        } else {
                            editValue.setText(String.format(FORMAT_DECIMAL, arr[0], arr[1].substring(0, scale)));
                        }
                        // setText puts the cursor back at the start, so it is moved to the end for
                        // further typing.
                        editValue.setSelection(editValue.getText().length());
                    }
                }
            }
        });


        // Done and Next both reformat, but only Done hides the keyboard; returning false keeps the
        // default action, such as moving focus on Next.
        editValue.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                updater.setEnabled(false);
                clearFocus();
                updateText();
                updater.setEnabled(true);
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);
                }
            }
            return false;
        });
        // Assigned last; the listeners above read updater only when they fire, which happens after
        // construction.
        updater = new TemplateModel.ValueUpdater(this, 0);
    }

    public void setValue(double value) {
        // The value is floored to scale before correctToBounds and floored again after it, so the
        // shown string always has exactly scale fraction digits.
        BigDecimal setValue = BigDecimal.valueOf(value).setScale(scale, ROUNDING_MODE);
        String valueString = correctToBounds(setValue).setScale(scale, ROUNDING_MODE).toPlainString();

        // With focus, the plain number is written with no currency, so it stays editable and
        // parseable.
        if (hasFocus()) {
            editValue.setText(valueString);
            return;
        }

        // Currency choice: the selected asset's currency if assetFieldName names an AssetPicker
        // that has a selection, otherwise `currency`, otherwise none.
        TemplateView assetView = null;
        if (assetFieldName != null)
            assetView = model.getViewByFieldName(assetFieldName);
        if (assetView instanceof AssetPicker) {
            Asset asset = ((AssetPicker) assetView).getSelectedAsset();
            if (asset != null && !editValue.hasFocus())
                editValue.setText(Format.amount(valueString, asset.currency()));
            else editValue.setText(Format.amount(valueString));
        } else if (currency != null)
            editValue.setText(Format.amount(valueString, currency));
        else
            editValue.setText(Format.amount(valueString));
    }

    /**
     * Using a fixed currency switches off the asset lookup, and the text is reformatted at once.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
        this.assetFieldName = null;
        updateText();
    }

    /**
     * Switches back to taking the currency from the named asset field, dropping any fixed
     * currency.
     */
    public void setAssetFieldName(String assetFieldName) {
        this.assetFieldName = assetFieldName;
        this.currency = null;
        updateText();
    }

    @Override
    public boolean isViewVisible() {
        // Counts as visible only when both this field and its block are visible.
        return block.isBlockVisible() && getVisibility() == View.VISIBLE;
    }

    @Override
    public void setViewVisible(boolean visible) {
        // Compares against this field's own visibility, not the parent block's. Hiding this field
        // while its block is hidden still hides it.
        if ((getVisibility() == View.VISIBLE) != visible) {
            setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public String getCurrentValue() {
        String value = TAmount.super.getCurrentValue();
        value = rawValue(value);
        try {
            // A value that is not numeric makes BigDecimal throw, and the stripped string is then
            // returned as is, not clamped.
            value = correctToBounds(new BigDecimal(value)).setScale(scale, ROUNDING_MODE).toPlainString();
        } catch (Exception ignored) {
        }
        return value;
    }

    static public String rawValue(String value) {
        value = value.replace(',', '.');
        Matcher m = PATTERN_VALUE.matcher(value);
        // Without a match, the comma-normalised input is returned unchanged; for the placeholder
        // text only its space matches, so the result is an empty string.
        if (m.find()) {
            return m.group(1).replace(" ", "");
        } else {
            return value;
        }
    }

    @Override
    public void setCurrentValue(String value) {
        // Empty input shows the placeholder only while the field is unfocused, so an empty field
        // being edited stays empty.
        if (value == null || value.isEmpty()) {
            if (!editValue.hasFocus())
                editValue.setText("Введите сумму");
            return;
        }
        try {
            // Parses through double before setValue turns it back into a BigDecimal.
            setValue(Double.parseDouble(rawValue(value)));
        } catch (NumberFormatException e) {
            if(!editValue.hasFocus())
                editValue.setText("Введите сумму");
        }
    }

    public void setNullable(boolean nullable) {
        this.nullable = nullable;
    }

    @Override
    public String getPrettyValue() {
        String value = getCurrentValue();
        TemplateView assetView = null;
        if (assetFieldName != null)
            assetView = model.getViewByFieldName(assetFieldName);
        if (!(assetView instanceof AssetPicker)) {
            if (currency != null)
                return Format.amount(value, currency);
            return Format.amount(value);
        }
        // Only an AssetPicker found under assetFieldName reaches this cast.
        Asset asset = ((AssetPicker) assetView).getSelectedAsset();
        if (asset != null)
            return Format.amount(value, asset.currency());
        return Format.amount(value);
    }

    public Double getAmount() {
        final String value = getCurrentValue();
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            // A value that is not numeric gives null for a nullable field and 0 otherwise.
            if (nullable) return null;
            else return 0d;
        }
    }

    @Override
    public void onFieldValueChanged(String fieldName, String value) {
        // Reformats when the watched asset field changes, so the shown currency follows the
        // selected asset.
        if (assetFieldName != null && assetFieldName.equals(fieldName)) {
            updateText();
        }
    }

    public void clearState() {
        // Removes TEdit's textWatcher from the edit field.
        editValue.removeTextChangedListener(textWatcher);
    }

    /**
     * Round-trips the visible text through setCurrentValue, which reformats it or shows the
     * placeholder.
     */
    private void updateText() {
        String value = editValue.getText().toString();
        setCurrentValue(value);
    }

    @Override
    public BigDecimal getLowerBound() {
        return lowerBound;
    }

    @Override
    public BigDecimal getUpperBound() {
        return upperBound;
    }

    /**
     * Affects later formatting and truncation only; bounds already set keep their old scale.
     */
    public void setScale(int scale) {
        this.scale = scale;
    }
}

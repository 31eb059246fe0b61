/*
 * Shows a read-only total of other template fields. The field's default value names the summed
 * fields, and setupInitialValues parses it. getRawValue adds each named field's current model
 * value as a BigDecimal, leaving out any value it can't parse. getValue formats the total as a
 * two-decimal RUB amount or as a plain number, depending on isAmount. When a summed field changes,
 * onFieldValueChanged passes the recomputed value to setValue. Every setContentText call forwards
 * the shown text to this class's own listener list, which setValueListenable can join to a
 * ValueUpdater.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.widgets.PmWidget;
import ru.cytanex.api.model.TemplateField;

public class TCalc extends TInfo {

    /**
     * Filled only from the default value, so a name listed twice ("a+a") is summed twice.
     */
    private final List<String> calcFieldNames = new ArrayList<>();

    private TemplateModel.ValueUpdater updater;
    private PmWidget.ValueChangeListener<CharSequence> updaterListener;

    private final List<PmWidget.ValueChangeListener<CharSequence>> valueChangeListeners = new ArrayList<>();
    private boolean isAmount = true;

    public TCalc(Context context, TemplateModel model, TemplateViewBlock block,
                 TemplateField field) {
        super(context, model, block, field);
    }


    /**
     * Reformats only when the flag really changes, and goes through setContentText so listeners
     * see the new text.
     */
    public void setIsAmount(boolean amount) {
        if(isAmount != amount) {
            isAmount = amount;
            setContentText(getValue());
        }
    }

    /**
     * The updater and its listener are created once and reused, so a repeated call passes the same
     * instance, which addValueChangedListener rejects as a duplicate.
     */
    public void setValueListenable() {
        if(updater == null) {
            updater = new TemplateModel.ValueUpdater(this);
        }

        if(updaterListener == null) {
            updaterListener = charSequence -> updater.update();
        }

        addValueChangedListener(updaterListener);
    }

    @Override
    public void addValueChangedListener(PmWidget.ValueChangeListener<CharSequence> listener) {
        // indexOf compares with equals, so a listener is registered at most once.
        if (valueChangeListeners.indexOf(listener) == -1) {
            valueChangeListeners.add(listener);
        }
    }

    @Override
    public void removeValueChangedListener(PmWidget.ValueChangeListener<CharSequence> listener) {
        valueChangeListeners.remove(listener);
    }

    private void notifyValueChanged(CharSequence value) {
        if (valueChangeListeners != null && !valueChangeListeners.isEmpty()) {
            for (int i = 0; i < valueChangeListeners.size(); i++) {
                valueChangeListeners.get(i).onValueChanged(value);
            }
        }
    }

    @Override
    public void setupInitialValues() {
        setHeaderText(getField().label);

        // Names must be parsed before the first getValue, or the first total shown would be zero.
        setCalcNamesFromDefaultValue();

        setContentText(getValue());
    }

    // The default value lists the names of the summed fields, separated by '+'
    private void setCalcNamesFromDefaultValue() {
        String defValue = getModel().getFieldDefaultValue(getField());
        if (!TextUtils.isEmpty(defValue)) {
            // The plus sign is escaped because split takes a regex, so "a+b" gives ["a", "b"].
            calcFieldNames.addAll(Arrays.asList(defValue.split("\\+")));
        }
    }

    @Override
    public void onFieldValueChanged(String fieldName, String newValue) {
        if (calcFieldNames.contains(fieldName)) {
            setValue(getValue());
        }
        // The parent is always told as well, after any recalculation.
        super.onFieldValueChanged(fieldName, newValue);
    }

    @Override
    public void setContentText(CharSequence text) {
        super.setContentText(text);
        // Listeners are notified after the text is set, so they receive exactly what is shown.
        notifyValueChanged(text);
    }

    @Override
    public String getValue() {
        if (isAmount) {
            // A sum of 1234.5 gives "1234.50 RUB" in an English locale, while the decimal
            // separator follows the default locale.
            return String.format(Locale.getDefault(), "%.2f RUB", getRawValue());
        } else {
            // String.valueOf on a Double keeps one decimal for whole numbers, so 12 becomes
            // "12.0".
            return String.valueOf(getRawValue());
        }
    }

    /**
     * BigDecimal keeps the addition exact, and only the final result becomes a double, so "10.10"
     * plus "5" gives 15.1. A value that throws while parsing counts as zero, and an empty name
     * list returns 0.0.
     */
    public Double getRawValue() {
        BigDecimal result = new BigDecimal(0);
        for (String name : calcFieldNames) {
            try {
                result = result.add(new BigDecimal(getModel().getFieldValue(name)));
            } catch (Exception ignored) {
            }
        }
        return result.doubleValue();
    }


    @Override
    public String getPrettyValue() {
        return getValue();
    }
}

/*
 * Turns the combo field into a VAT selector with three fixed choices that rewrites a VAT line
 * inside another template field's text. Each selection goes through setCurrentValueInternal, which
 * picks the rate and then uses the amount view and target view named by setAmountFieldName and
 * setTargetFieldName. Depending on the choice, it writes or replaces a line with the VAT part of
 * the amount, replaces it with the no-VAT text, or strips it. Both names are read on every
 * selection, so they should be set before one is made. getVatType maps the selection to the code
 * sent to the API.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;

public class TVat extends TCombo {
    public static final String TYPE = "vat";

    /**
     * Start of the VAT line written into the target; the rate and sum follow it.
     */
    private static final String PREFIX = "\nв т.ч. НДС ";

    private static final String CALC_NO_VAT = "CALC_NO_VAT";
    private static final String CALC_WITH_VAT_18 = "CALC_WITH_VAT_18";
    private static final String CALC_WITH_VAT_10 = "CALC_WITH_VAT_10";

    /**
     * Stored as a double, so String.valueOf gives "18.0", which getVat turns into 18.00.
     */
    private static final double VAT_DEFAULT = 18.f;
    private static final double VAT_DISCOUNTED = 10.f;

    /**
     * Matches either a VAT line with a two-decimal rate and sum or the no-VAT text, together with
     * any newlines before it; without DOTALL, each match ends at the line end. The two-decimal
     * rule is why both the rate and the sum use scale 2: the written line must match on the next
     * pass so it is replaced rather than appended again.
     */
    private static final Pattern PATTERN_VAT = Pattern.compile("\\n*(в т\\.ч\\. НДС \\d+[.,]\\d\\d% \\d*[.,]\\d\\d.*)|\\n*(НДС не облагается.*)");

    private static final List<TemplateControl.Item> ITEMS = new ArrayList<>(3);

    private static final HashMap<String, String> NDS_TO_API_CONVERSION;
    static {
        ITEMS.add(new TemplateControl.Item(CALC_NO_VAT, "НДС не облагается"));
        ITEMS.add(new TemplateControl.Item(CALC_WITH_VAT_18, "в т.ч. НДС 18%"));
        ITEMS.add(new TemplateControl.Item(CALC_WITH_VAT_10, "в т.ч. НДС 10%"));
        NDS_TO_API_CONVERSION = new HashMap<>(3);
        // Both taxed rates share code "1" and no VAT is "2", so the API learns only taxed or
        // untaxed, not the rate.
        NDS_TO_API_CONVERSION.put(CALC_NO_VAT, "2");
        NDS_TO_API_CONVERSION.put(CALC_WITH_VAT_18, "1");
        NDS_TO_API_CONVERSION.put(CALC_WITH_VAT_10, "1");
    }

    private String targetFieldName;
    private String amountFieldName;
    private String vatValue;

    public TVat(Context context, TemplateModel model, TemplateViewBlock block, TemplateField data) {
        super(context, model, block, data);
        setVisibilityFlags(1);
    }

    /**
     * Feeds the selected item's description back through setCurrentValueInternal, so its switch
     * runs again and the target line is recomputed from the current amount; nothing happens when
     * no item is selected.
     */
    public void renewPurpuse() {
        TemplateControl.Item item = getSelectedItem();
        if (item != null) {
            setCurrentValueInternal(item.description);
        }
    }

    public void setTargetFieldName(String targetFieldName) {
        this.targetFieldName = targetFieldName;
    }

    public void setAmountFieldName(String amountFieldName) {
        this.amountFieldName = amountFieldName;
    }

    public void setVatValue(double vatValue) {
        setVatValue(String.valueOf(vatValue));
    }

    public void setVatValue(String vatValue) {
        this.vatValue = vatValue;
    }

    /**
     * Falls back to 18 whenever vatValue is null, empty or not a number, as getVat does.
     */
    public double getVatValue() {
        return getVat().doubleValue();
    }

    public String getVatType() {
        TemplateControl.Item item = getSelectedItem();
        // Returns null when nothing is selected.
        return item != null ? NDS_TO_API_CONVERSION.get(item.value) : null;
    }

    @Override
    public void setupInitialValues() {
        super.setupInitialValues();
        setComboItems(ITEMS);
        // Items must exist before a value can be selected, and vatValue is set from
        // field.defaultValue last, so it wins over any rate the null selection may have set.
        setCurrentValueInternal(null);
        setVatValue(this.field.defaultValue);
    }

    @Override
    protected void setCurrentValueInternal(String value) {
        super.setCurrentValueInternal(value);
        TemplateControl.Item selectedItem = getSelectedItem();

        if (selectedItem != null) {
            // The 18 and 10 options overwrite any rate set through setVatValue, while the no-VAT
            // option keeps vatValue. An item value outside the three constants throws
            // IllegalArgumentException.
            switch (selectedItem.value) {
                case CALC_WITH_VAT_18:
                    vatValue = String.valueOf(VAT_DEFAULT);
                    updateTargetType1();
                    break;
                case CALC_WITH_VAT_10:
                    vatValue = String.valueOf(VAT_DISCOUNTED);
                    updateTargetType1();
                    break;
                case CALC_NO_VAT:
                    updateTargetType2();
                    break;
                default:
                    throw new IllegalArgumentException("Unknown VAT type: " + selectedItem.value);
            }
        }
    }

    private void updateTargetType1() {
        // amountFieldName must name a TAmount view, or this cast throws ClassCastException; if
        // either view is missing, nothing changes.
        TAmount amountView = (TAmount) model.getViewByFieldName(amountFieldName);
        TemplateView targetView = model.getViewByFieldName(targetFieldName);

        if (amountView != null && targetView != null) {
            double amount = amountView.getAmount();
            String currentValue = targetView.getValue();
            // A zero or negative amount, or an empty target, removes any VAT line instead of
            // writing a zero sum.
            if (amount <= 0.d || currentValue.isEmpty()) {
                updateTargetType3();
            } else {
                BigDecimal vat = getVat();

                // VAT is taken out of a gross amount as amount × rate / (100 + rate). For 1000 at
                // 18.00, 18000.000 / 118.00 gives 152.542 at the dividend's scale, then 152.54
                // after setScale(2).
                BigDecimal vatAmount = BigDecimal.valueOf(amount).multiply(vat)
                        .divide(BigDecimal.valueOf(100L).add(vat), BigDecimal.ROUND_HALF_EVEN)
                        .setScale(2, BigDecimal.ROUND_HALF_EVEN);

                Matcher matcher = PATTERN_VAT.matcher(currentValue);

                // With that example the result is "18.00% 152.54".
                String result = vat.toString() + "% " + vatAmount.toString();

                // An existing VAT or no-VAT line is replaced by PREFIX with the new rate and sum
                // after it; otherwise the line is appended to the existing text.
                if (matcher.find()) {
                    targetView.setValue(matcher.replaceAll(PREFIX) + result);
                } else {
                    if (TextUtils.isEmpty(currentValue)) {
                        targetView.setValue(PREFIX + result);
                    } else {
                        targetView.setValue(currentValue + PREFIX + result);
                    }
                }
            }
        }
    }

    private void updateTargetType2() {
        TemplateView targetView = model.getViewByFieldName(targetFieldName);
        if (targetView == null) {
            return;
        }

        Matcher matcher = PATTERN_VAT.matcher(targetView.getValue());
        if (matcher.find()) {
            // An existing VAT line is swapped for the no-VAT text, otherwise that text is
            // appended; repeating this leaves one such line because the pattern also matches it.
            targetView.setValue(matcher.replaceAll("\nНДС не облагается"));
        } else {
            targetView.setValue(String.format("%s%s", targetView.getValue(), "\nНДС не облагается"));
        }
    }

    private void updateTargetType3() {
        TemplateView targetView = model.getViewByFieldName(targetFieldName);
        if (targetView == null) {
            return;
        }

        Matcher matcher = PATTERN_VAT.matcher(targetView.getValue());
        if (matcher.find()) {
            // Removes every VAT or no-VAT line with its leading newlines; a target without one is
            // left as is.
            targetView.setValue(matcher.replaceAll(""));
        }
    }

    private BigDecimal getVat() {
        double vat = VAT_DEFAULT;
        try {
            String tmp = this.vatValue;
            // A null vatValue throws here and is caught like a bad number, so both fall back to
            // 18: "10.0" gives 10.00, "abc" gives 18.00.
            if (!tmp.isEmpty()) {
                vat = Double.parseDouble(tmp);
            }
        } catch (Exception ignored) {}
        return BigDecimal.valueOf(vat).setScale(2, BigDecimal.ROUND_HALF_EVEN);
    }
}

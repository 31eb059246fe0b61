/*
 * Petition to open an account. The form has a read-only name, term and rate, a currency combo that
 * must not be empty, and an info view showing the agreement tied to the chosen currency. Builder
 * requires the currency list and takes a map from currency value to agreement text.
 * onLayoutCreated stores the currency and agreement views, and onPostInitialized selects the first
 * currency. After that, dispatchValueChanged shows or hides the agreement each time the currency
 * changes. The agreement view is left out of both the info fields and the petition field list.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.views.TCombo;
import ru.fenrivex.physical.templates.views.TInfo;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;

public class AccountIssuePetition extends AbstractCustomPetitionModel {
    public static final String PETITION_CODE = "open_account";
    public static final String ACCOUNT_NAME_FIELD = "accountName"; // Наименование счета
    public static final String CURRENCY_FIELD = "currency"; // Валюта
    public static final String TERM_FIELD = "term"; // Срок
    public static final String RATE_FIELD = "rate"; // Процентная ставка
    public static final String AGREEMENT_FIELD = "agreement"; // Соглашения
    public static final String AGREEMENTS_FIELD = "agreements"; // Соглашения
    /**
     * Maps a currency value to its agreement text and comes from the Builder; it is assigned only
     * after init() has run.
     */
    private final Map<String, String> agreements;
    /**
     * Set in onLayoutCreated. onPostInitialized and dispatchValueChanged read these fields, so
     * they depend on that call having happened first.
     */
    private TCombo field_currency;
    private TInfo field_agreement;

    private AccountIssuePetition(Context context, List<TemplateBlock> blocks, List<TemplateField> fields, Map<String, String> agreements, Bundle defaultValues) {
        super(context, null, blocks, fields, defaultValues);
        this.agreements = agreements;
    }

    @Override
    protected void onLayoutCreated(ViewGroup view) {
        field_currency = (TCombo) getViewByFieldName(CURRENCY_FIELD);
        // Auto-select is turned off; onPostInitialized picks the first item instead.
        field_currency.setAutoSelect(false);

        field_agreement = (TInfo) getViewByFieldName(AGREEMENT_FIELD);
        // The header's layout params get a top margin of 0 and a bottom margin of 58 pixels,
        // keeping their left and right margins. The same params object is then set on both header
        // and content, so the two share these margins.
        final LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) field_agreement.getHeader().getLayoutParams();
        layoutParams1.setMargins(layoutParams1.leftMargin, 0, layoutParams1.rightMargin, 58);
        field_agreement.getHeader().setLayoutParams(layoutParams1);
        field_agreement.getContent().setLayoutParams(layoutParams1);

        // Hidden until a currency with agreement text is chosen.
        field_agreement.setViewVisible(false);

        // Name, term and rate are shown but cannot be edited.
        getViewByFieldName(ACCOUNT_NAME_FIELD).setUserInteractionEnabled(false);
        getViewByFieldName(TERM_FIELD).setUserInteractionEnabled(false);
        getViewByFieldName(RATE_FIELD).setUserInteractionEnabled(false);

        setupEditHints();
    }

    @Override
    protected void onPostInitialized() {
        // The first currency is chosen; an empty list leaves the field without a value.
        List<?> items = field_currency.getComboItems();
        if (items.isEmpty()) {
            return;
        }
        // Items are cast to TemplateControl.Item, the type the Builder passes to addComboNoKey.
        TemplateControl.Item item = (TemplateControl.Item) items.get(0);
        field_currency.setValue(item.value);
    }

    @Override
    protected Set<String> getExcludedInfoFields() {
        // The agreement field is always excluded, even while it is visible, on top of the base
        // exclusions.
        Set<String> fields = super.getExcludedInfoFields();
        fields.add(AGREEMENT_FIELD);
        return fields;
    }

    @Override
    public void dispatchValueChanged(String name, String newValue) {
        // Shows the agreement for the chosen currency, or hides it when that currency has no text.
        if (CURRENCY_FIELD.equals(name)) {
            // A currency missing from the map, or mapped to empty text, hides the view. A value
            // mapped to text shows the open_account_agreements string, formatted with that text
            // and the account name's current value.
            String agreement = agreements.get(newValue);
            if (!TextUtils.isEmpty(agreement)) {
                field_agreement.setValue(getContext().getString(R.string.open_account_agreements, agreement, getViewByFieldName(ACCOUNT_NAME_FIELD).getValue()));
                field_agreement.setViewVisible(true);
            } else {
                field_agreement.setViewVisible(false);
            }
        }

        // The base dispatch runs for every field name, after the agreement view has been updated.
        super.dispatchValueChanged(name, newValue);
    }

    @Override
    protected void getPetitionFields(CustomPetitionFields out) {
        // The agreement field is not among the petition fields.
        out.add(ACCOUNT_NAME_FIELD);
        out.add(CURRENCY_FIELD);
        out.add(TERM_FIELD);
        out.add(RATE_FIELD);
    }

    @Override
    public String getPetitionCode() {
        return PETITION_CODE;
    }

    public static class Builder extends AbstractTemplateModel.Builder<AccountIssuePetition> {
        /**
         * Currency items for the combo; build() fails without them.
         */
        private List<TemplateControl.Item> curencies;
        private Map<String, String> agreements;

        public Builder(Context context) {
            super(context);
        }

        public void setCurrencies(List<TemplateControl.Item> items) {
            this.curencies = items;
        }

        public void setAgreements(Map<String, String> agreements) {
            this.agreements = agreements;
        }

        @Override
        public AccountIssuePetition build() {
            // build() throws IllegalArgumentException when setCurrencies was never called or was
            // given null.
            if (this.curencies == null) {
                throw new IllegalArgumentException("curencies == null");
            }

            // A bundle is always passed to the model, so getPaymentId reads an empty bundle rather
            // than null.
            if (this.defaultValues == null) this.defaultValues = new Bundle();

            // Block 0 holds all five fields: the currency combo carries a not-empty rule, and the
            // agreement is an info view.
            TemplateBuilder b = new TemplateBuilder(this.context)
                    .addBlock(0)
                    .addEdit(AccountIssuePetition.ACCOUNT_NAME_FIELD, R.string.open_account_account_name)
                    .addComboNoKey(AccountIssuePetition.CURRENCY_FIELD, context.getString(R.string.open_account_currency), this.curencies, Rules.notEmpty(context))
                    .addEdit(AccountIssuePetition.TERM_FIELD, R.string.open_account_term)
                    .addEdit(AccountIssuePetition.RATE_FIELD, R.string.open_account_rate)
                    .addInfo(AccountIssuePetition.AGREEMENT_FIELD, 0, 0)
                    .buildBlock();

            b.build();

            return new AccountIssuePetition(this.context, b.getBlocks(), b.getFields(), this.agreements, this.defaultValues);
        }
    }
}

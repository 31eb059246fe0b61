/*
 * Builds the form that confirms adding an allowed bank for SBP pull transfers and turns it into a
 * petition save request. The Builder picks one of two layouts by the enabled flag: a short one
 * with the bank info and a pull-account carousel, or a settings one that adds an allow switch, a
 * second account carousel and a phone field. The model binds the asset list to the carousels and
 * caches and styles the views in onLayoutCreated. It ties the settings fields to the switch,
 * requires the switch on to validate, and sends only the fields that fit the layout.
 * onLayoutCreated must run before getSelectedAsset, getPaymentObject or the switch logic, since it
 * assigns the view fields.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.DataBinder;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.views.TCarouselAssetPicker;
import ru.fenrivex.physical.templates.views.TCountryPhoneEdit;
import ru.fenrivex.physical.templates.views.TInfo;
import ru.fenrivex.physical.templates.views.TSwitch;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

public class SbpPullAddAllowedBankModel extends AbstractTransferTemplateModel {

    public static final String FIELD_ALLOWED = "allowed";
    public static final String FIELD_DEFAULT_PULL_ACCOUNT = "defaultPullAccountNumber";
    public static final String FIELD_DEFAULT_ACCOUNT = "defaultAccountNumber";
    public static final String FIELD_PHONE = "phone";
    public static final String FORM_BANK_NAME = "bankName";
    public static final String FIELD_BANK_ID = "bankId";
    public static final String FORM_SETTINGS_TEXT = "settings_text";
    public static final String PETITION_CODE = "sbp_me2me_add_allowed_bank";
    public static final String FORM_TARIFF_LINK = "tariff_link";
    public static final String DATA_POLICY_LINK = "dataPolicyLink";
    public static final String SBP_AGREEMENT_LINK = "sbpAgreementLink";
    public static final String SBP_INFO_TEXT = "sbpInfoText";
    private static final String FORM_INFO = "info";
    /**
     * True selects the short layout, where fieldPhone, fieldDefaultAccount and fieldAlowedSwitch
     * stay null; every use of them either checks for null or is guarded by this flag.
     */
    private final boolean enabled;
    private TCountryPhoneEdit fieldPhone;
    private TCarouselAssetPicker fieldDefaultAccount;
    private TCarouselAssetPicker fieldDefaultPullAccount;
    private TSwitch fieldAlowedSwitch;

    private SbpPullAddAllowedBankModel(Context context, List<Asset<?>> sources, List<TemplateBlock> blocks,
                                       List<TemplateField> fields, boolean enabled, Bundle defaultValues) {
        super(context, sources, blocks, fields, defaultValues);
        this.enabled = enabled;
        // Both carousels are bound to the same asset list given to the Builder, keyed by field
        // name.
        dataBinders.put(FIELD_DEFAULT_ACCOUNT, (DataBinder) (model, templateView) -> ((AssetPicker) templateView).setAssets(sources));
        dataBinders.put(FIELD_DEFAULT_PULL_ACCOUNT, (DataBinder) (model, templateView) -> ((AssetPicker) templateView).setAssets(sources));
    }

    @Override
    protected void onLayoutCreated(ViewGroup layout) {
        ((TInfo) getViewByFieldName(FORM_BANK_NAME)).setVisibilityFlags(0);
        ((TInfo) getViewByFieldName(FORM_INFO)).setVisibilityFlags(0);

        // The pull-account carousel exists in both layouts, so it is fetched before the split;
        // only its title differs.
        fieldDefaultPullAccount = (TCarouselAssetPicker) getViewByFieldName(FIELD_DEFAULT_PULL_ACCOUNT);
        if (enabled) {
            fieldDefaultPullAccount.setTitle(getContext().getString(R.string.me2me_confirm_next_pull_account_number));
        } else {

            ((TInfo) getViewByFieldName(FORM_SETTINGS_TEXT)).setVisibilityFlags(0);

            // The ru mask, the maximum length and the exact ten-digit rule are set for that
            // country code, while the not-empty rule and the 1 to 15 length rule are added without
            // one.
            fieldPhone = (TCountryPhoneEdit) getViewByFieldName(FIELD_PHONE);
            fieldPhone.setMask("(XXX) XXX-XX-XX", "ru");
            fieldPhone.setMaxLength(10, "ru");
            fieldPhone.setRule(ruleLength(10, 10, getContext().getString(R.string.phone_error)), "ru");
            fieldPhone.addRule(ruleNotEmpty(getContext().getString(R.string.phone_error)));
            fieldPhone.addRule(ruleLength(1, 15, getContext().getString(R.string.phone_error)));

            fieldDefaultAccount = (TCarouselAssetPicker) getViewByFieldName(FIELD_DEFAULT_ACCOUNT);
            fieldDefaultAccount.setTitle(getContext().getString(R.string.sbp_settings_account_title));

            fieldDefaultPullAccount.setVisibilityFlags(1);
            fieldDefaultPullAccount.setTitle(getContext().getString(R.string.me2me_confirm_settings_default_pull_account_number));
            fieldAlowedSwitch = (TSwitch) getViewByFieldName(FIELD_ALLOWED);
            fieldAlowedSwitch.setVisibilityFlags(1);

            TInfo sbpText = (TInfo) getViewByFieldName(SBP_INFO_TEXT);

            sbpText.setMargins(0, 0, 0, 0);
            sbpText.setColorText(Color.BLACK);
            sbpText.setTextSize(14);
        }

        // Each link view is styled only when its key is among the default values. build() checks
        // the same keys before adding the link, so the lookup finds a view.
        if (mDefaultValues.containsKey(FORM_TARIFF_LINK)) {
            TInfo tariffLink = (TInfo) getViewByFieldName(FORM_TARIFF_LINK);

            tariffLink.getContent().setGravity(Gravity.END);
            // сразу минимизируем, чтобы показать как кнопки
            tariffLink.minimize();

        }

        if (mDefaultValues.containsKey(DATA_POLICY_LINK)) {
            TInfo dataPolicyLink = (TInfo) getViewByFieldName(DATA_POLICY_LINK);

            dataPolicyLink.getContent().setGravity(Gravity.END);
            // сразу минимизируем, чтобы показать как кнопки
            dataPolicyLink.minimize();

        }

        if (mDefaultValues.containsKey(SBP_AGREEMENT_LINK)) {
            TInfo sbpAgreementLink = (TInfo) getViewByFieldName(SBP_AGREEMENT_LINK);

            sbpAgreementLink.getContent().setGravity(Gravity.END);
            // сразу минимизируем, чтобы показать как кнопки
            sbpAgreementLink.minimize();
        }
    }

    @Override
    public void dispatchValueChanged(String name, String value) {

        // The switch value arrives as a string and is read with Boolean.parseBoolean, so anything
        // but a case-insensitive true disables the settings fields. The null checks skip fields
        // that the short layout lacks, and the change is always passed on to the base class.
        if (FIELD_ALLOWED.equals(name)) {

            boolean checked = Boolean.parseBoolean(value);
            if (fieldDefaultAccount != null) {
                fieldDefaultAccount.setUserInteractionEnabled(checked);
            }

            if (fieldDefaultPullAccount != null) {
                fieldDefaultPullAccount.setUserInteractionEnabled(checked);
            }

            if (fieldPhone != null) {
                fieldPhone.setUserInteractionEnabled(checked);
            }
        }
        super.dispatchValueChanged(name, value);
    }

    @Override
    public Asset<?> getSelectedAsset() {
        // The pull-account carousel holds the selection in both layouts.
        return fieldDefaultPullAccount.getSelectedAsset();
    }

    @Override
    protected Set<String> getExcludedInfoFields() {
        // Adds every text-only and link field of this form to the set the base class returns.
        Set<String> fields = super.getExcludedInfoFields();
        fields.add(FORM_INFO);
        fields.add(FORM_TARIFF_LINK);
        fields.add(DATA_POLICY_LINK);
        fields.add(SBP_AGREEMENT_LINK);
        fields.add(SBP_INFO_TEXT);
        fields.add(FORM_SETTINGS_TEXT);
        return fields;
    }

    @Override
    public PetitionsSaveRequest getPaymentObject() {
        PetitionsSaveRequest paymentObject = new PetitionsSaveRequest();
        paymentObject.fields = new LinkedHashMap<>();
        // The bank id is not a field in either layout; it is taken from the default values.
        paymentObject.fields.put(FIELD_BANK_ID, mDefaultValues.get(FIELD_BANK_ID));
        // In the short layout, or with the switch off, only the bank id and the pull account are
        // sent. With the switch on in the settings layout, the switch, both accounts and the phone
        // are sent too. enabled is tested first, so the switch, which is null in the short layout,
        // is never read there.
        if (enabled || !fieldAlowedSwitch.getCurrentValue()) {
            paymentObject.fields.put(FIELD_DEFAULT_PULL_ACCOUNT, fieldDefaultPullAccount.getValue());
        } else {

            paymentObject.fields.put(FIELD_ALLOWED, fieldAlowedSwitch.getValue());
            paymentObject.fields.put(FIELD_DEFAULT_PULL_ACCOUNT, fieldDefaultPullAccount.getValue());
            paymentObject.fields.put(FIELD_DEFAULT_ACCOUNT, fieldDefaultAccount.getValue());
            paymentObject.fields.put(FIELD_PHONE, fieldPhone.getValue());

        }
        paymentObject.petitionId = getPaymentId();
        paymentObject.itemCode = PETITION_CODE;
        paymentObject.autoSave = true;
        return paymentObject;
    }

    @Override
    public boolean validateFields() {
        // In the settings layout the switch must be on. If it is off, its error is shown and the
        // base validation is skipped, because && stops at a false ok.
        boolean ok = true;

        if (fieldAlowedSwitch != null) {
            if (!fieldAlowedSwitch.getCurrentValue()) {
                fieldAlowedSwitch.showError(getContext().getString(R.string.me2me_confirm_settings_turn_on));
                ok = false;
            }
        }

        return ok && super.validateFields();
    }

    @Override
    public void setUserInteractionEnabled(boolean b) {
        // The re-dispatch also reaches super.dispatchValueChanged with the unchanged switch value.
        super.setUserInteractionEnabled(b);
        //чтобы согласно значению свича принудительно включить или выключить другие поля
        if (fieldAlowedSwitch != null)
            dispatchValueChanged(FIELD_ALLOWED, fieldAlowedSwitch.getValue());
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        return null;
    }

    @Override
    protected boolean shouldAddMissingFields() {
        return false;
    }

    @Override
    public String getPetitionCode() {
        return PETITION_CODE;
    }

    public static final class Builder extends AbstractTemplateModel.Builder<SbpPullAddAllowedBankModel> {

        /**
         * Both stay null and false unless they are set, and are passed to the model as they are;
         * false selects the settings layout.
         */
        private List<Asset<?>> sources;
        private boolean enabled;

        public Builder(Context context) {
            super(context);
        }

        public Builder setAssets(List<Asset<?>> sources) {
            this.sources = sources;
            return this;
        }

        public Builder setSbpEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        @Override
        public SbpPullAddAllowedBankModel build() {
            TemplateBuilder builder = new TemplateBuilder(context);
            // The info text is always put into the default values, replacing any value already
            // stored under info.
            defaultValues.putString(FORM_INFO, context.getString(R.string.me2me_confirm_add_allowed));
            if (enabled) {
                // Short layout: one block with the info text, the bank name and the pull-account
                // carousel.
                builder.addBlock(0)
                        .addInfo(FORM_INFO, 0, 0)
                        .addInfo(FORM_BANK_NAME, R.string.me2me_source_bank, 0)
                        .addAccountCarousel(FIELD_DEFAULT_PULL_ACCOUNT, R.string.me2me_confirm_next_pull_account_number)
                        .buildBlock();
            } else {
                // Settings layout: the same first block, then a titled block with the settings
                // text, the switch, both account carousels and the phone field. These are the
                // views that onLayoutCreated looks up in this mode.
                builder.addBlock(0)
                        .addInfo(FORM_INFO, 0, 0)
                        .addInfo(FORM_BANK_NAME, R.string.me2me_source_bank, 0)
                        .buildBlock()
                        .addBlock(1, context.getString(R.string.me2me_confirm_settings_block))
                        .addInfo(FORM_SETTINGS_TEXT, R.string.me2me_confirm_settings_turn_on, 0)
                        .addSwitch(FIELD_ALLOWED, R.string.me2me_confirm_settings_inpayments_allowed_title)
                        .addAccountCarousel(FIELD_DEFAULT_PULL_ACCOUNT, R.string.me2me_confirm_settings_default_pull_account_number)
                        .addAccountCarousel(FIELD_DEFAULT_ACCOUNT, R.string.me2me_confirm_settings_sbp_account_number)
                        .addCountryPhoneEdit(FIELD_PHONE, R.string.sbp_settings_phone_title, 0, null)
                        .buildBlock();
            }

            // The last block gets only the links whose keys are among the default values. The
            // agreements text is added only in the settings layout, where onLayoutCreated restyles
            // it.
            TemplateBuilder.BlockBuilder lastBlock = builder.addBlock(3);

            if (defaultValues.containsKey(FORM_TARIFF_LINK))
                lastBlock.addInfo(FORM_TARIFF_LINK, 0, 0);
            if (defaultValues.containsKey(SBP_AGREEMENT_LINK))
                lastBlock.addInfo(SBP_AGREEMENT_LINK, 0, 0);
            if (defaultValues.containsKey(DATA_POLICY_LINK))
                lastBlock.addInfo(DATA_POLICY_LINK, 0, 0);
            if (!enabled)
                lastBlock.addInfo(SBP_INFO_TEXT, R.string.sbp_agreements_info_text, 0);

            // The builder is finalized before its blocks and fields are handed to the model.
            builder.build();

            return new SbpPullAddAllowedBankModel(context, sources, builder.getBlocks(), builder.getFields(), enabled, defaultValues);
        }

    }
}

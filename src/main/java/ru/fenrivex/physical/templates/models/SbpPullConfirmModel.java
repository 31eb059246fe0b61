/*
 * Builds a confirmation form for the "sbp_me2me" petition and turns its inputs into a save
 * request. The builder picks one of two layouts from a single flag: with the flag set, the form
 * offers a next-pull account carousel; without it, a settings block adds an inpayments switch, two
 * account carousels and a phone field. The constructor binds every account carousel to the same
 * asset list. onLayoutCreated then caches and configures the views, and it must run before
 * getSelectedAsset, getPaymentObject or the switch handlers, which read those cached views. Switch
 * changes lock, unlock or show the dependent fields, and getPaymentObject sends only the values of
 * switches that are on.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TCarouselAssetPicker;
import ru.fenrivex.physical.templates.views.TCountryPhoneEdit;
import ru.fenrivex.physical.templates.views.TInfo;
import ru.fenrivex.physical.templates.views.TSwitch;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

public class SbpPullConfirmModel extends AbstractTransferTemplateModel {

    /**
     * Chooses the layout for the whole life of the model: true gives the next-pull carousel, false
     * gives the settings block and the info text.
     */
    private final boolean enabled;

    /**
     * Sent as the request's itemCode through getPetitionCode.
     */
    public static final String PETITION_CODE = "sbp_me2me";


    /**
     * Input field keys, shared by the builder's layout, the value lookups and the keys of the
     * request map.
     */
    public static final String FIELD_PAYER_ACCOUNT_NUMBER = "payerAccountNumber";
    public static final String FIELD_NEXT_PULL_ACCOUNT_NUMBER = "nextPullAccountNumber";
    public static final String FIELD_DEFAULT_PULL_ACCOUNT_NUMBER = "defaultPullAccountNumber";
    public static final String FIELD_SBP_ACCOUNT_NUMBER = "sbpAccountNumber";
    public static final String FIELD_ADD_ALLOWED = "addAllowed";
    public static final String FIELD_INPAYMENTS_ALLOWED = "inpaymentsAllowed";
    public static final String FIELD_PHONE = "phone";

    /**
     * Display-only keys that are filled from default values; FORM_FEE, FORM_TARIFF_LINK and
     * FORM_SETTINGS_TEXT are also added to the excluded set in getExcludedInfoFields.
     */
    public static final String FORM_PAM = "counterpartyName";
    public static final String FORM_BANK_NAME = "bankName";
    public static final String FORM_MESSAGE = "message";
    public static final String FORM_FEE = "fee";
    public static final String FORM_TARIFF_LINK = "tariff_link";
    public static final String FORM_SETTINGS_TEXT = "settings_text";

    public static final String DEFAULT_CURRENCY = "currency";

    /**
     * Optional link keys: the builder adds a field for each only when the default values contain
     * that key.
     */
    public static final String DATA_POLICY_LINK = "dataPolicyLink";
    public static final String SBP_AGREEMENT_LINK = "sbpAgreementLink";
    public static final String SBP_INFO_TEXT = "sbpInfoText";

    public static final String DEFAULT_BANK_ID = "bankId";

    private SbpPullConfirmModel(Context context, List<Asset<?>> source, List<TemplateBlock> blocks, List<TemplateField> fields, boolean enabled,
                                Bundle defaultBundle) {
        super(context, source, blocks, fields, defaultBundle);
        this.enabled = enabled;
        // All four carousels receive the same source list, so each of them offers the same assets;
        // the binder ignores its model argument.
        dataBinders.put(FIELD_PAYER_ACCOUNT_NUMBER, (model, view) -> ((AssetPicker) view).setAssets(source));
        dataBinders.put(FIELD_NEXT_PULL_ACCOUNT_NUMBER, (model, view) -> ((AssetPicker) view).setAssets(source));
        dataBinders.put(FIELD_DEFAULT_PULL_ACCOUNT_NUMBER, (model, view) -> ((AssetPicker) view).setAssets(source));
        dataBinders.put(FIELD_SBP_ACCOUNT_NUMBER, (model, view) -> ((AssetPicker) view).setAssets(source));
    }

    /**
     * Only the add-allowed switch and the payer carousel exist in both modes; the other cached
     * views stay null in one mode, so every use outside onLayoutCreated checks them for null.
     */
    private TSwitch fieldAddAllowed;
    private TCarouselAssetPicker fieldNextPullAccountNumber;

    private TSwitch fieldInpaymentsAllowed;
    private TCarouselAssetPicker fieldPayerAccountNumber;
    private TCarouselAssetPicker fieldDefaultPullAccountNumber;
    private TCarouselAssetPicker fieldSbpAccountNumber;
    private TCountryPhoneEdit fieldPhone;

    @Override
    protected void onLayoutCreated(ViewGroup block) {
        fieldPayerAccountNumber = (TCarouselAssetPicker) getViewByFieldName(FIELD_PAYER_ACCOUNT_NUMBER);
        // The title is set again here even though the builder passes the same string resource.
        fieldPayerAccountNumber.setTitle(getContext().getString(R.string.me2me_confirm_default_account_number));

        TInfo fieldPam = (TInfo) getViewByFieldName(FORM_PAM);
        fieldPam.setVisibilityFlags(0);
        TInfo fieldBankName = (TInfo) getViewByFieldName(FORM_BANK_NAME);
        fieldBankName.setVisibilityFlags(0);
        fieldAddAllowed = (TSwitch) getViewByFieldName(FIELD_ADD_ALLOWED);
        fieldAddAllowed.setVisibilityFlags(0);
        fieldAddAllowed.getTextTitle().setTextColor(ContextCompat.getColor(getContext(), R.color.colorSecondary));

        TAmount fieldFee = (TAmount) getViewByFieldName(FORM_FEE);
        fieldFee.setVisibilityFlags(0);
        fieldFee.setCurrency(getDefaultValue(DEFAULT_CURRENCY));
        fieldFee.setIconEnabled(false);
        fieldFee.setViewVisible(false);

        TAmount fieldAmount = (TAmount) getViewByFieldName("amount");
        fieldAmount.setVisibilityFlags(0);
        fieldAmount.setCurrency(getDefaultValue(DEFAULT_CURRENCY));

        TInfo fieldMessage = (TInfo) getViewByFieldName(FORM_MESSAGE);
        fieldMessage.setVisibilityFlags(0);
        // Hides the purpose row when no message default exists, instead of showing an empty row.
        if (TextUtils.isEmpty(getDefaultValue(FORM_MESSAGE))) {
            fieldMessage.setVisibility(View.GONE);
        }

        // The two branches fetch only the views the builder created for the current mode; fetching
        // a field from the other mode would find no view to cast.
        if (enabled) {
            fieldNextPullAccountNumber = (TCarouselAssetPicker) getViewByFieldName(FIELD_NEXT_PULL_ACCOUNT_NUMBER);
            fieldNextPullAccountNumber.setTitle(getContext().getString(R.string.me2me_confirm_next_pull_account_number));
        } else {
            fieldPhone = (TCountryPhoneEdit) getViewByFieldName(FIELD_PHONE);
            // The mask has ten X slots, and it matches the length limit of 10 and the 10..10
            // length rule for "ru". A ten-digit number passes these and also the general 1..15
            // length rule.
            fieldPhone.setMask("(XXX) XXX-XX-XX", "ru");
            fieldPhone.setMaxLength(10, "ru");
            fieldPhone.setRule(ruleLength(10, 10, getContext().getString(R.string.phone_error)), "ru");
            fieldPhone.addRule(ruleNotEmpty(getContext().getString(R.string.phone_error)));
            fieldPhone.addRule(ruleLength(1, 15, getContext().getString(R.string.phone_error)));

            TInfo fieldInpaymentSettings = (TInfo) getViewByFieldName(FORM_SETTINGS_TEXT);
            fieldInpaymentSettings.setVisibilityFlags(0);
            fieldInpaymentsAllowed = (TSwitch) getViewByFieldName(FIELD_INPAYMENTS_ALLOWED);
            fieldInpaymentsAllowed.setVisibilityFlags(0);
            fieldInpaymentsAllowed.getTextTitle().setTextColor(ContextCompat.getColor(getContext(), R.color.colorSecondary));

            fieldDefaultPullAccountNumber = (TCarouselAssetPicker) getViewByFieldName(FIELD_DEFAULT_PULL_ACCOUNT_NUMBER);
            fieldDefaultPullAccountNumber.setTitle(getContext().getString(R.string.me2me_confirm_settings_default_pull_account_number));
            fieldSbpAccountNumber = (TCarouselAssetPicker) getViewByFieldName(FIELD_SBP_ACCOUNT_NUMBER);
            fieldSbpAccountNumber.setTitle(getContext().getString(R.string.me2me_confirm_settings_sbp_account_number));

            TInfo sbpInfoText = (TInfo) getViewByFieldName(SBP_INFO_TEXT);
            sbpInfoText.setMargins(0, 0, 0, 0);
            sbpInfoText.setColorText(Color.BLACK);
            sbpInfoText.setTextSize(14);


            // Applies the switch's starting value right away, so the three dependent fields begin
            // locked or unlocked to match it.
            dispatchValueChanged(FIELD_INPAYMENTS_ALLOWED, fieldInpaymentsAllowed.getValue());
        }

        // Checks the same keys the builder tested, so getViewByFieldName is called only for link
        // fields that were added.
        if (mDefaultValues.containsKey(FORM_TARIFF_LINK)) {
            TInfo field = (TInfo) getViewByFieldName(FORM_TARIFF_LINK);
            field.getContent().setGravity(Gravity.END);
            field.minimize();
        }
        if (mDefaultValues.containsKey(DATA_POLICY_LINK)) {
            TInfo field = (TInfo) getViewByFieldName(DATA_POLICY_LINK);
            field.getContent().setGravity(Gravity.END);
            field.minimize();
        }
        if (mDefaultValues.containsKey(SBP_AGREEMENT_LINK)) {
            TInfo field = (TInfo) getViewByFieldName(SBP_AGREEMENT_LINK);
            field.getContent().setGravity(Gravity.END);
            field.minimize();
        }
    }

    @Override
    public void dispatchValueChanged(String fieldName, String value) {
        // The two switch keys are handled here and never reach the parent; every other key is
        // passed to super.
        if (FIELD_INPAYMENTS_ALLOWED.equals(fieldName)) {
            // parseBoolean returns true only for "true" in any letter case, so a null or any other
            // value locks the dependent fields.
            boolean enabled = Boolean.parseBoolean(value);
            if (fieldSbpAccountNumber != null)
                fieldSbpAccountNumber.setUserInteractionEnabled(enabled);
            if (fieldDefaultPullAccountNumber != null)
                fieldDefaultPullAccountNumber.setUserInteractionEnabled(enabled);
            if (fieldPhone != null)
                fieldPhone.setUserInteractionEnabled(enabled);

        } else if (FIELD_ADD_ALLOWED.equals(fieldName)) {
            // The carousel exists only in the mode with the flag set; in the other mode the
            // add-allowed switch changes nothing visible.
            if (fieldNextPullAccountNumber != null)
                fieldNextPullAccountNumber.setViewVisible(Boolean.parseBoolean(value));
        } else {
            super.dispatchValueChanged(fieldName, value);
        }
    }

    @Override
    protected Set<String> getExcludedInfoFields() {
        // Extends the parent's set with the display-only, link and payer keys.
        Set<String> excluded = super.getExcludedInfoFields();
        excluded.add(FORM_FEE);
        excluded.add(FIELD_PAYER_ACCOUNT_NUMBER);
        excluded.add(FORM_TARIFF_LINK);
        excluded.add(DATA_POLICY_LINK);
        excluded.add(SBP_AGREEMENT_LINK);
        excluded.add(SBP_INFO_TEXT);
        excluded.add(FORM_SETTINGS_TEXT);

        // While add-allowed is off, the switch and its carousel are left out as well, so a
        // switched-off option adds no rows.
        if (!Boolean.parseBoolean(getFieldValue(FIELD_ADD_ALLOWED))) {
            excluded.add(FIELD_ADD_ALLOWED);
            excluded.add(FIELD_NEXT_PULL_ACCOUNT_NUMBER);
        }

        return excluded;
    }

    @Override
    public Asset<?> getSelectedAsset() {
        // Relies on onLayoutCreated having cached the payer carousel.
        return fieldPayerAccountNumber.getSelectedAsset();
    }

    @Override
    public TemplateView getFieldByErrorCode(String code) {
        if ("PHONE_NOT_FOUND".equals(code)) {
            // The phone field exists only without the flag, so with the flag set this code returns
            // null.
            return fieldPhone;
        }
        return super.getFieldByErrorCode(code);
    }

    @Override
    public PetitionsSaveRequest getPaymentObject() {
        PetitionsSaveRequest request = new PetitionsSaveRequest();
        request.autoSave = true;
        request.petitionId = getPaymentId();
        request.itemCode = getPetitionCode();
        // Double-brace initialisation creates an anonymous HashMap subclass whose initializer can
        // call this model's getFieldValue directly.
        request.fields = new HashMap<String, Object>() {{
            put(FIELD_PAYER_ACCOUNT_NUMBER, getFieldValue(FIELD_PAYER_ACCOUNT_NUMBER));
            // A switch that is off leaves its keys out of the map entirely rather than sending
            // false. For example, with add-allowed on and inpayments off, the map holds
            // payerAccountNumber, addAllowed and, when that carousel exists,
            // nextPullAccountNumber.
            if (fieldAddAllowed.getCurrentValue()) {
                put(FIELD_ADD_ALLOWED, String.valueOf(true));
                if (fieldNextPullAccountNumber != null)
                    put(FIELD_NEXT_PULL_ACCOUNT_NUMBER, fieldNextPullAccountNumber.getValue());
            }

            // The null check covers the flag-set mode, where this switch was never created.
            if (fieldInpaymentsAllowed != null && fieldInpaymentsAllowed.getCurrentValue()) {
                put(FIELD_INPAYMENTS_ALLOWED, String.valueOf(true));
                put(FIELD_DEFAULT_PULL_ACCOUNT_NUMBER, getFieldValue(FIELD_DEFAULT_PULL_ACCOUNT_NUMBER));
                put(FIELD_SBP_ACCOUNT_NUMBER, getFieldValue(FIELD_SBP_ACCOUNT_NUMBER));
                put(FIELD_PHONE, getFieldValue(FIELD_PHONE));
            }


        }};
        return request;

    }

    @Override
    public void setUserInteractionEnabled(boolean enabled) {
        super.setUserInteractionEnabled(enabled);
        // After the parent applies the flag, the switch value is dispatched again so the three
        // dependent fields follow the switch and not only the flag. When disabling, nothing more
        // is needed.
        if (enabled && fieldInpaymentsAllowed != null) {
            dispatchValueChanged(FIELD_INPAYMENTS_ALLOWED, fieldInpaymentsAllowed.getValue());
        }
    }

    @Override
    public boolean validateFields() {
        boolean valid = true;
        // Without the flag, the inpayments switch must be on: otherwise the switch shows the same
        // text as the settings block and the parent's validation is skipped.
        if (fieldInpaymentsAllowed != null && !fieldInpaymentsAllowed.getCurrentValue()) {
            fieldInpaymentsAllowed.showError(getContext().getString(R.string.me2me_confirm_settings_turn_on));
            valid = false;
        }


        if (valid) {
            return super.validateFields();
        }
        return false;
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        // This model produces no edit-template request; callers always receive null.
        return null;
    }

    @Override
    public String getPetitionCode() {
        return PETITION_CODE;
    }


    /**
     * Collects the asset list and the mode flag, then builds the block layout and the model in a
     * single build call.
     */
    public static final class Builder extends AbstractTemplateModel.Builder<SbpPullConfirmModel> {

        /**
         * Passed to the constructor unchanged; if setAssets is never called, the carousels are
         * bound to null.
         */
        private List<Asset<?>> sources;
        private boolean enabled;

        public Builder(Context context) {
            super(context);
        }

        public SbpPullConfirmModel.Builder setAssets(List<Asset<?>> assets) {
            this.sources = assets;
            return this;
        }

        public SbpPullConfirmModel.Builder setSbpEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }


        @Override
        public SbpPullConfirmModel build() {
            TemplateBuilder templateBuilder = new TemplateBuilder(context);
            TemplateBuilder blocksBuilder;

            // Blocks 0 and 1 are the same in both modes, except that with the flag set the
            // next-pull carousel follows the add-allowed switch.
            if (enabled) {
                blocksBuilder = templateBuilder.addBlock(0)
                        .addAccountCarousel(FIELD_PAYER_ACCOUNT_NUMBER, R.string.me2me_confirm_default_account_number)
                        .addInfo(FORM_PAM, R.string.me2me_pam, 0)
                        .addInfo(FORM_BANK_NAME, R.string.me2me_source_bank, 0)
                        .addSwitch(FIELD_ADD_ALLOWED, R.string.me2me_confirm_add_allowed)
                        .addAccountCarousel(FIELD_NEXT_PULL_ACCOUNT_NUMBER, R.string.me2me_confirm_next_pull_account_number)
                        .addAmountEdit("amount", R.string.payments_amount, 0)
                        .buildBlock()
                        .addBlock(1)
                        .addAmountEdit(FORM_FEE, R.string.me2me_fee, 0)
                        .addInfo(FORM_MESSAGE, R.string.me2me_purpose, 0)
                        .buildBlock();
            } else {
                // Stored before the blocks are built, so the settings info field and the model's
                // default values both carry this text.
                defaultValues.putString(FORM_SETTINGS_TEXT, context.getString(R.string.me2me_confirm_settings_turn_on));
                blocksBuilder = templateBuilder.addBlock(0)
                        .addAccountCarousel(FIELD_PAYER_ACCOUNT_NUMBER, R.string.me2me_confirm_default_account_number)
                        .addInfo(FORM_PAM, R.string.me2me_pam, 0)
                        .addInfo(FORM_BANK_NAME, R.string.me2me_source_bank, 0)
                        .addSwitch(FIELD_ADD_ALLOWED, R.string.me2me_confirm_add_allowed)
                        .addAmountEdit("amount", R.string.payments_amount, 0)
                        .buildBlock()
                        .addBlock(1)
                        .addAmountEdit(FORM_FEE, R.string.me2me_fee, 0)
                        .addInfo(FORM_MESSAGE, R.string.me2me_purpose, 0)
                        .buildBlock()
                        .addBlock(2, context.getString(R.string.me2me_confirm_settings_block))
                        .addInfo(FORM_SETTINGS_TEXT, 0, 0)
                        .addSwitch(FIELD_INPAYMENTS_ALLOWED, R.string.me2me_confirm_settings_inpayments_allowed_title)
                        .addAccountCarousel(FIELD_DEFAULT_PULL_ACCOUNT_NUMBER, R.string.me2me_confirm_settings_default_pull_account_number)
                        .addAccountCarousel(FIELD_SBP_ACCOUNT_NUMBER, R.string.me2me_confirm_settings_sbp_account_number)
                        .addCountryPhoneEdit(FIELD_PHONE, R.string.sbp_settings_phone_title, 0, null)
                        .buildBlock();
            }

            // Block 3 is always created, even when it gets no field at all, as happens with the
            // flag set and no link defaults.
            TemplateBuilder.BlockBuilder blockBuilder = blocksBuilder.addBlock(3);
            if (defaultValues.containsKey(FORM_TARIFF_LINK)) {
                blockBuilder.addInfo(FORM_TARIFF_LINK, 0, 0);
            }
            if (defaultValues.containsKey(SBP_AGREEMENT_LINK)) {
                blockBuilder.addInfo(SBP_AGREEMENT_LINK, 0, 0);
            }
            if (defaultValues.containsKey(DATA_POLICY_LINK)) {
                blockBuilder.addInfo(DATA_POLICY_LINK, 0, 0);
            }

            // The agreements info text appears only in the settings mode, matching the
            // SBP_INFO_TEXT styling in onLayoutCreated.
            if (!enabled) {
                blockBuilder.addInfo(SBP_INFO_TEXT, R.string.sbp_agreements_info_text, 0);

            }

            // The open block is closed first and then the whole template is built, before the
            // blocks and fields are read for the model.
            blockBuilder.buildBlock();
            blocksBuilder.build();


            return new SbpPullConfirmModel(context, sources, blocksBuilder.getBlocks(), blocksBuilder.getFields(), enabled, defaultValues);
        }

    }

}

/*
 * Builds the form for adding an account to SBP pay and submitting it as a petition. The builder
 * always creates an account carousel and a terms link. When isCompleteRegistration is false, it
 * also creates a settings block (switch, pull-account carousel, account carousel, phone) and a
 * block of agreement links and text. The constructor registers data binders that feed the same
 * asset list into every carousel that exists. The switch locks or unlocks the other settings
 * fields through dispatchValueChanged, and validation requires it to be on. getPaymentObject reads
 * the selected values into a PetitionsSaveRequest, nesting the settings under their own key.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.DataBinder;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TCarouselAssetPicker;
import ru.fenrivex.physical.templates.views.TInfo;
import ru.fenrivex.physical.templates.views.TPhoneEdit;
import ru.fenrivex.physical.templates.views.TSwitch;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

import spike.utils.ResUtils;

public class SbpaySettingsModel extends AbstractTemplateModel {

    /**
     * Returned by getPetitionCode and also written into the request's itemCode.
     */
    public static final String PETITION_CODE = "sbp_pay_add_wallet";

    /**
     * Used as the top carousel's field name and also as the key for the settings account number
     * inside the nested settings map.
     */
    public static final String FIELD_ACCOUNT = "account";
    private static final String FIELD_SETTINGS_ENABLE = "enable";
    public static final String FIELD_SETTINGS_PHONE = "phone";
    public static final String FIELD_SETTINGS_ACCOUNT = "settings_account";
    public static final String FIELD_SETTINGS_PULL_ACCOUNT = "pullAccount";

    public static final String FIELD_TERM_LINK = "field_term_link";
    public static final String DATA_POLICY_LINK = "dataPolicyLink";
    public static final String FORM_TARIFF_LINK = "tariff_link";
    public static final String SBP_AGREEMENT_LINK = "sbpAgreementLink";
    public static final String SBP_INFO_TEXT = "sbpInfoText";

    private static final String FIELD_SBP_SETTINGS = "sbpSettings";
    /**
     * Key read from the default-values Bundle. Its value is sent in the request fields under the
     * same name.
     */
    private static final String TOKEN_INTENT_ID = "tokenIntentId";

    /**
     * Filled in onLayoutCreated. The settings views are null-checked before use because the
     * builder adds them only when isCompleteRegistration is false.
     */
    private TCarouselAssetPicker fieldAccount;
    private TInfo fieldSbpSettings;
    private TSwitch fieldSettingsEnable;
    private TCarouselAssetPicker fieldSettingsAccount;
    private TCarouselAssetPicker fieldSettingsPullAccount;
    private TPhoneEdit fieldSettingsPhone;


    /**
     * All carousels share one asset list. The settings binders are registered under the same
     * condition the builder uses to add those fields, so binders and fields line up.
     */
    protected SbpaySettingsModel(Context context, List<Asset<?>> assets, List<TemplateBlock> templateBlocks, List<TemplateField> templateFields, boolean isCompleteRegistration, Bundle defaults) {
        super(context, templateBlocks, templateFields, defaults);

        dataBinders.put(FIELD_ACCOUNT, (DataBinder) (model, view) -> {
            ((AssetPicker) view).setAssets(assets);
        });

        if (!isCompleteRegistration) {
            dataBinders.put(FIELD_SETTINGS_ACCOUNT, (DataBinder) (model, view) -> {
                ((AssetPicker) view).setAssets(assets);
            });

            dataBinders.put(FIELD_SETTINGS_PULL_ACCOUNT, (DataBinder) (model, view) -> {
                ((AssetPicker) view).setAssets(assets);
            });
        }
    }

    @Override
    protected void onLayoutCreated(ViewGroup layout) {

        // Cast and used without a null check, since build always adds this carousel.
        fieldAccount = (TCarouselAssetPicker) getViewByFieldName(FIELD_ACCOUNT);
        fieldAccount.setTitle(getContext().getString(R.string.sbpay_settings_account_title));

        fieldSbpSettings = (TInfo) getViewByFieldName(FIELD_SBP_SETTINGS);
        fieldSettingsEnable = (TSwitch) getViewByFieldName(FIELD_SETTINGS_ENABLE);
        fieldSettingsAccount = (TCarouselAssetPicker) getViewByFieldName(FIELD_SETTINGS_ACCOUNT);
        fieldSettingsPullAccount = (TCarouselAssetPicker) getViewByFieldName(FIELD_SETTINGS_PULL_ACCOUNT);
        fieldSettingsPhone = (TPhoneEdit) getViewByFieldName(FIELD_SETTINGS_PHONE);


        // Same margin change as the other info models: left margin set to 0 px, with content and
        // header sharing one params object.
        if (fieldSbpSettings != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fieldSbpSettings.getHeader().getLayoutParams();
            params.setMargins(ResUtils.dp2px(getContext(), 0.0F), params.topMargin, params.rightMargin, params.bottomMargin);
            fieldSbpSettings.getContent().setLayoutParams(params);
            fieldSbpSettings.getHeader().setLayoutParams(params);
        }

        if (fieldSettingsEnable != null) {

            fieldSettingsEnable.removeIcon();
        }

        if (fieldSettingsAccount != null) {
            // Both settings carousels call setPayerMode(false), while the top account carousel
            // keeps its default mode.
            fieldSettingsAccount.setTitle(getContext().getString(R.string.me2me_confirm_settings_sbp_account_number));
            fieldSettingsAccount.setPayerMode(false);
        }

        if ( fieldSettingsPullAccount != null) {
            fieldSettingsPullAccount.setTitle(getContext().getString(R.string.me2me_confirm_settings_default_pull_account_number));
            fieldSettingsPullAccount.setPayerMode(false);
        }

        if (fieldSettingsPhone != null) {
            fieldSettingsPhone.setMaskEnabled();
        }

        // Terms and agreement links are right-aligned and minimized. instanceof is false for a
        // null view, so links the builder skipped are passed over safely.
        TemplateView view = getViewByFieldName(FIELD_TERM_LINK);
        if (view instanceof TInfo) {
            TInfo info = (TInfo) view;
            info.getContent().setGravity(Gravity.END);
            info.minimize();
        }
        view = getViewByFieldName(SBP_AGREEMENT_LINK);
        if (view instanceof TInfo) {
            TInfo info = (TInfo) view;
            info.getContent().setGravity(Gravity.END);
            info.minimize();
        }
        view = getViewByFieldName(FORM_TARIFF_LINK);
        if (view instanceof TInfo) {
            TInfo info = (TInfo) view;
            info.getContent().setGravity(Gravity.END);
            info.minimize();
        }
        view = getViewByFieldName(DATA_POLICY_LINK);
        if (view instanceof TInfo) {
            TInfo info = (TInfo) view;
            info.getContent().setGravity(Gravity.END);
            info.minimize();
        }
        // The info text is drawn in black at size 14 with no margins, unlike the minimized links.
        view = getViewByFieldName(SBP_INFO_TEXT);
        if (view instanceof TInfo) {
            TInfo info = (TInfo) view;
            info.setMargins(0, 0, 0, 0);
            info.setColorText(Color.BLACK);
            info.setTextSize(14);
        }
    }

    /**
     * The base class handles the value first. Only the enable switch changes other fields.
     * Boolean.parseBoolean returns true only for "true" (any case), so any other value, including
     * null, locks the account carousels and phone and hides the phone's custom button 0.
     */
    @Override
    public void dispatchValueChanged(String key, String value) {
        super.dispatchValueChanged(key, value);
        if (FIELD_SETTINGS_ENABLE.equals(key)) {
            boolean isEnabled = Boolean.parseBoolean(value);
            if (fieldSettingsAccount != null) {
                fieldSettingsAccount.setUserInteractionEnabled(isEnabled);
            }

            if (fieldSettingsPullAccount != null) {
                fieldSettingsPullAccount.setUserInteractionEnabled(isEnabled);
            }

            if (fieldSettingsPhone != null) {
                fieldSettingsPhone.setUserInteractionEnabled(isEnabled);
                fieldSettingsPhone.setCustomButtonVisibility(0, isEnabled);
            }
        }
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        return null;
    }

    @Override
    public String getPetitionCode() {
        return PETITION_CODE;
    }

    /**
     * Example result: tokenIntentId from defaults, plus "account" when a top account is selected,
     * plus sbpSettings holding enable, phone, account and pullAccount when the settings block
     * exists. autoSave is always true.
     */
    @Override
    public  PetitionsSaveRequest getPaymentObject() {

        PetitionsSaveRequest object = new PetitionsSaveRequest();
        object.autoSave = true;
        object.itemCode = PETITION_CODE;
        object.fields = new HashMap<>();
        object.fields.put(TOKEN_INTENT_ID, getTokenIntentId());
        Asset asset = fieldAccount.getSelectedAsset();
        if (asset != null) {
            object.fields.put("account", asset.accountNumber());
        }
        // The switch exists only when the settings block was built. The phone and both settings
        // carousels from that same block are then read without their own null checks.
        if (fieldSettingsEnable != null) {
            Map<String, String> settings = new HashMap<>();
            settings.put(FIELD_SETTINGS_ENABLE, fieldSettingsEnable.getValue());
            settings.put(FIELD_SETTINGS_PHONE, fieldSettingsPhone.getValue());

            // The settings account is stored under FIELD_ACCOUNT ("account") inside the nested
            // map. The pull account goes under "pullAccount". An unselected carousel leaves its
            // key out.
            asset = fieldSettingsAccount.getSelectedAsset();
            if (asset != null) {
                settings.put(FIELD_ACCOUNT, asset.accountNumber());
            }

            asset = fieldSettingsPullAccount.getSelectedAsset();
            if (asset != null) {
                settings.put(FIELD_SETTINGS_PULL_ACCOUNT, asset.accountNumber());
            }
            object.fields.put(FIELD_SBP_SETTINGS, settings);
        }
        return object;
    }

    /**
     * Adds the link, settings-header and info-text fields to the set returned by the base class,
     * so the base treats them as excluded info fields.
     */
    @Override
    protected Set<String> getExcludedInfoFields() {
        Set<String> excluded = super.getExcludedInfoFields();
        excluded.add(FIELD_TERM_LINK);
        excluded.add(SBP_AGREEMENT_LINK);
        excluded.add(FORM_TARIFF_LINK);
        excluded.add(DATA_POLICY_LINK);
        excluded.add(FIELD_SBP_SETTINGS);
        excluded.add(SBP_INFO_TEXT);
        return excluded;
    }

    /**
     * An off switch shows an error and makes the form invalid. Because && short-circuits,
     * super.validateFields is then not called, so errors on the other fields are not shown until
     * the switch is turned on.
     */
    @Override
    public boolean validateFields() {
        boolean valid = true;
        if (fieldSettingsEnable != null && !fieldSettingsEnable.getCurrentValue()) {
            fieldSettingsEnable.showError(getContext().getString(R.string.me2me_confirm_settings_turn_on));
            valid = false;
        }

        return valid && super.validateFields();
    }

    @Override
    public void setUserInteractionEnabled(boolean enabled) {
        super.setUserInteractionEnabled(enabled);
        // Re-applies the switch gating after the base class has enabled every field. Without it,
        // enabling the form would unlock the settings fields even while the
        // switch is off.
        if (enabled && fieldSettingsEnable != null) {
            dispatchValueChanged(FIELD_SETTINGS_ENABLE, fieldSettingsEnable.getValue());
        }
    }

    /**
     * Bundle.getString returns null when no tokenIntentId default was given. That null is then put
     * into the request fields.
     */
    public String getTokenIntentId(){
        return mDefaultValues.getString(TOKEN_INTENT_ID);
    }


    public static class Builder extends AbstractTemplateModel.Builder<SbpaySettingsModel> {

        private List<Asset<?>> assets;
        private boolean isCompleteRegistration;

        public Builder(Context context) {
            super(context);
        }

        /**
         * Copies the list, so the constructor's binders use the assets as they were when build was
         * called.
         */
        public Builder setAssets(List<Asset<?>> assets) {
            this.assets = new ArrayList<>(assets);
            return this;
        }

        /**
         * Despite its name, this stores isCompleteRegistration. Passing true makes build skip the
         * settings block and the agreement-links block.
         */
        public Builder setEnabled(boolean isCompleteRegistration){
            this.isCompleteRegistration = isCompleteRegistration;
            return this;
        }

        @Override
        public SbpaySettingsModel build() {
            TemplateBuilder templateBuilder = new TemplateBuilder(context);
            TemplateBuilder.BlockBuilder blockBuilder = templateBuilder.addBlock(0);
            // Block 0 is always built with the account carousel and the terms link.
            blockBuilder.addAccountCarousel(FIELD_ACCOUNT, R.string.sbpay_settings_account_title);

            blockBuilder.addInfo(FIELD_TERM_LINK, 0, 0);
            templateBuilder = blockBuilder.buildBlock();
            // When isCompleteRegistration is false, a titled block 1 gets the settings fields in
            // this order: header info, switch, pull carousel, account carousel, phone. The phone
            // field is given a rule with the pattern \d{10} and a phone error string.
            if (!isCompleteRegistration) {
                blockBuilder = templateBuilder.addBlock(1, context.getString(R.string.me2me_confirm_settings_block));
                blockBuilder.addInfo(FIELD_SBP_SETTINGS, R.string.me2me_confirm_settings_turn_on, 0);
                blockBuilder.addSwitch(FIELD_SETTINGS_ENABLE, R.string.me2me_confirm_settings_inpayments_allowed_title);
                blockBuilder.addAccountCarousel(FIELD_SETTINGS_PULL_ACCOUNT, R.string.me2me_confirm_settings_default_pull_account_number);
                blockBuilder.addAccountCarousel(FIELD_SETTINGS_ACCOUNT, R.string.me2me_confirm_settings_sbp_account_number);
                blockBuilder.addPhoneEdit(FIELD_SETTINGS_PHONE, R.string.sbp_settings_phone_title, R.string.sbp_transfer_phone_hint,
                        Rules.with(context).pattern("\\d{10}", R.string.sbp_transfer_phone_error));
                templateBuilder = blockBuilder.buildBlock();

                // Each link field is added only when defaultValues has its key, so a missing link
                // produces no field. onLayoutCreated's instanceof checks handle that case. The
                // info text is always added.
                blockBuilder = templateBuilder.addBlock(3);
                if (defaultValues.containsKey(FORM_TARIFF_LINK)) {
                    blockBuilder.addInfo(FORM_TARIFF_LINK, 0, 0);
                }
                if (defaultValues.containsKey(SBP_AGREEMENT_LINK)) {
                    blockBuilder.addInfo(SBP_AGREEMENT_LINK, 0, 0);
                }
                if (defaultValues.containsKey(DATA_POLICY_LINK)) {
                    blockBuilder.addInfo(DATA_POLICY_LINK, 0, 0);
                }

                blockBuilder.addInfo(SBP_INFO_TEXT, R.string.sbp_agreements_info_text, 0);
                blockBuilder.buildBlock();
            }
            templateBuilder.build();

            // isCompleteRegistration is passed on so the constructor registers binders only for
            // the carousels actually built.
            return new SbpaySettingsModel(context, assets, templateBuilder.getBlocks(), templateBuilder.getFields(), isCompleteRegistration, defaultValues);
        }

    }
}

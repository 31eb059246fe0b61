/*
 * Presents and submits a settings form for SBP payments that has a switch, two account carousels,
 * a phone field and optional info rows. The Builder lays out the fields, adding each link row only
 * when its key is in the default values. The constructor registers binders that give the caller's
 * asset list to both carousels. onLayoutCreated finds and configures the created views, and it
 * must run before dispatchValueChanged, getPetitionFields or isSettingsTurnedOn, which use the
 * fields it assigns. The switch decides whether the other inputs can be edited, and the four
 * values are sent under PETITION_CODE.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import java.util.ArrayList;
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
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

public class SbpSettingsModel extends AbstractCustomPetitionModel {

    public static final String PETITION_CODE = "update_sbp_settings";
    public static final String DEFAULT_ACCOUNT = "defaultAccountNumber";
    public static final String DATA_POLICY_LINK = "dataPolicyLink";
    public static final String SBP_TERMS_LINK = "sbpTermsLink";
    public static final String FORM_TARIFF_LINK = "tariff_link";
    public static final String SBP_INFO_TEXT = "sbpInfoText";
    public static final String PHONE = "phone";
    public static final String DEFAULT_PULL_ACCOUNT = "defaultPullAccountNumber";
    public static final String INPAYMENTS_ALLOWED = "allowed";
    private TCarouselAssetPicker fieldDefaultAccount;
    private TInfo tariffLink;
    private TInfo policyLink;
    private TInfo termsLink;
    private TInfo fieldSbpInfo;
    private TSwitch fieldInpaymentsAllowed;
    private TCountryPhoneEdit fieldPhone;
    private TCarouselAssetPicker fieldPullAccount;

    private SbpSettingsModel(Context context, List<Asset<?>> assets, List<TemplateBlock> blocks, List<TemplateField> fields, Bundle defaultValues) {
        super(context, assets, blocks, fields, defaultValues);

        // Each binder is keyed by field name and casts the bound view to AssetPicker. Both
        // carousels get the same captured asset list, so they offer the same accounts.
        dataBinders.put(DEFAULT_ACCOUNT, (DataBinder) (model, view) -> ((AssetPicker) view).setAssets(assets));

        dataBinders.put(DEFAULT_PULL_ACCOUNT, (DataBinder) (model, view) -> ((AssetPicker) view).setAssets(assets));
    }

    @Override
    protected void onLayoutCreated(ViewGroup layout) {
        // выбор счета зачисления
        fieldDefaultAccount = (TCarouselAssetPicker) getViewByFieldName(DEFAULT_ACCOUNT);
        fieldDefaultAccount.setTitle(getContext().getString(R.string.me2me_confirm_settings_sbp_account_number));
        fieldDefaultAccount.setPayerMode(false);

        fieldPullAccount = (TCarouselAssetPicker) getViewByFieldName(DEFAULT_PULL_ACCOUNT);
        fieldPullAccount.setTitle(getContext().getString(R.string.me2me_confirm_settings_default_pull_account_number));
        fieldPullAccount.setPayerMode(false);
        //поле переключения исходящего и входящего СБП
        fieldInpaymentsAllowed = (TSwitch) getViewByFieldName(INPAYMENTS_ALLOWED);
        setupSwitchField(fieldInpaymentsAllowed);
        //поле номера телефона
        fieldPhone = (TCountryPhoneEdit) getViewByFieldName(PHONE);
        // For "ru" the mask takes 10 digits, for example 9001234567 shows as (900) 123-45-67. The
        // length rule for that country requires exactly 10. The not-empty rule and the 1–15 rule
        // below are added with no country argument.
        fieldPhone.setMask("(XXX) XXX-XX-XX", "ru");
        fieldPhone.setMaxLength(10, "ru");
        fieldPhone.setRule(ruleLength(10, 10, getContext().getString(R.string.phone_error)), "ru");
        fieldPhone.addRule(ruleNotEmpty(getContext().getString(R.string.phone_error)));
        fieldPhone.addRule(ruleLength(1, 15,
                getContext().getString(R.string.phone_error)));

        // Each link view is looked up only when its key is in the defaults, the same test the
        // Builder uses to add it. Otherwise the field stays null.
        if (mDefaultValues.containsKey(FORM_TARIFF_LINK)) {
            tariffLink = (TInfo) getViewByFieldName(FORM_TARIFF_LINK);
            tariffLink.getContent().setGravity(Gravity.END | Gravity.RIGHT);
            tariffLink.minimize();
        }

        if (mDefaultValues.containsKey(DATA_POLICY_LINK)) {
            policyLink = (TInfo) getViewByFieldName(DATA_POLICY_LINK);
            policyLink.getContent().setGravity(Gravity.END | Gravity.RIGHT);
            policyLink.minimize();
        }

        if (mDefaultValues.containsKey(SBP_TERMS_LINK)) {
            termsLink = (TInfo) getViewByFieldName(SBP_TERMS_LINK);
            termsLink.getContent().setGravity(Gravity.END | Gravity.RIGHT);
            termsLink.minimize();
        }

        // This checks the view rather than the defaults because the Builder adds this row based on
        // the value of INPAYMENTS_ALLOWED, not on whether a key is present.
        if (getViewByFieldName(SBP_INFO_TEXT) != null) {
            fieldSbpInfo = (TInfo) getViewByFieldName(SBP_INFO_TEXT);
            fieldSbpInfo.setMargins(0, 0, 0, 0);
            fieldSbpInfo.setColorText(Color.BLACK);
            fieldSbpInfo.setTextSize(14);
        }
    }

    private void setupSwitchField(TSwitch fieldSbpAllowed) {
        fieldSbpAllowed.setVisibilityFlags(0);
        fieldSbpAllowed.setIconEnabled(false);
    }

    @Override
    public void dispatchValueChanged(String fieldName, String value) {
        //включаем возможность нажатия на страницу
        if (INPAYMENTS_ALLOWED.equalsIgnoreCase(fieldName)) {
            // parseBoolean gives true only for "true" in any case. Any other value, including
            // null, turns off interaction on all three inputs. The base class still gets the
            // change afterwards.
            final boolean visibleEnable = Boolean.parseBoolean(value);
            fieldDefaultAccount.setUserInteractionEnabled(visibleEnable);
            fieldPullAccount.setUserInteractionEnabled(visibleEnable);
            fieldPhone.setUserInteractionEnabled(visibleEnable);
        }
        super.dispatchValueChanged(fieldName, value);
    }

    @Override
    protected void getPetitionFields(CustomPetitionFields petitionFields) {
        // When the switch is off, the three inputs go back to their initial values before they are
        // read. Edits made before the switch was turned off are therefore not submitted.
        if (!fieldInpaymentsAllowed.getCurrentValue()) {
            fieldPhone.setupInitialValues();
            fieldPullAccount.setupInitialValues();
            fieldDefaultAccount.setupInitialValues();
        }

        petitionFields.add(INPAYMENTS_ALLOWED, fieldInpaymentsAllowed.getValue());
        petitionFields.add(DEFAULT_PULL_ACCOUNT, fieldPullAccount.getValue());
        petitionFields.add(DEFAULT_ACCOUNT, fieldDefaultAccount.getValue());
        petitionFields.add(PHONE, fieldPhone.getValue());
    }

    @Override
    protected Set<String> getExcludedInfoFields() {
        // The four info keys are added to the base class's set, so those read-only rows are kept
        // apart from the submitted petition values.
        Set<String> excluded = super.getExcludedInfoFields();
        excluded.add(FORM_TARIFF_LINK);
        excluded.add(DATA_POLICY_LINK);
        excluded.add(SBP_TERMS_LINK);
        excluded.add(SBP_INFO_TEXT);
        return excluded;
    }

    public boolean isSettingsTurnedOn() {
        // This is true only when the switch now reads "true" and the default was not "true". For
        // example, default "false" and switch "true" give true, while a default of "true" always
        // gives false.
        return Boolean.parseBoolean(fieldInpaymentsAllowed.getValue()) &&
                !Boolean.parseBoolean(mDefaultValues.getString(INPAYMENTS_ALLOWED, "false"));
    }

    @Override
    public String getPetitionCode() {
        return PETITION_CODE;
    }

    public static class Builder extends AbstractTemplateModel.Builder<SbpSettingsModel> {

        /**
         * This starts as an empty list, so a build without setAssets leaves both carousels with no
         * accounts to bind.
         */
        private List<Asset<?>> assets = new ArrayList<>();

        public Builder(Context context) {
            super(context);
        }

        public void setAssets(List<Asset<?>> assets) {
            this.assets = assets;
        }

        @Override
        public SbpSettingsModel build() {
            // The first block holds the editable inputs in display order: switch, pull account,
            // default account, phone. Their keys must match the names that onLayoutCreated looks
            // up and casts.
            TemplateBuilder tb = new TemplateBuilder(context)
                    .addBlock(1)
                    .addSwitch(INPAYMENTS_ALLOWED, R.string.sbp_allowed_title)
                    .addAccountCarousel(DEFAULT_PULL_ACCOUNT, R.string.me2me_confirm_settings_default_pull_account_number)
                    .addAccountCarousel(DEFAULT_ACCOUNT, R.string.me2me_confirm_settings_sbp_account_number)
                    .addCountryPhoneEdit(PHONE, R.string.sbp_settings_phone_title, 0, null).buildBlock();

            TemplateBuilder.BlockBuilder info = tb.addBlock(3);

            if (defaultValues.containsKey(FORM_TARIFF_LINK)) {
                info.addInfo(FORM_TARIFF_LINK, 0, 0);
            }

            if (defaultValues.containsKey(SBP_TERMS_LINK)) {
                info.addInfo(SBP_TERMS_LINK, 0, 0);
            }

            if (defaultValues.containsKey(DATA_POLICY_LINK)) {
                info.addInfo(DATA_POLICY_LINK, 0, 0);
            }

            // A missing key reads as "false", so the agreements text appears unless inpayments
            // were already allowed by default.
            boolean inpaymentsAllowed = Boolean.parseBoolean(defaultValues.getString(INPAYMENTS_ALLOWED, "false"));
            if (!inpaymentsAllowed) {
                info.addInfo(SBP_INFO_TEXT, R.string.sbp_agreements_info_text, 0);
            }
            info.buildBlock();

            // build() runs before getBlocks and getFields are read for the model.
            tb.build();

            return new SbpSettingsModel(context, assets, tb.getBlocks(), tb.getFields(), defaultValues);
        }
    }
}

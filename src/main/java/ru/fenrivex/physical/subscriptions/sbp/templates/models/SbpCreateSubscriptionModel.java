/*
 * Form for creating an SBP subscription. The Builder adds an account-info block to the base layout
 * and, unless setAllowed(true) was called, a settings block with a switch, two account pickers and
 * a phone field, plus optional link blocks. After layout the switch controls whether the pickers
 * and phone accept input; validateFields requires it to be on, and getPaymentObject nests the
 * settings values under sbpSettings. fieldEnable is non-null only when the settings block exists,
 * and the methods that touch settings views check it or the views for null.
 */
package ru.fenrivex.physical.subscriptions.sbp.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TCountryPhoneEdit;
import ru.fenrivex.physical.templates.views.TInfo;
import ru.fenrivex.physical.templates.views.TSwitch;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

import spike.i.I;

public class SbpCreateSubscriptionModel extends AbstractSbpSubscriptionModel {
    public static final String FIELD_TARIFF_LINK = "link";
    public static final String FIELD_ACCOUNT_INFO = "accountInfo";
    public static final String DATA_POLICY_LINK = "dataPolicyLink";
    // Настройка
    public static final String FIELD_ENABLE = "enable";
    public static final String PAYER_ID_VALUE = "payerIdValue";
    /**
     * Sent as itemCode and returned by getPetitionCode; equals SbpCreateSubscriptionSpec's
     * document type.
     */
    private static final String PETITION_CODE = "sbp_create_subscription";
    public static final String FIELD_PULL_ACCOUNT = "pullAccount";
    public static final String FIELD_ACCOUNT = "sbpAccount";
    public static final String FIELD_PHONE = "phone";
    public static final String FIELD_SETTING_INFO = "settingsInfo";
    public static final String SBP_TERMS_LINK = "sbpTermsLink";
    /**
     * Bundle boolean key; when true the phone field stays read-only whatever the switch says.
     */
    public static final String FIELD_SETTINGS_PHONE_LOCKED = "settingsPhoneLocked";


    /**
     * Null when the settings block was not built; otherwise all four are assigned together in
     * onLayoutCreated.
     */
    private TSwitch fieldEnable;
    private AssetPicker fieldPullAccount;
    private AssetPicker fieldAccount;
    private TCountryPhoneEdit fieldPhone;

    public static final class Builder extends AbstractSbpSubscriptionModel.Builder<SbpCreateSubscriptionModel> {
        /**
         * Defaults to false, so the settings block appears unless setAllowed(true) is called
         * before build.
         */
        private boolean allowed = false;

        public Builder(Context context) {
            super(context);
        }

        public void setAllowed(boolean allowed) {
            this.allowed = allowed;
        }

        @Override
        public SbpCreateSubscriptionModel build() {
            TemplateBuilder builder = buildBase();
            // Block 1 is added after blocks 0, 2 and 3 from buildBase, out of id order.
            builder = builder.addBlock(1)
                    .addInfo(FIELD_ACCOUNT_INFO, R.string.sbp_subscription_account_info, 0)
                    .buildBlock();

            if (!allowed) {
                // Block 4 order is info, switch, pull account picker, SBP account picker, phone.
                builder = builder
                        .addBlock(4)
                        .addInfo(FIELD_SETTING_INFO, R.string.me2me_confirm_settings_turn_on, 0)
                        .addSwitch(FIELD_ENABLE, R.string.me2me_confirm_settings_inpayments_allowed_title)
                        .addAccountCombo(FIELD_PULL_ACCOUNT, R.string.me2me_confirm_settings_default_pull_account_number)
                        .addAccountCombo(FIELD_ACCOUNT, R.string.me2me_confirm_settings_sbp_account_number)
                        .addCountryPhoneEdit(FIELD_PHONE, R.string.number_sbp_not_allowed, 0, null)
                        .buildBlock();
                // The literal keys here equal FIELD_TARIFF_LINK, SBP_TERMS_LINK and
                // DATA_POLICY_LINK; each link block exists only when its Bundle key does.
                if (defaultValues.containsKey("link")) {
                    builder = builder.addBlock(5).addInfo(FIELD_TARIFF_LINK, 0, 0).buildBlock();
                }

                if (defaultValues.containsKey("sbpTermsLink")) {
                    builder = builder.addBlock(6).addInfo(SBP_TERMS_LINK, 0, 0).buildBlock();
                }

                if (defaultValues.containsKey("dataPolicyLink")) {
                    builder = builder.addBlock(7).addInfo(DATA_POLICY_LINK, 0, 0).buildBlock();
                }
            }

            // The return value is discarded; blocks and fields are read back from the builder
            // below.
            builder.build();

            // The comparator orders blocks by ascending id, so added ids 0, 2, 3, 1, 4 map to 0,
            // 1, 2, 3, 4, putting the account info right after block 0.
            List<TemplateBlock> sortedBlocks = I.of(builder.getBlocks())
                    .toSortedList((b1, b2) -> Integer.compare(b1.id, b2.id));
            return new SbpCreateSubscriptionModel(context, assets, sortedBlocks, builder.getFields(), defaultValues, allowed);
        }

    }

    private SbpCreateSubscriptionModel(Context context, List<Asset<?>> assets, List<TemplateBlock> blocks,
                                          List<TemplateField> fields, Bundle defaultValues, boolean allowed) {
        super(context, assets, blocks, fields, defaultValues);

        // Binders for the extra pickers are registered only when the settings block was built;
        // both get the same asset list as the main account field.
        if (!allowed) {
            dataBinders.put(FIELD_PULL_ACCOUNT, (model, view) -> {
                ((AssetPicker) view).setAssets(assets);
            });
            dataBinders.put(FIELD_ACCOUNT, (model, view) -> {
                ((AssetPicker) view).setAssets(assets);
            });
        }
    }

    @Override
    protected void onLayoutCreated(ViewGroup layout) {
        super.onLayoutCreated(layout);
        ((TInfo) getViewByFieldName(FIELD_ACCOUNT_INFO))
                .setVisibilityFlags(View.VISIBLE);
        // Merchant name, legal name and purpose are read-only on this form.
        merchantNameField.setUserInteractionEnabled(false);
        legalNameField.setUserInteractionEnabled(false);
        subscriptionPurposeField.setUserInteractionEnabled(false);

        TemplateView enableField = getViewByFieldName(FIELD_ENABLE);
        // Present only when allowed was false at build time; otherwise the settings fields stay
        // null.
        if (enableField != null) {
            fieldEnable = (TSwitch) enableField;
            fieldPullAccount = (AssetPicker) getViewByFieldName(FIELD_PULL_ACCOUNT);
            fieldAccount = (AssetPicker) getViewByFieldName(FIELD_ACCOUNT);
            fieldPhone = (TCountryPhoneEdit) getViewByFieldName(FIELD_PHONE);
            // For "ru" the mask has ten X slots, matching max length 10 and the exact 10–10 length
            // rule; the addRule calls carry no country and add a not-empty check and a 1–15 length
            // check.
            fieldPhone.setMask("(XXX) XXX-XX-XX", "ru");
            fieldPhone.setMaxLength(10, "ru");
            fieldPhone.setRule(ruleLength(10, 10, getContext().getString(R.string.phone_error)), "ru");
            fieldPhone.addRule(ruleNotEmpty(getContext().getString(R.string.phone_error)));
            fieldPhone.addRule(ruleLength(1, 15, getContext().getString(R.string.phone_error)));

            TemplateView tariffLinkField = getViewByFieldName(FIELD_TARIFF_LINK);
            // instanceof is false for null, so a link block that was not built is skipped; each
            // present link is right-aligned and minimized.
            if (tariffLinkField instanceof TInfo) {
                TInfo tariffLinkInfo = (TInfo) tariffLinkField;
                tariffLinkInfo.getContent()
                        .setGravity(GravityCompat.END);
                tariffLinkInfo.minimize();
            }

            TemplateView dataPolicyLinkField = getViewByFieldName(DATA_POLICY_LINK);
            if (dataPolicyLinkField instanceof TInfo) {
                TInfo dataPolicyLinkInfo = (TInfo) dataPolicyLinkField;
                dataPolicyLinkInfo.getContent()
                        .setGravity(GravityCompat.END);
                dataPolicyLinkInfo.minimize();
            }

            TemplateView sbpTermsLinkField = getViewByFieldName(SBP_TERMS_LINK);
            if (sbpTermsLinkField instanceof TInfo) {
                TInfo sbpTermsLinkInfo = (TInfo) sbpTermsLinkField;
                sbpTermsLinkInfo.getContent()
                        .setGravity(GravityCompat.END);
                sbpTermsLinkInfo.minimize();
            }

            // Applies the switch's starting value to the pickers and phone so they match before
            // the user touches it.
            dispatchValueChanged(FIELD_ENABLE, fieldEnable.getValue());
        }
    }

    @Override
    public void dispatchValueChanged(String fieldName, String value) {
        super.dispatchValueChanged(fieldName, value);
        if (FIELD_ENABLE.equals(fieldName)) {
            // Boolean.parseBoolean ignores case, so "TRUE" enables the dependents, while "false",
            // null or any other text disables them.
            boolean interactionEnabled = Boolean.parseBoolean(value);
            if (fieldPullAccount != null) {
                fieldPullAccount.setUserInteractionEnabled(interactionEnabled);
            }
            if (fieldAccount != null) {
                fieldAccount.setUserInteractionEnabled(interactionEnabled);
            }
            if (fieldPhone != null) {
                // The Bundle lock wins over the switch: with settingsPhoneLocked true the phone
                // stays disabled even with the switch on.
                if (mDefaultValues.getBoolean(FIELD_SETTINGS_PHONE_LOCKED, false)) {
                    fieldPhone.setUserInteractionEnabled(false);
                } else {
                    fieldPhone.setUserInteractionEnabled(interactionEnabled);
                }
            }
        }
    }

    @Override
    public boolean validateFields() {
        boolean isValid = true;

        // With the switch off the error is shown and && short-circuits, so super.validateFields
        // does not run and other field errors stay hidden until it is turned on; without the
        // settings block only the base checks run.
        if (fieldEnable != null && !fieldEnable.getCurrentValue()) {
            fieldEnable.showError(getContext().getString(R.string.me2me_confirm_settings_turn_on));
            isValid = false;
        }
        return isValid && super.validateFields();
    }

    @Override
    public void setUserInteractionEnabled(boolean interactionEnabled) {
        super.setUserInteractionEnabled(interactionEnabled);
        // The super call may re-enable every field. The read-only fields are locked again, and the
        // switch dependency is reapplied while interaction is enabled.
        merchantNameField.setUserInteractionEnabled(false);
        legalNameField.setUserInteractionEnabled(false);
        subscriptionPurposeField.setUserInteractionEnabled(false);
        // Skipped when disabling, so the switch logic cannot re-enable the dependent fields.
        if (interactionEnabled && fieldEnable != null) {
            dispatchValueChanged(FIELD_ENABLE, fieldEnable.getValue());
        }
    }

    @Override
    protected Set<String> getExcludedInfoFields() {
        Set<String> fieldsToLogIgnore = super.getExcludedInfoFields();
        // Link and info rows hold no user input; "settingsInfo" equals FIELD_SETTING_INFO.
        fieldsToLogIgnore.add(FIELD_TARIFF_LINK);
        fieldsToLogIgnore.add(DATA_POLICY_LINK);
        fieldsToLogIgnore.add(SBP_TERMS_LINK);
        fieldsToLogIgnore.add("settingsInfo");
        fieldsToLogIgnore.add(FIELD_ACCOUNT_INFO);
        return fieldsToLogIgnore;
    }

    @Override
    public PetitionsSaveRequest getPaymentObject() {
        PetitionsSaveRequest request = super.getPaymentObject();
        request.itemCode = PETITION_CODE;
        // The other settings fields are assigned together with fieldEnable, so they are non-null
        // here. The SBP account picker's value goes under ACCOUNT_FIELD ("account"), not
        // "sbpAccount", and the switch contributes its current boolean.
        if (fieldEnable != null) {
            Map<String, Object> sbpSettings = new HashMap<>();
            sbpSettings.put(FIELD_ENABLE, fieldEnable.getCurrentValue());
            sbpSettings.put(FIELD_PULL_ACCOUNT, fieldPullAccount.getValue());
            sbpSettings.put(ACCOUNT_FIELD, fieldAccount.getValue());
            sbpSettings.put(FIELD_PHONE, fieldPhone.getValue());
            // Nested under sbpSettings in the field map that the base request built.
            request.fields.put("sbpSettings", sbpSettings);
        }
        return request;
    }

    @Override
    public String getPetitionCode() {
        return PETITION_CODE;
    }


}

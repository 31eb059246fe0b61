/*
 * Builds a payment form for paying by a scanned QR code and turns what the user entered into a
 * petition save request with code c2b_sbp. The Builder lays the form out from the default-values
 * bundle. It always adds the payee and amount block, adds subscription blocks only for some QR
 * types, and adds a settings block plus optional link blocks when sbpAllowed is false. After
 * layout, onLayoutCreated locks the read-only fields and caches widgets, and dispatchValueChanged
 * keeps those widgets in step as switches and the payer account change. validateFields and
 * getPaymentObject read the cached widgets, so layout must have run before either is called.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TAssetPicker;
import ru.fenrivex.physical.templates.views.TButton;
import ru.fenrivex.physical.templates.views.TCountryPhoneEdit;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.templates.views.TInfo;
import ru.fenrivex.physical.templates.views.TSwitch;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

import spike.utils.ResUtils;

/**
 * The form model and also the click listener for its buttons; onClick forwards each click to the
 * model's event listeners as a field change.
 */
public class SbpQrTransferModel extends AbstractTemplateModel implements View.OnClickListener {

    /**
     * These names serve as template field names, as keys into the default-values bundle and as
     * keys in the request maps; for example "account" names the default-account picker and is also
     * its key inside the sbpSettings map.
     */
    public static final String FIELD_QR_SUBSCRIPTION = "qrSubscription";
    public static final String FORM_TARIFF_LINK = "tariff_link";
    public static final String FIELD_SUBSCRIPTION_ENABLE = "subscriptionEnable";
    public static final String FIELD_SUBSCRIPTION_PURPOSE = "subscriptionPurpose";
    public static final String FIELD_SUBSCRIPTION_SERVICE_NAME = "subscriptionServiceName";
    public static final String FIELD_MAX_AMOUNT = "maxAmount";
    public static final String FIELD_SETTINGS_DEFAULT_ACCOUNT = "account";
    public static final String FIELD_SETTINGS_DEFAULT_PULL_ACCOUNT = "pullAccount";
    public static final String FIELD_SETTINGS_INFO = "settingsInfo";
    public static final String FIELD_SETTINGS_SWITCH = "enable";
    public static final String FIELD_SETTINGS_PHONE = "phone";
    public static final String FIELD_SETTINGS_PHONE_LOCKED = "settingsPhoneLocked";
    /**
     * Key under which the nested settings map is placed in the request fields.
     */
    private static final String SBP_SETTINGS = "sbpSettings";
    /**
     * Request key for the merchant; its value is taken from the payeeName default value.
     */
    private static final String FIELD_MERCHANT_NAME = "merchantName";

    public static final String BUTTON_SETTINGS = "settings";
    public static final String BUTTON_CANCEL = "cancel";

    /**
     * Default QR type that makes the amount editable; other types show the amount read-only.
     */
    public static final String QRC_TYPE_STAT = "qrstat";
    public static final String QRC_ID = "qrcId";
    public static final String PAYER_ID_VALUE = "payerIdValue";
    public static final String BANK_NAME_FIELD = "bankName";
    public static final String LEGAL_NAME_FIELD = "legalName";
    public static final String PAYEE_NAME_FIELD = "payeeName";
    public static final String MESSAGE_TO_PAYEE_FIELD = "message";
    public static final String REDIRECT_URL = "redirectUrl";
    public static final String QRC_TYPE = "qrcType";
    public static final String DATA_POLICY_LINK = "dataPolicyLink";
    public static final String SBP_TERMS_LINK = "sbpTermsLink";
    public static final String LEGAL_ENTITY_ID = "legalEntityId";
    public static final String SUBSCRIPTION_SERVICE_ID = "subscriptionServiceId";

    public static final String PETITION_CODE = "c2b_sbp";

    /**
     * Settings widgets cached by addSbpSettingsFields; they stay null when sbpAllowed is true,
     * which is why dispatchValueChanged checks each one for null.
     */
    private AssetPicker fieldDefaultAccount;
    private AssetPicker fieldDefaultPullAccount;
    private TInfo fieldSettingsInfo;
    private TSwitch fieldSettingsSwitch;
    private TCountryPhoneEdit fieldSettingsPhone;

    /**
     * True means the settings block is left out of the form and the sbpSettings map is left out of
     * the request.
     */
    private final boolean sbpAllowed;
    /**
     * Subscription widgets, cached in onLayoutCreated only when the subscription info field was
     * built.
     */
    private TSwitch subscriptionEnableField;
    private TEdit subscriptionPurposeField;
    private TAmount maxAmountField;
    private TEdit subscriptionServiceNameField;

    /**
     * Registers data binders keyed by field name that hand the same asset list to the payer picker
     * and, only when the settings block exists, to both settings pickers.
     */
    protected SbpQrTransferModel(Context context, List<Asset<?>> assets, List<TemplateBlock> blocks, List<TemplateField> fields, boolean sbpAllowed, Bundle defaultValues) {
        super(context, blocks, fields, defaultValues);
        this.sbpAllowed = sbpAllowed;
        dataBinders.put("payer.account", (DataBinder) (viewModel, view) -> ((AssetPicker) view).setAssets(assets));
        if (!sbpAllowed) {
            dataBinders.put(FIELD_SETTINGS_DEFAULT_ACCOUNT, (DataBinder) (viewModel, view) -> ((AssetPicker) view).setAssets(assets));
            dataBinders.put(FIELD_SETTINGS_DEFAULT_PULL_ACCOUNT, (DataBinder) (viewModel, view) -> ((AssetPicker) view).setAssets(assets));
        }
    }

    @Override
    protected void onLayoutCreated(ViewGroup layout) {
        // A missing type falls back to "", so the amount stays locked; the match ignores case, so
        // "QRSTAT" also unlocks it.
        boolean editable = QRC_TYPE_STAT.equalsIgnoreCase(mDefaultValues.getString(QRC_TYPE, ""));

        // Payee details come from the default values and are shown but cannot be edited.
        getViewByFieldName(BANK_NAME_FIELD).setUserInteractionEnabled(false);
        getViewByFieldName(LEGAL_NAME_FIELD).setUserInteractionEnabled(false);
        getViewByFieldName(PAYEE_NAME_FIELD).setUserInteractionEnabled(false);
        getViewByFieldName("amount").setUserInteractionEnabled(editable);
        getViewByFieldName(MESSAGE_TO_PAYEE_FIELD).setUserInteractionEnabled(false);

        // Looked up before the branch, but only used below when sbpAllowed is false, the only case
        // in which the builder adds these pickers.
        TAssetPicker pullAccount = (TAssetPicker)getViewByFieldName(FIELD_SETTINGS_DEFAULT_PULL_ACCOUNT);
        TAssetPicker account = (TAssetPicker)getViewByFieldName(FIELD_SETTINGS_DEFAULT_ACCOUNT);

        if (!sbpAllowed) {
            // Each picker gets the same text for its account label and its card label.
            pullAccount.setPayerAccountRes(R.string.sbp_qr_transfer_settings_pull_account);
            pullAccount.setPayerCardRes(R.string.sbp_qr_transfer_settings_pull_account);
            account.setPayerAccountRes(R.string.sbp_qr_transfer_settings_account);
            account.setPayerCardRes(R.string.sbp_qr_transfer_settings_account);
        }

        if (!sbpAllowed) {
            // Runs after the picker labels are set; it also turns the settings switch on.
            addSbpSettingsFields();
        }

        // The qrSubscription info field exists only when the builder added subscription blocks;
        // when it is null every subscription widget stays null and the request gets no
        // subscription map.
        TemplateView subscription = getViewByFieldName(FIELD_QR_SUBSCRIPTION);
        if (subscription != null) {
            ((TInfo)subscription).setVisibilityFlags(0);
            subscriptionEnableField = (TSwitch) getViewByFieldName(FIELD_SUBSCRIPTION_ENABLE);
            // Title text size is given in scaled pixels, so it follows the user's font setting.
            subscriptionEnableField.getTextTitle().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            subscriptionPurposeField = (TEdit) getViewByFieldName(FIELD_SUBSCRIPTION_PURPOSE);
            // Purpose is shown read-only in the secondary colour; setUserInteractionEnabled
            // applies the same lock again after re-enabling the form.
            subscriptionPurposeField.setUserInteractionEnabled(false);
            subscriptionPurposeField.setValueColor(getContext().getResources().getColor(R.color.colorSecondary));
            maxAmountField = (TAmount) getViewByFieldName(FIELD_MAX_AMOUNT);
            maxAmountField.setAssetFieldName("payer.account");
            // Lets the max amount be empty; getAmount then returns null and getPaymentObject
            // leaves the key out.
            maxAmountField.setNullable(true);
            subscriptionServiceNameField = (TEdit) getViewByFieldName(FIELD_SUBSCRIPTION_SERVICE_NAME);
            // The service-name field is built only when the default values held that key, so it
            // may be missing even when the subscription block exists.
            if (subscriptionServiceNameField != null) {
                subscriptionServiceNameField.setUserInteractionEnabled(false);
                subscriptionServiceNameField.setValueColor(getContext().getResources().getColor(R.color.colorSecondary));
            }
        }

    }

    /**
     * Caches the settings widgets, sets the phone rules, shrinks the link info fields and finally
     * switches the settings toggle on so the dependent controls get enabled.
     */
    private void addSbpSettingsFields() {
        fieldSettingsInfo = (TInfo) getViewByFieldName(FIELD_SETTINGS_INFO);
        LinearLayout.LayoutParams headerLayoutParams = (LinearLayout.LayoutParams) fieldSettingsInfo.getHeader().getLayoutParams();
        // Keeps the header's top, right and bottom margins and sets its left margin to zero; the
        // same params object is then applied to the content.
        headerLayoutParams.setMargins(ResUtils.dp2px(getContext(), 0), headerLayoutParams.topMargin, headerLayoutParams.rightMargin, headerLayoutParams.bottomMargin);
        fieldSettingsInfo.getHeader().setLayoutParams(headerLayoutParams);
        fieldSettingsInfo.getContent().setLayoutParams(headerLayoutParams);

        fieldDefaultAccount = (AssetPicker) getViewByFieldName(FIELD_SETTINGS_DEFAULT_ACCOUNT);
        fieldDefaultPullAccount = (AssetPicker) getViewByFieldName(FIELD_SETTINGS_DEFAULT_PULL_ACCOUNT);

        fieldSettingsPhone = (TCountryPhoneEdit) getViewByFieldName(FIELD_SETTINGS_PHONE);

        // For the "ru" country the mask holds ten digit slots, matching the max length of 10 and
        // the exact length rule of 10 to 10.
        fieldSettingsPhone.setMask("(XXX) XXX-XX-XX", "ru");
        fieldSettingsPhone.setMaxLength(10, "ru");
        fieldSettingsPhone.setRule(ruleLength(10, 10, getContext().getString(R.string.phone_error)), "ru");
        // These two rules are added without a country and require a non-empty value of 1 to 15
        // characters.
        fieldSettingsPhone.addRule(ruleNotEmpty(getContext().getString(R.string.phone_error)));
        fieldSettingsPhone.addRule(ruleLength(1, 15, getContext().getString(R.string.phone_error)));

        // Each link info field is shaped only when its key is in the default values, the same
        // condition under which the builder adds it.
        if (mDefaultValues.containsKey(FORM_TARIFF_LINK)) {
            TInfo spinner = (TInfo) getViewByFieldName(FORM_TARIFF_LINK);
            spinner.getContent().setGravity(Gravity.RIGHT | Gravity.END);
            spinner.minimize();
        }
        if (mDefaultValues.containsKey(DATA_POLICY_LINK)) {
            TInfo spinner = (TInfo) getViewByFieldName(DATA_POLICY_LINK);
            spinner.getContent().setGravity(Gravity.RIGHT | Gravity.END);
            spinner.minimize();
        }
        if (mDefaultValues.containsKey(SBP_TERMS_LINK)) {
            TInfo spinner = (TInfo) getViewByFieldName(SBP_TERMS_LINK);
            spinner.getContent().setGravity(Gravity.RIGHT | Gravity.END);
            spinner.minimize();
        }

        fieldSettingsSwitch = (TSwitch) getViewByFieldName(FIELD_SETTINGS_SWITCH);
        // The explicit dispatch applies the switch's enable rules to the pickers and the phone
        // right away.
        fieldSettingsSwitch.setValue(true);
        dispatchValueChanged(FIELD_SETTINGS_SWITCH, fieldSettingsSwitch.getValue());
    }

    @Override
    public void dispatchValueChanged(String fieldName, String fieldValue) {
        // The value is parsed with parseBoolean, so only "true" in any case shows the fields;
        // "false", "" or null hide purpose, service name and max amount.
        if (FIELD_SUBSCRIPTION_ENABLE.equals(fieldName)) {
            boolean visible = Boolean.parseBoolean(fieldValue);
            if (subscriptionPurposeField != null) {
                subscriptionPurposeField.setViewVisible(visible);
            }
            if (subscriptionServiceNameField != null) {
                subscriptionServiceNameField.setViewVisible(visible);
            }
            if (maxAmountField != null) {
                maxAmountField.setViewVisible(visible);
            }
        } else if (FIELD_SETTINGS_SWITCH.equals(fieldName)) {
            // The switch enables or disables both pickers and the phone; when the
            // settingsPhoneLocked default is true the phone stays locked whatever the switch says.
            boolean value = Boolean.parseBoolean(fieldValue);
            if (fieldDefaultAccount != null) {
                fieldDefaultAccount.setUserInteractionEnabled(value);
            }
            if (fieldDefaultPullAccount != null) {
                fieldDefaultPullAccount.setUserInteractionEnabled(value);
            }
            if (fieldSettingsPhone != null) {
                if (mDefaultValues.getBoolean(FIELD_SETTINGS_PHONE_LOCKED, false)) {
                    fieldSettingsPhone.setUserInteractionEnabled(false);
                } else {
                    fieldSettingsPhone.setUserInteractionEnabled(value);
                }
            }
        } else if ("payer.account".equalsIgnoreCase(fieldName)) {
            // While settings are on, a new payer account is copied into both settings pickers.
            // Both pickers are non-null here because addSbpSettingsFields caches them together
            // with the switch.
            if (fieldSettingsSwitch != null && fieldSettingsSwitch.getCurrentValue()) {
                fieldDefaultAccount.setValue(fieldValue);
                fieldDefaultPullAccount.setValue(fieldValue);
            }
        } else {
            // All other fields fall through to the base model's handling.
            super.dispatchValueChanged(fieldName, fieldValue);
        }

    }

    @Override
    public void onClick(View view) {
        // The clicked button's field name reaches every listener with the fixed value "clicked".
        String fieldName = ((TButton) view).getField().name;
        for (TemplateModel.EventListener listener : mEventListeners) {
            listener.onFieldValueChanged(fieldName, "clicked");
        }
    }

    @Override
    protected Set<String> getExcludedInfoFields() {
        // Link fields and the subscription info field are added to the base set of excluded info
        // fields.
        Set<String> strings = super.getExcludedInfoFields();
        strings.add(FORM_TARIFF_LINK);
        strings.add(DATA_POLICY_LINK);
        strings.add(SBP_TERMS_LINK);
        strings.add(FIELD_QR_SUBSCRIPTION);
        return strings;
    }

    @Override
    public boolean isRequestPetitionInfo() {
        return true;
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        return null;
    }

    @Override
    public boolean validateFields() {
        // When the settings block exists its switch must be on. Because of the && below, the base
        // validation is skipped while the switch is off, so only the switch error is shown until
        // it is turned on.
        boolean valid = true;
        if (!sbpAllowed) {
            if (!fieldSettingsSwitch.getCurrentValue()) {
                fieldSettingsSwitch.showError(getContext().getString(R.string.me2me_confirm_settings_turn_on));
                valid = false;
            }
        }
        return valid && super.validateFields();
    }

    @Override
    public PetitionsSaveRequest getPaymentObject() {
        // Every request carries autoSave, the c2b_sbp item code, the QR id ("" when absent), the
        // payer account number, currency and amount.
        PetitionsSaveRequest object = new PetitionsSaveRequest();
        object.autoSave = true;
        object.itemCode = PETITION_CODE;
        object.fields = new HashMap<>();
        object.fields.put(QRC_ID, mDefaultValues.getString(QRC_ID, ""));
        object.fields.put("payerAccountNumber", getSelectedAsset().accountNumber());
        object.fields.put("currency", getSelectedAsset().currency());
        object.fields.put("amount", getAmount());

        if (!sbpAllowed) {
            // Account numbers go in only for pickers with a selected asset; the phone and the
            // switch value are always added.
            Map<String, Object> sbpSettings = new HashMap<>();
            Asset asset = fieldDefaultAccount.getSelectedAsset();
            if (asset != null) {
                sbpSettings.put(FIELD_SETTINGS_DEFAULT_ACCOUNT, asset.accountNumber());
            }

            asset = fieldDefaultPullAccount.getSelectedAsset();
            if (asset != null) {
                sbpSettings.put(FIELD_SETTINGS_DEFAULT_PULL_ACCOUNT, asset.accountNumber());
            }

            sbpSettings.put(FIELD_SETTINGS_PHONE, fieldSettingsPhone.getValue());
            sbpSettings.put(FIELD_SETTINGS_SWITCH, getFieldValue(FIELD_SETTINGS_SWITCH));
            object.fields.put(SBP_SETTINGS, sbpSettings);
        }
        // Added only when the subscription switch exists and is on; merchantName comes from the
        // payeeName default value and may be null if that key is absent.
        if (subscriptionEnableField != null && subscriptionEnableField.getCurrentValue()) {
            Map<String, Object> subscription = new HashMap<>();
            subscription.put(FIELD_MERCHANT_NAME, mDefaultValues.getString(PAYEE_NAME_FIELD));
            subscription.put(FIELD_SUBSCRIPTION_PURPOSE, subscriptionPurposeField.getValue());
            Double maxAmount = maxAmountField.getAmount();
            if (maxAmount != null) {
                subscription.put(FIELD_MAX_AMOUNT, maxAmount);
            }
            // Service name and id are sent together and only when both keys are present in the
            // default values.
            if (mDefaultValues.containsKey(FIELD_SUBSCRIPTION_SERVICE_NAME)
                    && mDefaultValues.containsKey(SUBSCRIPTION_SERVICE_ID)) {
                subscription.put(FIELD_SUBSCRIPTION_SERVICE_NAME, mDefaultValues.getString(FIELD_SUBSCRIPTION_SERVICE_NAME));
                subscription.put(SUBSCRIPTION_SERVICE_ID, mDefaultValues.getString(SUBSCRIPTION_SERVICE_ID));
            }
            object.fields.put(FIELD_QR_SUBSCRIPTION, subscription);
        }
        return object;
    }

    @Override
    public String getPetitionCode() {
        return PETITION_CODE;
    }

    /**
     * Returns the same QR id as getQrcId, or "" when none was given.
     */
    public String getSbpOperationId() {
        return mDefaultValues.getString(QRC_ID, "");
    }

    public String getRedirectUrl() {
        // Returns null when no redirect URL was given, since Bundle.getString without a default
        // does that.
        return mDefaultValues.getString(REDIRECT_URL);
    }

    public String getQrcId() {
        return mDefaultValues.getString(QRC_ID, "");
    }

    @Override
    protected boolean shouldAddMissingFields() {
        return true;
    }

    @Override
    public void setUserInteractionEnabled(boolean enabled) {
        // Re-enabling the whole form would unlock the settings controls regardless of the switch
        // and the phone lock, so the switch state is dispatched again to restore them.
        super.setUserInteractionEnabled(enabled);
        if (enabled && fieldSettingsSwitch != null) {
            dispatchValueChanged(FIELD_SETTINGS_SWITCH, fieldSettingsSwitch.getValue());
        }
        // Purpose and service name are forced back to read-only after the base pass.
        if (subscriptionPurposeField != null) {
            subscriptionPurposeField.setUserInteractionEnabled(false);
            subscriptionPurposeField.setValueColor(getContext().getResources().getColor(R.color.colorSecondary));
        }
        if (subscriptionServiceNameField != null) {
            subscriptionServiceNameField.setUserInteractionEnabled(false);
            subscriptionServiceNameField.setValueColor(getContext().getResources().getColor(R.color.colorSecondary));
        }
    }

    @Override
    public TemplateView getFieldByErrorCode(String code) {
        // Any error code containing "payer", such as "payerAccountNumber", is shown on the
        // payer.account field; code must not be null.
        if (code.contains("payer")) {
            return super.getFieldByErrorCode("payer.account");
        } else {
            return super.getFieldByErrorCode(code);
        }
    }

    /**
     * Callers set the SBP state and the assets before build; until then sbpAllowed is false and
     * the asset list is empty.
     */
    public static final class Builder extends AbstractTemplateModel.Builder<SbpQrTransferModel> {

        private boolean sbpAllowed;

        public Builder(Context context) {
            super(context);
        }

        private List<Asset<?>> assets = new ArrayList<>();

        public void setSbpState(boolean sbpAllowed) {
            this.sbpAllowed = sbpAllowed;
        }

        public void setAssets(List<Asset<?>> assets) {
            this.assets = assets;
        }

        private static final String QRC_TYPE_DYN = "qrdyn";

        @Override
        public SbpQrTransferModel build() {
            // Blocks are numbered 0 to 6 in the order they appear: payee and amount, subscription,
            // subscription amount, settings, then the three links.
            TemplateBuilder templateBuilder = new TemplateBuilder(context);

            templateBuilder = templateBuilder
                    .addBlock(0)
                    .addEdit(BANK_NAME_FIELD, R.string.sbp_transfer_payee_bank)
                    .addEdit(LEGAL_NAME_FIELD, R.string.sbp_merchant)
                    .addEdit(PAYEE_NAME_FIELD, R.string.payments_payee)
                    .addAmountEdit()
                    .addEdit(MESSAGE_TO_PAYEE_FIELD, R.string.sbp_transfer_message_to_payee)
                    .buildBlock();
            // Subscription blocks are shown only for dynamic QR codes that carry a subscription purpose
            if (QRC_TYPE_DYN.equalsIgnoreCase(defaultValues.getString(QRC_TYPE, ""))
                    && !defaultValues.getString(FIELD_SUBSCRIPTION_PURPOSE, "").isEmpty()) {
                // Subscription info, enable switch and a purpose field with a not-empty rule.
                templateBuilder = templateBuilder
                        .addBlock(1)
                        .addInfo(FIELD_QR_SUBSCRIPTION, R.string.sbp_subscription_account_info, 0)
                        .addSwitch(FIELD_SUBSCRIPTION_ENABLE, R.string.sbp_subscription_enable)
                        .addMultilineEdit(FIELD_SUBSCRIPTION_PURPOSE, R.string.sbp_subscription_purpose, 0, Rules.notEmpty(context))
                        .buildBlock();

                // With a service name the block also shows that name above the max amount;
                // otherwise it holds the max amount only.
                if (defaultValues.containsKey(FIELD_SUBSCRIPTION_SERVICE_NAME)) {
                    templateBuilder = templateBuilder
                            .addBlock(2)
                            .addMultilineEdit(FIELD_SUBSCRIPTION_SERVICE_NAME, R.string.sbp_subscription_service_name, 0)
                            .addAmountEdit(FIELD_MAX_AMOUNT, R.string.sbp_subscription_max_amount, R.string.sbp_subscription_max_amount_hint)
                            .buildBlock();
                } else {
                    templateBuilder = templateBuilder.addBlock(2)
                            .addAmountEdit(FIELD_MAX_AMOUNT, R.string.sbp_subscription_max_amount, R.string.sbp_subscription_max_amount_hint)
                            .buildBlock();
                }
            }
            // The settings block exists only when sbpAllowed is false; its phone rule accepts
            // exactly ten digits.
            if (!sbpAllowed) {
                templateBuilder = templateBuilder
                        .addBlock(3, context.getString(R.string.me2me_confirm_settings_block))
                        .addInfo(FIELD_SETTINGS_INFO, R.string.me2me_confirm_settings_turn_on, 0)
                        .addSwitch(FIELD_SETTINGS_SWITCH, R.string.me2me_confirm_settings_inpayments_allowed_title)
                        .addAccountCombo(FIELD_SETTINGS_DEFAULT_PULL_ACCOUNT, R.string.sbp_qr_transfer_settings_pull_account)
                        .addAccountCombo(FIELD_SETTINGS_DEFAULT_ACCOUNT, R.string.sbp_qr_transfer_settings_account)
                        .addCountryPhoneEdit(FIELD_SETTINGS_PHONE, R.string.sbp_qr_transfer_settings_phone, R.string.sbp_transfer_phone_hint, Rules.with(context).pattern("\\d{10}", R.string.sbp_transfer_phone_error))
                        .buildBlock();
                // Each link block is added only when its key is in the default values, so any of
                // blocks 4 to 6 may be absent.
                if (defaultValues.containsKey(FORM_TARIFF_LINK)) {
                    templateBuilder = templateBuilder
                            .addBlock(4)
                            .addInfo(FORM_TARIFF_LINK, 0, 0)
                            .buildBlock();
                }
                if (defaultValues.containsKey(SBP_TERMS_LINK)) {
                    templateBuilder = templateBuilder
                            .addBlock(5)
                            .addInfo(SBP_TERMS_LINK, 0, 0)
                            .buildBlock();
                }
                if (defaultValues.containsKey(DATA_POLICY_LINK)) {
                    templateBuilder = templateBuilder
                            .addBlock(6)
                            .addInfo(DATA_POLICY_LINK, 0, 0)
                            .buildBlock();
                }
            }
            // Runs the template build before its blocks and fields are handed to the model.
            templateBuilder.build();
            return new SbpQrTransferModel(context, assets, templateBuilder.getBlocks(), templateBuilder.getFields(), sbpAllowed, defaultValues);
        }
    }
}

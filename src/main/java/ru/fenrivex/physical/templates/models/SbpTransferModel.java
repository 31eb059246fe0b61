/*
 * Drives a two-step transfer form keyed by a phone number, built on the template framework. The
 * nested Builder lays out the blocks: phone first, then settings and info blocks only when the
 * transfer is not allowed, then the button, bank, amount and message fields. onLayoutCreated then
 * looks up each view by its field name. In the first step the continue button validates the phone
 * and payer account and asks the presenter for the payee's default bank; onPayeeDefaultBankLoaded
 * then locks the first-step fields, reorders the bank list and shows the second-step fields. The
 * presenter is attached and detached with the root view's window, and its requests share one
 * subscription set that is cleared on detach.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.TransferByPhoneSpec;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TButton;
import ru.fenrivex.physical.templates.views.TCarouselAssetPicker;
import ru.fenrivex.physical.templates.views.TCombo;
import ru.fenrivex.physical.templates.views.TCountryPhoneEdit;
import ru.fenrivex.physical.templates.views.TInfo;
import ru.fenrivex.physical.templates.views.TSwitch;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpActivity;
import ru.fenrivex.physical.ui.widgets.PmProgressDialog;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;
import ru.cytanex.apijson.sbp.dto.SbpBankInfo;
import ru.cytanex.apijson.sbp.http.requests.SbpValidateTransferRequest;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import spike.i.I;
import spike.utils.ResUtils;

public class SbpTransferModel extends AbstractTransferTemplateModel implements View.OnClickListener, PresenterView {

    public static final String FIELD_SETTINGS_DEFAULT_ACCOUNT = "defaultAccountNumber";
    public static final String FIELD_SETTINGS_DEFAULT_PULL_ACCOUNT = "defaultPullAccountNumber";
    public static final String FIELD_SETTINGS_PHONE = "settingsPhone";
    public static final String FIELD_SETTINGS_INFO = "settingsInfo";
    public static final String FIELD_SETTINGS_SWITCH = "allowed";
    public static final String BUTTON_FIELD = "button";
    public static final String PHONE_TRANSFER_INFO = "phoneTransferInfo";
    public static final String PHONE_FIELD = "phone";
    public static final String PAYEE_BANK_FIELD = "sbpPayeeBankId";
    public static final String PETITION_CODE = "sbp";
    public static final String SBP_INFO_TEXT = "sbpInfoText";
    public static final String SBP_TERMS_LINK = "sbpTermsLink";
    public static final String DATA_POLICY_LINK = "dataPolicyLink";
    public static final String FORM_TARIFF_LINK = "tariffLink";

    public static final String FIELD_GUID = "guid";

    private static final String MESSAGE_TO_PAYEE_FIELD = "purpose";

    /**
     * Chosen once by the Builder and fixed for the model's life. When false, the settings fields
     * and their binders exist and the button starts the verification flow instead of the bank
     * lookup.
     */
    private final boolean sbpAllowed;

    @Inject
    SbpTransferModelPresenter presenter;

    private TCombo payeeBankField;
    private TCountryPhoneEdit phoneField;
    private TButton continueButton;

    private TCarouselAssetPicker fieldDefaultAccount;
    private TCarouselAssetPicker fieldDefaultPullAccount;
    private TCarouselAssetPicker payerField;
    private TCountryPhoneEdit fieldSettingsPhone;

    private TSwitch fieldSettingsSwitch;

    private TInfo fieldSbpInfo;
    private TInfo phoneTransferInfo;
    private TInfo tariffLink;
    private TInfo termsLink;
    private TInfo policyLink;
    private TInfo fieldSettingsInfo;

    /**
     * Bank id the presenter reported as the payee's default. dispatchValueChanged compares the
     * selected bank against it to show the default-bank hint.
     */
    private String defaultBankId = null;
    /**
     * Original position of the bank item last moved to the top of the combo list, so the next
     * lookup can put it back. It is null when nothing was moved and -1 when the default bank was
     * not in the list.
     */
    private Integer lastIndex = null;

    /**
     * Progress dialog shown during a lookup. It is dismissed and nulled both on success and in
     * onError, so at most one is on screen.
     */
    private PmProgressDialog dialog;

    /**
     * Holds every presenter request started through addSubscription, so that detaching the view
     * cancels them all in one call.
     */
    private final CompositeSubscription subs = new CompositeSubscription();

    /**
     * True between a successful bank lookup and clear(). clear() uses it to decide whether going
     * back a step is possible.
     */
    private boolean isSecondStep = false;


    /**
     * Ties the presenter's lifetime to the root view. It attaches when the view enters a window,
     * and on detach it first drops pending requests so none of them reports back to a detached
     * model.
     */
    private final View.OnAttachStateChangeListener stateListener = new View.OnAttachStateChangeListener() {

        @Override
        public void onViewAttachedToWindow(View v) {
            presenter.attach(SbpTransferModel.this);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            clearSubscriptions();
            presenter.detach();
        }

    };

    /**
     * Private, so instances come only from Builder.build(), which passes the same sbpAllowed flag
     * that decided which fields the layout contains.
     */
    private SbpTransferModel(Context context,
                             List<Asset<?>> assets,
                             List<TemplateBlock> blocks,
                             List<TemplateField> inputFields,
                             boolean sbpAllowed,
                             Bundle defaultValues) {
        super(context, assets, blocks, inputFields, defaultValues);
        this.sbpAllowed = sbpAllowed;
        // Injection must run here, before any view callback can touch the presenter field.
        App.injector().inject(SbpTransferModel.this);

        // Fills the payer carousel with the accounts passed in when the view is bound.
        dataBinders.put("payer.account", (model, view) -> {
            AssetPicker picker = (AssetPicker) view;
            picker.setAssets(assets);
        });

        // The two settings carousels exist only when the Builder added the settings block, so
        // their binders are registered under the same condition.
        if (!sbpAllowed) {
            dataBinders.put(FIELD_SETTINGS_DEFAULT_ACCOUNT, (model, view) -> {
                AssetPicker picker = (AssetPicker) view;
                picker.setAssets(assets);
            });
            dataBinders.put(FIELD_SETTINGS_DEFAULT_PULL_ACCOUNT, (model, view) -> {
                AssetPicker picker = (AssetPicker) view;
                picker.setAssets(assets);
            });
        }
    }

    @Override
    protected void requestLayout() {
        super.requestLayout();
        // The listener is added after the parent creates mRootView, because the root view is only
        // available at that point.
        mRootView.addOnAttachStateChangeListener(stateListener);
    }

    @Override
    protected void onLayoutCreated(ViewGroup rootView) {
        payeeBankField = (TCombo) getViewByFieldName(PAYEE_BANK_FIELD);
        payeeBankField.setVisibilityFlags(7);
        payeeBankField.setSelectionText(getContext().getString(R.string.sbp_default_payee_bank));
        payeeBankField.setSearchMode(true);

        phoneField = (TCountryPhoneEdit) getViewByFieldName(PHONE_FIELD);
        // The mask has ten placeholders, matching the ten-digit maximum. For the "ru" country the
        // rule demands exactly 10 digits. The two added rules only require a non-empty value of 1
        // to 15 characters.
        phoneField.setMask("(XXX) XXX-XX-XX", "ru");
        phoneField.setMaxLength(10, "ru");
        phoneField.setRule(ruleLength(10, 10, getContext().getString(R.string.phone_error)), "ru");
        phoneField.addRule(ruleNotEmpty(getContext().getString(R.string.phone_error)));
        phoneField.addRule(ruleLength(1, 15, getContext().getString(R.string.phone_error)));

        continueButton = (TButton) getViewByFieldName(BUTTON_FIELD);
        // This model handles the click itself; see onClick for the two different flows.
        continueButton.setOnClickListener(SbpTransferModel.this);

        payerField = (TCarouselAssetPicker) getViewByFieldName("payer.account");
        payerField.setTitle(getContext().getString(R.string.debt_from));

        phoneTransferInfo = (TInfo) getViewByFieldName(PHONE_TRANSFER_INFO);
        // The settings views are looked up only when the Builder created them, that is, when the
        // transfer is not allowed.
        if (!sbpAllowed) {
            addSbpSettingsFields();
        }
    }

    /**
     * Looks up and styles the settings and info views that the Builder adds only when the transfer
     * is not allowed. It also wires the switch.
     */
    private void addSbpSettingsFields() {
        fieldSettingsInfo = (TInfo) getViewByFieldName(FIELD_SETTINGS_INFO);
        LinearLayout.LayoutParams settingsInfoParams = (LinearLayout.LayoutParams)
                fieldSettingsInfo.getHeader().getLayoutParams();
        // Only the left margin changes, to zero; the other margins are copied from the header's
        // current params. The same params object is then given to the content view too.
        settingsInfoParams.setMargins(ResUtils.dp2px(getContext(), 0),
                settingsInfoParams.topMargin,
                settingsInfoParams.rightMargin,
                settingsInfoParams.bottomMargin);
        fieldSettingsInfo.getHeader().setLayoutParams(settingsInfoParams);
        fieldSettingsInfo.getContent().setLayoutParams(settingsInfoParams);

        fieldDefaultAccount = (TCarouselAssetPicker) getViewByFieldName(FIELD_SETTINGS_DEFAULT_ACCOUNT);
        fieldDefaultPullAccount = (TCarouselAssetPicker) getViewByFieldName(FIELD_SETTINGS_DEFAULT_PULL_ACCOUNT);

        fieldSettingsPhone = (TCountryPhoneEdit) getViewByFieldName(FIELD_SETTINGS_PHONE);
        fieldSettingsPhone.setMask("(XXX) XXX-XX-XX", "ru");
        fieldSettingsPhone.setMaxLength(10, "ru");
        fieldSettingsPhone.setRule(ruleLength(10, 10, getContext().getString(R.string.phone_error)), "ru");
        fieldSettingsPhone.addRule(ruleNotEmpty(getContext().getString(R.string.phone_error)));
        fieldSettingsPhone.addRule(ruleLength(1, 15, getContext().getString(R.string.phone_error)));

        fieldSbpInfo = (TInfo) getViewByFieldName(SBP_INFO_TEXT);
        fieldSbpInfo.setMargins(0, 0, 0 ,0);
        fieldSbpInfo.setColorText(Color.BLACK);
        fieldSbpInfo.setTextSize(14);
        initSwitch();

        // Each link view is fetched only if its key is in the default values, because the Builder
        // adds that field under the same check.
        if (mDefaultValues.containsKey(FORM_TARIFF_LINK)) {
            tariffLink = (TInfo) getViewByFieldName(FORM_TARIFF_LINK);
            tariffLink.getContent().setGravity(Gravity.END);
            tariffLink.minimize();
        }

        if (mDefaultValues.containsKey(DATA_POLICY_LINK)) {
            policyLink = (TInfo) getViewByFieldName(DATA_POLICY_LINK);
            policyLink.getContent().setGravity(Gravity.END);
            policyLink.minimize();
        }

        if (mDefaultValues.containsKey(SBP_TERMS_LINK)) {
            termsLink = (TInfo) getViewByFieldName(SBP_TERMS_LINK);
            termsLink.getContent().setGravity(Gravity.END);
            termsLink.minimize();
        }
    }

    /**
     * Goes back from the second step to the first. It returns false, changing nothing, unless the
     * form is in the second step and the phone field is locked. On success it unlocks the
     * first-step fields, re-hides the second-step fields through onPostInitialized and empties
     * amount, bank and message. A true result tells the caller the step was undone.
     */
    public boolean clear() {
        if (!isSecondStep) return false;
        if (phoneField.isUserInteractionEnabled()) return false;
        enableFirstStepFields(true);
        onPostInitialized();
        getViewByFieldName("amount").setValue("");
        ((TCombo) getViewByFieldName(PAYEE_BANK_FIELD)).setCurrentValue(-1);
        getViewByFieldName(MESSAGE_TO_PAYEE_FIELD).setValue("");
        return true;
    }

    /**
     * Sets the first-step look: only the continue button is shown, and amount, bank and message
     * stay hidden until a bank lookup succeeds.
     */
    @Override
    public void onPostInitialized() {
        continueButton.setViewVisible(true);
        getViewByFieldName("amount").setViewVisible(false);
        getViewByFieldName(PAYEE_BANK_FIELD).setViewVisible(false);
        getViewByFieldName(MESSAGE_TO_PAYEE_FIELD).setViewVisible(false);

        final String centerText = getContext().getResources().getString(R.string.sbp_transfer_to_inner);
        SpannableString spannableString = new SpannableString(centerText);
        // Tapping the linked text opens a by-phone transfer document prefilled with the phone
        // typed so far, read at click time rather than when the span is built.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("payeePhone", phoneField.getCurrentValue());
                IDocument document = new TransferByPhoneSpec().createDocument(bundle);
                Intent intent = DocumentActivity.fromDocument(getContext(), document);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };

        // The span covers characters 9 up to but not including 37 of the resource string, so the
        // string must be at least 37 characters long.
        spannableString.setSpan(clickableSpan, 9, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneTransferInfo.setClickableText(spannableString);
        phoneTransferInfo.setContentTextSize(13);
        phoneTransferInfo.setContentColorText(Color.GRAY);
        phoneTransferInfo.setMargins(ResUtils.dp2px(getContext(), 22), 0, 0, 30);
    }

    @Override
    protected Set<String> getExcludedInfoFields() {
        Set<String> fields = super.getExcludedInfoFields();
        fields.add(BUTTON_FIELD);
        fields.add(FORM_TARIFF_LINK);
        fields.add(DATA_POLICY_LINK);
        fields.add(SBP_TERMS_LINK);
        fields.add(SBP_INFO_TEXT);
        return fields;
    }

    @Override
    protected String getAssetLabelText(Context context) {
        return context.getString(R.string.payments_payer_sbp);
    }

    /**
     * Builds the validation request from the current form state. Account number and currency stay
     * unset when no asset is selected. The purpose is sent only when it is non-empty. The
     * operation id is the one stored by the last bank lookup.
     */
    @Override
    public SbpValidateTransferRequest getPaymentObject() {
        SbpValidateTransferRequest request = new SbpValidateTransferRequest();
        Asset<?> selectedAsset = getSelectedAsset();
        if (selectedAsset != null) {
            request.number = selectedAsset.accountNumber();
            request.currency = selectedAsset.currency();
        }
        request.amount = getAmount();
        request.sbpPayeeBankId = payeeBankField.getValue();
        request.sbpOperationId = sbpOperationId;
        String purpose = getFieldValue(MESSAGE_TO_PAYEE_FIELD);
        if (!TextUtils.isEmpty(purpose)) {
            request.purpose = purpose;
        }
        return request;
    }

    @Override
    public void dispatchValueChanged(String name, String value) {
        super.dispatchValueChanged(name, value);
        // Only bank changes are handled here. Both branches first hide the transfer info. If the
        // new bank equals the payee's default, the default-bank hint is shown in the primary
        // color; otherwise the hint is cleared. The check below then overrides the hint for one
        // bank id, shows it in light grey and reveals the transfer info with its link.
        if (PAYEE_BANK_FIELD.equals(name)) {
            if (!TextUtils.isEmpty(defaultBankId) && defaultBankId.equals(value)) {
                payeeBankField.setHint(getContext().getString(R.string.sbp_default_payee_bank));
                payeeBankField.setHintColor(R.color.colorPrimary);
                phoneTransferInfo.setViewVisible(false);
            } else {
                payeeBankField.setHint("");
                phoneTransferInfo.setViewVisible(false);
            }
            // SBP id of this bank
            if ("100000000228".equals(value)) {
                payeeBankField.setHint(getContext().getString(R.string.sbp_transfer_bank_hint));
                payeeBankField.setHintColor(R.color.grey_light);
                phoneTransferInfo.setViewVisible(true);
            }
        }
    }

    /**
     * The switch starts on. Every change enables or disables the settings phone, both
     * default-account pickers and the continue button, so with the switch off the form cannot be
     * sent.
     */
    private void initSwitch() {
        fieldSettingsSwitch = (TSwitch) getViewByFieldName(FIELD_SETTINGS_SWITCH);
        fieldSettingsSwitch.removeIcon();
        fieldSettingsSwitch.setCurrentValue(true);
        fieldSettingsSwitch.addValueChangedListener(value -> {
            fieldSettingsPhone.setUserInteractionEnabled((Boolean) value);
            fieldDefaultAccount.setUserInteractionEnabled((Boolean) value);
            fieldDefaultPullAccount.setUserInteractionEnabled((Boolean) value);
            continueButton.setUserInteractionEnabled((Boolean) value);
        });
    }

    @Override
    public void onClick(View v) {
        // The clicked view is always cast to TButton, so this listener must be set only on
        // template buttons.
        String name = ((TButton) v).getField().name;
        if (sbpAllowed) {
            if (BUTTON_FIELD.equals(name)) {
                // Validation short-circuits: the payer is checked only if the phone is editable
                // and valid. An editable phone also means the form is still in the first step, so
                // a repeat tap after the lookup does nothing.
                if (phoneField.isUserInteractionEnabled()
                        && phoneField.validate()
                        && payerField.validate()
                ) {
                    // Any earlier progress dialog is dismissed before a new one replaces the
                    // reference, so none is left open.
                    if (dialog != null) dialog.dismiss();
                    dialog = PmProgressDialog.fromPresenterView(SbpTransferModel.this);
                    dialog.show();
                    addSubscription(presenter.getPayeeDefaultBank(phoneField.getValue()));
                }
            } else {
                // Clicks on buttons other than the continue button are forwarded to the event
                // listeners as a "clicked" value.
                for (TemplateModel.EventListener eventListener : mEventListeners) {
                    eventListener.onFieldValueChanged(name, "clicked");
                }
            }
        } else {
            // The single & operators bind tighter than &&, so once the name and activity checks
            // pass, all four validate() calls run even if one fails, and every invalid field shows
            // its error. The switch must be on for the group to be true.
            if (BUTTON_FIELD.equals(name)
                && getContext() instanceof SbpActivity
                && fieldSettingsSwitch.getCurrentValue()
                & phoneField.validate()
                & fieldSettingsPhone.validate()
                & fieldDefaultPullAccount.validate()
                & fieldDefaultAccount.validate()
            ) {
                // The draft carries the settings phone both raw and pretty-printed under its
                // title, so the activity can show it while verifying.
                DocumentDraft draft = new DocumentDraft();
                draft.petitionCode = "confirm_reg_phones";
                draft.fields.add(new DocumentDraft.Field(
                        "phone",
                        fieldSettingsPhone.getValue(),
                        getContext().getString(R.string.sbp_settings_phone_title), fieldSettingsPhone.getPrettyValue()
                ));

                ((SbpActivity)getContext()).onVerifyNeeded("confirm_reg_phones", draft);
            }
        }
    }


    /**
     * Sends the settings chosen on this form together with the given agreement id to the
     * presenter's bank lookup. The map keys are the names the presenter receives: enable, account,
     * pullAccount and phone.
     */
    public void addC2CSubscription(String c2cAgreementId) {
        HashMap<String, Object> requestFields = new HashMap<>();
        requestFields.put("enable", fieldSettingsSwitch.getValue());
        requestFields.put("account", fieldDefaultAccount.getValue());
        requestFields.put("pullAccount", fieldDefaultPullAccount.getValue());
        requestFields.put("phone", fieldSettingsPhone.getValue());
        addSubscription(presenter.getPayeeDefaultBank(phoneField.getValue(), c2cAgreementId, requestFields));
    }


    @Override
    public TemplateView getFieldByErrorCode(String code) {
        if (code.contains("payer")) {
            return super.getFieldByErrorCode("payer.account");
        } else {
            return super.getFieldByErrorCode(code);
        }
    }

    /**
     * Collects the transfer mode, accounts and bank list, then lays out the template blocks in a
     * fixed order. The resulting blocks and fields are handed to the private constructor.
     */
    public static final class Builder extends AbstractTemplateModel.Builder<SbpTransferModel> {

        private List<Asset<?>> assets = new ArrayList<>();
        private List<TemplateControl.Item> bankList = new ArrayList<>();
        private boolean sbpAllowed;

        public Builder(Context context) {
            super(context);
        }

        public void setSbpState(boolean sbpAllowed) {
            this.sbpAllowed = sbpAllowed;
        }

        public void setAssets(List<Asset<?>> accounts) {
            this.assets = accounts;
        }

        /**
         * Appends to the existing list, so calling it twice keeps both sets of banks. A null or
         * empty list leaves the list unchanged. Each bank becomes an item with the bank id as its
         * value and the bank name as its label.
         */
        public void setBankList(List<SbpBankInfo> banks) {
            if (banks != null && !banks.isEmpty()) {
                for (SbpBankInfo bankInfo : banks) {
                    bankList.add(new TemplateControl.Item(bankInfo.bankId, bankInfo.bankName));
                }
            }
        }

        @Override
        public SbpTransferModel build() {
            TemplateBuilder builder = new TemplateBuilder(context);
            builder.addBlock(1)
                    .addCountryPhoneEdit(PHONE_FIELD, R.string.sbp_transfer_phone, 0, null)
                    .buildBlock();

            // Blocks 2 and 3 exist only when the transfer is not allowed. The literal field names
            // in block 2 equal the FIELD_SETTINGS_* constants that the model and its binders look
            // up.
            if (!sbpAllowed) {
                builder.addBlock(2, R.string.sbp_transfer_allow_setting_block)
                        .addInfo(FIELD_SETTINGS_INFO, R.string.me2me_confirm_settings_turn_on, 0)
                        .addSwitch(FIELD_SETTINGS_SWITCH, R.string.me2me_confirm_settings_inpayments_allowed_title)
                        .addAccountCarousel("defaultPullAccountNumber", R.string.me2me_confirm_settings_default_pull_account_number)
                        .addAccountCarousel("defaultAccountNumber", R.string.me2me_confirm_settings_sbp_account_number)
                        .addCountryPhoneEdit("settingsPhone", R.string.number_sbp_not_allowed, 0, null)
                        .buildBlock();
                // Each link row is added only if its key has a default value; the info text always
                // closes the block.
                TemplateBuilder.BlockBuilder infoBlock = builder.addBlock(3);
                if (defaultValues.containsKey(FORM_TARIFF_LINK)) {
                    infoBlock.addInfo(FORM_TARIFF_LINK, 0, 0);
                }
                if (defaultValues.containsKey(SBP_TERMS_LINK)) {
                    infoBlock.addInfo(SBP_TERMS_LINK, 0, 0);
                }
                if (defaultValues.containsKey(DATA_POLICY_LINK)) {
                    infoBlock.addInfo(DATA_POLICY_LINK, 0, 0);
                }
                infoBlock.addInfo(SBP_INFO_TEXT, R.string.sbp_agreements_info_text, 0).buildBlock();
            }
            // All second-step fields live in block 4 with the button. onPostInitialized hides them
            // until a bank has been loaded.
            builder.addBlock(4)
                    .addButton(BUTTON_FIELD, R.string.sbp_transfer_continue_button)
                    .addComboNoKey(PAYEE_BANK_FIELD, R.string.sbp_transfer_payee_bank, bankList)
                    .addInfo(PHONE_TRANSFER_INFO, 0, 0)
                    .addAmountEdit()
                    .addEdit(MESSAGE_TO_PAYEE_FIELD, R.string.sbp_transfer_message_to_payee)
                    .buildBlock();
            builder.build();
            return new SbpTransferModel(context, assets, builder.getBlocks(), builder.getFields(), sbpAllowed, defaultValues);
        }

    }

    @Override
    public void addSubscription(Subscription subscription) {
        subs.add(subscription);
    }

    @Override
    public void removeSubscription(Subscription subscription) {
        subs.remove(subscription);
    }

    @Override
    public void clearSubscriptions() {
        subs.clear();
    }

    @Override
    public boolean validateFields() {
        // An empty bank choice sets the bank error and returns false without running the parent's
        // checks, so only that error shows.
        if (TextUtils.isEmpty(payeeBankField.getValue())) {
            payeeBankField.setError(R.string.sbp_payee_bank_error);
            return false;
        }
        return super.validateFields();
    }

    @Override
    public void onError(String message) {
        // Clears the progress dialog first so the alert is not left behind a spinner.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
                .setTitle(R.string.password_recovery_blocked_title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();
    }

    /**
     * Returns an empty string instead of null when no lookup has stored an id yet.
     */
    public String getSbpOperationId() {
        return sbpOperationId == null ? "" : sbpOperationId;
    }

    public void setSbpOperationId(String sbpOperationId) {
        this.sbpOperationId = sbpOperationId;
    }

    /**
     * Builds an auto-saved petition under the "sbp" code whose only field is the current operation
     * id, which may be null. The double-brace initializer makes an anonymous HashMap subclass.
     */
    public PetitionsSaveRequest getPetitionsSaveObject() {
        PetitionsSaveRequest petitionsSaveRequest = new PetitionsSaveRequest();
        petitionsSaveRequest.autoSave = true;
        petitionsSaveRequest.itemCode = PETITION_CODE;
        petitionsSaveRequest.fields = new HashMap<String, Object>() {{
            put("sbpOperationId", sbpOperationId);
        }};
        return petitionsSaveRequest;
    }

    /**
     * Locks the first-step fields, or unlocks them when enabled is true, and flips isSecondStep to
     * match. The settings fields are touched only when they exist, that is, when the transfer is
     * not allowed.
     */
    public void enableFirstStepFields(boolean enabled) {
        isSecondStep = !enabled;
        phoneField.setUserInteractionEnabled(enabled);
        if (!sbpAllowed) {
            fieldSettingsPhone.setUserInteractionEnabled(enabled);
            fieldDefaultPullAccount.setUserInteractionEnabled(enabled);
            fieldDefaultAccount.setUserInteractionEnabled(enabled);
            fieldSettingsSwitch.setUserInteractionEnabled(enabled);
        }
    }

    @Override
    protected boolean shouldAddMissingFields() {
        return true;
    }

    /**
     * Set by onPayeeDefaultBankLoaded or setSbpOperationId. It is sent in both the payment request
     * and the petition.
     */
    private String sbpOperationId;

    /**
     * Applies a successful lookup: it stores the operation id and default bank, hides the button,
     * locks the first step, tells listeners "loaded", then moves the default bank to the top of
     * the combo list, selects it and reveals the second-step fields. Example with items [A,B,C]
     * and default C: lastIndex becomes 2 and the list becomes [C,A,B]. A later load with default B
     * puts C back at index 2, giving [A,B,C], then moves B up, giving [B,A,C] with lastIndex 1.
     */
    void onPayeeDefaultBankLoaded(String sbpOperationId, String currentValue) {
        this.sbpOperationId = sbpOperationId;
        this.defaultBankId = currentValue;

        continueButton.setViewVisible(false);

        enableFirstStepFields(false);

        for (TemplateModel.EventListener eventListener : mEventListeners) {
            eventListener.onFieldValueChanged(BUTTON_FIELD, "loaded");
        }

        List<TemplateControl.Item> comboItems = payeeBankField.getComboItems();
        String newValue = null;
        if (comboItems != null && !comboItems.isEmpty()) {
            // If a previous load moved an item to the top, the item is kept there when it is still
            // the default. Otherwise it is returned to its old index and lastIndex is reset.
            if (lastIndex != null && lastIndex != -1) {
                TemplateControl.Item firstChoice = comboItems.get(0);
                if (firstChoice.value.equals(currentValue)) {
                    newValue = firstChoice.value;
                } else {
                    comboItems.remove(firstChoice);
                    comboItems.add(lastIndex, firstChoice);
                    lastIndex = null;
                }
            }
            if (currentValue != null && newValue == null) {
                // move the payee's default bank to the top of the list
                lastIndex = I.of(comboItems).indexOf(i -> i.value.equals(currentValue));
                // If the default bank is missing, lastIndex stays -1, nothing moves and the
                // selection below is set to null.
                if (lastIndex != -1) {
                    TemplateControl.Item item = comboItems.get(lastIndex);
                    newValue = item.value;
                    comboItems.remove(item);
                    comboItems.add(0, item);
                }
                payeeBankField.setComboItems(comboItems);
            }

            // Runs whenever the list is non-empty, so a kept top item, a moved item or null
            // becomes the selection.
            payeeBankField.setValue(newValue);
            payeeBankField.setSelectionKey(newValue);
        }

        payeeBankField.setViewVisible(true);
        getViewByFieldName("amount").setViewVisible(true);
        getViewByFieldName(MESSAGE_TO_PAYEE_FIELD).setViewVisible(true);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Compares with the same bank id that dispatchValueChanged uses to show the transfer info.
     */
    public boolean isMyBankSelected() {
        return "100000000228".equals(payeeBankField.getValue());
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        return null;
    }

    @Override
    public String getPetitionCode() {
        return PETITION_CODE;
    }

    @Override
    public boolean isRequestPetitionInfo() {
        return false;
    }


}

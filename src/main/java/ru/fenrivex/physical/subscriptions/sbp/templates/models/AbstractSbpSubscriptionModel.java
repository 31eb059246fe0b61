/*
 * Shared base for the SBP subscription forms. The nested Builder lays out the common blocks, the
 * model finds the resulting views after layout, and getPaymentObject turns their values plus
 * selected Bundle defaults into a petition save request. A subclass builder calls buildBase, may
 * add its own blocks, and passes assets, blocks and fields to a subclass constructor, which hands
 * the assets to the account picker's data binder. Views are looked up in onLayoutCreated, so
 * onPostInitialized, getPaymentObject and getExcludedInfoFields need that to have run first.
 */
package ru.fenrivex.physical.subscriptions.sbp.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TAssetPicker;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

public abstract class AbstractSbpSubscriptionModel extends AbstractTemplateModel {
    /**
     * REDIRECT_URL and QRC_ID are keys in the default-values Bundle, not form fields;
     * getRedirectUrl reads the first and getPaymentObject copies the second.
     */
    public static final String REDIRECT_URL = "redirectUrl";
    public static final String QRC_ID = "qrcId";

    /**
     * These names are used by the Builder, the view lookups and the request map alike, so a rename
     * has to match in all three; SUBSCRIPTION_SERVICE_ID and SUBSCRIPTION_TOKEN come only from the
     * Bundle.
     */
    public static final String FIELD_SUBSCRIPTION_SERVICE_NAME = "subscriptionServiceName";
    public static final String SUBSCRIPTION_SERVICE_ID = "subscriptionServiceId";
    public static final String SUBSCRIPTION_TOKEN = "subscriptionToken";
    public static final String MERCHANT_NAME_FIELD = "merchantName";
    public static final String LEGAL_NAME_FIELD = "legalName";
    public static final String SUBSCRIPTION_PURPOSE_FIELD = "subscriptionPurpose";
    public static final String MAX_AMOUNT_FIELD = "maxAmount";
    public static final String ACCOUNT_FIELD = "account";

    /**
     * Assigned in onLayoutCreated and null before it, so any method that touches them needs the
     * layout built first.
     */
    protected TEdit merchantNameField;
    protected TEdit legalNameField;
    protected TAssetPicker accountField;
    protected TAmount maxAmountField;
    protected TEdit subscriptionPurposeField;

    protected AbstractSbpSubscriptionModel(Context context, List<Asset<?>> assets, List<TemplateBlock> blocks, List<TemplateField> fields, Bundle defaultValues) {
        super(context, blocks, fields, defaultValues);
        // The binder hands the picker the asset list given to this constructor, captured by the
        // lambda.
        dataBinders.put(ACCOUNT_FIELD, (model, view) -> {
            AssetPicker picker = (AssetPicker) view;
            picker.setAssets(assets);
        });
    }

    @Override
    protected void onLayoutCreated(ViewGroup layout) {
        super.onLayoutCreated(layout);
        merchantNameField = (TEdit) getViewByFieldName(MERCHANT_NAME_FIELD);
        legalNameField = (TEdit) getViewByFieldName(LEGAL_NAME_FIELD);
        accountField = (TAssetPicker) getViewByFieldName(ACCOUNT_FIELD);
        accountField.setCustomTitle(getContext().getString(R.string.sbp_subscription_account));
        subscriptionPurposeField = (TEdit) getViewByFieldName(SUBSCRIPTION_PURPOSE_FIELD);
        maxAmountField = (TAmount) getViewByFieldName(MAX_AMOUNT_FIELD);
        // Ties the amount view to the account field by name; setNullable lets it stay empty, which
        // getPaymentObject handles by leaving maxAmount out.
        maxAmountField.setAssetFieldName(ACCOUNT_FIELD);
        maxAmountField.setNullable(true);
        // Built only when the defaults held a service name (see buildBase), hence the null check;
        // when present it is shown read-only.
        TemplateView subscriptionServiceNameField = getViewByFieldName(FIELD_SUBSCRIPTION_SERVICE_NAME);
        if (subscriptionServiceNameField != null) {
            subscriptionServiceNameField.setUserInteractionEnabled(false);
        }
    }

    @Override
    public void onPostInitialized() {
        // Runs after layout, since maxAmountField is assigned there; the placeholder goes on the
        // inner edit text.
        maxAmountField.getEditText().setHint(R.string.sbp_subscription_max_amount_placeholder);
    }

    @Override
    public PetitionsSaveRequest getPaymentObject() {
        // autoSave is set on every subscription request; the field map is an anonymous HashMap
        // subclass filled in its instance initializer.
        PetitionsSaveRequest request = new PetitionsSaveRequest();
        request.autoSave = true;
        request.fields = new HashMap<String, Object>() {{
            put(ACCOUNT_FIELD, accountField.getValue());
            put(MERCHANT_NAME_FIELD, merchantNameField.getValue());
            put(LEGAL_NAME_FIELD, legalNameField.getValue());
            put(SUBSCRIPTION_PURPOSE_FIELD, subscriptionPurposeField.getValue());
            // A blank amount is omitted rather than sent as zero or null.
            if (!TextUtils.isEmpty(maxAmountField.getCurrentValue())) {
                put(MAX_AMOUNT_FIELD, maxAmountField.getAmount());
            }
            if (mDefaultValues.containsKey(QRC_ID)) {
                put(QRC_ID, mDefaultValues.getString(QRC_ID));
            }
            // Service id and name are sent only as a pair; if just one is in the Bundle, neither
            // is sent.
            if (mDefaultValues.containsKey(SUBSCRIPTION_SERVICE_ID)
                    && mDefaultValues.containsKey(FIELD_SUBSCRIPTION_SERVICE_NAME)) {
                put(SUBSCRIPTION_SERVICE_ID, mDefaultValues.getString(SUBSCRIPTION_SERVICE_ID));
                put(FIELD_SUBSCRIPTION_SERVICE_NAME, mDefaultValues.getString(FIELD_SUBSCRIPTION_SERVICE_NAME));
            }
            if (mDefaultValues.containsKey(SUBSCRIPTION_TOKEN)) {
                put(SUBSCRIPTION_TOKEN, mDefaultValues.getString(SUBSCRIPTION_TOKEN));
            }
        }};
        return request;
    }

    @Override
    protected Set<String> getExcludedInfoFields() {
        Set<String> fieldsToLogIgnore = super.getExcludedInfoFields();
        // Hides maxAmount from the info list when it was left blank.
        if (TextUtils.isEmpty(maxAmountField.getValue())) {
            fieldsToLogIgnore.add(MAX_AMOUNT_FIELD);
        }
        return fieldsToLogIgnore;
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        return null;
    }

    /**
     * Bundle.getString gives null when the key is absent.
     */
    public String getRedirectUrl() {
        return mDefaultValues.getString(REDIRECT_URL);
    }

    @Override
    public Asset<?> getSelectedAsset() {
        return null;
    }

    public abstract static class Builder<T extends AbstractSbpSubscriptionModel> extends AbstractTemplateModel.Builder<T> {
        protected List<Asset<?>> assets;

        public Builder(Context context) {
            super(context);
        }

        /**
         * Call before build; the list reaches the model constructor, which binds it to the account
         * pickers.
         */
        public Builder<T> setAssets(List<Asset<?>> assets) {
            this.assets = assets;
            return this;
        }

        /**
         * Adds blocks 0, 2 and 3 and leaves id 1 free, which SbpCreateSubscriptionModel.Builder
         * fills with an info block. Merchant name, legal name and purpose get a not-empty rule;
         * the amount gets none.
         */
        protected TemplateBuilder buildBase() {
            TemplateBuilder builder = new TemplateBuilder(context)
                    .addBlock(0)
                    .addMultilineEdit(MERCHANT_NAME_FIELD, R.string.sbp_subscription_merchant_name,
                            0, Rules.notEmpty(context))
                    .addMultilineEdit(LEGAL_NAME_FIELD, R.string.sbp_subscription_legal_name,
                            0, Rules.notEmpty(context))
                    .buildBlock();
            builder = builder.addBlock(2)
                    .addAccountCombo(ACCOUNT_FIELD, R.string.sbp_subscription_account)
                    .addMultilineEdit(SUBSCRIPTION_PURPOSE_FIELD, R.string.sbp_subscription_purpose,
                            0, Rules.notEmpty(context))
                    .buildBlock();
            // defaultValues comes from the parent builder, so the service name key must be set
            // before build for this row to appear.
            if (defaultValues.containsKey(FIELD_SUBSCRIPTION_SERVICE_NAME)) {
                builder = builder.addBlock(3)
                        .addMultilineEdit(FIELD_SUBSCRIPTION_SERVICE_NAME,
                                R.string.sbp_subscription_service_name, 0)
                        .addAmountEdit(MAX_AMOUNT_FIELD, R.string.sbp_subscription_max_amount,
                                R.string.sbp_subscription_max_amount_hint)
                        .buildBlock();
            } else {
                builder = builder.addBlock(3)
                        .addAmountEdit(MAX_AMOUNT_FIELD, R.string.sbp_subscription_max_amount,
                                R.string.sbp_subscription_max_amount_hint)
                        .buildBlock();
            }
            return builder;
        }
    }
}

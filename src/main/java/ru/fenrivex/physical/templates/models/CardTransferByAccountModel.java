/*
 * Drives a transfer from a picked card or account to an account number typed by the user. The
 * Builder first renames the "payer.account" and "payee.account" defaults to the form's field
 * names, then lays out one block: payer carousel, a 20-character numeric payee edit and an amount
 * edit. onLayoutCreated caches the payer picker and payee edit, locking the payee for loan
 * repayments. getPetitionObject and getEditPaymentTemplate then read the selected asset and field
 * values to build a save request or a payment template. getPetitionFields adds nothing, because
 * the request is assembled directly in getPetitionObject.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

public class CardTransferByAccountModel extends AbstractCustomPetitionModel {

    public static final String PETITION_CODE = "card_transfer_by_account";

    private static final String FIELD_AMOUNT = "amount";
    private static final String FIELD_CURRENCY = "currency";
    private static final String FIELD_PURPOSE = "purpose";
    private static final String FIELD_PRIORITY = "priority";
    private static final String FIELD_ORDER_DATE = "orderDate";
    public static final String FIELD_PAYEE_ACCOUNT = "payeeAccount";
    public static final String FIELD_PAYER_ACCOUNT = "payerAccount";
    /**
     * Sent only when the selected asset is a CardAsset, and excluded from info together with the
     * payer account.
     */
    private static final String FIELD_PAYER_CARD = "payerCard";

    private TEdit fieldPayee;
    private AssetPicker fieldPayer;

    private CardTransferByAccountModel(Context context,
                                       List<Asset<?>> assets,
                                       List<TemplateBlock> blocks,
                                       List<TemplateField> fields, Bundle defaults) {
        super(context, assets, blocks, fields, defaults);
        // The lambda captures the constructor's assets list and gives it to the payer picker when
        // the binder runs for that field.
        dataBinders.put(FIELD_PAYER_ACCOUNT, (model, view) -> {
            AssetPicker picker = (AssetPicker) view;
            picker.setAssets(assets);
        });

    }

    @Override
    public Asset<?> getSelectedAsset() {
        // Relies on onLayoutCreated having set fieldPayer; before that this would dereference
        // null.
        return fieldPayer.getSelectedAsset();
    }

    @Override
    protected void onLayoutCreated(ViewGroup container) {
        fieldPayer = (AssetPicker) getViewByFieldName(FIELD_PAYER_ACCOUNT);
        fieldPayee = (TEdit) getViewByFieldName(FIELD_PAYEE_ACCOUNT);
        // parseBoolean yields true only for "true" in any case, so a missing or other default
        // leaves the payee editable.
        if (Boolean.parseBoolean(getDefaultValue("is_loan_repayment"))) {
            fieldPayee.setUserInteractionEnabled(false);
        }
    }

    @Override
    public String getFieldValue(String field) {
        // Purpose is not a form field: it is always the fixed resource string, and both the save
        // request and the template read it through here.
        if (FIELD_PURPOSE.equals(field)) {
            return getContext().getString(R.string.card_transfer_by_account_purpose);
        }
        return super.getFieldValue(field);
    }

    @Override
    protected Set<String> getExcludedInfoFields() {
        Set<String> fields = super.getExcludedInfoFields();
        fields.add(FIELD_PAYER_CARD);
        fields.add(FIELD_PAYER_ACCOUNT);
        return fields;
    }

    @Override
    protected void getPetitionFields(CustomPetitionFields petitionFields) {

    }

    /**
     * Priority "5" and orderDate "auto" are fixed. Payer account and currency are added only when
     * an asset is selected, and the payer card only when that asset is a CardAsset.
     */
    public PetitionsSaveRequest getPetitionObject() {
        PetitionsSaveRequest request = new PetitionsSaveRequest();
        request.itemCode = PETITION_CODE;

        request.fields = new HashMap<>();
        request.fields.put(FIELD_PURPOSE, getFieldValue(FIELD_PURPOSE));
        request.fields.put(FIELD_AMOUNT, getAmount());
        request.fields.put(FIELD_PRIORITY, "5");
        request.fields.put(FIELD_ORDER_DATE, "auto");
        request.fields.put(FIELD_PAYEE_ACCOUNT, getFieldValue(FIELD_PAYEE_ACCOUNT));
        Asset<?> asset = getSelectedAsset();
        if (asset != null) {
            request.fields.put(FIELD_PAYER_ACCOUNT, asset.accountNumber());
            request.fields.put(FIELD_CURRENCY, asset.currency());
            if (asset instanceof CardAsset) {
                request.fields.put(FIELD_PAYER_CARD, asset.id());
            }
        }

        return request;
    }

    @Override
    public boolean isRequestPetitionInfo() {
        return true;
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        EditPaymentTemplateRequest.Template template = new EditPaymentTemplateRequest.Template();
        // The template takes the numeric amount, while the save request above uses the getAmount
        // value.
        template.amount = getAmountNumeric();
        template.purpose = getFieldValue(FIELD_PURPOSE);
        template.codePetition = PETITION_CODE;

        Asset<?> asset = getSelectedAsset();
        // With no selected asset, payer stays unset while payee is always filled.
        if (asset != null) {
            template.payer = new EditPaymentTemplateRequest.Template.Payer();
            template.payer.account = asset.payer().account;
            template.payer.card = asset.payer().card;
        }
        template.payee = new EditPaymentTemplateRequest.Template.Payee();
        template.payee.account = new Account(getFieldValue(FIELD_PAYEE_ACCOUNT));
        return template;
    }

    @Override
    public String getPetitionCode() {
        return PETITION_CODE;
    }

    public static class Builder extends AbstractTemplateModel.Builder<CardTransferByAccountModel> {
        private List<Asset<?>> assets;

        public Builder(Context context) {
            super(context);
        }

        public void setAssets(List<Asset<?>> assets) {
            this.assets = assets;
        }

        @Override
        public CardTransferByAccountModel build() {
            // Moves dotted keys onto the form's field names; for example "payer.account" becomes
            // "payerAccount", and the old key is removed. A null bundle is passed on as is.
            if (defaultValues != null) {
                if (defaultValues.containsKey("payer.account")) {
                    defaultValues.putString(FIELD_PAYER_ACCOUNT, defaultValues.getString("payer.account"));
                    defaultValues.remove("payer.account");
                }
                if (defaultValues.containsKey("payee.account")) {
                    defaultValues.putString(FIELD_PAYEE_ACCOUNT, defaultValues.getString("payee.account"));
                    defaultValues.remove("payee.account");
                }
            }
            TemplateBuilder builder = new TemplateBuilder(context)
                    .addBlock(0)
                    .addAccountCarousel(FIELD_PAYER_ACCOUNT, R.string.asset_picker_payer_any)
                    .addEditInt(FIELD_PAYEE_ACCOUNT, R.string.card_transfer_by_account_payee, 0, AbstractTemplateModel.Rules.with(context).exactLength(20))
                    .addAmountEdit()
                    .buildBlock();

            // The return value is ignored; the blocks and fields are read from builder itself
            // afterwards.
            builder.build();

            return new CardTransferByAccountModel(context, assets, builder.getBlocks(), builder.getFields(), defaultValues);
        }
    }
}

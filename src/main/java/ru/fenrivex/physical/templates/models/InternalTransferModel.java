/*
 * Describes the internal transfer form (payee account, purpose, VAT and amount) and turns it into
 * a CreatePaymentOnCorporateAccountRequest. The Builder lays out the fields. onLayoutCreated caps
 * input lengths and ties the VAT view to the purpose and amount fields by name, and amount changes
 * make the VAT view renew. The payer comes from the selected asset, as a card id for card assets
 * and as an account number otherwise.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.api.assets.ForeignCardAsset;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.templates.views.TVat;
import ru.cytanex.api.http.CreatePaymentOnCorporateAccountRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

public class InternalTransferModel extends AbstractTransferTemplateModel {
    public static final String PETITION_CODE = "payment";
    private static final String FIELD_VAT = "vat";

    /**
     * The Builder validates the payee account to exactly this length, and onLayoutCreated applies
     * the same value as the edit's maximum length.
     */
    private static final int LENGTH_PAYEE_ACCOUNT = 20;
    /**
     * Maximum length applied to the purpose edit in onLayoutCreated.
     */
    private static final int LENGTH_PURPOSE = 210;

    private TEdit fieldPayeeAccount;
    private TEdit fieldPurpose;
    private TVat fieldVat;

    private InternalTransferModel(
            Context context,
            List<Asset<?>> assets,
            List<TemplateBlock> blocks,
            List<TemplateField> fields,
            Bundle defaultValues) {
        super(context, assets, blocks, fields, defaultValues);
    }

    @Override
    public void dispatchValueChanged(String fieldName, String value) {
        // Only amount changes are acted on here. They call renewPurpuse on the VAT view, which
        // onLayoutCreated pointed at the purpose field.
        if ("amount".equals(fieldName))
            fieldVat.renewPurpuse();
    }

    @Override
    protected void onLayoutCreated(ViewGroup rootView) {
        // These names must match those the Builder lays out; payee.account and purpose are read
        // back in getPaymentObject.
        fieldPayeeAccount = getViewByFieldName("payee.account");
        fieldPayeeAccount.setMaxLength(LENGTH_PAYEE_ACCOUNT);

        fieldPurpose = getViewByFieldName("purpose");
        fieldPurpose.setMaxLength(LENGTH_PURPOSE);

        fieldVat = getViewByFieldName(FIELD_VAT);
        // The VAT view finds the purpose and amount fields by name, so renaming either in the
        // Builder needs the same change here.
        fieldVat.setTargetFieldName("purpose");
        fieldVat.setAmountFieldName("amount");

        setupEditHints();
    }

    @Override
    public boolean isRequestPetitionInfo() {
        return true;
    }

    @Override
    public CreatePaymentOnCorporateAccountRequest getPaymentObject() {
        // The VAT value and calculation kind come straight from the VAT view; the amount is the
        // base model's numeric value.
        CreatePaymentOnCorporateAccountRequest.Builder builder =
                new CreatePaymentOnCorporateAccountRequest.Builder()
                        .setAmount(getAmountNumeric())
                        .setNdsValue(fieldVat.getVatValue())
                        .setCalcNdsKind(fieldVat.getVatType())
                        .setPayeeAccount(fieldPayeeAccount.getValue())
                        .setPurpose(fieldPurpose.getValue());

        Asset<?> asset = getSelectedAsset();
        // Example: a CardAsset or ForeignCardAsset sets only the payer card id, and any other
        // asset sets only the payer account. With no asset selected, neither is set.
        if (asset != null) {
            if ((asset instanceof CardAsset) || (asset instanceof ForeignCardAsset))
                builder.setPayerCardId(asset.id());
            else
                builder.setPayerAccount(asset.accountNumber());
        }

        return builder.build();
    }

    @Override
    public String getPetitionCode() {
        return PETITION_CODE;
    }

    /**
     * Дополняет недостающие поля шаблона.
     */
    @Override
    protected boolean shouldAddMissingFields() {
        return true;
    }

    public static class Builder extends AbstractTemplateModel.Builder<InternalTransferModel> {
        private List<Asset<?>> assets;

        public Builder(Context context) {
            super(context);
        }

        public void setAssets(List<Asset<?>> assets) {
            this.assets = assets;
        }

        @Override
        public InternalTransferModel build() {

                // One block with index 1: payee account with an exact-length rule, a non-empty
                // purpose, VAT and the default amount edit.
                TemplateBuilder tb = new TemplateBuilder(context)
                    .addBlock(1)

                         .addEditInt("payee.account", R.string.transfer_payee_account,
                                 R.string.transfer_payee_account_hint,
                                 Rules.with(context).exactLength(LENGTH_PAYEE_ACCOUNT))

                        .addMultilineEdit("purpose", R.string.transfer_purpose,
                                 R.string.internal_transfer_purpose_hint, Rules.notEmpty(context))

                        .addVat(FIELD_VAT)

                        .addAmountEdit()

                        .buildBlock()
                    .build();

            return new InternalTransferModel(
                    context, assets, tb.getBlocks(), tb.getFields(), defaultValues);
        }
    }
}

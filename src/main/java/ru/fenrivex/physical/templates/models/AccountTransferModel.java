/*
 * Models a transfer between two accounts. The builder lays out one block holding a payer account
 * carousel, an amount editor and a payee carousel, and the model is built with separate source and
 * destination asset lists. Once the layout exists, onLayoutCreated binds both pickers by field
 * name. Each payer change then narrows the payee choices to assets in the payer's currency with a
 * different account number, and a preset payee default is applied once. The chosen assets and the
 * amount are read back into either a create-transfer request or a template edit object.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.ForeignCardAsset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.cytanex.api.http.CreateAccountTransferRequest;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payer;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

public class AccountTransferModel extends AbstractAccountPeriodicTransferModel {

    public static final String PETITION_CODE = "account_transfer";

    //== fields ========================================================================================================

    private final List<Asset<?>> assetsIn;

    /**
     * Field initialisers run after the superclass constructor returns, so this reads the periodic
     * flags as they stand at that point. While it is true, a payer change leaves the payee list as
     * it is.
     */
    private boolean ignore = isPeriodic && !isPeriodicEditable;

    //== constructor ===================================================================================================

    private AccountTransferModel(Context context,
                                 List<Asset<?>> assetsOut,
                                 List<Asset<?>> assetsIn,
                                 List<TemplateBlock> blocks,
                                 List<TemplateField> rawFields,
                                 Bundle defaultsValues) {
        super(context, assetsOut, blocks, rawFields, defaultsValues);
        // The incoming list goes through modifyAssets for the payee field before the copy below is
        // taken.
        modifyAssets(assetsIn, "payee.account");
        // A copy is kept, so later changes to the caller's list do not alter the payee choices
        // offered by updatePicker.
        this.assetsIn = new ArrayList<>(assetsIn);
    }

    //== public methods ================================================================================================

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        Asset payerAsset = payerPicker.getSelectedAsset();
        // The foreign-card choice is matched by identity with the singleton, and for it no edit
        // template is produced at all.
        if (ForeignCardAsset.SINGLETON == payerAsset) return null;

        EditPaymentTemplateRequest.Template object = new EditPaymentTemplateRequest.Template();

        // With no selection the payer part stays null; when one is selected, only its account and
        // card are copied.
        if (payerAsset != null) {
            object.payer = new EditPaymentTemplateRequest.Template.Payer();
            Payer payer = payerAsset.payer();
            object.payer.account = payer.account;
            object.payer.card = payer.card;
        }

        Asset payeeAsset = payeePicker.getSelectedAsset();
        if (payeeAsset != null) {
            object.payee = new EditPaymentTemplateRequest.Template.Payee();
            Payee payee = payeeAsset.payee();
            object.payee.account = payee.account;
            object.payee.card = payee.card;
        }

        object.amount = getAmountNumeric();

        return object;
    }

    //== protected methods =============================================================================================

    @Override
    protected void onLayoutCreated(ViewGroup view) {
        // The casts depend on the carousels the Builder adds under these exact field names; a view
        // of another type here would throw ClassCastException.
        payerPicker = (AssetPicker) getViewByFieldName("payer.account");
        payeePicker = (AssetPicker) getViewByFieldName("payee.account");
        payeePicker.setPayerMode(false);

        setupEditHints();
    }

    @Override
    public void dispatchValueChanged(String fieldName, String value) {
        if ("payer.account".equals(fieldName)) {
            // When ignore is true, this payer change skips refiltering and only recomputes the
            // flag from the current periodic flags.
            if (!ignore) {
                updatePicker(payerPicker, payeePicker, assetsIn);

                // The payee default is set only after the payee list has been refiltered, so it is
                // chosen among the narrowed assets.
                if (mDefaultValues != null && mDefaultValues.containsKey("payee.account")) {
                    String payeeAccount = mDefaultValues.getString("payee.account");
                    mDefaultValues.remove("payee.account"); // Для одноразового использования
                    payeePicker.setValue(payeeAccount);
                }

            } else {
                ignore = isPeriodic && !isPeriodicEditable;
            }
        }
        // The parent is notified of every field change, including ones handled above.
        super.dispatchValueChanged(fieldName, value);
    }

    /**
     * Gives the target picker the full list when nothing is selected in the source picker.
     * Otherwise it drops entries whose account number equals the selected one and entries whose
     * currency differs or is null. For example, with payer account A in RUB and candidates A/RUB,
     * B/RUB and C/USD, only B/RUB remains. An entry with a null account number passes the first
     * filter. Nothing happens if either picker is still null.
     */
    private void updatePicker(AssetPicker from, AssetPicker to, List<Asset<?>> assets) {
        if (from != null && to != null) {
            final Asset payerAsset = from.getSelectedAsset();
            if (payerAsset == null) {
                to.setAssets(assets);
            } else {
                to.setAssets(I.of(assets)
                        .filter(v -> {
                            String an = v.accountNumber();
                            return an == null || !an.equals(payerAsset.accountNumber());
                        })
                        .filter(v -> v.currency() != null && v.currency().equals(payerAsset.currency()))
                        .toList());
            }
        }
    }

    @Override
    public boolean isRequestPetitionInfo() {
        return true;
    }

    @Override
    public String getPetitionCode() {
        return AccountTransferModel.PETITION_CODE;
    }

    @Override
    public CreateAccountTransferRequest getPaymentObject() {
        CreateAccountTransferRequest.Builder builder = new CreateAccountTransferRequest.Builder()
                .setAmount(getAmountNumeric());

        Asset payerAsset = payerPicker.getSelectedAsset();
        if (payerAsset != null) {
            // The transfer currency comes from the payer asset, so without a payer selection no
            // currency is set.
            builder.setCurrency(payerAsset.currency());
            builder.setPayer(payerAsset.payer());
        }

        Asset payeeAsset = payeePicker.getSelectedAsset();
        if (payeeAsset != null) {
            builder.setPayee(payeeAsset.payee());
        }

        return builder.build();
    }

    @Override
    protected boolean shouldAddMissingFields() {
        return false;
    }

    //== Builder =======================================================================================================

    public static class Builder extends AbstractTemplateModel.Builder<AccountTransferModel> {

        /**
         * Both lists are handed to the model unchanged; assetsIn is the source of the payee
         * choices.
         */
        private List<Asset<?>> assetsOut;
        private List<Asset<?>> assetsIn;

        public Builder(Context context) {
            super(context);
        }

        public void setAssetsOut(List<Asset<?>> assets) {
            this.assetsOut = assets;
        }

        public void setAssetsIn(List<Asset<?>> assets) {
            this.assetsIn = assets;
        }

        @Override
        public AccountTransferModel build() {
            List<TemplateField> fields;

            // The field names given here are the ones onLayoutCreated and dispatchValueChanged
            // look up, so renaming one side breaks the other.
            TemplateBuilder builder = new TemplateBuilder(context)
                    .addBlock(0)
                    .addAccountCarousel("payer.account", R.string.payments_payer_self)
                    .addAmountEdit()
                    .addAccountCarousel("payee.account", R.string.asset_picker_payee_any)
                    .buildBlock();

            // Fields and blocks are read from the builder only after build() has run on it.
            builder.build();
            fields = builder.getFields();

            return new AccountTransferModel(context,
                    assetsOut, assetsIn,
                    builder.getBlocks(), fields, defaultValues);
        }

    }

}

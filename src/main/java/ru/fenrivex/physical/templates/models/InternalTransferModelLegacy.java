/*
 * Describes an older internal transfer form and builds a CreatePaymentRequest from it field by
 * field. The payee INN field starts hidden and is shown whenever isPhysical is false for the
 * entered payee account. For such an account, validation also requires an INN. getPaymentObject
 * fills a Payment from the form, the current date and the selected asset, and nests the payee
 * name, account, bank BIC and INN inside it. The Builder takes its BIC choices from branches and
 * can preset a BIC.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.cytanex.api.http.CreatePaymentRequest;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Bank;
import ru.cytanex.api.model.Branch;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl.Item;
import ru.cytanex.api.model.TemplateField;

public class InternalTransferModelLegacy extends AbstractTransferTemplateModel {
    public static final String PETITION_CODE = "payment";

    private static final int LENGTH_PAYEE_ACCOUNT = 20;
    private static final int LENGTH_PURPOSE = 210;

    private TemplateView fieldName;
    private TEdit fieldPayeeAccount;
    private TemplateView fieldBic;
    private TEdit fieldInn;
    private TEdit fieldPurpose;
    private TemplateView fieldCode;

    private InternalTransferModelLegacy(
            Context context,
            List<Asset<?>> assets,
            List<TemplateBlock> blocks,
            List<TemplateField> fields,
            Bundle defaultValues) {
        super(context, assets, blocks, fields, defaultValues);
    }

    @Override
    protected void onLayoutCreated(ViewGroup rootView) {
        fieldName = getViewByFieldName("payee.name");

        fieldInn = getViewByFieldName("payee.inn");
        fieldInn.setIcon(R.drawable.ic_field_inn);
        // The field stays hidden until a payee account change runs dispatchValueChanged, which
        // toggles it on every such change.
        fieldInn.setViewVisible(false);

        fieldPayeeAccount = getViewByFieldName("payee.account");
        fieldPayeeAccount.setMaxLength(LENGTH_PAYEE_ACCOUNT);

        // The item values of this combo are branch BICs; see setBranches.
        fieldBic = getViewByFieldName("payee.account.bank.bic");

        // The uin field is sent as payment.uip.
        fieldCode = getViewByFieldName("uin");

        fieldPurpose = getViewByFieldName("purpose");
        fieldPurpose.setMaxLength(LENGTH_PURPOSE);
    }

    @Override
    public void dispatchValueChanged(String fieldName, String value) {
        // Example: entering an account for which isPhysical is false shows the INN field, and
        // switching to one for which it is true hides it again.
        if ("payee.account".equals(fieldName))
            fieldInn.setViewVisible(!isPhysical(value));

        super.dispatchValueChanged(fieldName, value);
    }

    @Override
    public boolean validateFields() {
        // This check runs before the base validation and returns early, so when it fails the other
        // fields are not validated in this call.
        if (!isPhysical(fieldPayeeAccount.getValue()) && fieldInn.getValue().isEmpty()) {
            fieldInn.setError(R.string.payments_error_empty);
            return false;
        }
        return super.validateFields();
    }

    @Override
    public boolean isRequestPetitionInfo() {
        return true;
    }

    @Override
    public CreatePaymentRequest getPaymentObject() {
        CreatePaymentRequest request = new CreatePaymentRequest();

        // The amount is boxed as a Double; the date comes from getCurrentDate and the id from
        // getPaymentId.
        Payment payment = new Payment(null, "auto", getCurrentDate(),
                Double.valueOf(getAmountNumeric()));
        payment.id = getPaymentId();
        // Purpose is HTML-escaped before sending: "a<b" becomes "a&lt;b".
        payment.purpose = TextUtils.htmlEncode(fieldPurpose.getValue());
        payment.priority = "5";

        Asset<?> asset = getSelectedAsset();
        // Without a selected asset, currency and payer stay unset.
        if (asset != null) {
            payment.currency = asset.currency();
            payment.payer = asset.payer();
        }

        Payee payee = new Payee();
        payee.name = fieldName.getValue();
        // The account carries the chosen BIC as its bank.
        Account account = new Account(fieldPayeeAccount.getValue());
        account.bank = new Bank(fieldBic.getValue());
        payee.account = account;
        // The INN is sent with whatever value the field holds, even while it is hidden.
        payee.inn = fieldInn.getValue();
        payment.payee = payee;

        payment.uip = fieldCode.getValue();

        request.payment = payment;
        return request;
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

    public static class Builder extends AbstractTemplateModel.Builder<InternalTransferModelLegacy> {
        private List<Asset<?>> assets;
        /**
         * Items for the BIC combo; null until setBranches is called.
         */
        private List<Item> bics;

        public Builder(Context context) {
            super(context);
        }

        public void setAssets(List<Asset<?>> assets) {
            this.assets = assets;
        }

        public void setBranches(List<Branch> branches) {
            // A null list gives an empty list. Otherwise each Branch becomes an Item with its BIC
            // as value and its name as description.
            if (branches == null) {
                bics = Collections.emptyList();
                return;
            }
            bics = new ArrayList<>();
            for (Branch branch : branches)
                bics.add(new Item(branch.bic, branch.name));
        }

        public void setBankBic(String bankBic) {
            // A null BIC is ignored. Otherwise defaultValues is created if absent, and the BIC is
            // stored under the BIC combo's field key.
            if (bankBic == null)
                return;
            if (defaultValues == null)
                defaultValues = new Bundle();
            defaultValues.putString("payee.account.bank.bic", bankBic);
        }

        @Override
        public InternalTransferModelLegacy build() {

            // Block 1 holds, in order: payee account, payee name, INN, BIC combo, purpose, uin and
            // amount. Account, name and purpose carry rules; INN, BIC and uin do not.
            TemplateBuilder tb = new TemplateBuilder(context)
                    .addBlock(1)
                    .addEditInt("payee.account", R.string.transfer_payee_account,
                            R.string.transfer_payee_account_hint,
                            Rules.with(context).exactLength(LENGTH_PAYEE_ACCOUNT))

                    .addEdit("payee.name", R.string.transfer_payee_name,
                            R.string.transfer_payee_name_hint, Rules.notEmpty(context))

                    .addEditInt("payee.inn", R.string.transfer_payee_inn, R.string.transfer_payee_inn_hint)

                    .addCombo("payee.account.bank.bic", R.string.transfer_payee_bic, bics)

                    .addMultilineEdit("purpose", R.string.transfer_purpose,
                            R.string.transfer_purpose_hint, Rules.notEmpty(context))

                    .addEdit("uin", R.string.transfer_code, R.string.transfer_code_hint)

                    .addAmountEdit()

                    .buildBlock()
                    .build();

            return new InternalTransferModelLegacy(
                    context, assets, tb.getBlocks(), tb.getFields(), defaultValues);
        }
    }
}

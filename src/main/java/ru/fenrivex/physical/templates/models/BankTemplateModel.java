/*
 * Models a payment made from a server-supplied Template. The Builder requires a template and sorts
 * its fields by order, and the model keeps that template. The model turns the selected asset, the
 * amount and the payment fields into either a create-payment request or a template edit object,
 * both keyed by the template id. The amount is read from a TCalc when the amount field's view is
 * one.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.ForeignCardAsset;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TCalc;
import ru.cytanex.api.http.CreatePaymentRequest;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.Payer;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

public class BankTemplateModel extends AbstractBankPeriodicTemplateModel {

    //== fields ========================================================================================================

    public static final String PETITION_CODE = "payment_service";

    //== constructors ==================================================================================================

    protected BankTemplateModel(Context context, List<Asset<?>> assets,
                                Template template, List<TemplateBlock> blocks, Bundle defaultsValues) {
        super(context, assets, blocks, template.fields, defaultsValues);
        mTemplate = template;
    }

    //== public methods ================================================================================================

    @Override
    public String getFieldDefaultValue(TemplateField field) {
        if (field == null) return null;
        // A bundle entry wins over the field's own default. For a field with defaultValue "1" and
        // a bundle value "2", this returns "2".
        if (mDefaultValues.containsKey(field.name)) {
            return mDefaultValues.getString(field.name);
        }
        return field.defaultValue;
    }

    @Override
    public double getAmountNumeric() {
        TemplateView amountView = getViewByFieldName("amount");
        // For a TCalc the raw value is returned directly; any other view type falls back to the
        // parent's amount logic.
        if (amountView instanceof TCalc) {
            TCalc amountCalc = (TCalc) amountView;
            return amountCalc.getRawValue();
        } else {
            return super.getAmountNumeric();
        }
    }

    @Override
    public CreatePaymentRequest getPaymentObject() {
        CreatePaymentRequest request = new CreatePaymentRequest();

        Payment payment = new Payment(mTemplate.id, "auto", getCurrentDate(), getAmountNumeric());
        // The id is overwritten with getPaymentId after construction.
        payment.id = getPaymentId();

        Asset selectedAsset = getSelectedAsset();
        // Currency and payer are set only when an asset is selected; otherwise they keep whatever
        // the Payment constructor left.
        if (selectedAsset != null) {
            payment.currency = selectedAsset.currency();
            payment.payer = selectedAsset.payer();
        }

        payment.paymentFields = getPaymentFields(false);

        request.payment = payment;

        return request;
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        Asset payerAsset = getSelectedAsset();
        // The foreign-card singleton, matched by identity, yields no edit template.
        if (ForeignCardAsset.SINGLETON == payerAsset) return null;

        EditPaymentTemplateRequest.Template object = new EditPaymentTemplateRequest.Template();

        object.amount = getAmountNumeric();

        if (payerAsset != null) {
            object.payer = new EditPaymentTemplateRequest.Template.Payer();
            Payer payer = payerAsset.payer();
            object.payer.account = payer.account;
            object.payer.card = payer.card;
        }

        // The edit object uses the same template id and the same getPaymentFields(false) call as
        // getPaymentObject.
        object.paymentTypeId = mTemplate.id;
        object.fields = getPaymentFields(false);

        return object;
    }

    @Override
    public String getPetitionCode() {
        return BankTemplateModel.PETITION_CODE;
    }

    @Override
    public boolean isRequestPetitionInfo() {
        return true;
    }

    @Override
    protected boolean shouldAddMissingFields() {
        // Unlike the account transfer model, this one returns true here.
        return true;
    }

    //== Builder =======================================================================================================

    public static class Builder extends AbstractTemplateModel.Builder<BankTemplateModel> {

        protected List<Asset<?>> assets;

        public Builder(Context context) {
            super(context);
        }

        public void setAssets(List<Asset<?>> assets) {
            this.assets = assets;
        }

        @Override
        public BankTemplateModel build() {
            if (template == null) {
                // The template is mandatory because the constructor reads its fields and
                // getPaymentObject reads its id.
                throw new IllegalArgumentException("Поле 'template' не должно иметь значение null");
            }

            // Sorting replaces the list on the passed template object, so the constructor reads
            // the sorted fields through template.fields. A null order counts as 0, so orders 2,
            // null, 1 come out as null, 1, 2. A null or empty list is left untouched.
            if (template.fields != null && !template.fields.isEmpty()) {
                template.fields = I.of(template.fields)
                        .toSortedList((l, r) -> Integer.compare(l.order == null ? 0 : l.order, r.order == null ? 0 : r.order));
            }

            return new BankTemplateModel(context,
                    assets, template, blocks, defaultValues);
        }

    }

}

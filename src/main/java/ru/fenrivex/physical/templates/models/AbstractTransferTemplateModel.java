/*
 * Builds the edit-template request and the periodic payment data for transfers whose payee is
 * given by account, bank details and tax fields. Both methods read current values through
 * getFieldValue, using the shared field-name constants.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.List;

import ru.fenrivex.physical.api.assets.Asset;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Payer;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

/**
 * Абстрактная модель шаблона для безнала: поле кода, налогов
 */
public abstract class AbstractTransferTemplateModel extends AbstractPeriodicTemplateModel {
    /**
     * Package-private, so only classes in this package can call it; the assets are passed on to
     * AbstractPeriodicTemplateModel.
     */
    AbstractTransferTemplateModel(Context context, List<Asset<?>> accounts, List<TemplateBlock> blocks, List<TemplateField> fields, Bundle defaultValues) {
        super(context, accounts, blocks, fields, defaultValues);
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        EditPaymentTemplateRequest.Template template = new EditPaymentTemplateRequest.Template();
        template.amount = this.getAmountNumeric();
        // The payer part stays unset when no asset is selected; otherwise its account and card
        // come from the asset's Payer.
        Asset acc = this.getSelectedAsset();
        if (acc != null) {
            template.payer = new EditPaymentTemplateRequest.Template.Payer();
            Payer payer = acc.payer();
            template.payer.account = payer.account;
            template.payer.card = payer.card;
        }
        template.purpose = getFieldValue(FIELD_PURPOSE);
        // The payee account number comes from the "payee.account" field. Like the correspondent
        // account below, that field has no constant in AbstractTemplateModel.
        Account account = new Account(getFieldValue("payee.account"));
        EditPaymentTemplateRequest.Template.Payee payee = new EditPaymentTemplateRequest.Template.Payee();
        payee.account = account;
        payee.kpp = getFieldValue(FIELD_PAYEE_KPP);
        payee.inn = getFieldValue(FIELD_PAYEE_INN);
        payee.name = getFieldValue(FIELD_PAYEE_NAME);
        payee.bank = new EditPaymentTemplateRequest.Template.Payee.Bank();
        payee.bank.bic = getFieldValue(FIELD_PAYEE_BANK_BIC);
        payee.bank.corrAcc = getFieldValue("payee.bankCorrespondentAccount");
        template.payee = payee;

        // The tax block is always attached, even when its fields hold no values. Note that the
        // OKTMO value is read from the field named by FIELD_TAX_CODE_OKTMO, "tax_info.okato".
        EditPaymentTemplateRequest.Template.Tax tax = new EditPaymentTemplateRequest.Template.Tax();
        tax.status = getFieldValue(FIELD_TAX_STATUS);
        tax.kbk = getFieldValue(FIELD_TAX_KBK);
        tax.oktmo = getFieldValue(FIELD_TAX_CODE_OKTMO);
        tax.reasonCode = getFieldValue(FIELD_TAX_REASON);
        tax.period = getFieldValue(FIELD_TAX_PERIOD);
        tax.docNumber = getFieldValue(FIELD_TAX_DOC_NUMBER);
        tax.docDate = getFieldValue(FIELD_TAX_DOC_DATE);
        template.tax = tax;

        return template;
    }

    @Override
    public HashMap<String, Object> getPeriodicPayment() {
        // Starts from the base map and adds seven entries; any of these keys the base already set
        // is replaced.
        HashMap<String, Object> data = super.getPeriodicPayment();
        data.put("payerInn", getFieldValue(FIELD_PAYER_INN));
        data.put("payerKpp", getFieldValue(FIELD_PAYER_KPP));
        data.put("payeeInn", getFieldValue(FIELD_PAYEE_INN));
        data.put("payeeKpp", getFieldValue(FIELD_PAYEE_KPP));
        data.put("payeeBankBic", getFieldValue(FIELD_PAYEE_BANK_BIC));
        data.put("payeeName", getFieldValue(FIELD_PAYEE_NAME));
        data.put("uin", getFieldValue(FIELD_CODE));
        return data;
    }
}

/*
 * Transfer spec base that extends the periodic-payment Bundle with payeeInn, payeeKpp,
 * payeeBankBic, payeeName and uin.
 */
package ru.fenrivex.physical.documents;

import android.os.Bundle;

import ru.cytanex.apijson.periodicpayment.dto.PeriodicPayment;

public abstract class AbstractTransferDocumentSpec extends AbstractDocumentSpec {
    @Override
    protected Bundle convertPeriodicToBundle(PeriodicPayment periodicPayment) {
        // Starting from the base Bundle keeps all the common keys; the payee fields are then
        // added, null values included.
        Bundle args = super.convertPeriodicToBundle(periodicPayment);
        args.putString("payee.inn", periodicPayment.payeeInn);
        args.putString("payee.kpp", periodicPayment.payeeKpp);
        args.putString("payee.account.bank.bic", periodicPayment.payeeBankBic);
        args.putString("payee.name", periodicPayment.payeeName);
        args.putString("uin", periodicPayment.uin);
        return args;
    }
}

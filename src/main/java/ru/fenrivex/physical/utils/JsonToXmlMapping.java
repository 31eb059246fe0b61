package ru.fenrivex.physical.utils;

import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Bank;
import ru.cytanex.api.model.Payee;
import ru.cytanex.apijson.gisgmp.dto.Counterparty;

/**
 * Turns objects of the JSON API into their counterparts of the XML API.
 */
public final class JsonToXmlMapping {

    private JsonToXmlMapping() {
    }

    /** A GIS GMP charge's payee as a payment's payee (its account with its bank). */
    public static Payee jsonCounterpartyToPaymentPayee(Counterparty counterparty) {
        Payee payee = new Payee();
        if (counterparty == null) {
            return payee;
        }
        payee.name = counterparty.name;
        payee.inn = counterparty.inn;
        payee.kpp = counterparty.kpp;
        if (counterparty.account != null) {
            Account account = new Account(counterparty.account);
            account.bank = new Bank(counterparty.bankBic);
            account.bank.corrAccount = counterparty.corr;
            payee.account = account;
        }
        return payee;
    }
}

package ru.fenrivex.physical.ui.common.rates;

import android.os.Bundle;

import java.util.List;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.documents.specs.CurrencyExchangeSpec;
import ru.fenrivex.physical.templates.TemplateArgs;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.cytanex.api.model.Account;

class CurrencyRatesFragmentRouter extends AbstractRouter<CurrencyRatesFragment> {

    CurrencyRatesFragmentRouter(CurrencyRatesFragment host) {
        super(host);
    }

    /**
     * Opens a currency exchange from the client's first account in currency from to the first
     * one in currency to; a side without such an account is left for the client to pick.
     */
    void createCurrencyExchange(String from, String to) {
        Bundle args = new Bundle();
        List<Account> accounts = App.core().getSession().accounts().get();
        Account payer = findByCurrency(accounts, from);
        Account payee = findByCurrency(accounts, to);
        if (payer != null) {
            args.putAll(TemplateArgs.payer(payer));
        }
        if (payee != null) {
            args.putAll(TemplateArgs.payee(payee));
        }
        host.startActivity(DocumentActivity.fromDocument(host.getContext(),
                new CurrencyExchangeSpec().createDocument(args)));
    }

    private static Account findByCurrency(List<Account> accounts, String currency) {
        if (accounts != null && currency != null) {
            for (Account account : accounts) {
                if (currency.equals(account.currency)) {
                    return account;
                }
            }
        }
        return null;
    }
}

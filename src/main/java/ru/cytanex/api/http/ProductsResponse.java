/*
 * Gathers the customer's products from four independent lists, accounts, cards, deposits and
 * loans, each under its own element with singular entry names. Any element the response omits
 * leaves that list null rather than empty, so each list needs its own null check.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Loan;

@Root
public class ProductsResponse implements Serializable {
    @ElementList(name = "accounts", entry = "account", required = false)
    public List<Account> accounts;

    @ElementList(name = "cards", entry = "card", required = false)
    public List<Card> cards;

    @ElementList(name = "deposits", entry = "deposit", required = false)
    public List<Deposit> deposits;

    @ElementList(name = "loans", entry = "loan", required = false)
    public List<Loan> loans;
}

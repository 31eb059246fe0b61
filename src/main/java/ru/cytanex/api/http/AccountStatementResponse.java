package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Transaction;

@Root
public class AccountStatementResponse implements Serializable {
    /** The account of the statement, with the currency its amounts are in. */
    @Element(name = "account", required = false)
    public Account account;

    @ElementList(name = "transactions", entry = "transaction", required = false)
    public List<Transaction> transactions;
}

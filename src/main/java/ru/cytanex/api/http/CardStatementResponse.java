/*
 * Reads a transactions element of transaction entries into a list; if the element is absent, the
 * field stays null.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Transaction;

@Root
public class CardStatementResponse implements Serializable {
    @ElementList(name = "transactions", entry = "transaction", required = false)
    public List<Transaction> transactions;
}

/*
 * Collects loan entries under loans into Loan objects; an absent element leaves the list null.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Loan;

@Root
public class LoansResponse implements Serializable {
    @ElementList(name = "loans", entry = "loan", required = false)
    public List<Loan> loans;
}

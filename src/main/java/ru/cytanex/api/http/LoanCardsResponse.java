/*
 * Reads loan_card entries under loan_cards into LoanCard objects, null when the list element is
 * absent.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.LoanCard;

@Root
public class LoanCardsResponse implements Serializable {
    @ElementList(name = "loan_cards", entry = "loan_card", required = false)
    public List<LoanCard> loanCards;
}

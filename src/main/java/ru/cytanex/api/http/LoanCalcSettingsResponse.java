/*
 * Reads loan settings through two levels both named loans: the outer loans element binds to Loans,
 * whose inner loans list holds loan entries as LoanSettings.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.LoanSettings;

@Root
public class LoanCalcSettingsResponse implements Serializable {
    @Element(name = "loans", required = false)
    public Loans loans;

    /**
     * With three loan entries in the inner list, loans.loans has size 3; either level may be null.
     */
    @Root
    public static class Loans implements Serializable {
        @ElementList(name = "loans", entry = "loan", required = false)
        public List<LoanSettings> loans;
    }
}

/*
 * Answer that holds a list of payments, each read from a payment entry inside the payments
 * element.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Payment;

@Root
public class StandingPaymentsResponse implements Serializable {
    /**
     * Null, not empty, when the payments element is absent.
     */
    @ElementList(name = "payments", entry = "payment", required = false)
    public List<Payment> payments;
}

/*
 * Wraps one Payment written as a payment element; it is left out when null.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Payment;

@Root
public class CreatePaymentRequest implements Serializable {
    @Element(name = "payment", required = false)
    public Payment payment;
}

/*
 * Answer to the invoice photo upload; it holds the invoice element, or null when the server sends
 * none.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Invoice;

@Root
public class SendInvoicePhotoResponse implements Serializable {
    @Element(name = "invoice", required = false)
    public Invoice invoice;
}

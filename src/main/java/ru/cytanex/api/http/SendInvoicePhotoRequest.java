/*
 * Request that sends an invoice image. The file name, MIME type, data text, amount and comment go
 * as attributes, and the payer goes as an element. The no-argument constructor lets simple-xml
 * create the object; the other constructor fills every field at once.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Payer;

@Root
public class SendInvoicePhotoRequest implements Serializable {
    @Element(name = "payer", required = false)
    public Payer payer;

    @Attribute(name = "name", required = false)
    public String name;

    @Attribute(name = "mime_type", required = false)
    public String mimeType;

    /**
     * The image content travels as a single attribute string.
     */
    @Attribute(name = "data", required = false)
    public String data;

    /**
     * Held as text, unlike the Double amounts of the model classes, so it goes out exactly as
     * given.
     */
    @Attribute(name = "amount", required = false)
    public String amount;

    @Attribute(name = "comment", required = false)
    public String comment;

    public SendInvoicePhotoRequest() {}

    public SendInvoicePhotoRequest(Payer payer, String name, String mimeType, String data, String amount, String comment) {
        this.payer = payer;
        this.name = name;
        this.mimeType = mimeType;
        this.data = data;
        this.amount = amount;
        this.comment = comment;
    }
}

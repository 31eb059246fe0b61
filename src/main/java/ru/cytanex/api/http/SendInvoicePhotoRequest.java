package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Payer;

@Root
public class SendInvoicePhotoRequest implements Serializable {

    @Element(required = false)
    public Payer payer;

    @Element(required = false)
    public String fileName;

    @Element(required = false)
    public String mimeType;

    @Element(required = false)
    public String content;

    @Element(required = false)
    public String invoiceNumber;

    @Element(required = false)
    public String comment;
}

package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class CreateCustomerMessageResponse implements Serializable {
    /** The id of the saved message, a document to be signed. */
    @Attribute(name = "id", required = false)
    public String id;
}

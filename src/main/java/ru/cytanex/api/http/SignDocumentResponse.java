/*
 * Answer to a signing call, with a document element and a retry flag.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Document;

@Root
public class SignDocumentResponse implements Serializable {
    /**
     * Primitive, so a missing attribute reads as false.
     */
    @Attribute(name = "retry", required = false)
    public boolean retry;

    @Element(name = "document", required = false)
    public Document document;
}

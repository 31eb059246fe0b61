/*
 * Request that sends a document element together with a signature element; a field left unset
 * stays null and is omitted.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Document;
import ru.cytanex.api.model.Signature;

@Root
public class SignDocumentRequest implements Serializable {
    @Element(name = "document", required = false)
    public Document document;

    @Element(name = "signature", required = false)
    public Signature signature;
}

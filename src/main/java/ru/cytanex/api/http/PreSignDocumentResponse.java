/*
 * Reads an optional success element whose code_number and signature_type attributes arrive as
 * strings; success stays null when the response lacks it, so it must be checked before either
 * value is read.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class PreSignDocumentResponse implements Serializable {
    @Element(name = "success", required = false)
    public Success success;

    @Root
    public static class Success implements Serializable {
        @Attribute(name = "code_number", required = false)
        public String codeNumber;

        @Attribute(name = "signature_type", required = false)
        public String signatureType;
    }
}

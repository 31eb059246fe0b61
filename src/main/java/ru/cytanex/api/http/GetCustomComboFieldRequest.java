/*
 * Request naming a document type and a field name, both written as root attributes, to ask for one
 * combo field.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class GetCustomComboFieldRequest implements Serializable {
    @Attribute(name = "document_type", required = false)
    public String documentType;

    @Attribute(name = "field_name", required = false)
    public String fieldName;

    /**
     * Lets Simple XML instantiate the class when reading, since the two-argument constructor
     * suppresses the implicit default one.
     */
    public GetCustomComboFieldRequest() {}

    public GetCustomComboFieldRequest(String documentType, String fieldName) {
        this.documentType = documentType;
        this.fieldName = fieldName;
    }
}

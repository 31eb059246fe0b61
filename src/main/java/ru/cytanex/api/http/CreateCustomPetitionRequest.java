/*
 * Request for a document of a given document_type with a list of key/value fields. Each Field
 * becomes a field entry inside a fields element, carrying key and value as attributes. Builder
 * sets fields on one instance, and build returns that instance itself.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class CreateCustomPetitionRequest implements Serializable {
    @Attribute(name = "document_type", required = false)
    public String documentType;

    @ElementList(name = "fields", entry = "field", required = false)
    public List<Field> fields;

    @Root
    public static class Field implements Serializable {
        @Attribute(name = "key", required = false)
        public String key;

        @Attribute(name = "value", required = false)
        public String value;

        public Field() {}

        public Field(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public static class Builder {
        private final CreateCustomPetitionRequest request = new CreateCustomPetitionRequest();

        public Builder setDocumentType(String documentType) {
            request.documentType = documentType;
            return this;
        }

        /**
         * Stores the caller's list reference without copying, so later changes to that list show
         * up in the request; a null list leaves the fields element out.
         */
        public Builder setFields(List<Field> fields) {
            request.fields = fields;
            return this;
        }

        public CreateCustomPetitionRequest build() {
            return request;
        }
    }
}

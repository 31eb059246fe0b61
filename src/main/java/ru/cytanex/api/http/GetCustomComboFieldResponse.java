/*
 * Binds a combo_field element whose values list holds key and value pairs, each a value entry with
 * key and value attributes.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class GetCustomComboFieldResponse implements Serializable {
    @Element(name = "combo_field", required = false)
    public ComboField comboField;

    @Root
    public static class ComboField implements Serializable {
        @ElementList(name = "values", entry = "value", required = false)
        public List<Value> values;

        /**
         * For a values element with two value entries, values gets two Value objects in document
         * order; a missing attribute leaves its string null.
         */
        @Root
        public static class Value implements Serializable {
            @Attribute(name = "key", required = false)
            public String key;

            @Attribute(name = "value", required = false)
            public String value;
        }
    }
}

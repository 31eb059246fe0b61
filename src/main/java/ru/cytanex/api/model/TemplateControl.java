/*
 * The input control of a template field: a type text and an optional list of value and description
 * items, read from the item entries of an items element. Constructors build a control with a type
 * alone or with its items.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class TemplateControl implements Serializable {
    @Attribute(name = "type", required = false)
    public String type;

    @ElementList(name = "items", entry = "item", required = false)
    public List<Item> items;

    @Root
    public static class Item implements Serializable {
        @Attribute(name = "value", required = false)
        public String value;

        @Attribute(name = "description", required = false)
        public String description;

        public Item() {}

        /** An item shown as its own value. */
        public Item(String value) {
            // Example: new Item("RUB") has both its value and its description set to "RUB".
            this(value, value);
        }

        public Item(String value, String description) {
            this.value = value;
            this.description = description;
        }
    }

    public TemplateControl() {}

    public TemplateControl(String type) {
        this.type = type;
    }

    /**
     * Keeps the given list itself rather than a copy.
     */
    public TemplateControl(String type, List<Item> items) {
        this.type = type;
        this.items = items;
    }
}

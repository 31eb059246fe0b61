/*
 * A named text value with an optional label, each read from an optional XML attribute.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class Field implements Serializable {
    @Attribute(name = "name", required = false)
    public String name;

    @Attribute(name = "label", required = false)
    public String label;

    @Attribute(name = "text", required = false)
    public String text;

    public Field() {}

    /**
     * Leaves label null; the no-argument constructor above lets Simple XML still create instances.
     */
    public Field(String name, String text) {
        this.name = name;
        this.text = text;
    }
}

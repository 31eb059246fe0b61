/*
 * A key and value pair of text, each read from an optional attribute and null when missing.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class TaxItem implements Serializable {
    @Attribute(name = "key", required = false)
    public String key;

    @Attribute(name = "value", required = false)
    public String value;
}

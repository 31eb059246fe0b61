/*
 * A document made of optional attributes plus an optional nested fee element; any part that is
 * absent from the XML is left null.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Document implements Serializable {
    @Attribute(name = "id", required = false)
    public String id;

    @Attribute(name = "type", required = false)
    public String type;

    @Attribute(name = "state", required = false)
    public String state;

    /**
     * This is a Double, so a missing debit_amount stays null rather than reading as zero.
     */
    @Attribute(name = "debit_amount", required = false)
    public Double debitAmount;

    @Element(name = "fee", required = false)
    public Fee fee;

    public Document() {}

    /**
     * Sets only id and type; state, debitAmount and fee stay null.
     */
    public Document(String id, String type) {
        this.id = id;
        this.type = type;
    }
}

/*
 * One rate record: a type, from and to codes, a numeric value with an integer scale, and a min to
 * max range with that range's currency. Every field is a wrapper type, so each missing attribute
 * is null.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class Rate implements Serializable {
    @Attribute(name = "type", required = false)
    public String type;

    @Attribute(name = "from", required = false)
    public String from;

    @Attribute(name = "to", required = false)
    public String to;

    @Attribute(name = "value", required = false)
    public Double value;

    @Attribute(name = "scale", required = false)
    public Integer scale;

    @Attribute(name = "rangemin", required = false)
    public Double rangemin;

    @Attribute(name = "rangemax", required = false)
    public Double rangemax;

    @Attribute(name = "range_currency", required = false)
    public String rangeCurrency;
}

/*
 * A numeric value with a calc_kind text, each an optional attribute; value stays null when absent.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class Nds implements Serializable {
    @Attribute(name = "value", required = false)
    public Double value;

    @Attribute(name = "calc_kind", required = false)
    public String calcKind;
}

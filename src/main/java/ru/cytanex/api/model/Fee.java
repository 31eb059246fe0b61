/*
 * An amount with its currency, read from two optional attributes; Document holds one as its fee
 * element.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class Fee implements Serializable {
    @Attribute(name = "amount", required = false)
    public Double amount;

    @Attribute(name = "currency", required = false)
    public String currency;
}

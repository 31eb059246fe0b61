/*
 * One amount range of a deposit calculator; the boxed bounds stay null when unsent, and the rate
 * is kept as text.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class DepositCalcAmount implements Serializable {
    @Attribute(name = "min", required = false)
    public Double min;

    @Attribute(name = "max", required = false)
    public Double max;

    @Attribute(name = "rate", required = false)
    public String rate;
}

/*
 * A rate and scale kept as text, unlike Rate's numbers, with a custom flag that is null when
 * absent.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class RateInfo implements Serializable {
    @Attribute(name = "custom", required = false)
    public Boolean custom;

    @Attribute(name = "rate", required = false)
    public String rate;

    @Attribute(name = "scale", required = false)
    public String scale;
}

/*
 * A name and value pair that Simple XML maps to two optional attributes of one element.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class DeviceParam implements Serializable {
    @Attribute(name = "name", required = false)
    public String name;

    @Attribute(name = "value", required = false)
    public String value;

    /**
     * Simple XML builds instances through this constructor, and declaring the two-argument one
     * would otherwise remove it.
     */
    public DeviceParam() {}

    public DeviceParam(String name, String value) {
        this.name = name;
        this.value = value;
    }
}

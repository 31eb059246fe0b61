/*
 * A news item header: a numeric id, a date as text, a title and a viewed flag.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class News implements Serializable {
    @Attribute(name = "id", required = false)
    public Long id;

    @Attribute(name = "date", required = false)
    public String date;

    @Attribute(name = "title", required = false)
    public String title;

    /**
     * This is a primitive, so a missing viewed attribute reads as false.
     */
    @Attribute(name = "viewed", required = false)
    public boolean viewed;
}

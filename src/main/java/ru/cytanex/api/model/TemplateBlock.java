/*
 * A numbered, named block, read from the id and name attributes.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class TemplateBlock implements Serializable {
    /**
     * Starts at 0, and Simple XML leaves it there when the id attribute is missing, so a block
     * read without an id has 0, not null.
     */
    @Attribute(name = "id", required = false)
    public Integer id = 0;

    @Attribute(name = "name", required = false)
    public String name;

    public TemplateBlock() {}

    public TemplateBlock(int id, String name) {
        this.id = id;
        this.name = name;
    }
}

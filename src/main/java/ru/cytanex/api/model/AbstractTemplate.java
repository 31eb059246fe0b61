/*
 * Common part of templates and their categories: an id, order, name and an optional icon.
 * compareTo orders them by the order value, so a sorted list puts the lowest first.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class AbstractTemplate implements Serializable, Comparable<AbstractTemplate> {
    @Attribute(name = "id", required = false)
    public String id;

    /**
     * Primitive, so a missing order reads as 0 and sorts together with any explicit 0.
     */
    @Attribute(name = "order", required = false)
    public int order;

    @Attribute(name = "name", required = false)
    public String name;

    @Element(name = "icon", required = false)
    public Icon icon;

    /**
     * Describes the icon by id, hash, MIME type and URL; no image data is held here.
     */
    @Root
    public static class Icon implements Serializable {
        @Attribute(name = "id", required = false)
        public String id;

        @Attribute(name = "hash", required = false)
        public String hash;

        @Attribute(name = "mime_type", required = false)
        public String mimeType;

        @Attribute(name = "url", required = false)
        public String url;
    }

    /**
     * Templates and categories are listed by their order value, lowest first.
     */
    @Override
    public int compareTo(AbstractTemplate other) {
        // Integer.compare avoids the overflow that subtracting the two orders could hit at extreme
        // values. For example, orders 3 and 1 give a positive result, so 1 sorts first; equal
        // orders give 0.
        return Integer.compare(order, other.order);
    }
}

/*
 * A banner with text, a URL, and an image element that holds only its own URL.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Banner implements Serializable {
    @Attribute(name = "id", required = false)
    public String id;

    @Attribute(name = "text", required = false)
    public String text;

    @Attribute(name = "url", required = false)
    public String url;

    @Element(name = "image", required = false)
    public Image image;

    /**
     * Nested so that the image URL sits in its own element, apart from the banner's url attribute.
     */
    @Root
    public static class Image implements Serializable {
        @Attribute(name = "url", required = false)
        public String url;
    }
}

/*
 * A group read from three optional text attributes: an id, a name and the URL of an image.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class MccGroup implements Serializable {
    @Attribute(name = "id", required = false)
    public String id;

    @Attribute(name = "name_rus", required = false)
    public String nameRus;

    @Attribute(name = "image_url", required = false)
    public String imageUrl;
}

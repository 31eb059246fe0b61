package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Terminal implements Serializable {
    @Attribute(name = "id", required = false)
    public String id;

    @Attribute(name = "type", required = false)
    public String type;

    @Attribute(name = "type_id", required = false)
    public String typeId;

    @Attribute(name = "city", required = false)
    public String city;

    @Attribute(name = "address", required = false)
    public String address;

    @Attribute(name = "description", required = false)
    public String description;

    @Element(name = "dimension", required = false)
    public Dimension dimension;

    @Root
    public static class Dimension implements Serializable {
        @Attribute(name = "latitude", required = false)
        public double latitude;

        @Attribute(name = "longitude", required = false)
        public double longitude;
    }
}

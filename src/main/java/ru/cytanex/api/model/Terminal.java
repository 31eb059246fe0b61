/*
 * A service point with an id, type, city, address and description, plus an optional location,
 * currency lists and card types. The currency and card type lists hold the text of each entry
 * element and are null when their wrapping element is absent.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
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

    /**
     * Null when the dimension element is missing.
     */
    @Element(name = "dimension", required = false)
    public Dimension dimension;

    /** Currencies given out. */
    @ElementList(name = "out_currencies", entry = "currency", required = false)
    public List<String> outCurrencies;

    /** Currencies taken in. */
    @ElementList(name = "in_currencies", entry = "currency", required = false)
    public List<String> inCurrencies;

    /**
     * Read from the card_type entries of a card_types element.
     */
    @ElementList(name = "card_types", entry = "card_type", required = false)
    public List<String> cardTypes;

    /** The opening hours, as the bank writes them. */
    @Attribute(name = "operation_time", required = false)
    public String operationTime;

    /**
     * Latitude and longitude are primitives, so a dimension element that lacks either one reads it
     * as 0.0.
     */
    @Root
    public static class Dimension implements Serializable {
        @Attribute(name = "latitude", required = false)
        public double latitude;

        @Attribute(name = "longitude", required = false)
        public double longitude;
    }
}

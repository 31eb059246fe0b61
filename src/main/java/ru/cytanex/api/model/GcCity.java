/*
 * A city with its id, its name and a nested list of currencies; GcCountry holds these under its
 * cities_ex element.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class GcCity implements Serializable {
    @Attribute(name = "id", required = false)
    public String id;

    @Attribute(name = "name", required = false)
    public String name;

    /** The currencies a transfer to this city may be paid out in. */
    @ElementList(name = "currencies", entry = "currency", required = false)
    public List<Currency> currencies;

    /**
     * One entry of the currencies list, written as a currency element whose letter_code attribute
     * gives the code; the list is null when the currencies element is missing.
     */
    @Root
    public static class Currency implements Serializable {
        @Attribute(name = "letter_code", required = false)
        public String letterCode;
    }
}

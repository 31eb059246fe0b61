/*
 * A country given by code and name, with its cities read from the city entries of an optional
 * cities_ex element.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class GcCountry implements Serializable {
    @Attribute(name = "code", required = false)
    public String code;

    @Attribute(name = "name", required = false)
    public String name;

    /**
     * Null, not empty, when cities_ex is absent.
     */
    @ElementList(name = "cities_ex", entry = "city", required = false)
    public List<GcCity> citiesEx;
}

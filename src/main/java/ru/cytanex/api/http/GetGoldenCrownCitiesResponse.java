/*
 * Binds one optional GcCountry from an element Simple XML names after the field, country.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.GcCountry;

@Root
public class GetGoldenCrownCitiesResponse implements Serializable {

    @Element(required = false)
    public GcCountry country;
}

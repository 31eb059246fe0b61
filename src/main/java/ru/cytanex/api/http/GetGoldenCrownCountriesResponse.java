/*
 * Collects country entries under countries into GcCountry objects, the type the cities response
 * returns singly; null if absent.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.GcCountry;

@Root
public class GetGoldenCrownCountriesResponse implements Serializable {
    @ElementList(name = "countries", entry = "country", required = false)
    public List<GcCountry> countries;
}

package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.GcCity;

@Root
public class GetGoldenCrownCitiesResponse implements Serializable {
    @ElementList(name = "cities", entry = "city", required = false)
    public List<GcCity> cities;
}

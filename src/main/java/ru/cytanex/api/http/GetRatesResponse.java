/*
 * Reads rate entries under a rates element into Rate objects; the list is null if absent.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Rate;

@Root
public class GetRatesResponse implements Serializable {
    @ElementList(name = "rates", entry = "rate", required = false)
    public List<Rate> rates;
}

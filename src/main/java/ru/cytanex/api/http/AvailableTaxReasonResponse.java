/*
 * Reads a reasons element of reason entries into list as TaxItem objects; if it is missing, list
 * stays null.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.TaxItem;

@Root
public class AvailableTaxReasonResponse implements Serializable {
    @ElementList(name = "reasons", entry = "reason", required = false)
    public List<TaxItem> list;
}

/*
 * Reads a current attribute and a list of customer entries; when either is absent from the XML,
 * its field stays null.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Customer;

@Root
public class AvailableCustomersResponse implements Serializable {
    @Attribute(name = "current", required = false)
    public Long current;

    @ElementList(name = "list", entry = "customer", required = false)
    public List<Customer> list;
}

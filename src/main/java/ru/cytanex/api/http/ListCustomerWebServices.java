/*
 * Lists WebService objects from web_service entries in a web_services element, the type
 * EditCustomerWebServiceRequest sends singly.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.WebService;

@Root
public class ListCustomerWebServices implements Serializable {
    @ElementList(name = "web_services", entry = "web_service", required = false)
    public List<WebService> webServices;
}

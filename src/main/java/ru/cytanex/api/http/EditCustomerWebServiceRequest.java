/*
 * Request wrapping one WebService as the web_service element, built either empty or with the
 * service passed in.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.WebService;

@Root
public class EditCustomerWebServiceRequest implements Serializable {
    @Element(name = "web_service", required = false)
    public WebService webService;

    /**
     * Simple XML needs a no-argument constructor to create instances when reading, and the second
     * constructor removes the implicit one.
     */
    public EditCustomerWebServiceRequest() {}

    public EditCustomerWebServiceRequest(WebService webService) {
        this.webService = webService;
    }
}

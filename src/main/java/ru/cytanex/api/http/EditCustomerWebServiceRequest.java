package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.WebService;

@Root
public class EditCustomerWebServiceRequest implements Serializable {

    @Element(required = false)
    public WebService webService;
}

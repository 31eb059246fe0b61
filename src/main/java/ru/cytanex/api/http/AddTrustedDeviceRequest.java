package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class AddTrustedDeviceRequest implements Serializable {

    @Element(required = false)
    public String os;

    @Element(required = false)
    public String model;

    @Element(required = false)
    public String installId;
}

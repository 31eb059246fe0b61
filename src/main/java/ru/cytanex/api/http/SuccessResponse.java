package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class SuccessResponse implements Serializable {
    @Attribute(name = "success", required = false)
    public boolean success;
}

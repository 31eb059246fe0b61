package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class IsFrontApiError implements Serializable {
    @Attribute(name = "code", required = false)
    public String code;

    @Attribute(name = "field", required = false)
    public String field;

    @Attribute(name = "text", required = false)
    public String text;

    public IsFrontApiError() {}

    public IsFrontApiError(String text) {
        this.text = text;
    }

    public IsFrontApiError(String code, String text) {
        this.code = code;
        this.text = text;
    }
}

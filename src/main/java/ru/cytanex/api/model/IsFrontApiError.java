package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One error of an error answer: a machine code (e.g. INVALID_SESSION), a text for the user and,
 * for a rejected request field, the field's name.
 */
@Root(name = "error")
public class IsFrontApiError implements Serializable {

    @Element(required = false)
    public String code;

    @Element(required = false)
    public String text;

    @Element(required = false)
    public String field;

    public IsFrontApiError() {
    }

    public IsFrontApiError(String text) {
        this.text = text;
    }

    public IsFrontApiError(String code, String text) {
        this.code = code;
        this.text = text;
    }
}

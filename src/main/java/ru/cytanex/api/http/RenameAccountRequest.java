package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class RenameAccountRequest implements Serializable {

    @Element(required = false)
    public String account;

    @Element(required = false)
    public String name;
}

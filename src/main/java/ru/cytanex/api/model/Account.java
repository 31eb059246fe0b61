package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Account implements Serializable {

    @Element(required = false)
    public String id;

    @Element(required = false)
    public String number;
}

package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class AbstractPayment implements Serializable {

    @Element(required = false)
    public String date;

    @Element(required = false)
    public Double amount;
}

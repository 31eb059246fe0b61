package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class ChangeLoginRequest implements Serializable {

    @Element(required = false)
    public String password;

    @Element(required = false)
    public String oldLogin;

    @Element(required = false)
    public String newLogin;
}

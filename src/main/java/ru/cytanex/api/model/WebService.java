/*
 * A web service given by id, name and URL, with an optional authentication element.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class WebService implements Serializable {
    @Attribute(name = "id", required = false)
    public String id;

    @Attribute(name = "name", required = false)
    public String name;

    @Attribute(name = "url", required = false)
    public String url;

    @Element(name = "authentication", required = false)
    public Authentication authentication;

    /**
     * The login and password from the authentication element's attributes; each is null when
     * absent, and the whole object is null when the element is missing.
     */
    @Root
    public static class Authentication implements Serializable {
        @Attribute(name = "login", required = false)
        public String login;

        @Attribute(name = "password", required = false)
        public String password;
    }
}

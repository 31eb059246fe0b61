/*
 * Request with password, old_login and new_login attributes, filled by the constructor in that
 * argument order; all three are strings, so swapped arguments compile silently, and a null one is
 * omitted.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class ChangeLoginRequest implements Serializable {
    @Attribute(name = "password", required = false)
    public String password;

    @Attribute(name = "old_login", required = false)
    public String oldLogin;

    @Attribute(name = "new_login", required = false)
    public String newLogin;

    public ChangeLoginRequest() {}

    public ChangeLoginRequest(String password, String oldLogin, String newLogin) {
        this.password = password;
        this.oldLogin = oldLogin;
        this.newLogin = newLogin;
    }
}

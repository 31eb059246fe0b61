/*
 * Request with old_password and new_password attributes, set by the constructor in that order;
 * swapped arguments go out under the wrong names, and a null one is omitted.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class ChangeLoginPasswordRequest implements Serializable {
    @Attribute(name = "old_password", required = false)
    public String oldPassword;

    @Attribute(name = "new_password", required = false)
    public String newPassword;

    public ChangeLoginPasswordRequest() {}

    public ChangeLoginPasswordRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}

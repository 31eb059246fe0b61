/*
 * Request that names an account and gives it a new display name, using two optional attributes.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class RenameAccountRequest implements Serializable {
    @Attribute(name = "account", required = false)
    public String account;

    @Attribute(name = "name", required = false)
    public String name;

    public RenameAccountRequest() {}

    /**
     * Fills both fields at once; a field left null is omitted when the element is written.
     */
    public RenameAccountRequest(String account, String name) {
        this.account = account;
        this.name = name;
    }
}

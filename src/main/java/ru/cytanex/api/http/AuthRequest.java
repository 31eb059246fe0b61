/*
 * Request with a single optional code attribute, set by the constructor; a null code is not
 * written.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class AuthRequest implements Serializable {
    @Attribute(name = "code", required = false)
    public String code;

    public AuthRequest() {}

    public AuthRequest(String code) {
        this.code = code;
    }
}

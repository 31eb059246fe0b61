/*
 * Request carrying an optional signature element whose method and text attributes are set through
 * the nested class's constructor or fields.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class IsFrontLoginRequest implements Serializable {
    @Element(name = "signature", required = false)
    public SignatureIsFrontLogin signature;

    @Root
    public static class SignatureIsFrontLogin implements Serializable {
        @Attribute(name = "method", required = false)
        public String method;

        @Attribute(name = "text", required = false)
        public String text;

        /**
         * Needed so Simple XML can create instances when reading, because the two-argument
         * constructor removes the implicit no-argument one.
         */
        public SignatureIsFrontLogin() {}

        public SignatureIsFrontLogin(String method, String text) {
            this.method = method;
            this.text = text;
        }
    }
}

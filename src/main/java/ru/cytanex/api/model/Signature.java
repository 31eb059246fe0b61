/*
 * A signature given by its method and text, with the time of signing.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class Signature implements Serializable {
    @Attribute(name = "method", required = false)
    public String method;

    @Attribute(name = "text", required = false)
    public String text;

    @Attribute(name = "sign_time", required = false)
    public String signTime;

    public Signature() {}

    /**
     * Leaves signTime null; the no-argument constructor remains so that Simple XML can still
     * create instances.
     */
    public Signature(String method, String text) {
        this.method = method;
        this.text = text;
    }
}

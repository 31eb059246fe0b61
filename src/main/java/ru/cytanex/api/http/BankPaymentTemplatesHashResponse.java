/*
 * Reads only a hash attribute from the root; it is null when the XML omits it.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class BankPaymentTemplatesHashResponse implements Serializable {
    @Attribute(name = "hash", required = false)
    public String hash;
}

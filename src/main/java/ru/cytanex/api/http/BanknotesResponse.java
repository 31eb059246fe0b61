/*
 * Holds text from a content element named after the field; data = true writes it as CDATA.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class BanknotesResponse implements Serializable {

    @Element(required = false, data = true)
    public String content;
}

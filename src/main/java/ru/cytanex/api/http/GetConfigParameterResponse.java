/*
 * Reads one parameter's text from an optional value element; the field stays null when it is
 * omitted.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class GetConfigParameterResponse implements Serializable {

    @Element(required = false)
    public String value;
}

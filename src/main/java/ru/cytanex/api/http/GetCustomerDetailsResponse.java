/*
 * Reads only the english_name attribute of the root element; null when the attribute is missing.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class GetCustomerDetailsResponse implements Serializable {
    @Attribute(name = "english_name", required = false)
    public String englishName;
}

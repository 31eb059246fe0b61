/*
 * Wraps one CustomerMessage written as a message element; a null message is left out.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.CustomerMessage;

@Root
public class CreateCustomerMessageRequest implements Serializable {
    @Element(name = "message", required = false)
    public CustomerMessage message;
}

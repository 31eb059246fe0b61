/*
 * Reads a messages element of message entries into BankMessage objects; if it is absent, messages
 * stays null.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.BankMessage;

@Root
public class BankMessagesResponse implements Serializable {
    @ElementList(name = "messages", entry = "message", required = false)
    public List<BankMessage> messages;
}

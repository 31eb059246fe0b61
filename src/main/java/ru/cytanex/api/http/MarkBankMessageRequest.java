/*
 * Request flagging one message by id as read or unread, with both values sent as root attributes.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class MarkBankMessageRequest implements Serializable {
    @Attribute(name = "id", required = false)
    public String id;

    /** true marks the message read, false unread. */
    @Attribute(name = "read", required = false)
    public boolean read;
}

/*
 * Wraps one optional attachment element read by Simple XML; attachment stays null when the
 * response omits it.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.MessageAttachment;

@Root
public class CustomerMessageAttachmentResponse implements Serializable {
    @Element(required = false)
    public MessageAttachment attachment;
}

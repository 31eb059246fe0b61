package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class MessageAttachment implements Serializable {
    @Attribute(name = "id", required = false)
    public String id;

    @Attribute(name = "filename", required = false)
    public String filename;

    @Attribute(name = "mime_type", required = false)
    public String mimeType;

    /** The file, Base64; sent with a new message and given when one attachment is asked for. */
    @Element(name = "content", required = false)
    public String content;
}

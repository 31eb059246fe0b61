package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class CustomerMessage implements Serializable {
    @Attribute(name = "id", required = false)
    public String id;

    @Attribute(name = "subject", required = false)
    public String subject;

    @Attribute(name = "content", required = false)
    public String content;

    @Attribute(name = "state", required = false)
    public String state;

    @Attribute(name = "category_id", required = false)
    public String categoryId;

    @Attribute(name = "bank_message_id", required = false)
    public String bankMessageId;
}

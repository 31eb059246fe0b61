/*
 * A message from the customer, with subject, content, state, category id, creation date and
 * attachments; bankMessageId holds the id of a bank message.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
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

    @Attribute(name = "create_date", required = false)
    public String createDate;

    /**
     * Null, not empty, when no attachments element is sent.
     */
    @ElementList(name = "attachments", entry = "attachment", required = false)
    public List<MessageAttachment> attachments;
}

/*
 * A message from the bank, with subject, content, creation date, reply category, two read flags
 * and attachments.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class BankMessage implements Serializable {
    @Attribute(name = "id", required = false)
    public String id;

    @Attribute(name = "subject", required = false)
    public String subject;

    @Attribute(name = "content", required = false)
    public String content;

    @Attribute(name = "create_date", required = false)
    public String createDate;

    @Attribute(name = "reply_category", required = false)
    public String replyCategory;

    /**
     * Both flags are primitive, so a message sent without them reads false for each.
     */
    @Attribute(name = "unread", required = false)
    public boolean unread;

    @Attribute(name = "requires_to_be_read", required = false)
    public boolean requiresToBeRead;

    /**
     * Null, not empty, when no attachments element is present.
     */
    @ElementList(name = "attachments", entry = "attachment", required = false)
    public List<MessageAttachment> attachments;
}

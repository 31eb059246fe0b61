/*
 * Answer with two counters; each is a boxed Integer, so a missing attribute leaves null rather
 * than 0.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class UnreadMessagesAndQuestionariesCountResponse implements Serializable {
    @Attribute(name = "bank_messages_count", required = false)
    public Integer bankMessagesCount;

    @Attribute(name = "questionary_count", required = false)
    public Integer questionaryCount;
}

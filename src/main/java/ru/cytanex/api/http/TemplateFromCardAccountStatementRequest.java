/*
 * Request that makes a template from a card statement entry, described only by optional
 * attributes. These are the name, template group, transaction number, source and destination card
 * numbers, a phone number and the amount.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class TemplateFromCardAccountStatementRequest implements Serializable {
    @Attribute(name = "name", required = false)
    public String name;

    @Attribute(name = "template_group_id", required = false)
    public String templateGroupId;

    @Attribute(name = "tran_num", required = false)
    public String tranNum;

    @Attribute(name = "source_pan", required = false)
    public String sourcePan;

    @Attribute(name = "destination_pan", required = false)
    public String destinationPan;

    @Attribute(name = "phone_number_to", required = false)
    public String phoneNumberTo;

    /**
     * Boxed, so an unset amount is omitted rather than written as 0.
     */
    @Attribute(name = "amount", required = false)
    public Double amount;
}

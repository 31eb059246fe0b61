/*
 * A payment template built on AbstractTemplate: its category, its flags, an optional payment
 * element and the form fields read from the field entries of a fields element.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Template extends AbstractTemplate implements Serializable {
    @Attribute(name = "category_id", required = false)
    public String categoryId;

    @Attribute(name = "code_petition", required = false)
    public String codePetition;

    @Attribute(name = "vip_list", required = false)
    public String vipList;

    /**
     * Both flags are primitives, so a template without these attributes reads them as false.
     */
    @Attribute(name = "view_payment", required = false)
    public boolean viewPayment;

    @Attribute(name = "accounts_filter_required", required = false)
    public boolean accountsFilterRequired;

    @Element(name = "payment", required = false)
    public Payment payment;

    /**
     * Null when there is no fields element; otherwise the list follows the XML's entry order.
     */
    @ElementList(name = "fields", entry = "field", required = false)
    public List<TemplateField> fields;
}

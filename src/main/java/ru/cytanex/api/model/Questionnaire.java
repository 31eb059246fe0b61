package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A questionnaire offered to the customer: a page at url, answered in a web view.
 */
@Root
public class Questionnaire implements Serializable {
    @Attribute(name = "id", required = false)
    public String id;

    @Attribute(name = "title", required = false)
    public String title;

    @Attribute(name = "description", required = false)
    public String description;

    @Attribute(name = "url", required = false)
    public String url;
}

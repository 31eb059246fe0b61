/*
 * Returns the customer's Template list under templates, with a hash attribute and the default
 * group attribute on the root.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Template;

@Root
public class PaymentTemplatesResponse implements Serializable {
    /**
     * Kept as an opaque string; nothing here computes or checks it.
     */
    @Attribute(name = "hash", required = false)
    public String hash;

    /** The customer's template group that new templates are saved in. */
    @Attribute(name = "default_group_id", required = false)
    public String defaultGroupId;

    @ElementList(name = "templates", entry = "template", required = false)
    public List<Template> templates;
}

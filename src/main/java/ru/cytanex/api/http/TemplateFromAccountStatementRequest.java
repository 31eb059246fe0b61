/*
 * Request that makes a template from an account statement entry. It carries a name, a template
 * group, the transaction element, and a payer given only by account number.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Transaction;

@Root
public class TemplateFromAccountStatementRequest implements Serializable {
    @Attribute(name = "name", required = false)
    public String name;

    @Attribute(name = "template_group_id", required = false)
    public String templateGroupId;

    @Element(name = "payer", required = false)
    public Payer payer;

    @Element(name = "transaction", required = false)
    public Transaction transaction;

    /**
     * The payer field uses this nested Payer, not the model class, and it writes just the account
     * attribute.
     */
    @Root
    public static class Payer implements Serializable {
        @Attribute(name = "account", required = false)
        public String account;
    }
}

/*
 * A bank branch given by id, name, BIC and correspondent account, all optional string attributes.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class Branch implements Serializable {
    @Attribute(name = "id", required = false)
    public String id;

    @Attribute(name = "name", required = false)
    public String name;

    @Attribute(name = "bic", required = false)
    public String bic;

    @Attribute(name = "corr_account", required = false)
    public String corrAccount;
}

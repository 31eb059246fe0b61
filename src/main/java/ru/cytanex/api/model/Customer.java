/*
 * A customer with a numeric id, name, type, the inn, kpp and snils codes, a bank system id and a
 * corporate flag.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class Customer implements Serializable {
    /**
     * Long, so the attribute must hold a whole number; an absent attribute leaves null.
     */
    @Attribute(name = "id", required = false)
    public Long id;

    @Attribute(name = "name", required = false)
    public String name;

    @Attribute(name = "type", required = false)
    public String type;

    @Attribute(name = "inn", required = false)
    public String inn;

    @Attribute(name = "kpp", required = false)
    public String kpp;

    @Attribute(name = "snils", required = false)
    public String snils;

    @Attribute(name = "bank_system_id", required = false)
    public String bankSystemId;

    /**
     * Primitive, so a missing attribute reads as false.
     */
    @Attribute(name = "is_corporate", required = false)
    public boolean isCorporate;
}

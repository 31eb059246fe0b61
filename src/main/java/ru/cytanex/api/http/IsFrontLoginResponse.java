/*
 * Decodes a login check result: three boolean flags on the root, an optional password_change
 * element, and an optional customers element holding the current customer and a customer list. The
 * flags are primitives, so a missing attribute reads as false, and a missing child element leaves
 * its field null.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Customer;

@Root
public class IsFrontLoginResponse implements Serializable {
    @Attribute(name = "auth_required", required = false)
    public boolean authRequired;

    @Attribute(name = "pending", required = false)
    public boolean pending;

    /** The login is not decided yet (a mobile signature is awaited): the call is to be repeated. */
    @Attribute(name = "retry", required = false)
    public boolean retry;

    @Element(name = "password_change", required = false)
    public PasswordChange passwordChange;

    @Element(name = "customers", required = false)
    public Customers customers;

    @Root
    public static class PasswordChange implements Serializable {
        /**
         * Reads false both when the attribute says false and when it is missing.
         */
        @Attribute(name = "required", required = false)
        public boolean required;
    }

    @Root
    public static class Customers implements Serializable {
        /**
         * Primitive long, so current is 0 when the attribute is absent, the same value as an
         * explicit 0.
         */
        @Attribute(name = "current", required = false)
        public long current;

        @ElementList(name = "list", entry = "customer", required = false)
        public List<Customer> list;
    }
}

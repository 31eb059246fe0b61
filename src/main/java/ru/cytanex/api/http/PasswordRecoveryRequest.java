/*
 * Recovery request sending login, card and phone as optional root attributes; any left null is not
 * written.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class PasswordRecoveryRequest implements Serializable {
    @Attribute(name = "login", required = false)
    public String login;

    /** The number of one of the client's cards. */
    @Attribute(name = "card", required = false)
    public String card;

    @Attribute(name = "phone", required = false)
    public String phone;
}

/*
 * Reads loyalty state from root attributes: two booleans that default to false when missing, and a
 * category string that defaults to null.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class LoyaltyDataResponse implements Serializable {
    @Attribute(name = "available", required = false)
    public boolean available;

    @Attribute(name = "is_joined", required = false)
    public boolean isJoined;

    @Attribute(name = "loyalty_category", required = false)
    public String loyaltyCategory;
}

/*
 * Notification settings held as two lists, sms and email, each made of item entries that have a
 * type and an enabled flag.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Settings implements Serializable {
    @ElementList(name = "sms", entry = "item", required = false)
    public List<Item> sms;

    @ElementList(name = "email", entry = "item", required = false)
    public List<Item> email;

    @Root
    public static class Item implements Serializable {
        @Attribute(name = "type", required = false)
        public String type;

        /**
         * This is a primitive, so an item without enabled reads as off; a missing sms or email
         * element leaves that list null.
         */
        @Attribute(name = "enabled", required = false)
        public boolean enabled;
    }
}

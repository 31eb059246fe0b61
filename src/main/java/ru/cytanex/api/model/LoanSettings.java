/*
 * The terms of one loan product: its identity, description and link, and a table of terms. Each
 * time entry has a single value or a value_from to value_to range, and carries amount ranges that
 * each have their own rate. Every level is optional, so a list is null and a number is null when
 * its XML is absent.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class LoanSettings implements Serializable {
    @Attribute(name = "id", required = false)
    public String id;

    @Attribute(name = "name", required = false)
    public String name;

    @Attribute(name = "desc", required = false)
    public String desc;

    @Attribute(name = "currency", required = false)
    public String currency;

    @Attribute(name = "link", required = false)
    public String link;

    @Attribute(name = "target", required = false)
    public String target;

    /**
     * Read from the time entries inside a times element.
     */
    @ElementList(name = "times", entry = "time", required = false)
    public List<Time> times;

    @Root
    public static class Time implements Serializable {
        /**
         * These are Integers, so an entry may give value alone, the from and to bounds alone, or
         * none of them.
         */
        @Attribute(name = "value", required = false)
        public Integer value;

        @Attribute(name = "value_from", required = false)
        public Integer valueFrom;

        @Attribute(name = "value_to", required = false)
        public Integer valueTo;

        @ElementList(name = "amounts", entry = "amount", required = false)
        public List<Amount> amounts;

        @Root
        public static class Amount implements Serializable {
            /**
             * The bounds of an amount range; either may be missing and is then null.
             */
            @Attribute(name = "min", required = false)
            public Double min;

            @Attribute(name = "max", required = false)
            public Double max;

            /** The yearly rate, in percent, for amounts of this range. */
            @Attribute(name = "rate", required = false)
            public Double rate;
        }
    }
}

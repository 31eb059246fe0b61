/*
 * Settings of one deposit calculator product: ids, name, currency, link, maximum term, and
 * descriptions of capitalization, replenishment, partial removal and sum. It also holds a list of
 * terms, where each term is a DepositCalcTime with its own list of amount ranges.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class DepositCalcSettings implements Serializable {
    @Attribute(name = "id", required = false)
    public String id;

    @Attribute(name = "type_id", required = false)
    public String typeId;

    @Attribute(name = "name", required = false)
    public String name;

    @Attribute(name = "currency", required = false)
    public String currency;

    @Attribute(name = "link", required = false)
    public String link;

    /**
     * Kept as text; nothing here parses it.
     */
    @Attribute(name = "max_available_time", required = false)
    public String maxAvailableTime;

    @Attribute(name = "capitalization_desc", required = false)
    public String capitalizationDesc;

    @Attribute(name = "replenishment_desc", required = false)
    public String replenishmentDesc;

    @Attribute(name = "partial_removal_desc", required = false)
    public String partialRemovalDesc;

    @Attribute(name = "sum_desc", required = false)
    public String sumDesc;

    /**
     * Null when the times element is absent; each entry is read from a time element.
     */
    @ElementList(name = "times", entry = "time", required = false)
    public List<DepositCalcTime> times;
}

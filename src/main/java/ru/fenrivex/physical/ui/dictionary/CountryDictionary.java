package ru.fenrivex.physical.ui.dictionary;

/**
 * A country of the phone code list: its two-letter code (the id, lower case), name, dial code
 * (digits), the area codes that tell it from countries sharing its dial code (a regex
 * alternation such as "201|202", or null), and its priority among those (lower wins). A failed
 * flag load is remembered, so the flag is not asked for again.
 */
public class CountryDictionary {

    private final String id;
    private final String name;
    private final String dialCode;
    private final String areaCodes;
    private final int priority;
    private boolean iconErrored;

    public CountryDictionary(String id, String name, String dialCode, String areaCodes, Integer priority) {
        this.id = id;
        this.name = name;
        this.dialCode = dialCode;
        this.areaCodes = areaCodes;
        // a country without a priority comes after those with one
        this.priority = priority != null ? priority : Integer.MAX_VALUE;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDialCode() {
        return dialCode;
    }

    public String getAreaCodes() {
        return areaCodes;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isIconErrored() {
        return iconErrored;
    }

    public void setIconErrored(boolean iconErrored) {
        this.iconErrored = iconErrored;
    }
}

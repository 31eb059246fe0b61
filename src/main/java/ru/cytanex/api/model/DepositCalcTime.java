package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class DepositCalcTime implements Serializable {
    @Attribute(name = "value", required = false)
    public String value;

    @Attribute(name = "type", required = false)
    public String type;

    public static final String TYPE_DAYS = "days";
    public static final String TYPE_MONTHS = "months";
    public static final String TYPE_YEARS = "years";

    /**
     * The unit of the term in the Russian form that goes with value: "1 день", "3 месяца",
     * "5 лет". An unknown type gives "".
     */
    public String getTypeDescription() {
        int form = pluralForm(value);
        if (TYPE_DAYS.equals(type)) {
            return new String[]{"день", "дня", "дней"}[form];
        } else if (TYPE_MONTHS.equals(type)) {
            return new String[]{"месяц", "месяца", "месяцев"}[form];
        } else if (TYPE_YEARS.equals(type)) {
            return new String[]{"год", "года", "лет"}[form];
        }
        return "";
    }

    /** 0 for 1, 21, 31..., 1 for 2-4, 22-24..., 2 for the rest and for a value that is no number. */
    private static int pluralForm(String value) {
        long n;
        try {
            n = Math.abs(Long.parseLong(value.trim()));
        } catch (RuntimeException e) {
            return 2;
        }
        if (n % 10 == 1 && n % 100 != 11) {
            return 0;
        }
        if (n % 10 >= 2 && n % 10 <= 4 && (n % 100 < 12 || n % 100 > 14)) {
            return 1;
        }
        return 2;
    }
    @ElementList(name = "amounts", entry = "amount", required = false)
    public List<DepositCalcAmount> amounts;
}

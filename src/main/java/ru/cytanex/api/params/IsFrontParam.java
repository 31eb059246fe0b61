package ru.cytanex.api.params;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One configuration parameter of the server, named by the class's {@link ParamName}. The server
 * gives its value as text; {@link #value()} reads it as the parameter's type. A new instance (text
 * null) stands for the parameter's default. Text forms: a list is "a,b,c"; a map is
 * "key=value;key=value"; a list of maps is maps joined by "|".
 */
public abstract class IsFrontParam<T> {

    /** the server's text of the value; null when not loaded */
    protected String text;

    void setText(String text) {
        this.text = text;
    }

    public abstract T value();

    protected static List<String> list(String text) {
        List<String> items = new ArrayList<>();
        if (text != null) {
            for (String item : text.split(",")) {
                if (!item.trim().isEmpty()) {
                    items.add(item.trim());
                }
            }
        }
        return items;
    }

    protected static Map<String, String> map(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text != null) {
            for (String entry : text.split(";")) {
                int eq = entry.indexOf('=');
                if (eq > 0) {
                    map.put(entry.substring(0, eq).trim(), entry.substring(eq + 1).trim());
                }
            }
        }
        return map;
    }

    protected static List<Map<String, String>> maps(String text) {
        if (text == null) {
            return Collections.emptyList();
        }
        List<Map<String, String>> maps = new ArrayList<>();
        for (String part : text.split("\\|")) {
            maps.add(map(part));
        }
        return maps;
    }

    protected static Long number(String text) {
        return text == null || text.trim().isEmpty() ? null : Long.valueOf(text.trim());
    }
}

/*
 * Static string helpers: grouping characters with a separator, capitalizing the first letter,
 * null-aware membership and joining, and mapping a payment state to a label, with an override for
 * the processed state and a fallback through Payment.getStateDescription.
 */
package ru.fenrivex.physical.utils;

import java.util.Locale;

import ru.cytanex.api.model.Payment;

public final class Strings {

    private Strings() {
        // Instances are never wanted, so even reflective construction fails.
        throw new AssertionError();
    }

    /**
     * Insert a separator string between every each {@code period} characters.
     */
    public static String intersperse(String string, int period, String separator) {
        // The period is checked before the null inputs, so a null string with period 0 still
        // throws.
        if (period < 1) {
            throw new IllegalArgumentException("'period' должен быть > 0");
        }

        if (string == null || separator == null) {
            return string;
        }

        StringBuilder sb = new StringBuilder(string);
        int length = string.length();
        int separatorLength = separator.length();

        // The step adds separatorLength because each insert shifts later text right; e.g.
        // "123456789", 3, "-" inserts at 3 and then 7, giving "123-456-789", and i=11 reaches the
        // grown length, so no trailing separator is added.
        for (int i = period; i < length; i += period + separatorLength) {
            sb.insert(i, separator);
            length += separatorLength;
        }

        return sb.toString();
    }

    public static String capitalizeFirst(String string) {
        // Expects a non-empty string; for longer input only the first character is uppercased,
        // using the device locale.
        if (string.length() == 1) {
            return string.toUpperCase(Locale.getDefault());
        }

        return string.substring(0, 1).toUpperCase(Locale.getDefault()) + string.substring(1);
    }

    public static boolean oneOf(String s, String... opts) {
        if (opts == null || opts.length == 0) {
            return false;
        }

        // A null s matches only a null option, so no exception is thrown; e.g. oneOf(null, "a",
        // null) is true.
        if (s == null) {
            for (String o : opts) {
                if (o == null) {
                    return true;
                }
            }
        } else {
            for (String o : opts) {
                if (s.equals(o)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static String join(Iterable<String> strings, String delimiter) {
        StringBuilder sb = new StringBuilder();

        for (String s : strings) {
            // The delimiter goes in only once something has been appended, so leading empty
            // strings leave no delimiter: ["", "a"] gives "a", while ["a", "", "b"] with "," gives
            // "a,,b".
            if (sb.length() > 0) {
                sb.append(delimiter);
            }

            sb.append(s);
        }

        return sb.toString();
    }


    public static String getPaymentStateDescRes(String state, boolean cp, boolean userDebit) {
        // equalsIgnoreCase tolerates a null state; a processed state with neither cp nor userDebit
        // falls through to the generic description.
        if ("processed".equalsIgnoreCase(state)) {
            if (cp) {
                return "Получен";
            } else if (userDebit) {
                return "Успешно выполнен";
            }
        }

        String stateDescription = Payment.getStateDescription(state);

        // Any state without a description maps to the fixed unknown label.
        return stateDescription == null ? "Неизвестно" : stateDescription;
    }
}

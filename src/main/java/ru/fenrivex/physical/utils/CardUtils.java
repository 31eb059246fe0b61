/*
 * Holds card-state checks, Luhn validation and generation of random Luhn-valid card numbers.
 * strToDigits turns text into an int array, and getCheckDigit computes the Luhn digit over all but
 * the last slot, so validation and generation share the same arithmetic.
 */
package ru.fenrivex.physical.utils;

import android.text.TextUtils;

import java.util.Random;

public final class CardUtils {
    private static final Random RND = new Random();

    /**
     * Null or empty states are not lockable, and matching is exact and case-sensitive.
     */
    public static boolean isLockable(String state) {
        if (TextUtils.isEmpty(state)) return false;

        switch (state) {
            case "VIP":
            case "Open":
            case "Open Domestic":
            case "Restricted":
                return true;
        }
        return false;
    }

    public static boolean isUnlockable(String state) {
        return  ("Suspended").equals(state);
    }

    public static boolean luhnCheck(String cardNo) {
        // Each character becomes its code minus '0', with no check that it is a digit. An empty
        // string makes the index below -1 and throws.
        final int[] digits = strToDigits(cardNo, cardNo.length());
        return digits[cardNo.length() - 1] == getCheckDigit(digits);
    }

    public static String generateCardNumber() {
        return generateCardNumber("4");
    }

    public static String generateCardNumber(String prefix) {
        return generateCardNumber(prefix, 16);
    }

    public static String generateCardNumber(String prefix, int length) {
        // The prefix needs at least one character and must leave room for the check digit. For
        // example, prefix "4" with length 16 leaves 14 random digits before the check digit.
        if (prefix.length() < 1 || prefix.length() > length - 1) throw new IllegalArgumentException();

        final int[] digits = strToDigits(prefix, length);

        for (int i = prefix.length(); i < length - 1; ++i)
            digits[i] = RND.nextInt(10);

        digits[length - 1] = getCheckDigit(digits);

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; ++i)
            sb.append(digits[i]);

        return sb.toString();
    }

    private static int getCheckDigit(int[] digits) {
        int sum = 0;
        // Walks leftwards from the second-to-last slot, doubling every other digit starting with
        // that one and subtracting 9 from any doubled value over 9.
        for (int i = digits.length - 2, j = 1; i >= 0; --i, ++j) {
            int d = digits[i];
            if (j % 2 == 1) d *= 2;
            if (d > 9) d -= 9;
            sum += d;
        }
        // (9 * sum) % 10 equals (10 - sum % 10) % 10. For the prefix 7992739871 the sum is 67, and
        // 603 % 10 gives check digit 3.
        return (9 * sum) % 10;
    }

    private static int[] strToDigits(String str, int length) {
        int[] digits = new int[length];
        for (int i = 0, len = str.length(); i < len; ++i)
            digits[i] = str.charAt(i) - '0';
        return digits;
    }

    private CardUtils() {
        throw new AssertionError();
    }
}

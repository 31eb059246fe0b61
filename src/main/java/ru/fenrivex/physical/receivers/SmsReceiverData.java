package ru.fenrivex.physical.receivers;

import java.util.regex.Matcher;

/**
 * A one-time code read from an SMS such as "N 12 : 3456": the operation number (12) and the code
 * (3456).
 */
class SmsReceiverData {

    final String codeNumber;
    final String value;

    SmsReceiverData(Matcher matcher) {
        codeNumber = matcher.group(1);
        value = matcher.group(2);
    }
}

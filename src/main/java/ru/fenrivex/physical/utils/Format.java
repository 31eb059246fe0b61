/*
 * Formats and parses the app's display strings: dates converted between a server pattern, a
 * timestamp pattern and several on-screen patterns, money amounts with space grouping and a dot
 * decimal separator, phone, card and account numbers, and string resources for contract types,
 * statuses and reasons. All formats are shared static instances built once, with the default
 * locale, when the class loads. Most string date helpers go through convertDate, which parses with
 * one format and prints with another. The entity helpers read fields of the API models and pass
 * them to the amount and number helpers.
 */
package ru.fenrivex.physical.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.fenrivex.physical.R;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.LoanCard;

public final class Format {

    /**
     * Every date format takes the default locale when the class loads, so month names follow that
     * locale and not one set later.
     */
    public static final DateFormat FORMAT_SERVER = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final DateFormat FORMAT_TIMESTAMP = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    public static final DateFormat FORMAT_STANDARD = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    public static final DateFormat FORMAT_HUMAN_DATE = new SimpleDateFormat("d MMMM, yyyy", Locale.getDefault());
    /**
     * LLLL is the stand-alone month name, and the characters after yyyy are not pattern letters,
     * so they are copied literally.
     */
    public static final DateFormat FORMAT_HUMAN_MONTH = new SimpleDateFormat("LLLL, yyyyг.", Locale.getDefault());
    public static final DateFormat FORMAT_HUMAN_DATE_EXACT = new SimpleDateFormat("d MMMM, yyyy 'в' HH:mm:ss", Locale.getDefault());
    public static final DateFormat FORMAT_STANDARD_DATETIME = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
    public static final DateFormat FORMAT_TIME = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private static final String FORMAT_PHONE = "+7 (%s) %s-%s-%s";
    /**
     * Matches only whole inputs of 10 or 11 characters of any kind; an 11th leading character is
     * dropped, so "89161234567" and "9161234567" both give groups 916, 123, 45, 67 and format as
     * "+7 (916) 123-45-67".
     */
    private static final Pattern PATTERN_PHONE = Pattern.compile(".?(...)(...)(..)(..)");

    public static final DecimalFormat FORMAT_DECIMAL;
    public static final DecimalFormat FORMAT_DECIMAL_LONG;

    static {
        // Grouping and decimal separators are fixed whatever the locale, so 1234567.891 formats as
        // "1 234 567.89" with FORMAT_DECIMAL and "1 234 567.8910" with FORMAT_DECIMAL_LONG,
        // rounded HALF_EVEN as DecimalFormat does by default.
        final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        symbols.setGroupingSeparator(' ');
        symbols.setDecimalSeparator('.');
        FORMAT_DECIMAL = new DecimalFormat("###,###,##0.00", symbols);
        FORMAT_DECIMAL_LONG = new DecimalFormat("###,###,##0.0000", symbols);
    }

    /**
     * Must stay below the static block: static initializers run in text order, so above it
     * FORMAT_DECIMAL would still be null and class loading would fail.
     */
    private static final String AMOUNT_ZERO = FORMAT_DECIMAL.format(0);

    private static final String AMOUNT_ZERO_LONG = FORMAT_DECIMAL_LONG.format(0);

    /**
     * Форматирует номер телефона в единый формат +7 (ddd) ddd-dd-dd.
     * @param number Номер телефона.
     * @return Отформатированный номер телефона.
     */
    public static String formatPhoneNumber(String number) {
        // Null and empty input both give an empty string, never null.
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        final Matcher m = PATTERN_PHONE.matcher(number);
        // Input of any other length, such as the 12 characters of "+79161234567", is returned
        // unchanged.
        return !m.matches() ? number : String.format(FORMAT_PHONE, m.group(1), m.group(2), m.group(3), m.group(4));
    }

    public static String amount(Double amount) {
        // A null amount shows as "0.00" instead of failing.
        return amount != null ? FORMAT_DECIMAL.format(amount) : AMOUNT_ZERO;
    }

    public static String amountLong(Double amount) {
        return amount == null ? AMOUNT_ZERO_LONG : FORMAT_DECIMAL_LONG.format(amount);
    }

    /**
     * Форматирует сумму в строковом представлении.
     * @param amount Сумма в строковом представлении.
     * @return Строка с отформатированной суммой.
     */
    public static String amount(String amount) {
        try {
            // Unparseable text such as "abc" also shows as "0.00"; parseDouble accepts forms like
            // "1e3", which gives "1 000.00".
            return amount != null ? amount(Double.parseDouble(amount)) : AMOUNT_ZERO;
        } catch (NumberFormatException ignored) {
            return AMOUNT_ZERO;
        }
    }

    /**
     * Форматирует сумму с указанием валюты.
     * @param amount Сумма.
     * @param currency Валюта.
     * @return Строка с суммой и валютой.
     */
    public static String amount(Double amount, String currency) {
        // For example (1234.5, "RUB") gives "1 234.50 RUB", and a null currency prints as
        // "UNKNOWN".
        return String.format(Locale.getDefault(), "%s %s", amount(amount), currency == null ? "UNKNOWN" : currency);
    }

    /**
     * Форматирует сумму с указанием валюты.
     * @param amount Сумма.
     * @param currency Валюта.
     * @return Строка с суммой и валютой.
     */
    public static String amount(String amount, String currency) {
        try {
            // A null or unparseable amount still keeps the currency, giving "0.00 RUB".
            return amount != null ? amount(Double.parseDouble(amount), currency) : amount(0d, currency);
        } catch (NumberFormatException ignored) {
            return amount(0d, currency);
        }
    }

    /**
     * The three parse helpers return null for null or unparseable input instead of throwing, so
     * callers must check for null.
     */
    public static Date parseServerDate(String date) {
        try {
            return date != null ? FORMAT_SERVER.parse(date) : null;
        } catch (ParseException ignored) {
            return null;
        }
    }

    public static Date parseTimestamp(String date) {
        try {
            return date != null ? FORMAT_TIMESTAMP.parse(date) : null;
        } catch (ParseException ignored) {
            return null;
        }
    }

    public static Date parseStandard(String date) {
        try {
            return date != null ? FORMAT_STANDARD.parse(date) : null;
        } catch (ParseException ignored) {
            return null;
        }
    }

    /**
     * Turns yyyy-MM-dd text into the given format; text that does not parse comes back unchanged
     * through convertDate.
     */
    public static String fromServerDate(String serverDate, DateFormat format) {
        return convertDate(serverDate, FORMAT_SERVER, format);
    }

    /**
     * The source text must be in the "d MMMM, yyyy" form, whatever the parameter is called;
     * toStandardDate(String) and toServerDate(String) use it.
     */
    private static String fromHumanDate(String serverDate, DateFormat format) {
        return convertDate(serverDate, FORMAT_HUMAN_DATE, format);
    }

    /**
     * Returns null for null input. If the input does not parse with from, the input itself is
     * returned, so callers may get the original string back. Synchronized: the formats are shared,
     * and lists parse their dates on background threads at once (both message lists do).
     */
    public static synchronized String convertDate(String date, DateFormat from, DateFormat to) {
        try {
            return date != null ? to.format(from.parse(date)) : null;
        } catch (ParseException ex) {
            return date;
        }
    }

    public static String toHumanDate(Date date) {
        return date != null ? FORMAT_HUMAN_DATE.format(date) : null;
    }

    public static String toHumanDate(String date) {
        return fromServerDate(date, FORMAT_HUMAN_DATE);
    }

    public static String toHumanMonth(String date) {
        return fromServerDate(date, FORMAT_HUMAN_MONTH);
    }

    public static String toStandardDate(Date date) {
        return date != null ? FORMAT_STANDARD.format(date) : null;
    }

    /**
     * Parses the human date pattern, not the server one, so a yyyy-MM-dd string fails to parse and
     * is returned unchanged; fromServerToStandardDate handles server input.
     */
    public static String toStandardDate(String serverDate) {
        return serverDate == null ? null : fromHumanDate(serverDate, FORMAT_STANDARD);
    }

    public static String fromServerToStandardDate(String date) {
        return fromServerDate(date, FORMAT_STANDARD);
    }

    public static String toServerDate(Date date) {
        return date != null ? FORMAT_SERVER.format(date) : null;
    }

    public static String toServerDate(String date) {
        // Turns "d MMMM, yyyy" text back into yyyy-MM-dd; text that does not parse is returned as
        // it is.
        return date == null ? null : fromHumanDate(date, FORMAT_SERVER);
    }

    public static String toTimestamp(Date date) {
        return date != null ? FORMAT_TIMESTAMP.format(date) : null;
    }

    public static String timestampToHumanDateExact(String timestamp) {
        return convertDate(timestamp, FORMAT_TIMESTAMP, FORMAT_HUMAN_DATE_EXACT);
    }

    /**
     * Keeps only the hours and minutes of a full timestamp.
     */
    public static String toTime(String date) {
        return convertDate(date, FORMAT_TIMESTAMP, FORMAT_TIME);
    }

    public static String percent(Double percent) {
        // For example 12.5 gives "12.50%"; unlike amount, null stays null.
        return percent != null ? amount(percent) + '%' : null;
    }

    public static String timestampToStandardDateTime(String timestamp) {
        return convertDate(timestamp, FORMAT_TIMESTAMP, FORMAT_STANDARD_DATETIME);
    }

    public static String cardPan(Card c) {
        // Falls back to the masked number when the full number is null or empty; the chosen string
        // goes to Strings.intersperse with a group size of 4 and a space.
        final String pan = TextUtils.isEmpty(c.pan) ? c.maskedPan : c.pan;
        return Strings.intersperse(pan, 4, " ");
    }

    public static String cardName(Card c) {
        return c.customName != null ? c.customName : c.name;
    }

    public static String loanCardName(LoanCard lc) {
        return lc.loan.name;
    }

    public static String loanCardPan(LoanCard lc) {
        return Strings.intersperse(lc.pan, 4, " ");
    }

    public static String accountNumber(Account a) {
        return accountNumber(a.number);
    }

    public static String accountNumber(Deposit d) {
        return accountNumber(d.account);
    }

    public static String maskCardNumber(String fullNumber) {
        if (fullNumber == null) {
            return null;
        }

        final int cutoutSize = 4;
        // Every character except the last four becomes '*', so "1234567890123456" becomes
        // "************3456" before grouping; input shorter than four characters gives a negative
        // end index and throws StringIndexOutOfBoundsException.
        final String reduced = fullNumber.substring(0, fullNumber.length() - cutoutSize);
        final StringBuilder starsBuilder = new StringBuilder();
        for (int i = 0, size = reduced.length(); i < size; i++) {
            starsBuilder.append("*");
        }
        final String stars = starsBuilder.append(fullNumber.substring(fullNumber.length() - cutoutSize)).toString();

        return Strings.intersperse(stars, cutoutSize, " ");
    }

    public static String accountNumber(String accountNumber) {
        if (accountNumber == null) {
            return "";
        }
        // Only 20-character numbers are grouped; null gives "" and any other length is returned
        // unchanged.
        if (accountNumber.length() != 20) {
            return accountNumber;
        }

        final StringBuilder builder = new StringBuilder(accountNumber);
        // Each insert shifts the later characters, so each index already counts the spaces added
        // before it; "12345678901234567890" becomes "12345 678 9 0123 4567890", groups of 5, 3, 1,
        // 4 and 7.
        builder.insert(5, " ");
        builder.insert(9, " ");
        builder.insert(11, " ");
        builder.insert(16, " ");
        return builder.toString();
    }

    public static String balance(Account a) {
        return amount(a.balance, a.currency);
    }

    public static String availableBalance(Account a) {
        return amount(a.availableBalance, a.currency);
    }

    public static String balance(Deposit d) {
        return amount(d.balance, d.currency);
    }

    public static String restAmount(Loan ln) {
        return amount(ln.restAmount, ln.currency);
    }

    public static String restLimit(LoanCard lc) {
        return amount(lc.loan.restLimit, lc.loan.currency);
    }

    public static String availableBalance(Card c) {
        // A foreign card gets a fixed label and no amount.
        if (c.foreignCard) {
            return "Карта стороннего банка";
        } else {
            if (c.getMainAccount() != null) {
                return amount(c.getMainAccount().availableBalance, c.getMainAccount().currency);
            } else {
                // With no main account the balance shows as "0.00 UNKNOWN".
                return amount(0d, "UNKNOWN");
            }
        }
    }

    private Format() {
        // Throws even when the constructor is reached by reflection, so the class is used only
        // through its static members.
        throw new AssertionError();
    }

    public static String formatContractType(String type, Context context) {
        String result = null;
        // A null type throws NullPointerException from the string switch; unknown types return
        // null because result is never assigned.
        switch (type) {
            case "open_deposit":
                return context.getString(R.string.history_details_open_deposit);

            case "close_deposit":
                return context.getString(R.string.history_details_close_deposit);

            case "loan_repayment":
                return context.getString(R.string.history_details_loan_repayment);
        }
        return result;
    }

    public static String getStatus(Context context, String status) {
        // Unknown codes are returned unchanged as the displayed text; a null status throws
        // NullPointerException.
        switch (status) {
            case "01":
                return context.getString(R.string.status_101_01);

            case "09":
                return context.getString(R.string.status_101_09);

            case "10":
                return context.getString(R.string.status_101_10);

            case "11":
                return context.getString(R.string.status_101_11);

            case "12":
                return context.getString(R.string.status_101_12);

            case "13":
                return context.getString(R.string.status_101_13);

            case "16":
                return context.getString(R.string.status_101_16);

            case "18":
                return context.getString(R.string.status_101_18);

            case "24":
                return context.getString(R.string.status_101_24);

            case "26":
                return context.getString(R.string.status_101_26);

            case "29":
                return context.getString(R.string.status_101_29);

        }
        return status;
    }

    public static String getReason(Context context, String reason) {
        // "0" and "00" map to separate resources; any other reason is returned as it is, and null
        // throws.
        switch (reason){
            case "0":
                return context.getString(R.string.history_details_reason_code_0);

            case "00":
                return context.getString(R.string.history_details_reason_code_00);

        }
        return reason;
    }
}

/*
 * Turns one loan transaction into a list row. The transaction time is reformatted from a timestamp
 * with a zone offset to hours and minutes, and the operation text becomes the description. The
 * amount and a credit flag are chosen from four optional figures. Date, description, amount and
 * debit are fixed in the constructor; group and iconUrl stay null until set from outside.
 */
package ru.fenrivex.physical.ui.main.products.loans.tabs;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.ui.main.products.cards.tabs.ITransactionItem;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.apijson.loan.http.responses.Transaction;

class LoanTransactionItem extends ModelView<Transaction> implements ITransactionItem {

    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private static final DateFormat DATE_FORMAT_TX_TIME =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());

    public LoanTransactionItem(Transaction transaction, String currency) {
        super(transaction);
        date = Format.convertDate(transaction.transactionDate, DATE_FORMAT_TX_TIME, DATE_FORMAT);
        description = transaction.operationInfo;

        boolean debit = false;
        String amount = "";

        final Double[] values = {
                transaction.debtIssued,
                transaction.percentAccrued,
                transaction.percentRepaid,
                transaction.debtRepaid
        };
        int count = 0;
        Double single = null;

        // An amount is shown only when exactly one of the values is set and non-zero
        for (Double val : Arrays.asList(values)) {
            if (val == null || val == 0) continue;
            single = val;
            ++count;
        }

        // Example: debtIssued 500 and percentAccrued 20 give count 2, so the amount is blank; only
        // debtRepaid -100 gives count 1, debit false and no plus sign.
        if (count > 1) {
            amount = "";
            debit = false;
        } else if (count == 1) {
            debit = single > 0;
            amount = (debit ? "+" : "") + Format.amount(single, currency);
        } else {
            // When all four are null or zero, the amount is a formatted zero, not a blank.
            amount = Format.amount(0.0, currency);
            debit = false;
        }

        this.debit = debit;
        this.amount = amount;
    }

    public final String date;
    public final String description;
    public final String amount;
    public final boolean debit;

    public String group;
    public String iconUrl;

}

/*
 * Precomputes the display values for one transaction row: time of day, description, signed
 * formatted amount, direction flag and whether the row may be saved as a template. group and
 * iconUrl stay mutable so the presenter can fill them from MCC data after construction.
 */
package ru.fenrivex.physical.ui.main.products.cards.tabs;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Transaction;

class CardTransactionItem extends ModelView<Transaction> implements ITransactionItem {

    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private static final DateFormat DATE_FORMAT_TX_TIME = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());

    public final String date;
    public final String description;
    public final String amount;
    public final boolean debit;
    public final boolean saveTemplateAllowed;

    public String group;
    public String iconUrl;

    public CardTransactionItem(Transaction model, boolean corporate) {
        super(model);

        // Only hours and minutes are kept, because the day header above the row shows the date.
        this.date = Format.convertDate(model.txTime, DATE_FORMAT_TX_TIME, DATE_FORMAT);
        this.description = model.information;

        // A missing or malformed amount falls back to 0. That value counts as debit, so the row
        // cannot be saved as a template.
        double amountValue = 0;
        try {
            amountValue = Double.parseDouble(model.amount);
        } catch (NumberFormatException ignored) {}
        // Zero and positive amounts count as debit and get a "+" prefix: "250" becomes "+"
        // followed by the formatted 250, while "-150.5" gets no prefix.
        debit = amountValue >= 0;
        final String sign = debit ? "+" : "";
        this.amount = sign + Format.amount(amountValue, model.currency);

        // Saving needs a non-corporate flavor, a negative amount, and at least one of a
        // transaction number, a destination card or a phone number. These are the fields
        // saveTemplate uses to build its request.
        saveTemplateAllowed = !corporate && !debit && (!TextUtils.isEmpty(model.tranNum)
            || (!TextUtils.isEmpty(model.destinationPan) || !TextUtils.isEmpty(model.phoneNumber)));
    }
}

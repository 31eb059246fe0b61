package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Transaction;

/**
 * One row of an account statement: date, signed amount in the statement's currency and the
 * operation's description. Incoming amounts get a "+".
 */
public class AccountTransactionModelView extends ModelView<Transaction> {

    public final String date;
    public final String amount;
    public final String description;
    public final boolean income;
    /**
     * Only outgoing operations of a private client can become a template; the presenter narrows
     * this further by the accounts' currency.
     */
    public boolean saveTemplateAllowed;

    public AccountTransactionModelView(Transaction model, String currency, boolean corporate) {
        super(model);
        date = Format.toHumanDate(model.txTime);
        description = model.information;

        // An unparseable amount is treated as 0, which counts as incoming.
        double value = 0;
        try {
            value = Double.parseDouble(model.amount);
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        income = value >= 0;
        amount = (income ? "+" : "") + Format.amount(value, currency);
        saveTemplateAllowed = !corporate && !income;
    }
}

package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Transaction;

/**
 * One row of an account statement. Display texts are computed once in the constructor; the
 * presenter may only narrow saveTemplateAllowed afterwards.
 */
public class AccountTransactionModelView extends ModelView<Transaction> {

    public final String date;
    public final String description;
    public final String amount;
    /** Money came into the account (a non-negative amount). */
    public final boolean income;
    public boolean saveTemplateAllowed;

    /**
     * @param currency the statement's account currency, used for every row
     * @param corporate corporate clients cannot save templates from a statement
     */
    public AccountTransactionModelView(Transaction model, String currency, boolean corporate) {
        super(model);
        this.date = Format.timestampToStandardDateTime(model.txTime);
        this.description = model.information;

        // An unparseable amount counts as 0, that is as income.
        double amountValue = 0;
        try {
            amountValue = Double.parseDouble(model.amount);
        } catch (NumberFormatException | NullPointerException ignored) {}
        income = amountValue >= 0;
        this.amount = (income ? "+" : "") + Format.amount(amountValue, currency);

        // Only an outgoing payment can be repeated from a template.
        saveTemplateAllowed = !corporate && !income;
    }
}

package ru.fenrivex.physical.ui.main.products.deposits.opening;

import ru.fenrivex.physical.ui.base.ModelView;

/**
 * A currency deposits can be opened in: its code is the model, the title its name (the code
 * itself when the bank names no such currency).
 */
public class DepositCurrencyModelView extends ModelView<String> {

    public final String title;

    public DepositCurrencyModelView(String currency, String name) {
        super(currency);
        this.title = name != null ? name : currency;
    }
}

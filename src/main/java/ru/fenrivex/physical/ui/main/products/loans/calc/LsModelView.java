package ru.fenrivex.physical.ui.main.products.loans.calc;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.cytanex.api.model.LoanSettings;

/**
 * A loan product the calculator offers: its name and currency.
 */
public class LsModelView extends ModelView<LoanSettings> {

    public final String title;
    public final String currency;

    public LsModelView(LoanSettings model) {
        super(model);
        title = model.name;
        currency = model.currency;
    }
}

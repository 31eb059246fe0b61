package ru.fenrivex.physical.ui.main.products.loans.calc;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.cytanex.api.model.LoanSettings;

/**
 * One term of a loan product: a fixed number of months or a range, titled "12 мес." or
 * "6 - 12 мес.". The calculation uses the fixed term, or the longest of a range.
 */
public class LsTimeModelView extends ModelView<LoanSettings.Time> {

    public final String title;
    public final int months;

    public LsTimeModelView(LoanSettings.Time model) {
        super(model);
        if (model.value != null) {
            months = model.value;
            title = model.value + " мес.";
        } else {
            int from = model.valueFrom != null ? model.valueFrom : 1;
            months = model.valueTo != null ? model.valueTo : from;
            title = from + " - " + months + " мес.";
        }
    }
}

/*
 * Wraps a LoanPaymentPlanPayment with display strings computed once in the constructor. These are
 * the row number from the caller's index, the date converted from server format, and the total
 * amount formatted in the payment's currency.
 */
package ru.fenrivex.physical.ui.main.products.loans;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.apijson.loan.http.dto.LoanPaymentPlanPayment;

public class LoanPaymentsPlanPaymentModelView extends ModelView<LoanPaymentPlanPayment> {
    private final String date;
    private final String totalAmount;
    private final String number;

    public LoanPaymentsPlanPaymentModelView(LoanPaymentPlanPayment data, int index) {
        super(data);
        // The index is used as given, so the caller decides whether numbering starts at 0 or 1.
        this.number = String.valueOf(index);
        this.date = Format.fromServerToStandardDate(data.date);
        // A null totalAmount is passed on as null rather than unboxed, so Format.amount receives
        // the missing value.
        this.totalAmount = Format.amount(
                data.totalAmount == null ? null : data.totalAmount.doubleValue(),
                data.currency);
    }

    public String getDate() {
        return date;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getNumber() {
        return number;
    }
}

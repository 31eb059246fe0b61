/*
 * Fills the loan properties tab with label and value rows through PmLayoutBuilder. The partial
 * payment figures come first, and only when a partial payment exists. The contract number, end
 * date and rate follow, then the available loan amount when it is nonzero. Amounts use the partial
 * payment's currency where there is one.
 */
package ru.fenrivex.physical.ui.main.products.loans.tabs;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductPropertiesTab;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Loan;

public class LoanPropertiesTab extends AbstractProductPropertiesTab<Loan> {

    public LoanPropertiesTab(Context context, Loan product) {
        super(context, product);
    }

    @Override
    protected void fillProductData(PmLayoutBuilder builder) {
        // The debt balance is also formatted in the partial payment's currency, not in the loan's
        // own currency.
        if (product.partialPayment != null) {
            builder
                    .add(R.string.loan_prop_debit_balance_amount, Format.amount(product.restAmount, product.partialPayment.currency))
                    .add(R.string.loan_prop_next_payment_amount, Format.amount(product.partialPayment.amount, product.partialPayment.currency))
                    .add(R.string.loan_prop_next_payment_date_start, Format.toHumanDate(product.partialPayment.startDate))
                    .add(R.string.loan_prop_next_payment_date_end, Format.toHumanDate(product.partialPayment.date));
        }
        String number = product.contractNumber;
        // Only the part after the last underscore is shown, so 'AB_12_345' gives '345'. A number
        // without '_' is shown whole.
        builder.add(R.string.loan_prop_contract_number, number.contains("_") ? number.substring(number.lastIndexOf("_") + 1) : number)
                .add(R.string.loan_prop_end_date, Format.toHumanDate(product.endDate))
                .add(R.string.loan_prop_rate, Format.percent(product.rate));
        // A null or zero amount adds no row. build() is called in both branches, so the layout is
        // finished either way.
        if(product.availableLoanAmount != null && product.availableLoanAmount.doubleValue() != 0.0){
            builder.add(R.string.loan_prop_available_sum, Format.amount(product.availableLoanAmount, product.partialPayment != null ? product.partialPayment.currency : product.currency)).build();
        } else {
            builder.build();
        }
    }

    @Override
    public int getTabTitle() {
        return R.string.product_statement_desc;
    }
}

/*
 * Fills a loan row from a Products.LoanItem, whose strings are already formatted, and shows the
 * repayment period line only when both of its dates are known.
 */
package ru.fenrivex.physical.ui.main.products;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

class LoanViewHolder extends RecyclerView.ViewHolder {
    private final TextView textLoanName;
    private final TextView textContractDate;
    private final TextView textLoanPeriod;
    private final TextView textRestAmount;

    LoanViewHolder(View v) {
        super(v);
        textLoanName = (TextView) v.findViewById(R.id.text_loan_name);
        textContractDate = (TextView) v.findViewById(R.id.text_date_contract);
        textLoanPeriod = (TextView) v.findViewById(R.id.text_loan_period);
        textRestAmount = (TextView) v.findViewById(R.id.text_rest_amount);
    }

    public void bind(Products.LoanItem loanItem) {
        textLoanName.setText(loanItem.name);
        textContractDate.setText(loanItem.contractDate);
        textRestAmount.setText(loanItem.restAmount);

        // LoanItem leaves both dates null unless the loan has a partial payment, so for a loan
        // without one the period row is GONE and takes no space in the layout.
        if (loanItem.paymentFrom != null && loanItem.paymentTo != null) {
            textLoanPeriod.setVisibility(View.VISIBLE);
            // The two dates fill, in order, the placeholders of the period format string resource.
            textLoanPeriod.setText(itemView.getContext().getString(R.string.loan_period_payment, loanItem.paymentFrom, loanItem.paymentTo));
        } else {
            textLoanPeriod.setVisibility(View.GONE);
        }

    }
}

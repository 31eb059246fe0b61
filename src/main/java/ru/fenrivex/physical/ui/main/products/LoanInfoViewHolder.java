/*
 * Looks up the three loan action buttons of a loan info row once; the adapter attaches their click
 * handlers when it creates the holder and binds nothing per position.
 */
package ru.fenrivex.physical.ui.main.products;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

class LoanInfoViewHolder extends RecyclerView.ViewHolder {
    View btnLoanRepay;
    View btnLoanStatus;
    View btnLoanCalc;

    LoanInfoViewHolder(View v) {
        super(v);
        btnLoanRepay = v.findViewById(R.id.btn_loan_repay);
        btnLoanStatus = v.findViewById(R.id.btn_loan_status);
        btnLoanCalc = v.findViewById(R.id.btn_loan_calc);
    }
}

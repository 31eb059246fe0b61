/*
 * Screen that shows one loan calculation. getStartIntent packs the product name and a Serializable
 * LoanCalc.Result into the Intent. onCreate reads both back and lists each figure as a labelled
 * row in layoutFields.
 */
package ru.fenrivex.physical.ui.main.products.loans.calc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.utils.Format;

/**
 * The calculator's result: amount, term and rate, the monthly payment, the total and the
 * overpayment.
 */
public class LoanCalcResultActivity extends ToolbarActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_RESULT = "result";

    public static Intent getStartIntent(Context context, String loanName, LoanCalc.Result result) {
        Intent intent = new Intent(context, LoanCalcResultActivity.class);
        intent.putExtra(EXTRA_TITLE, loanName);
        // Stored as a Serializable extra; onCreate casts it back to LoanCalc.Result under the same
        // key.
        intent.putExtra(EXTRA_RESULT, result);
        return intent;
    }

    @BindView(R.id.layout_fields)
    ViewGroup layoutFields;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_calc_result);
        // Binding must come after setContentView, because the views it looks up belong to that
        // layout.
        ButterKnife.bind(this);

        // The screen must be started through getStartIntent with a non-null result, since every
        // row below reads from it.
        LoanCalc.Result result = (LoanCalc.Result) getIntent().getSerializableExtra(EXTRA_RESULT);
        // Amounts use the result's currency, the rate is formatted as a percent, and the term goes
        // through a months string resource.
        new PmLayoutBuilder(layoutFields)
                .add(R.string.loan_calc_result_name, getIntent().getStringExtra(EXTRA_TITLE))
                .add(R.string.loan_calc_result_amount, Format.amount(result.amount, result.currency))
                .add(R.string.loan_calc_result_time, getString(R.string.loan_calc_result_months, result.months))
                .add(R.string.loan_calc_result_rate, Format.percent(result.rate))
                .add(R.string.loan_calc_result_payment, Format.amount(result.monthlyPayment, result.currency))
                .add(R.string.loan_calc_result_total, Format.amount(result.totalAmount, result.currency))
                .add(R.string.loan_calc_result_overpayment, Format.amount(result.overpayment, result.currency))
                .build();
    }
}

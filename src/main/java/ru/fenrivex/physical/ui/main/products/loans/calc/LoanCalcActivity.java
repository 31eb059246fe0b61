/*
 * Loan calculator screen. It fills a first spinner with loan settings, loads the terms for the
 * chosen setting into a second spinner, takes an amount, and asks the presenter to calculate. The
 * presenter is injected and attached before the layout is set and the views are bound. The
 * presenter's callbacks then update the views, and a result goes to the router. A load error shows
 * a reload option that reruns the same request.
 */
package ru.fenrivex.physical.ui.main.products.loans.calc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmEditText;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.ui.widgets.PmSpinner;
import ru.fenrivex.physical.utils.Format;

public class LoanCalcActivity extends ToolbarActivity {

    /**
     * This is created with the field initialiser around this activity. It is used only to show a
     * calculation result.
     */
    private final LoanCalcActivityRouter router = new LoanCalcActivityRouter(this);

    @BindView(R.id.lce)
    PmLceLayout lce;

    @BindView(R.id.spinner_ls)
    PmSpinner<LsModelView> spinnerLs;

    @BindView(R.id.field_amount)
    PmEditField fieldAmount;

    @BindView(R.id.spinner_ls_time)
    PmSpinner<LsTimeModelView> spinnerLsTime;

    @Inject
    LoanCalcPresenter presenter;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, LoanCalcActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before attach, because presenter stays null until the injector
        // fills it.
        App.injector().inject(this);
        presenter.attach(this);
        setContentView(R.layout.activity_loan_calc);
        // Binding follows setContentView so the ids resolve in the inflated layout. Every listener
        // below relies on the bound fields.
        ButterKnife.bind(this);

        lce.setOnErrorReloadClickListener(v -> startRequest());

        // Each change of loan setting asks the presenter for that setting's terms, which come back
        // through onTimeLoaded.
        spinnerLs.addValueChangedListener(v -> presenter.loadTermsForLoan(v));
        spinnerLs.setAdapter(new PmSpinner.Adapter<LsModelView>(this) {
            @Override
            public CharSequence getItemTitle(LsModelView item) {
                return item.title;
            }
        });

        spinnerLsTime.addValueChangedListener(v -> {
            // When a term is chosen, the amount hint shows that term's minimum in the selected
            // setting's currency. If no setting is selected, the hint keeps its old text.
            double minValue = presenter.findMinAmount(v);

            LsModelView ls = spinnerLs.getCurrentValue();
            if (ls != null) {
                fieldAmount.setHint(getString(R.string.loan_calc_min, Format.amount(minValue), ls.currency));
            }
        });

        spinnerLsTime.setAdapter(new PmSpinner.Adapter<LsTimeModelView>(this) {
            @Override
            public CharSequence getItemTitle(LsTimeModelView item) {
                return item.title;
            }
        });

        PmEditText fieldAmmount = fieldAmount.getEditText();
        // The number class with the decimal flag lets the keyboard enter fractional amounts.
        // Selecting all on focus lets a new value replace the old one in one go.
        fieldAmmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        fieldAmmount.setSelectAllOnFocus(true);
        startRequest();
    }

    private void startRequest() {
        // Progress shows before the request starts. The Subscription is handed to addSubscription,
        // and the error reload listener calls this same method.
        lce.showProgress();
        addSubscription(presenter.loadData());
    }

    @Override
    public void onError(String message) {
        lce.showError(message);
    }

    public void onLoanSettingsLoaded(List<LsModelView> list) {
        // An empty list shows the empty state and leaves the settings spinner without items, so no
        // terms are requested.
        if (list.isEmpty()) {
            lce.showEmpty(R.string.loan_calc_list_empty);
        } else {
            spinnerLs.setItems(list);
            lce.showContent();
        }
    }

    public void onTimeLoaded(List<LsTimeModelView> list) {
        spinnerLsTime.setItems(list);
    }

    @OnClick(R.id.btn_calc)
    void onButtonCalcClick() {
        // Clears any earlier amount error before validating again.
        fieldAmount.setError(null);

        LsModelView ls = spinnerLs.getCurrentValue();
        LsTimeModelView time = spinnerLsTime.getCurrentValue();
        String amount = fieldAmount.getCurrentValue();

        // The setting is checked before the term, so only the first missing choice gets an error.
        // The amount is passed as raw text for the presenter to check.
        if (ls == null) {
            spinnerLs.setError(R.string.loan_calc_err_field);
        } else if (time == null) {
            spinnerLsTime.setError(R.string.loan_calc_err_field);
        } else {
            presenter.calculate(ls, time, amount);
        }

    }

    public void onAmountErrorMin(String amountStr) {
        // Puts amountStr back into the field and selects all of it after setting the error, so the
        // user can type straight over it.
        fieldAmount.setCurrentValue(amountStr);

        LsModelView ls = spinnerLs.getCurrentValue();
        // Falls back to RUB when no setting is selected. onAmountErrorMax instead sets no error in
        // that case.
        fieldAmount.setError(getString(R.string.loan_calc_err_min, amountStr, ls == null ? "RUB" : ls.currency));
        fieldAmount.getEditText().selectAll();
    }

    public void onAmountErrorMax(String amountStr) {
        fieldAmount.setCurrentValue(amountStr);

        LsModelView ls = spinnerLs.getCurrentValue();
        // Without a selected setting the currency is unknown, so the max error is not shown. The
        // text is still replaced and selected.
        if (ls != null) {
            fieldAmount.setError(getString(R.string.loan_calc_err_max, amountStr, ls.currency));
        }

        fieldAmount.getEditText().selectAll();
    }

    public void onReceiveCalcResult(LoanCalc.Result result) {
        LsModelView ls = spinnerLs.getCurrentValue();
        // A result that arrives with no setting selected is dropped, because the setting's title
        // is needed for the result screen.
        if (ls != null) {
            router.showLoanCalcResult(ls.title, result);
        }

    }

}

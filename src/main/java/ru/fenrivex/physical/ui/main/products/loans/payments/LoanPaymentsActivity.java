/*
 * Screen showing one loan's payment plan. The loan id arrives in the start Intent and the injected
 * presenter loads the payments. The payments fill a RecyclerView, and lce switches between
 * progress, content, empty and error states. Loading runs on creation and again from the error
 * view's reload button.
 */
package ru.fenrivex.physical.ui.main.products.loans.payments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.main.products.loans.LoanPaymentsPlanAdapter;
import ru.fenrivex.physical.ui.main.products.loans.LoanPaymentsPlanPaymentModelView;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

/**
 * The payment schedule of one loan.
 */
public class LoanPaymentsActivity extends ToolbarActivity {

    private static final String EXTRA_LOAN_ID = "loan_id";

    public static Intent getStartIntent(Context context, String loanId) {
        Intent intent = new Intent(context, LoanPaymentsActivity.class);
        intent.putExtra(EXTRA_LOAN_ID, loanId);
        return intent;
    }

    @Inject
    LoanPaymentsPresenter presenter;
    @BindView(R.id.lce)
    PmLceLayout lce;
    @BindView(R.id.list)
    RecyclerView list;

    private LoanPaymentsPlanAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection and attaching must come before load, which uses the presenter. The presenter
        // stays attached until onDestroy.
        App.injector().inject(this);
        presenter.attach(this);

        setContentView(R.layout.activity_loan_payments);
        ButterKnife.bind(this);

        adapter = new LoanPaymentsPlanAdapter(this);
        list.setAdapter(adapter);
        // Retry reuses load, so progress shows again and a new subscription is added.
        lce.setOnErrorReloadClickListener(v -> load());
        load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    private void load() {
        lce.showProgress();
        // The id is read from the Intent on every load, and a missing extra passes null to the
        // presenter.
        addSubscription(presenter.loadPayments(getIntent().getStringExtra(EXTRA_LOAN_ID)));
    }

    @Override
    public void onError(String message) {
        lce.showError(message);
    }

    void onPaymentsLoaded(List<LoanPaymentsPlanPaymentModelView> data) {
        adapter.setData(data);
        // The adapter gets the list even when it is empty, and lce then shows the empty message in
        // its place.
        if (data.isEmpty()) {
            lce.showEmpty(R.string.loan_action_payment_plan_empty);
        } else {
            lce.showContent();
        }
    }
}

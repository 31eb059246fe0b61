/*
 * Screen listing a loan's payment plan. onCreate attaches the presenter, binds views and starts
 * the first load. Pull-to-refresh and the layout's three reload buttons all call onRefresh, which
 * shows progress and asks the presenter for the plan of the loan id taken from the intent. Results
 * come back through onPlanLoaded or onError, and both stop the refresh spinner.
 */
package ru.fenrivex.physical.ui.main.products.loans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class LoanPlanPaymentActivity extends ToolbarActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {

    private static final String EXTRA_LOAN_ID = "EXTRA_LOAN_ID";

    @Inject
    LoanPlanPaymentPresenter presenter;

    @BindView(R.id.lce)
    PmLceLayout lce;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    @BindView(R.id.list)
    RecyclerView list;

    private LoanPaymentsPlanAdapter adapter;

    public static Intent getStartIntent(@NonNull Context context, @NonNull String loanId) {
        Intent intent = new Intent(context, LoanPlanPaymentActivity.class);
        intent.putExtra(EXTRA_LOAN_ID, loanId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        // The presenter is attached before setContentView and binding; lce, refresh and adapter,
        // which its callbacks use, are set only further down.
        presenter.attach(this);

        setContentView(R.layout.activity_payment_plan);
        ButterKnife.bind(this);

        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.colorPrimary);

        // The empty, error and plain reload buttons all route to onClick, which only calls
        // onRefresh.
        lce.setOnEmptyReloadClickListener(this);
        lce.setOnErrorReloadClickListener(this);
        lce.setOnReloadClickListener(this);

        adapter = new LoanPaymentsPlanAdapter(this);
        list.setAdapter(adapter);

        // The first load starts at the end of onCreate, once the adapter that onPlanLoaded fills
        // exists.
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        lce.showProgress();
        // Each refresh adds a new subscription. The loan id is reread from the intent every time
        // and is null if the extra is missing.
        addSubscription(presenter.loadPaymentsPlan(getIntent().getStringExtra(EXTRA_LOAN_ID)));
    }

    @Override
    public void onError(@Nullable String message) {
        // Stops the swipe spinner, which otherwise keeps spinning after a pulled refresh fails.
        refresh.setRefreshing(false);
        lce.showError(message);
    }

    void onPlanLoaded(@NonNull List<LoanPaymentsPlanPaymentModelView> data) {
        adapter.setData(data);
        refresh.setRefreshing(false);
        // An empty plan is shown in the error layer with loan_action_payment_plan_empty, not as an
        // empty list.
        if (data.isEmpty()) {
            lce.showError(R.string.loan_action_payment_plan_empty);
        } else {
            lce.showContent();
        }
    }
}

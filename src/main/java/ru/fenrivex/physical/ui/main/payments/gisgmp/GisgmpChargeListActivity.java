/*
 * Lists charges. onCreate injects and attaches the presenter, binds the views and loads charges
 * for an optional request id, and the presenter answers through onReceiveResult or onError. The
 * reload button and swipe-to-refresh repeat the same load. Tapping an unpaid charge passes its
 * model to the router to create a payment.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.ItemSeparatorDecoration;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpCharge;

public class GisgmpChargeListActivity extends ToolbarActivity {

    private static final String REQUEST_ID = "request_id";

    @Inject
    GisgmpChargeListPresenter presenter;

    private final GisgmpListActivityRouter router = new GisgmpListActivityRouter(this);

    @BindView(R.id.lce)
    PmLceLayout lce;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, GisgmpChargeListActivity.class);
    }

    /**
     * A null requestId leaves the extra out, and onCreate then reads the default 0 and passes 0 to
     * the presenter.
     */
    public static Intent getStartIntent(Context context, Long requestId) {
        Intent intent = new Intent(context, GisgmpChargeListActivity.class);
        if(requestId != null) {
            intent.putExtra(REQUEST_ID, requestId);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, since presenter stays null until the injector sets it.
        App.injector().inject(this);
        presenter.attach(this);

        setContentView(R.layout.activity_gisgmp_charge_list);
        ButterKnife.bind(this);

        // Read once into a final local so both lambdas below reuse the same id on every reload and
        // refresh.
        final long requestId = getIntent().getLongExtra(REQUEST_ID, 0);
        lce.setOnReloadClickListener(v -> startRequest(requestId));

        list.addItemDecoration(new ItemSeparatorDecoration(this));

        refresh.setOnRefreshListener(() -> startRequest(requestId));
        refresh.setColorSchemeResources(R.color.colorPrimary);

        // The first load starts last, after lce, list and refresh are bound.
        startRequest(requestId);
    }

    private void startRequest(long requestId) {
        // Each call shows the progress state, and then the presenter's load is added as a new
        // subscription.
        lce.showProgress();
        addSubscription(presenter.loadChargeList(requestId));
    }

    @Override
    public void onError(String errorText) {
        // Stopping the refresh spinner here and in onReceiveResult lets the user swipe again after
        // either outcome.
        refresh.setRefreshing(false);
        lce.showError(errorText);
    }

    public void onReceiveResult(List<ChargeModelView> result) {
        // A null or empty result shows the empty message instead of the list. Any other result
        // gets a fresh adapter that replaces the previous one.
        if (result != null && !result.isEmpty()) {

            ChargesAdapter adapter = new ChargesAdapter(getContext(), result);
            adapter.setListener((view, position) -> {
                final GisgmpCharge charge = view.getModel();
                // открыть платеж только если не оплачен
                if (!charge.isPaid) {
                    router.createPayment(view.getModel());
                }
            });

            list.setAdapter(adapter);
            lce.showContent();
        } else {
            lce.showEmpty(R.string.gisgmp_list_empty);
        }
        // Cleared in both branches, so a swipe refresh ends whether or not charges came back.
        refresh.setRefreshing(false);
    }
}

/*
 * Shows the client's loan petitions with loading, error and empty states, and opens the details
 * screen for a tapped row. onCreate injects and attaches the presenter, binds the views, sets up
 * the adapter and calls startRequest. startRequest shows progress and subscribes to the
 * presenter's load, and the presenter answers through onReceiveResult or onError. On a tap, the
 * petition's fields are copied as strings into a Bundle that the details screen receives.
 */
package ru.fenrivex.physical.ui.main.products.loans.petitions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.main.petition.history.details.PetitionHistoryDetailsActivity;
import ru.fenrivex.physical.ui.main.petition.history.list.PetitionHistoryListAdapter;
import ru.fenrivex.physical.ui.main.petition.history.list.PetitionListItemModelView;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.utils.Format;

import timber.log.Timber;

/**
 * The client's loan petitions; a tap opens the petition's details.
 */
public class LoanPetitionsActivity extends ToolbarActivity implements PetitionHistoryListAdapter.Listener {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, LoanPetitionsActivity.class);
    }

    @Inject
    LoanPetitionsPresenter presenter;
    @BindView(R.id.lce)
    PmLceLayout lce;
    @BindView(R.id.list)
    RecyclerView list;

    private PetitionHistoryListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills presenter, so it must come before attach.
        App.injector().inject(this);
        presenter.attach(this);

        setContentView(R.layout.activity_loan_petitions);
        // Binding must come before the adapter setup below, which reads list and lce.
        ButterKnife.bind(this);

        adapter = new PetitionHistoryListAdapter(this);
        adapter.setListener(this);
        list.setAdapter(adapter);
        // The error state's reload button repeats the same request through startRequest.
        lce.setOnErrorReloadClickListener(v -> startRequest());
        startRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    private void startRequest() {
        lce.showProgress();
        // addSubscription hands the subscription to the activity, and each retry adds another one.
        addSubscription(presenter.loadData());
    }

    @Override
    public void onError(String message) {
        lce.showError(message);
    }

    /**
     * An empty result shows the empty state and leaves the adapter's earlier data as it was.
     * Otherwise the adapter receives the new list before the content is revealed.
     */
    void onReceiveResult(List<PetitionListItemModelView> items) {
        if (items.isEmpty()) {
            lce.showEmpty(R.string.list_empty);
        } else {
            adapter.setDataset(items);
            lce.showContent();
        }
    }

    @Override
    public void onItemClick(PetitionListItemModelView item) {
        // The server date is parsed first. If it does not match FORMAT_SERVER, the error is logged
        // and the tap does nothing, so no details screen opens.
        Date date;
        try {
            date = Format.FORMAT_SERVER.parse(item.getModel().date);
        } catch (ParseException e) {
            Timber.e(e, "petition date");
            return;
        }
        // Every value goes in as a string: id and state through String.valueOf, and the date
        // reformatted to FORMAT_STANDARD. Amount, account, payment date and type come from the
        // list item's own fields, not from the model.
        Bundle extras = new Bundle();
        extras.putString(PetitionListItemModelView.PETITION_NUMBER, item.getModel().number);
        extras.putString(PetitionListItemModelView.PETITION_ID, String.valueOf(item.getModel().id));
        extras.putString(PetitionListItemModelView.PETITION_STATE, String.valueOf(item.getModel().state));
        extras.putString(PetitionListItemModelView.PETITION_STATE_DESC, String.valueOf(item.getModel().state.description));
        extras.putString(PetitionListItemModelView.PETITION_STATE_INFO, String.valueOf(item.getModel().stateInfo));
        extras.putString(PetitionListItemModelView.PETITION_DATE, Format.FORMAT_STANDARD.format(date));
        extras.putString(PetitionListItemModelView.PETITION_NAME, item.getModel().name);
        extras.putString(PetitionListItemModelView.PETITION_AMOUNT, item.amount);
        extras.putString(PetitionListItemModelView.PETITION_KREDIT_ACCOUNT, item.kreditAccount);
        extras.putString(PetitionListItemModelView.PETITION_PAYMENT_DATE, item.paymentDate);
        extras.putString(PetitionListItemModelView.PETITION_PAYMENT_TYPE, item.type);
        startActivity(PetitionHistoryDetailsActivity.getStartIntent(this, extras));
    }
}

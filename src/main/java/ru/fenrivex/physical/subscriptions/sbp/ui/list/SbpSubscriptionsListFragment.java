/*
 * Lists the customer's SBP subscriptions and opens a chosen one for change or switch-off.
 * startRequest shows progress and asks the presenter to load, and results arrive through
 * onReceiveData or onError. showList rebuilds the visible rows from the cached subscriptions each
 * time data arrives, the account picker changes or the search text changes. The row callbacks turn
 * the chosen subscription into a Bundle and start SbpSubscriptionActivity with a document built by
 * the edit or delete spec.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.list;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.subscriptions.sbp.documents.specs.SbpDeleteSubscriptionSpec;
import ru.fenrivex.physical.subscriptions.sbp.documents.specs.SbpEditSubscriptionSpec;
import ru.fenrivex.physical.subscriptions.sbp.ui.SbpSubscriptionActivity;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.utils.SbpSubscriptionModelView;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.widgets.PmAssetPicker;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.cytanex.apijson.sbp.dto.QrSubscription;

/**
 * The customer's SBP subscriptions, narrowed by the account they pay from (or all accounts) and
 * by merchant name. A subscription opens for editing, or for deletion from its delete button.
 */
public class SbpSubscriptionsListFragment extends BaseFragment implements SbpSubscriptionsListAdapter.Listener {

    @Inject
    SbpSubscriptionsListPresenter presenter;

    private PmLceLayout lce;
    private PmAssetPicker accountPicker;
    private EditText search;
    private RecyclerView list;

    /**
     * Holds the full, unfiltered list from the last load. It starts empty, so a showList before
     * the first load finds nothing and shows the empty state.
     */
    private List<SbpSubscriptionModelView> subscriptions = new ArrayList<>();

    public static SbpSubscriptionsListFragment newInstance() {
        return new SbpSubscriptionsListFragment();
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        // Injection comes first, because presenter is null until the injector fills it and attach
        // needs it.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sbp_subscriptions_list, container, false);
        lce = view.findViewById(R.id.lce);
        accountPicker = view.findViewById(R.id.account_picker);
        search = view.findViewById(R.id.search);
        list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));

        // Both the picker and the search box lead to a full rebuild through showList rather than
        // changing the current adapter.
        accountPicker.addValueChangedListener(asset -> showList());
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showList();
            }
        });
        // The reload button in the error state runs the whole load again.
        lce.setOnReloadClickListener(v -> startRequest());
        return view;
    }

    @Override
    protected void startRequest() {
        super.startRequest();
        lce.showProgress();
        addSubscription(presenter.loadData());
    }

    /**
     * The first asset is "all accounts" (no account number).
     */
    public void onReceiveData(List<Asset<?>> accounts, List<SbpSubscriptionModelView> subscriptions) {
        // The cache is replaced before the picker is refilled, so any showList that the picker
        // triggers already sees the new subscriptions.
        this.subscriptions = subscriptions;
        accountPicker.setItems(accounts);
        // With no accounts nothing is selected, and if the picker then reports no current value,
        // showList applies no account filter.
        if (!accounts.isEmpty()) {
            accountPicker.setCurrentValue(0);
        }
        showList();
    }

    private void showList() {
        Asset<?> account = accountPicker.getCurrentValue();
        // A null account or an account with no number, such as the "all accounts" entry, leaves
        // accountNumber null, meaning no account filter.
        String accountNumber = account == null ? null : account.accountNumber();
        List<SbpSubscriptionModelView> shown = new ArrayList<>();
        for (SbpSubscriptionModelView view : subscriptions) {
            // Matching uses equals on the picked number. For example, with entries all, A1 and A2
            // and subscriptions on A1, A2 and A1, picking A1 keeps 2 rows and picking the first
            // entry keeps all 3. A subscription with a null accountNumber appears only under the
            // no-number entry.
            if (accountNumber == null || accountNumber.equals(view.getModel().accountNumber)) {
                shown.add(view);
            }
        }
        // With no match the list keeps whatever adapter it had, and only the empty state is shown.
        if (shown.isEmpty()) {
            lce.showEmpty(R.string.list_empty);
            return;
        }
        // A new adapter is built on every call, so the search filter is not carried over and is
        // applied again below.
        SbpSubscriptionsListAdapter adapter = new SbpSubscriptionsListAdapter(getContext(), shown);
        adapter.setListener(this);
        // The adapter reports how many rows remain after filtering: 0 switches to the empty state,
        // and any other size switches back to content.
        adapter.setFilterListener(size -> {
            if (size == 0) {
                lce.showEmpty(R.string.list_empty);
            } else {
                lce.showContent();
            }
        });
        list.setAdapter(adapter);
        lce.showContent();
        // Only non-empty search text filters; an empty box keeps every row of the chosen account.
        String text = search.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            adapter.filter(text);
        }
    }

    @Override
    public void onError(String error) {
        lce.showError(error);
    }

    @Override
    public void onSubscriptionEdit(SbpSubscriptionModelView view) {
        // Starts the edit flow with a document built from the subscription's values; the same
        // Bundle layout serves deletion below.
        startActivity(SbpSubscriptionActivity.fromDocument(getContext(),
                new SbpEditSubscriptionSpec().createDocument(toBundle(view.getModel()))));
    }

    @Override
    public void onSubscriptionDelete(SbpSubscriptionModelView view) {
        // Same as editing, except that the document comes from the delete spec.
        startActivity(SbpSubscriptionActivity.fromDocument(getContext(),
                new SbpDeleteSubscriptionSpec().createDocument(toBundle(view.getModel()))));
    }

    /**
     * The subscription's values under the field names the subscription models read. A value the
     * subscription lacks is left out, because the models test for the key (a present service name
     * adds its row). The merchant's redirect link is left out too: an edit or switch-off started
     * here ends in the subscription list, not at the merchant.
     */
    private static Bundle toBundle(QrSubscription subscription) {
        Bundle data = new Bundle();
        put(data, "subscriptionId", subscription.id);
        put(data, "qrcId", subscription.qrcId);
        put(data, "subscriptionToken", subscription.subscriptionToken);
        put(data, "subscriptionPurpose", subscription.subscriptionPurpose);
        put(data, "currency", subscription.currency);
        put(data, "subscriptionServiceId", subscription.subscriptionServiceId);
        put(data, "subscriptionServiceName", subscription.subscriptionServiceName);
        put(data, "merchantName", subscription.merchantName);
        put(data, "legalName", subscription.legalName);
        put(data, "legalEntityId", subscription.legalEntityId);
        put(data, "account", subscription.accountNumber);
        put(data, "maxAmount", subscription.maxAmount);
        // The state is stored as its toString text, and only when it is present.
        if (subscription.state != null) {
            data.putString("state", subscription.state.toString());
        }
        return data;
    }

    private static void put(Bundle data, String key, String value) {
        // Null values are skipped rather than stored, so a missing value means a missing key, not
        // an entry holding null.
        if (value != null) {
            data.putString(key, value);
        }
    }
}

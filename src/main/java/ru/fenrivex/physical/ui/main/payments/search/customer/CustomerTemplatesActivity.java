/*
 * Shows a searchable list of the user's saved payment templates, opens a payment document from a
 * tapped template and deletes a template after the user confirms. onCreate injects and attaches
 * the presenter, keeps the optional args bundle from the start intent and starts a load. The
 * presenter combines session data and passes the built rows to renderDataset. The base class calls
 * back createAdapter for the adapter. Row taps go to the router together with args. A removal
 * drops the row locally before the presenter asks the server to delete it.
 */
package ru.fenrivex.physical.ui.main.payments.search.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.search.AbstractListSearchActivity;
import ru.fenrivex.physical.ui.main.payments.search.FilterableAdapter;

public class CustomerTemplatesActivity extends AbstractListSearchActivity<CustomerTemplateModelView>
        implements CustomerTemplatesAdapter.Listener {

    /**
     * The router only keeps a reference to this activity, so building it in a field initializer
     * before onCreate is enough.
     */
    private final CustomerTemplatesActivityRouter router = new CustomerTemplatesActivityRouter(this);

    private static final String EXTRA_ARGS = "args";

    @Inject
    CustomerTemplatesActivityPresenter presenter;

    private Bundle args;

    /**
     * Started this way, the stored extra is a null bundle, so args reads back as null and is
     * passed on as null to the router.
     */
    public static Intent getStartIntent(Context context) {
        return getStartIntent(context, null);
    }

    public static Intent getStartIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, CustomerTemplatesActivity.class);
        intent.putExtra(EXTRA_ARGS, args);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.injector().inject(this);
        // Attaching must come before startRequest, because loadData delivers its rows to the
        // attached view.
        presenter.attach(this);

        // The retry button on the error state repeats the same progress-then-load sequence as the
        // first start.
        lce.setOnErrorReloadClickListener(view -> startRequest());

        this.args = getIntent().getBundleExtra(EXTRA_ARGS);

        startRequest();
    }

    /**
     * Shared by onCreate and the error retry, so both show progress before the presenter's load
     * begins.
     */
    private void startRequest() {
        lce.showProgress();

        addSubscription(
                presenter.loadData()
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after super means later presenter callbacks, such as the reload after a failed
        // delete, find a null view and do nothing.
        presenter.detach();
    }

    @Override
    protected FilterableAdapter<?, CustomerTemplateModelView> createAdapter(
            List<CustomerTemplateModelView> models) {

        // Setting this activity as listener routes row taps to onItemClick and remove taps to
        // onRemoveClick.
        final CustomerTemplatesAdapter adapter = new CustomerTemplatesAdapter(this, models);

        adapter.setListener(this);

        return adapter;
    }

    @Override
    public void onItemClick(CustomerTemplateModelView item) {
        // The args bundle from the start intent goes to the router unchanged, and it is null when
        // the one-argument getStartIntent was used.
        router.createFromCustomerTemplate(item.getModel(), args);
    }

    @Override
    public void onRemoveClick(CustomerTemplateModelView item) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog);
        builder.setTitle(R.string.customer_templates_dlg_remove_title);
        builder.setMessage(getString(R.string.customer_templates_dlg_remove_message, item.name));

        // The adapter drops the row before the delete request is sent, so the list changes at once
        // without waiting for the server.
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            adapter.removeItem(item);
            presenter.deleteCustomerTemplate(item);
        });
        builder.setNegativeButton(R.string.cancel, null);

        showDialog(builder);
    }
}

/*
 * Shows the current customer's saved invoice photos as a grid and lets the user open one to start
 * a payment, or delete one photo or all of them. onCreate injects and attaches the presenter,
 * binds the views and starts a load, and the presenter answers through onDataLoaded, onError,
 * onDeleteGrant, onDeleteSuccess and onDeleteError. Each load sets `empty`, which decides whether
 * the delete-all menu is inflated, so every load ends by rebuilding the menu. A single delete
 * takes two steps: deleteItem asks the presenter whether the file may go, and onDeleteGrant then
 * starts the removal.
 */
package ru.fenrivex.physical.ui.main.payments.photodesk.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.main.payments.photodesk.InvoicePhotoModel;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

import spike.views.Singletoast;

/**
 * История сохранённых фото счетов
 */
public class PhotodeskHistoryActivity extends ToolbarActivity {

    /**
     * Key for an optional Bundle of default payment values in the start intent; every item click
     * reads it back and hands it to the router.
     */
    private static final String EXTRA_DEFAULT_VALUES = "default_values";
    /**
     * Grid column count: 3 on normal layouts, and 6 when isLargeLayout reports a large one.
     */
    private static final int SPAN_COUNT_NORMAL = 3;
    private static final int SPAN_COUNT_LARGE = 6;

    @BindView(R.id.lce) PmLceLayout      lce;
    @BindView(R.id.list) RecyclerView    list;
    @Inject PhotodeskHistoryActivityPresenter presenter;
    /**
     * Starts true, so the menu stays empty until a load returns at least one photo.
     */
    private  boolean                            empty  = true;
    private final PhotodeskHistoryActivityRouter router = new PhotodeskHistoryActivityRouter(this);

    public static Intent getStartIntent(final Context context) {
        return getStartIntent(context, null);
    }

    /**
     * The extra is added only when the bundle is non-null, so a later getBundleExtra gives null
     * and the router builds a fresh Bundle instead.
     */
    public static Intent getStartIntent(final Context context, final Bundle defaultValues) {
        final Intent intent = new Intent(context, PhotodeskHistoryActivity.class);
        if (defaultValues != null) intent.putExtra(EXTRA_DEFAULT_VALUES, defaultValues);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attach, because the injector sets the presenter field;
        // ButterKnife.bind must follow setContentView, because the views are looked up in that
        // layout.
        App.injector().inject(this);
        presenter.attach(this);
        setContentView(R.layout.activity_photodesk_history);
        ButterKnife.bind(this);

        final int columnCount = isLargeLayout() ? SPAN_COUNT_LARGE : SPAN_COUNT_NORMAL;
        list.setLayoutManager(new GridLayoutManager(this, columnCount, RecyclerView.VERTICAL, false));
        // The error state's reload button reruns the same load as the first start.
        lce.setOnErrorReloadClickListener(v -> startRequest());
        startRequest();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Delete-all appears only when the last load had items; returning true still shows the
        // menu, which may have no items.
        if (!empty) getMenuInflater().inflate(R.menu.photodesk_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.action_photodesk_history_delete_all) {
            deleteAll();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    /**
     * Shows progress first, and the error, empty or content state replaces it when the presenter
     * answers.
     */
    private void startRequest() {
        lce.showProgress();
        addSubscription(presenter.loadData());
    }

    /**
     * A new adapter is built on every load instead of updating the old one. For example, a load
     * with zero items shows the empty text, sets `empty` and hides delete-all.
     */
    void onDataLoaded(final List<InvoicePhotoModel> dataset) {
        empty = dataset.isEmpty();
        if (empty) {
            lce.showEmpty(R.string.photodesk_history_empty);
        } else {
            final PhotodeskHistoryAdapter adapter = new PhotodeskHistoryAdapter(this, dataset);
            adapter.setListener(new PhotodeskHistoryAdapter.Listener() {
                @Override
                public void onItemClick(final InvoicePhotoModel model) {
                    // The defaults bundle may be null when the activity was started without one.
                    router.createPayment(model, getIntent().getBundleExtra(EXTRA_DEFAULT_VALUES));
                }

                @Override
                public void onItemLongClick(final InvoicePhotoModel model) {
                    deleteItem(model);
                }
            });
            list.setAdapter(adapter);
            lce.showContent();
        }
        // Rebuilds the menu so delete-all matches the new `empty` value.
        invalidateOptionsMenu();
    }

    @Override
    public void onError(final String message) {
        lce.showError(message);
    }

    /**
     * Nothing is deleted unless the user confirms; the cancel button only closes the dialog.
     */
    private void deleteAll() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog);
        builder.setTitle(R.string.photodesk_history_dlg_delete_all_title);
        builder.setMessage(R.string.photodesk_history_dlg_delete_all_message);
        builder.setPositiveButton(R.string.photodesk_history_dlg_btn_delete, (dialog, which) -> {
            showProgress();
            // The presenter deletes every photo of the last loaded list, each together with its
            // file.
            addSubscription(presenter.deleteAll());
        });
        builder.setNegativeButton(R.string.cancel, null);
        showDialog(builder);
    }

    private void deleteItem(final InvoicePhotoModel model) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog);
        builder.setTitle(R.string.photodesk_history_dlg_delete_item_title);
        builder.setMessage(R.string.photodesk_history_dlg_delete_item_message);
        builder.setPositiveButton(R.string.photodesk_history_dlg_btn_delete, (dialog, which) -> {
            showProgress();
            // deleteRequest only checks whether the image file may be removed; the removal itself
            // starts in onDeleteGrant.
            addSubscription(presenter.deleteRequest(model));
        });
        builder.setNegativeButton(R.string.cancel, null);
        showDialog(builder);
    }

    /**
     * Second step of a single delete: deleteFile is the presenter's answer to the file check, and
     * progress is already showing from the dialog.
     */
    void onDeleteGrant(final InvoicePhotoModel model, final boolean deleteFile) {
        addSubscription(presenter.deleteItem(model, deleteFile));
    }

    /**
     * count is the number of rows removed, and the list reloads only when it is above zero. During
     * delete-all this is called once for each photo.
     */
    void onDeleteSuccess(final int count) {
        hideProgress();
        if (count > 0) startRequest();
    }

    /**
     * The list stays as it was, and the message is shown as a toast.
     */
    void onDeleteError(final String message) {
        hideProgress();
        Singletoast.show(this, message);
    }

}

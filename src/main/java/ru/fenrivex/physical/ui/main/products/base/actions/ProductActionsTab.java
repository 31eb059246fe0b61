/*
 * A scrollable tab that shows a product's actions as tappable rows in a vertical LinearLayout with
 * dividers, or an empty-state message when there are none. Tapping a row runs its action against
 * the tab's product. The tab also acts as a presenter view: it collects subscriptions, shows a
 * progress dialog and shows error toasts. On detach it cancels every action, drops its
 * subscriptions and closes the dialog.
 */
package ru.fenrivex.physical.ui.main.products.base.actions;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.fenrivex.physical.ui.main.products.base.ProductTab;
import ru.fenrivex.physical.ui.widgets.PmProgressDialog;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import spike.views.Singletoast;

public class ProductActionsTab<T> extends NestedScrollView implements PresenterView, ProductTab {

    /**
     * Holds the subscriptions added through the PresenterView methods. Clearing it on detach
     * unsubscribes all of them.
     */
    private final CompositeSubscription subs = new CompositeSubscription();
    /**
     * Tracks the actions whose rows are currently shown, so onDetachedFromWindow can cancel each
     * one.
     */
    private final List<ProductAction<T>> actions = new ArrayList<>(0);
    private final LayoutInflater inflater;
    private final LinearLayout root;
    private PmProgressDialog progressDialog;
    protected final T product;

    public ProductActionsTab(Context context, T product, List<ProductAction<T>> actions) {
        super(context, null, 0);
        this.product = product;
        // Stretches the list container to the visible height of the tab even when there are only a
        // few rows.
        setFillViewport(true);
        inflater = LayoutInflater.from(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.divider_list_1dp));
        root.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateActions(actions);
    }

    /**
     * Rebuilds the list from scratch. Old rows and tracked actions are removed first, so calling
     * it again with the same list does not duplicate rows. A null or empty list shows the padded
     * lce_empty layout instead.
     */
    public void updateActions(List<ProductAction<T>> actions) {
        this.actions.clear();
        root.removeAllViews();
        if (actions == null || actions.isEmpty()) {
            int padding = getResources().getDimensionPixelSize(R.dimen.screen_default_padding);
            root.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            root.setPadding(padding, padding, padding, padding);
            // With attachToRoot true, inflate returns root itself, so findViewById searches the
            // empty layout that was just added.
            TextView emptyText = inflater.inflate(R.layout.lce_empty, root, true).findViewById(R.id.text_empty);
            emptyText.setText(R.string.product_actions_empty);
        } else {
            for (ProductAction<T> action : actions) {
                addAction(action);
            }
        }
    }

    private void addAction(ProductAction<T> action) {
        this.actions.add(action);
        // Inflated without attaching so it can be added below with explicit full-width,
        // wrap-height params. The tag keeps the action reachable from its view.
        final TextView actionView = (TextView) inflater.inflate(R.layout.partial_product_action, root, false);
        actionView.setText(action.getActionTitle());
        actionView.setCompoundDrawablesWithIntrinsicBounds(action.getActionIcon(), 0, 0, 0);
        actionView.setTag(action);
        actionView.setOnClickListener(v -> action.execute(getContext(), product));
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(actionView, p);
    }

    @Override
    public void addSubscription(Subscription subscription) {
        subs.add(subscription);
    }

    @Override
    public void removeSubscription(Subscription subscription) {
        subs.remove(subscription);
    }

    @Override
    public void clearSubscriptions() {
        subs.clear();
    }

    @Override
    public void onError(String text) {
        hideProgress();
        Singletoast.show(getContext(), text);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!actions.isEmpty()) {
            for (ProductAction<T> action : actions) {
                action.cancel();
            }
        }

        clearSubscriptions();
        hideProgress();
        super.onDetachedFromWindow();
    }

    /**
     * Closes any earlier dialog first, so this tab owns at most one progress dialog.
     */
    protected void showProgress() {
        hideProgress();
        progressDialog = PmProgressDialog.fromPresenterView(this);
        progressDialog.show();
    }

    /**
     * Works when no dialog exists or it is already hidden. The reference is dropped either way.
     */
    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        progressDialog = null;
    }

    @Override
    public int getTabTitle() {
        return R.string.product_tab_actions;
    }

    @Override
    public View getTabView() {
        return this;
    }
}

package ru.fenrivex.physical.ui.main.products.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Date;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * A product's statement for a period, by default the last month up to today. The statement is
 * loaded the first time the tab becomes visible and again for each period the user picks.
 * Subclasses fill list with the result and keep pending and hasResult up to date.
 */
public abstract class AbstractProductStatementTab<T> extends PmLceLayout implements PresenterView, ProductTab {

    protected final Context context;
    protected final T product;
    protected final RecyclerView list;
    protected Date start;
    protected Date end;
    /** True while a statement request runs. */
    protected boolean pending = false;
    /** True once a statement was received. */
    protected boolean hasResult = false;
    /** The dialog opened from this tab, dismissed when the tab goes away. */
    protected Dialog activeDialog;

    private final CompositeSubscription subs = new CompositeSubscription();

    public AbstractProductStatementTab(Context context, T product) {
        super(context);
        this.context = context;
        this.product = product;

        Calendar calendar = Calendar.getInstance();
        end = calendar.getTime();
        calendar.add(Calendar.MONTH, -1);
        start = calendar.getTime();

        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        addLayer(0, getContentLayerView());
        setOnErrorReloadClickListener(v -> loadStatement(start, end));
    }

    /**
     * The view shown as content; by default the list itself. Called from the constructor.
     */
    protected View getContentLayerView() {
        return list;
    }

    /**
     * Starts the request for the current start and end.
     */
    protected abstract Subscription loadStatementSubscription();

    public void loadStatement(Date start, Date end) {
        this.start = start;
        this.end = end;
        pending = true;
        showProgress();
        addSubscription(loadStatementSubscription());
    }

    /**
     * Sets the period loaded first: from the end date moved by value units of the Calendar field
     * (Calendar.MONTH, -1 gives the last month) to the end date.
     */
    public void setDateOffsetRelative(int field, int value) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(end);
        calendar.add(field, value);
        start = calendar.getTime();
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }

    protected void showDescriptionDialog(String description) {
        activeDialog = new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
                .setTitle(R.string.product_statement_desc)
                .setMessage(description)
                .show();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The first time the tab is shown, its statement is loaded.
        if (visibility == View.VISIBLE && !hasResult && !pending) {
            loadStatement(start, end);
        }
    }

    @Override
    public void onError(String errorMessage) {
        pending = false;
        if (activeDialog != null && activeDialog.isShowing()) {
            activeDialog.dismiss();
        }
        showError(errorMessage);
    }

    @Override
    protected void onDetachedFromWindow() {
        subs.clear();
        if (activeDialog != null && activeDialog.isShowing()) {
            activeDialog.dismiss();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public int getTabTitle() {
        return R.string.product_tab_statement;
    }

    @Override
    public View getTabView() {
        return this;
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
}

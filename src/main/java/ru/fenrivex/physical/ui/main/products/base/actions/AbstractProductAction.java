package ru.fenrivex.physical.ui.main.products.base.actions;

import android.app.Dialog;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of the product actions: keeps the requests and the dialog an action started, so cancel
 * (called when the actions tab goes away) drops them.
 */
public abstract class AbstractProductAction<T> implements ProductAction<T> {

    protected final CompositeSubscription subs = new CompositeSubscription();
    protected Dialog activeDialog;

    @Override
    public void cancel() {
        subs.clear();
        if (activeDialog != null && activeDialog.isShowing()) {
            activeDialog.dismiss();
        }
        activeDialog = null;
    }
}

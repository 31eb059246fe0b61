/*
 * Gives dialogs the PresenterView contract. Subscriptions collect in one CompositeSubscription,
 * errors show as a toast, and every subscription is cleared when the dialog is detached from its
 * window.
 */
package ru.fenrivex.physical.ui.base.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import ru.fenrivex.physical.ui.base.PresenterView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import spike.views.Singletoast;

/**
 * A dialog driven by a presenter; its subscriptions end when it leaves the window.
 */
public abstract class PresenterViewDialog extends AppCompatDialog implements PresenterView {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public PresenterViewDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void removeSubscription(Subscription subscription) {
        // CompositeSubscription.remove also unsubscribes the given subscription.
        subscriptions.remove(subscription);
    }

    @Override
    public void clearSubscriptions() {
        // clear() unsubscribes everything but keeps the composite usable, so a dialog shown again
        // can add new subscriptions.
        subscriptions.clear();
    }

    @Override
    public void onError(String error) {
        Singletoast.show(getContext(), error);
    }

    @Override
    public void onDetachedFromWindow() {
        clearSubscriptions();
        super.onDetachedFromWindow();
    }
}

package ru.fenrivex.physical.ui.base;

import android.content.Context;

import rx.Subscription;

/**
 * What a {@link Presenter} sees of its screen: the subscriptions that live as long as the screen,
 * the context, and where errors are shown.
 */
public interface PresenterView {

    void addSubscription(Subscription subscription);

    void removeSubscription(Subscription subscription);

    void clearSubscriptions();

    void onError(String error);

    Context getContext();
}

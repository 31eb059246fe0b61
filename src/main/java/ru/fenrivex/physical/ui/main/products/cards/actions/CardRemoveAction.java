/*
 * execute resets the idle time-out and shows a confirmation dialog; on OK, remove asks the API to
 * remove the foreign card by id. On success the card is also dropped from the session's card
 * collection before the listener hears of it. Both outcomes reach the listener on the main thread.
 * Dependencies are injected in the constructor, and the request and dialog are held by the base
 * class, so cancel drops them.
 */
package ru.fenrivex.physical.ui.main.products.cards.actions;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Card;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Removes a saved foreign card after the user confirms, and drops it from the session's cards.
 */
public class CardRemoveAction extends AbstractProductAction<Card> {

    /**
     * Receives the removed card or the error of the removal.
     */
    public interface Listener {
        /**
         * Called on the main thread after the card has already left the session's cards.
         */
        void onCardRemoveSuccess(Card card);
        void onCardRemoveError(Throwable throwable);
    }

    @Inject
    IsFrontApi api;
    @Inject
    Session session;
    @Inject
    SessionController sessionController;

    private Listener listener;

    public CardRemoveAction() {
        // Injection runs here, so api, session and sessionController are set before execute can be
        // called.
        App.injector().inject(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void execute(Context context, Card card) {
        // The user acted, so the idle time-out starts over.
        sessionController.poke();
        activeDialog = new AlertDialog.Builder(context, R.style.Pervomay_AlertDialog)
                .setTitle(R.string.card_action_remove)
                .setMessage(R.string.card_hint_remove)
                .setPositiveButton(R.string.ok, (dialog, which) -> remove(card))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Nothing is sent until the user presses OK.
     */
    private void remove(Card card) {
        // doOnNext removes the card from the session on the io thread, before the success
        // callback; if the request fails, the session keeps the card.
        subs.add(api.removeForeignCard(card.id)
                .doOnNext(response -> session.cards().remove(card.id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Without a listener, success and failure are both dropped silently.
                    if (listener != null) listener.onCardRemoveSuccess(card);
                }, error -> {
                    if (listener != null) listener.onCardRemoveError(error);
                }));
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_remove;
    }

    @Override
    public int getActionTitle() {
        return R.string.card_action_remove;
    }
}

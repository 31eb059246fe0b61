/*
 * Adapts the shared card-block action to loan cards. The base class receives the card's masked PAN
 * as the card id. A blocked card is marked locally by rewriting its state and state description.
 * Success or error is then forwarded to an optional Listener.
 */
package ru.fenrivex.physical.ui.main.products.loancards.actions;

import androidx.annotation.NonNull;

import ru.fenrivex.physical.ui.main.products.base.actions.AbstractCardBlockAction;
import ru.cytanex.api.model.LoanCard;

import rx.Observable;

public class LoanCardBlockAction extends AbstractCardBlockAction<LoanCard> {

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected Observable<String> getCardId(LoanCard card) {
        // Emits the masked PAN as one item and completes; this value, not the card's id field, is
        // what the block flow works with.
        return Observable.just(card.maskedPan);
    }

    @Override
    protected void updateCardStateToBlocked(LoanCard card) {
        // Mutates the card instance passed in, so every screen holding the same object sees the
        // blocked state without a reload.
        card.state = "Blocked";
        card.stateDescription = "\u0417\u0430\u0431\u043b\u043e\u043a\u0438\u0440\u043e\u0432\u0430\u043d\u0430";
    }

    @Override
    protected void onCardBlockSuccess(LoanCard card) {
        // With no listener set, both the success and the error results are dropped silently.
        if (listener != null) {
            listener.onCardBlockSuccess(card);
        }
    }

    @Override
    protected void onCardBlockError(Throwable t) {
        if (listener != null) {
            listener.onCardBlockError(t);
        }
    }


    public interface Listener {
        void onCardBlockSuccess(@NonNull LoanCard card);
        void onCardBlockError(@NonNull Throwable t);
    }
}

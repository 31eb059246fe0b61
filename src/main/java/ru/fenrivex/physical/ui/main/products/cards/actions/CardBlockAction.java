/*
 * Blocks a card after the user confirms in a dialog; confirming builds a card-block document from
 * the card id and opens it in DocumentActivity. The base class drives the rest of the block flow
 * through getCardId and reports back through onCardBlockSuccess and onCardBlockError, which
 * forward to an optional Listener. updateCardStateToBlocked marks both the given card and its
 * cached copy in the session as blocked.
 */
package ru.fenrivex.physical.ui.main.products.cards.actions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.specs.CardBlockSpec;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractCardBlockAction;
import ru.cytanex.api.model.Card;

import rx.Observable;

public class CardBlockAction extends AbstractCardBlockAction<Card> {

    /**
     * Optional: while it is null, success and error callbacks are dropped.
     */
    private Listener listener;

    /**
     * Key under which the card id is passed to CardBlockSpec.
     */
    public final static String CARD_ID = "CARD_ID";

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void updateCardStateToBlocked(Card card) {
        // The passed object is changed first, then the same values are copied into the cached
        // entry with that id, so code holding either object sees the blocked state.
        card.state = "Blocked";
        card.stateDescription = "Заблокирована";
        session.cards().update(card.id, item -> {
            item.state = card.state;
            item.stateDescription = card.stateDescription;
            return true;
        });
    }

    @Override
    public void execute(final Context context, final Card card) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Pervomay_AlertDialog);
        builder.setTitle(R.string.card_action_block);
        builder.setMessage(R.string.card_hint_block);
        // The document is built only when OK is pressed; Cancel just dismisses the dialog.
        builder.setPositiveButton(R.string.ok, (dialog1, which) -> {
            Bundle args = new Bundle();
            args.putString(CARD_ID, card.id);
            CardBlockSpec spec = new CardBlockSpec();
            // The builder's context is used here, not the parameter directly.
            Intent intent = DocumentActivity.fromDocument(builder.getContext(), spec.createDocument(args));
            builder.getContext().startActivity(intent);
        });
        builder.setNegativeButton(R.string.cancel, null);
        // The shown dialog is kept in activeDialog, a field inherited from the base class.
        activeDialog = builder.show();
    }

    @Override
    protected Observable<String> getCardId(Card subject) {
        // The id is already on the card, so it is emitted at once as a single item.
        return Observable.just(subject.id);
    }

    @Override
    protected void onCardBlockError(Throwable error) {
        if (listener != null)
            listener.onCardBlockError(error);
    }

    @Override
    protected void onCardBlockSuccess(Card subject) {
        if (listener != null)
            listener.onCardBlockSuccess(subject);
    }


    public interface Listener {
        void onCardBlockSuccess(Card subject);
        void onCardBlockError(Throwable error);
    }
}

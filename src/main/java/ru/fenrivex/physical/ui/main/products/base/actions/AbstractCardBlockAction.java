/*
 * Asks the user to confirm in a dialog, and only on OK runs the block chain: look up the card's
 * id, create a locking petition with status "suspended", pre-sign it, then poll signing until the
 * server gives a final answer. Network steps run on the io scheduler and results arrive on the
 * main thread. On success the local card state is updated and the subclass is told; any failure
 * along the chain goes to onCardBlockError. The request is kept in subs, so cancel stops it and
 * dismisses the dialog.
 */
package ru.fenrivex.physical.ui.main.products.base.actions;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.concurrent.TimeUnit;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SignDocumentRequest;
import ru.cytanex.api.model.Document;
import ru.cytanex.api.model.Signature;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Blocks a card after the user confirms: files and signs the card locking petition for the card's
 * id, then marks the card blocked locally and reports the outcome.
 */
public abstract class AbstractCardBlockAction<T> extends AbstractProductAction<T> {

    /**
     * The same type goes to pre-signing and into the signed Document, so the two calls refer to
     * one petition document.
     */
    private static final String PETITION_TYPE = "card_locking_petition";

    /**
     * Both are taken from the app core when the action is created, not when execute runs.
     */
    protected final IsFrontApi api = App.core().getIsFrontApi();
    protected final Session session = App.core().getSession();

    @Override
    public void execute(Context context, T card) {
        activeDialog = new AlertDialog.Builder(context, R.style.Pervomay_AlertDialog)
                .setTitle(R.string.card_action_block)
                .setMessage(R.string.card_hint_block)
                .setPositiveButton(R.string.ok, (dialog, which) -> block(card))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Each step starts only after the one before it emits, so signing never begins before
     * pre-signing has answered.
     */
    private void block(T card) {
        subs.add(getCardId(card)
                .flatMap(id -> api.createCardLockingPetition(id, "suspended", null))
                .flatMap(petitionId -> api.preSignDocument(petitionId, PETITION_TYPE, session.getSignMethod())
                        .flatMap(preSigned -> {
                            SignDocumentRequest request = new SignDocumentRequest();
                            request.document = new Document(petitionId, PETITION_TYPE);
                            // For example, two retry responses and then a final one: each response
                            // is held 3 seconds by delay, repeat sends the request again, filter
                            // drops the retries and takeUntil ends after the final one, so the
                            // success handler runs once, about 9 seconds plus request time after
                            // signing began.
                            request.signature = new Signature(session.getSignMethod(), null);
                            // polls signing until the server stops asking for a retry
                            return api.signDocument(request)
                                    .delay(3, TimeUnit.SECONDS)
                                    .repeat()
                                    .takeUntil(response -> !response.retry)
                                    .filter(response -> !response.retry);
                        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The local state is changed before the success callback, so the callback
                    // already sees the card as blocked.
                    updateCardStateToBlocked(card);
                    onCardBlockSuccess(card);
                }, this::onCardBlockError));
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_card_blocked;
    }

    @Override
    public int getActionTitle() {
        return R.string.card_action_block;
    }

    /**
     * The id the bank knows the card by.
     */
    protected abstract rx.Observable<String> getCardId(T card);

    protected abstract void updateCardStateToBlocked(T card);

    protected abstract void onCardBlockSuccess(T card);

    /**
     * Gets errors from any step: the id lookup, petition creation, pre-signing or signing.
     */
    protected abstract void onCardBlockError(Throwable error);
}

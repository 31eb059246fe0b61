package ru.fenrivex.physical.ui.main.products.base.actions;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Blocks a card after the user confirms: files the card locking petition for the card's id, then
 * marks the card blocked locally and reports the outcome.
 */
public abstract class AbstractCardBlockAction<T> extends AbstractProductAction<T> {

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

    private void block(T card) {
        subs.add(getCardId(card)
                .flatMap(api::createCardLockingPetition)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    updateCardStateToBlocked(card);
                    onCardBlockSuccess(card);
                }, this::onCardBlockError));
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_block;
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

    protected abstract void onCardBlockError(Throwable error);
}

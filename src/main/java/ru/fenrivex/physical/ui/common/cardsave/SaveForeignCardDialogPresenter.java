package ru.fenrivex.physical.ui.common.cardsave;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SuccessResponse;

import rx.Subscription;

/**
 * Saves a card of another bank, used in a payment, to the client's cards under a name; the
 * session's cards are then loaded again so the card shows up.
 */
public class SaveForeignCardDialogPresenter extends Presenter<SaveForeignCardDialog> {

    private final IsFrontApi api;
    private final Session session;

    @Inject
    public SaveForeignCardDialogPresenter(IsFrontApi api, Session session) {
        this.api = api;
        this.session = session;
    }

    Subscription saveForeignCard(String type, String id, String name) {
        return api.saveForeignCard(type, id, name)
                .flatMap(response -> session.cards().load(true).map(loaded -> response))
                .compose(toMainThread())
                .subscribe(new PmSub<SuccessResponse>() {
                    @Override
                    protected void callOnNext(SaveForeignCardDialog view, SuccessResponse response) {
                        view.onCardSaved();
                    }

                    @Override
                    protected void callOnError(SaveForeignCardDialog view, Throwable e, String error) {
                        view.onSaveError(error);
                    }
                });
    }
}

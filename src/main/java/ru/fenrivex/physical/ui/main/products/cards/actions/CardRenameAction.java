/*
 * Renames a card through the API. The base class supplies the hint and the current name through
 * getHint and getCurrentProductName. rename() sends the new name, then copies it into the card
 * object and the session cache before the result reaches the observer from getObserver.
 */
package ru.fenrivex.physical.ui.main.products.cards.actions;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductRenameAction;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Card;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CardRenameAction extends AbstractProductRenameAction<Card> {

    @Inject
    IsFrontApi api;
    @Inject
    Session session;

    /**
     * Fields are injected in the constructor, so api and session are set before any rename call.
     */
    public CardRenameAction() {
        App.injector().inject(this);
    }

    @Override
    protected int getHint() {
        return R.string.card_hint_rename;
    }

    @Override
    protected String getCurrentProductName(Card card) {
        return card.customName;
    }

    @Override
    protected void rename(Card subject, String name) {
        // doOnNext runs before observeOn, so the local and cached names are updated on the
        // request's thread, and only after a successful response. On error, neither name changes.
        Subscription s = api.setCardName(subject.id, name)
            .doOnNext(response -> {
                subject.customName = name;
                session.cards().update(subject.id, item -> {
                    item.customName = name;
                    return true;
                });
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getObserver(subject));
        // The subscription is added to the inherited subs collection.
        subs.add(s);
    }
}

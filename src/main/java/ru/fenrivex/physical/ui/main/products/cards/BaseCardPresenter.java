/*
 * Suspends or resumes a card through a signed locking petition, and answers two feature checks for
 * the card fragment. suspendResumeCard creates the petition, pre-signs it with the session's sign
 * method and polls signing. It then writes the new state into the card and into the session's card
 * store, and notifies the fragment on the main thread.
 */
package ru.fenrivex.physical.ui.main.products.cards;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.params.IbankEcommerceAllowedOperation;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SignDocumentRequest;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Document;
import ru.cytanex.api.model.Signature;
import ru.cytanex.api.params.IsFrontParams;

import rx.Subscription;

public class BaseCardPresenter extends Presenter<BaseCardFragment> {

    private final IsFrontApi api;
    private final Session session;
    private final IsFrontParams isFrontParams;

    @Inject
    public BaseCardPresenter(IsFrontApi api, Session session, IsFrontParams isFrontParams) {
        this.api = api;
        this.session = session;
        this.isFrontParams = isFrontParams;
    }

    public Subscription suspendResumeCard(Card card) {
        final String state;
        final String operation;
        // Only the exact state "Open" leads to suspension: it sends operation "suspended" and sets
        // "Suspended". Any other state, including null, sends "open" and sets "Open".
        if ("Open".equals(card.state)){
            operation = "suspended";
            state = "Suspended";
        }else {
            operation = "open";
            state = "Open";
        }
        return api
                .createCardLockingPetition(card.id, operation, null)
                .flatMap(petitionId ->
                        api.preSignDocument(
                                petitionId,
                                "card_locking_petition",
                                session.getSignMethod()).flatMap(response -> {
                            SignDocumentRequest request = new SignDocumentRequest();
                            request.document = new Document(petitionId, "card_locking_petition");
                            request.signature = new Signature(session.getSignMethod(), null);
                            // poll signing until the server stops asking for a retry
                            return api.signDocument(request)
                                    .delay(3, TimeUnit.SECONDS)
                                    .repeat()
                                    .takeUntil(response2 -> !response2.retry)
                                    .filter(response2 -> !response2.retry)
                                    .map(signDocumentResponse -> true);
                        })
                ).doOnNext(signDocumentResponse -> {
                    // The new state is applied only after signing finishes. The session entry with
                    // the same id is updated too, so the stored card list matches the card object.
                    card.state = state;
                    session.cards().update(card.id, c -> {
                        c.state = state;
                        return true;
                    });
                })
                .compose(toMainThread())
                .subscribe(new PmSub<Object>() {
                    @Override
                    protected void callOnNext(BaseCardFragment fragment, Object o) {
                        fragment.onSuspendResumeCardSuccess();
                    }
                });
    }

    boolean isForeignUser(){
        return session.isForeignUser();
    }

    boolean isP2pEnabled() {
        // True when the operation params allow MobileCardTransfer.
        return isFrontParams.get(IbankEcommerceAllowedOperation.class).isAllowed("MobileCardTransfer");
    }
}

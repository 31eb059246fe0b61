/*
 * Loads the petition behind a signed C2B subscription and turns it into a display date for the
 * signed fragment. loadDialogs fetches on the io scheduler and delivers on the main thread. It
 * hands the fragment a date string or null through onDialogsLoaded, with the card number passed as
 * null.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.c2b;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SignedDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SignedDocumentPresenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SbpC2bSubscriptionSignedPresenter extends SignedDocumentPresenter {
    @Inject
    public SbpC2bSubscriptionSignedPresenter(IsFrontApi isFrontApi, JsonApi jsonApi, Session session, IsFrontParams isFrontParams) {
        super(isFrontApi, jsonApi, session, isFrontParams);
    }

    @Override
    public Subscription loadDialogs(DocumentDraft documentDraft) {
        // Errors are turned into a null response, so a failed request reaches the view as a null
        // date instead of as an error.
        return getPetitionInfo(documentDraft.paymentId, documentDraft.petitionCode)
                .onErrorReturn(throwable -> null)
                .map((resp) -> {
                    if (null != resp && null != resp.fields) {
                        Object timestamp;
                        // A petition in the "processed" state shows its dateCharged; any other
                        // state shows its dateCreated.
                        if ("processed".equals(resp.state)) {
                            timestamp = resp.fields.get("dateCharged");
                        }else{
                            timestamp = resp.fields.get("dateCreated");
                        }
                        // A missing key or a non-string value falls through to null, and the view
                        // then leaves the date field as it is.
                        if (timestamp instanceof String) {
                            return Format.timestampToStandardDateTime((String) timestamp);
                        }
                    }
                    return null;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<String>() {
                    @Override
                    protected void callOnNext(SignedDocumentFragment view, String date) {
                        view.onDialogsLoaded(date, null);
                    }
                });
    }
}

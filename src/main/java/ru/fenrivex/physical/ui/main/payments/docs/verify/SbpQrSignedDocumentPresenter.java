/*
 * Loads the petition for a signed SBP QR payment and hands the fragment a formatted date for it:
 * the charge date once the petition is processed, otherwise its creation date. The request runs on
 * the io scheduler and the result is delivered on the Android main thread.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SbpQrSignedDocumentPresenter extends SignedDocumentPresenter {

    @Inject
    public SbpQrSignedDocumentPresenter(IsFrontApi api, JsonApi jsonApi, Session session, IsFrontParams params) {
        super(api, jsonApi, session, params);
    }

    @Override
    public Subscription loadDialogs(DocumentDraft draft) {
        // A failed request is turned into null, so it reaches the subscriber as a null date rather
        // than as an error; a response without fields ends the same way.
        return getPetitionInfo(draft.paymentId, draft.petitionCode)
                .onErrorReturn(e -> null)
                .map(resp -> {
                    if (resp == null || resp.fields == null) {
                        return null;
                    }
                    Object date;
                    // Only the exact state "processed" picks dateCharged; any other state, null
                    // included, picks dateCreated. A missing key or a non-string value then yields
                    // null.
                    if ("processed".equals(resp.state)) {
                        date = resp.fields.get("dateCharged");
                    } else {
                        date = resp.fields.get("dateCreated");
                    }
                    if (date instanceof String) {
                        return Format.timestampToStandardDateTime((String) date);
                    }
                    return null;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<String>() {
                    @Override
                    protected void callOnNext(SignedDocumentFragment fragment, String date) {
                        fragment.onDialogsLoaded(date, null);
                    }
                });
    }
}

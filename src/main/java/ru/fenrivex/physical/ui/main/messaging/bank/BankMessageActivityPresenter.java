/*
 * Supplies the bank message screen with its server calls: attachments come from IsFrontApi, while
 * read state and read-later updates go through JsonApi. Each returned Observable is passed through
 * the base class's toMainThread transformer before the activity subscribes to it.
 */
package ru.fenrivex.physical.ui.main.messaging.bank;

import android.content.Context;

import javax.inject.Inject;

import ru.fenrivex.physical.deps.scopes.ForApplication;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivityPresenter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.MessageAttachment;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.http.JsonSuccessResponse;

import rx.Observable;

public class BankMessageActivityPresenter extends AbstractMessageActivityPresenter<BankMessageActivity> {

    /**
     * Used for state changes only; attachment loading uses the api field held by the base
     * presenter.
     */
    private final JsonApi jsonApi;

    @Inject
    public BankMessageActivityPresenter(@ForApplication Context context
            , IsFrontApi api, JsonApi jsonApi, Store store) {
        super(context, api, store);
        this.jsonApi = jsonApi;
    }

    @Override
    protected Observable<MessageAttachment> loadAttachment(String attachment) {
        // The attachment string is passed unchanged as the key for the bank attachment request.
        return api.bankMessageAttachment(attachment);
    }

    public Observable<JsonSuccessResponse> markRequiredMessage(String id) {
        // The bank_message type tag selects which kind of message the id refers to, and false
        // clears its unread flag.
        return jsonApi.setUnreadState(id, "bank_message", false)
                .toObservable()
                .compose(toMainThread());
    }

    public Observable<JsonSuccessResponse> messageReadLater(String id) {
        Observable<JsonSuccessResponse> observable;
        try {
            // The id must parse as a long, for example "12345" becomes 12345L; text such as "abc"
            // throws and falls through to a single empty success response, so the activity still
            // finishes.
            observable = jsonApi.messageReadLater(Long.parseLong(id)).toObservable();
        } catch (NumberFormatException e) {
            // Non-numeric ids cannot be postponed on the server
            observable = Observable.just(new JsonSuccessResponse());
        }
        // The same transformer is applied on both paths, so the activity's callbacks are handled
        // alike for numeric and non-numeric ids.
        return observable.compose(toMainThread());
    }
}

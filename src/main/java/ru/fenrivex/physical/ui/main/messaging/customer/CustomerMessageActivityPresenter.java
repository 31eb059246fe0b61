/*
 * Gives the base attachment presenter the customer-message endpoint. Everything else happens in
 * AbstractMessageActivityPresenter, including writing the file under the application context's
 * files directory and reporting the uri.
 */
package ru.fenrivex.physical.ui.main.messaging.customer;

import android.content.Context;

import javax.inject.Inject;

import ru.fenrivex.physical.deps.scopes.ForApplication;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivityPresenter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.MessageAttachment;

import rx.Observable;

public class CustomerMessageActivityPresenter extends AbstractMessageActivityPresenter<CustomerMessageActivity> {

    @Inject
    public CustomerMessageActivityPresenter(@ForApplication Context context, IsFrontApi api, Store store) {
        super(context, api, store);
    }

    /**
     * The emitted attachment must carry its content, which the base class Base64-decodes into the
     * saved file.
     */
    @Override
    protected Observable<MessageAttachment> loadAttachment(String attachment) {
        return api.customerMessageAttachment(attachment);
    }
}

/*
 * Presenter for the authentication dialog: it asks the API to send a code using the session's sign
 * method, and it checks the typed code through the auth call.
 */
package ru.fenrivex.physical.ui.common.signing;

import javax.inject.Inject;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

import rx.Observable;
import rx.Subscription;

public class AuthPresenter extends AbstractSigningPresenter<AuthDialog> {

    private final IsFrontApi api;

    @Inject
    public AuthPresenter(final IsFrontApi api, final Session session, final AuthCodeManager authCodeManager) {
        super(authCodeManager, session);
        this.api = api;
    }

    @Override
    protected Observable<SendCodeResult> createSendCodeQuery(final String value) {
        return this.api.auth(value)
                .map(response -> new SendCodeResult(response.success != null, null));
    }

    @Override
    protected Subscription requestCode() {
        return this.api.sendAuthCode(session.getSignMethod())
                .map(response -> response.success.codeNumber)
                .compose(this.toMainThread())
                .subscribe(new PmSub<String>() {
                    @Override
                    protected void callOnNext(final AuthDialog view, final String data) {
                        view.onReceiveCode(data);
                    }

                    // Replaces the whole error path. It reports the error and stops if the dialog
                    // is gone. A fatal error cancels the dialog; any other error shows its message
                    // and keeps the form.
                    @Override
                    public void onError(final Throwable e) {
                        reportError(e);
                        final AuthDialog view = getView();
                        if (view == null) return;
                        if (isErrorFatal(e)) view.onFatalError();
                        else view.onError(getErrorMessage(view.getContext(), e));
                    }
                });
    }
}

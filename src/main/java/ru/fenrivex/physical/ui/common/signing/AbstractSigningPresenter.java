/*
 * Shared presenter logic for code signing. Subclasses supply how a code is requested and how the
 * typed code is checked. This class streams incoming codes and runs the send with its error
 * routing. PmSub callbacks receive the attached dialog: it gets onReceiveResult on success, and
 * onCodeError, onFatalError or onError on failure.
 */
package ru.fenrivex.physical.ui.common.signing;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.PmException;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

public abstract class AbstractSigningPresenter<T extends AbstractSigningDialog> extends Presenter<T> {

    protected final AuthCodeManager authCodeManager;
    protected boolean noSignatureRequired = false;
    protected final Session session;
    /**
     * The running send, checked so that at most one send is in flight.
     */
    private Subscription sendCode;

    public AbstractSigningPresenter(AuthCodeManager authCodeManager, Session session) {
        this.authCodeManager = authCodeManager;
        this.session = session;
    }

    /**
     * Запросить код для подтверждения запроса.
     */
    protected abstract Subscription requestCode();

    /**
     * Passes the latest codes from the code manager to the dialog, which decides whether each one
     * matches its current number. Errors are dropped, so a failure here never disturbs the form.
     */
    Subscription subscribeForCode() {
        return authCodeManager.getLatest()
                .compose(this.withIo())
                .compose(this.toMainThread())
                .subscribe(new PmSub<AuthCodeManager.Code>() {
                    @Override
                    protected void callOnNext(final T view, final AuthCodeManager.Code code) {
                        view.onSubstituteCode(code);
                    }

                    @Override
                    protected void callOnError(final T view, Throwable error, final String message) {
                        // Nothing to do
                    }
                });
    }

    final Subscription sendCode(final String value) {
        // While a send is still running, a new one is refused with an empty subscription, which
        // the dialog can add like any other.
        if (sendCode != null && !sendCode.isUnsubscribed())
            return Subscriptions.empty();

        return sendCode = createSendCodeQuery(value)
                .compose(this.toMainThread())
                .subscribe(new PmSub<SendCodeResult>() {
                    @Override
                    protected void callOnNext(final T view, final SendCodeResult result) {
                        view.onReceiveResult(result.result, result.optionalMessage);
                    }

                    @Override
                    protected void callOnError(final T view, final Throwable error, final String message) {
                        if (error instanceof PmException) {
                            PmException pmException = (PmException) error;
                            // With a sign method other than mobile_sign, INVALID_AUTH_CODE or
                            // INVALID_SIGNATURE asks for a new code. With mobile_sign,
                            // INVALID_SIGNATURE skips this and reaches the check for it below,
                            // which closes the dialog, while INVALID_AUTH_CODE falls through to a
                            // plain error.
                            if ((pmException.is("INVALID_AUTH_CODE") || pmException.is("INVALID_SIGNATURE"))
                                // При подписании через mobile_sign код повторно не запрашивается
                                && !"mobile_sign".equals(App.core().getSession().getSignMethod())) {
                                view.onCodeError();
                                return;
                            }

                            // An invalid session cancels the dialog without showing the message.
                            if (pmException.is("INVALID_SESSION")) {
                                view.onFatalError();
                                return;
                            }

                            if (pmException.is("INVALID_SIGNATURE")) {
                                view.onFatalError(message);
                                return;
                            }
                        }
                        // Any other failure, including errors that are not PmException, shows a
                        // toast and returns to the form.
                        view.onError(message);
                    }
                });
    }

    /**
     * Создать запрос с отправкой введенного пользователем кода на сервер
     */
    protected abstract Observable<SendCodeResult> createSendCodeQuery(String value);

    public boolean isDemoUser() {
        return session.isDemoUser();
    }

    /**
     * Result handed to the dialog. result is boxed, and the auto phone dialog treats anything
     * other than TRUE as failure.
     */
    public static class SendCodeResult {
        public final Boolean result;
        public final String optionalMessage;

        public SendCodeResult(final Boolean result, final String optionalMessage) {
            this.result = result;
            this.optionalMessage = optionalMessage;
        }
    }
}

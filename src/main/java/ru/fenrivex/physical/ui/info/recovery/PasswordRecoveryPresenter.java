package ru.fenrivex.physical.ui.info.recovery;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.IsFrontApiException;
import ru.cytanex.api.model.IsFrontApiError;

import rx.Subscription;

/**
 * Asks the bank to send a new password to the client identified by login, card number and
 * phone. Works without a session.
 */
public class PasswordRecoveryPresenter extends Presenter<PasswordRecoveryActivity> {

    /** The bank's error code for a client whose access is blocked. */
    static final String CODE_BLOCKED = "USER_BLOCKED";

    private final IsFrontApi api;

    @Inject
    public PasswordRecoveryPresenter(IsFrontApi api) {
        this.api = api;
    }

    Subscription recoverPassword(String login, String card, String phone) {
        return api.passwordRecovery(login, card, phone)
                .compose(toMainThread())
                .subscribe(new PmSub<Object>() {
                    @Override
                    protected void callOnNext(PasswordRecoveryActivity view, Object response) {
                        view.onPasswordRecoverySuccess();
                    }

                    @Override
                    protected void callOnError(PasswordRecoveryActivity view, Throwable e, String error) {
                        if (e instanceof IsFrontApiException) {
                            IsFrontApiError first = ((IsFrontApiException) e).getFirstError();
                            if (first != null && CODE_BLOCKED.equals(first.code)) {
                                view.onPasswordRecoveryBlocked();
                            } else {
                                // The data did not identify a client.
                                view.onPasswordRecoveryError();
                            }
                        } else {
                            view.onError(error);
                        }
                    }
                });
    }
}

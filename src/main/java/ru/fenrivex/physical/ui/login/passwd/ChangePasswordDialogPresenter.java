/*
 * Calls the API to replace the login password and routes the outcome back to the dialog on the
 * main thread. A success calls onPasswordChanged, and the error path splits by error code.
 */
package ru.fenrivex.physical.ui.login.passwd;

import javax.inject.Inject;

import ru.fenrivex.physical.api.PmException;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;

import rx.Subscription;

/**
 * Changes the password the server asks to replace at log-in. A rejected new password is shown on
 * its field; other errors as a message.
 */
public class ChangePasswordDialogPresenter extends Presenter<ChangePasswordDialog> {

    /**
     * The same API client serves the whole presenter; it is set once in the constructor.
     */
    private final IsFrontApi api;

    @Inject
    public ChangePasswordDialogPresenter(IsFrontApi api) {
        this.api = api;
    }

    /**
     * The Subscription is returned so the dialog can cancel the request, for example when it
     * closes.
     */
    Subscription changeLoginPassword(String oldPassword, String newPassword) {
        // toMainThread makes the callbacks below run where the dialog's views may be touched.
        return api.changeLoginPassword(oldPassword, newPassword)
                .compose(toMainThread())
                .subscribe(new PmSub<Boolean>() {
                    @Override
                    protected void callOnNext(ChangePasswordDialog view, Boolean success) {
                        view.onPasswordChanged();
                    }

                    @Override
                    protected void callOnError(ChangePasswordDialog view, Throwable e, String error) {
                        // Only a PmException carrying INCORRECT_NEW_PASSWORD goes to
                        // onActionFailure; any other PmException code, or any other exception
                        // type, goes to onError with the same message text.
                        if (e instanceof PmException && ((PmException) e).is("INCORRECT_NEW_PASSWORD")) {
                            view.onActionFailure(error);
                        } else {
                            view.onError(error);
                        }
                    }
                });
    }
}

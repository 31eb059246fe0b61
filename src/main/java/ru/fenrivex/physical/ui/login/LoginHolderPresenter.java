/*
 * Gives LoginHolderFragment access to the injected Me2meChecker. checkFireMe2me passes the context
 * on to checkConfirmMe2me and returns its Single, which the fragment subscribes to after a
 * successful login.
 */
package ru.fenrivex.physical.ui.login;

import android.content.Context;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.main.Me2meChecker;
import ru.fenrivex.physical.utils.SbpIntentResource;

import rx.Single;

public class LoginHolderPresenter extends Presenter<LoginHolderFragment> {

    private final Me2meChecker me2meChecker;

    @Inject
    LoginHolderPresenter(Me2meChecker me2meChecker) {
        this.me2meChecker = me2meChecker;
    }

    Single<SbpIntentResource> checkFireMe2me(Context context) {
        return me2meChecker.checkConfirmMe2me(context);
    }
}

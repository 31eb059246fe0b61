/*
 * Code dialog for authentication: it injects and attaches its presenter when created, requests a
 * code as soon as it is shown, and detaches the presenter when its window goes away.
 */
package ru.fenrivex.physical.ui.common.signing;

import android.content.Context;

import javax.inject.Inject;

import ru.fenrivex.physical.App;

public class AuthDialog extends AbstractSigningDialog {

    @Inject AuthPresenter presenter;

    public AuthDialog(final Context context) {
        super(context);
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void show() {
        super.show();
        startSmsRetriver();
        lce.showProgress();
        // Starts in progress; onReceiveCode or onError brings back the form.
        addSubscription(presenter.requestCode());
    }

    @Override
    protected void onReceiveCode(final String codeNumber) {
        super.onReceiveCode(codeNumber);
    }

    @Override
    public void onDetachedFromWindow() {
        // Counterpart of the attach in the constructor.
        presenter.detach();
        super.onDetachedFromWindow();
    }

    @Override
    protected AuthPresenter getPresenter() {
        return presenter;
    }
}

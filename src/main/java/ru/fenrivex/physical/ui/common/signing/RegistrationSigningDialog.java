/*
 * Signing dialog for registration phone confirmation. The constructor hands guid and mobile phone
 * to the presenter, and show starts SMS retrieval and asks the presenter for a code while a
 * progress view is shown.
 */
package ru.fenrivex.physical.ui.common.signing;

import android.content.Context;

import javax.inject.Inject;

import ru.fenrivex.physical.App;

public class RegistrationSigningDialog extends AbstractSigningDialog {
    @Inject
    RegistrationSigningPresenter presenter;

    public RegistrationSigningDialog(Context context, String guid, String cardOrAccount, String phoneMobile, String desiredLogin) {
        super(context);
        App.injector().inject(this);
        this.presenter.attach(this);
        this.presenter.createRequest(guid, phoneMobile);

    }

    @Override
    public void show() {
        super.show();
        startSmsRetriver();

        lce.showProgress();
        addSubscription(this.presenter.requestCode());
    }
    @Override
    public void onDetachedFromWindow() {
        this.presenter.detach();
        super.onDetachedFromWindow();
    }
    @Override
    protected  AbstractSigningPresenter<?> getPresenter() {
        return presenter;
    }
}

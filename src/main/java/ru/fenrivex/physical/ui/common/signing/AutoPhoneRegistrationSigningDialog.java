/*
 * Code dialog that confirms a phone registration identified by a guid. It requests a code when
 * shown and stays open after a failed check. Only success or cancel reach a weakly held listener,
 * which receives the guid in place of a message.
 */
package ru.fenrivex.physical.ui.common.signing;

import android.content.Context;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import ru.fenrivex.physical.App;

public class AutoPhoneRegistrationSigningDialog extends AbstractSigningDialog {

    @Inject
    AutoPhoneRegistrationSigningPresenter presenter;

    /**
     * Held weakly, so the dialog does not keep the listener alive; once the listener is collected,
     * results are dropped.
     */
    private WeakReference<Listener> listener;

    public AutoPhoneRegistrationSigningDialog(final Context context, final String guid) {
        super(context);
        App.injector().inject(this);
        presenter.attach(this);

        presenter.setGuid(guid);
    }

    public void setListener(final Listener listener) {
        this.listener = new WeakReference<Listener>(listener);
    }

    public void show() {
        super.show();
        // Reuses the retry path to clear codeNumber, show progress and request the first code.
        onButtonRetryClick();
    }

    @Override
    protected void onReceiveResult(final Boolean result, final String optionalMessage) {
        // A null or false result keeps the dialog open and brings back the form so the user can
        // enter the code again.
        if (Boolean.TRUE.equals(result)) {
            super.onReceiveResult(true, optionalMessage);
        } else {
            lce.showContent();
        }
    }

    @Override
    protected void dispatchResult(final boolean result, final String optionalMessage) {
        // Sends the guid as the message, so the listener gets the registration id on both success
        // and cancel.
        if (listener != null && listener.get() != null) listener.get().onSigningResult(result, presenter.getGuid());
    }

    @Override
    protected AbstractSigningPresenter<?> getPresenter() {
        return presenter;
    }

    public interface Listener {
        void onSigningResult(boolean result, String message);
    }
}

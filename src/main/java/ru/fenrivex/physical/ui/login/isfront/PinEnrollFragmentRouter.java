/*
 * Handles navigation from the PIN enrollment fragment: it opens the registration landing screen or
 * an external URL, using the host fragment's context.
 */
package ru.fenrivex.physical.ui.login.isfront;

import android.content.Intent;

import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.info.register.RegistrationLandingActivity;
import ru.fenrivex.physical.ui.login.pin.PinEnrollFragment;

public class PinEnrollFragmentRouter extends BasePinEnrollFragmentRouter {

    public PinEnrollFragmentRouter(PinEnrollFragment host) {
        super(host);
    }


    void showRegistrationActivity() {
        Intent intent = RegistrationLandingActivity.getStartIntent(host.getContext());
        host.startActivity(intent);
    }

    /**
     * The host must be attached, because its context is used to open the URL.
     */
    public void openSecurityGuidelines(String url) {
        Activities.openUrl(host.getContext(), url);
    }
}

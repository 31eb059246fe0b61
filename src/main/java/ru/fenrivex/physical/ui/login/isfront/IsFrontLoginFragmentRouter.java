/*
 * Navigation helper for the login fragment: each method builds an intent or opens a URL with the
 * host fragment's context and starts it from the host.
 */
package ru.fenrivex.physical.ui.login.isfront;

import android.content.Intent;

import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.info.register.RegistrationLandingActivity;
import ru.weldavel.ebs.EbsActivity;

class IsFrontLoginFragmentRouter extends BaseIsFrontLoginFragmentRouter {

    IsFrontLoginFragmentRouter(IsFrontLoginFragment host) {
        super(host);
    }

    void showRegistrationActivity() {
        Intent intent = RegistrationLandingActivity.getStartIntent(host.getContext());
        host.startActivity(intent);
    }

    void showEbsActivity() {
        Intent startIntent = EbsActivity.getStartIntent(host.getContext());
        host.startActivity(startIntent);
    }

    /**
     * Both URL methods open the given link the same way; the fragment passes a URL from the config
     * or from the presenter.
     */
    void openSecurityGuidelines(String url) {
        Activities.openUrl(host.getContext(), url);
    }

    void openFinanceSecurity(String url) {
        Activities.openUrl(host.getContext(), url);
    }

}

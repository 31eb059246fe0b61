/*
 * Router that opens the auto-registration screen with a card flag and then finishes the landing
 * screen, so pressing back skips it.
 */
package ru.fenrivex.physical.ui.info.register;

import android.content.Intent;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.info.register.auto.AutoRegistrationActivity;

class RegistrationLandingActivityRouter extends AbstractRouter<RegistrationLandingActivity> {
	RegistrationLandingActivityRouter(RegistrationLandingActivity host) {
		super(host);
	}

	/**
	 * isCardClick becomes the with-card extra; true hides the account field on the next screen.
	 */
	void openAutoRegistrationActivity(boolean isCardClick){
		Intent intent = AutoRegistrationActivity.getStartIntent(host,isCardClick);
		host.startActivity(intent);
		host.finish();
	}
}

/*
 * Landing screen offering two registration paths, both of which open auto-registration. They
 * differ only in a flag: the auto-registration button passes true and the foreign-user button
 * passes false. Navigation is delegated to a router created with this activity as its host.
 */
package ru.fenrivex.physical.ui.info.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;

public class RegistrationLandingActivity extends ToolbarActivity {
	private final RegistrationLandingActivityRouter router = new RegistrationLandingActivityRouter(this);


	public static Intent getStartIntent(Context context) {
		return new Intent(context, RegistrationLandingActivity.class);
	}


	@Override
	protected boolean isSessionAware() {
		return false;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_landing);
		// No views are stored in fields, so binding here only hooks up the two click handlers.
		ButterKnife.bind(this);
	}


	@OnClick(R.id.btn_auto_registration) void onButtonAutoRegistrationClick() {
		router.openAutoRegistrationActivity(true);
	}

	@OnClick(R.id.btn_foreign_user) void onButtonForeignUserClick() {
		router.openAutoRegistrationActivity(false);
	}
}

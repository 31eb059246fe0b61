/*
 * Hosts AutoPhonePinEnrollFragment, built from the GUID in the start intent, and reports RESULT_OK
 * to the caller only when the fragment signals that enrollment succeeded. Every other way out
 * leaves the RESULT_CANCELED set in onCreate.
 */
package ru.fenrivex.physical.ui.login.pin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.FragmentHolderActivity;

public class AutoPhonePinEnrollActivity extends FragmentHolderActivity
	implements AbstractPinFragment.Callbacks {

	private static final String EXTRA_GUID   = "EXTRA_GUID";
	private static final String EXTRA_SINGLE = "EXTRA_SINGLE";

	public static Intent getStartIntent(Context c, String guid, boolean isSingle) {

		final Intent i = new Intent(c, AutoPhonePinEnrollActivity.class);
		i.putExtra(EXTRA_GUID, guid);
		i.putExtra(EXTRA_SINGLE, isSingle);
		return i;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Setting the default early means a back press, or finishing without success, reports a
		// cancellation.
		setResult(Activity.RESULT_CANCELED);
	}

	@Override
	protected Fragment createFragment() {

		// Only the GUID is read from the intent and passed to the fragment.
		return AutoPhonePinEnrollFragment.newInstance(getIntent().getStringExtra(EXTRA_GUID));
	}

	@Override
	public void onPinEnrollSuccess() {

		// Reached through AbstractPinFragment.Callbacks. The OK result must be set before finish
		// so that the caller receives it.
		setResult(Activity.RESULT_OK);
		finish();
	}

	@LayoutRes
	@Override
	protected int getLayoutRes() {

		return R.layout.activity_pin_enroll;
	}

	@Override
	protected boolean isSessionAware() {

		return false;
	}
}

/*
 * Reuses the base login fragment's screen but logs in by phone number. performLogin keeps only the
 * digits, requires exactly 11 of them, and starts phone registration for a result. A successful
 * registration returns a GUID, which is stored and passed either to a login-method chooser or
 * straight to PIN enrollment, both under one request code. That result either logs out or calls
 * the presenter's regByPhone, which ends in onRegisteredByPhone. Every other request code,
 * including the fingerprint request, is handled by the base class.
 */
package ru.fenrivex.physical.ui.login.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.info.register.auto.phone.AutoPhoneRegistrationActivity;
import ru.fenrivex.physical.ui.login.chooser.AutoPhoneLoginChooserActivity;
import ru.fenrivex.physical.ui.login.fp.FingerprintActivity;
import ru.fenrivex.physical.ui.login.isfront.IsFrontLoginFragment;
import ru.fenrivex.physical.ui.login.pin.AutoPhonePinEnrollActivity;
import ru.fenrivex.physical.ui.widgets.PmPhoneEditField;

import spike.views.Singletoast;

public class PhoneLoginFragment extends IsFrontLoginFragment {

	/**
	 * These codes separate the two flows in onActivityResult and must differ from codes that reach
	 * the base class, such as 2 for fingerprint.
	 */
	private static final int REQUEST_CODE_REGISTRATION = 19735;
	private static final int REQUEST_CODE_LOGIN_METHOD = 20894;

	@BindView(R.id.phone_field)
	PmPhoneEditField phoneField;

	/**
	 * Set from the registration result and read again by the chooser launch and by regByPhone.
	 */
	private String guid;

	@Override
	protected int getLayout() {

		return R.layout.fragment_phone_login;
	}

	public static PhoneLoginFragment newInstance() {
		return new PhoneLoginFragment();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View root = super.onCreateView(inflater, container, savedInstanceState);
		// The inherited username and password fields cannot take focus, so input goes to the phone
		// field.
		fieldUsername.setFocusable(false);
		fieldPassword.setFocusable(false);
		phoneField.setMaskEnabled();
		// Prefills the masked field with "7", which counts toward the 11 required digits.
		phoneField.setCurrentValue("7");
		return root;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		// When fingerprint auth is enabled, it starts at once under request code 2, and that
		// result falls through to the base class.
		if (store.isFpAuthEnabled()) {
			Intent i = FingerprintActivity.getStartIntent(getContext(), 1);
			startActivityForResult(i, 2);
		}
	}

	@Override
	protected void performLogin() {

		final Editable editable = phoneField.getEditText().getText();
		final String phone;
		if (editable == null || editable.length() == 0) {
			phone = null;
		} else {
			// For example, "+7 (912) 345-67-89" becomes "79123456789", which has 11 digits and
			// passes.
			phone = editable.toString().replaceAll("\\D", "");
		}
		// Empty input and any digit count other than 11 both show the error and move focus back to
		// the field.
		if (phone == null || phone.length() != 11) {
			phoneField.setError(R.string.login_phone_error);
			phoneField.requestFocus();
			return;
		}
		Intent i = AutoPhoneRegistrationActivity.getStartIntent(getContext(), phone);
		startActivityForResult(i, REQUEST_CODE_REGISTRATION);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Registration finished
		if (requestCode == REQUEST_CODE_REGISTRATION) {
			if (resultCode == Activity.RESULT_OK) {
				guid = data.getStringExtra("EXTRA_GUID");
				showLoginMethodActivity();
			} else {
				presenter.loginCancel();
			}
		} else
		// Login method choosing finished
		if (requestCode == REQUEST_CODE_LOGIN_METHOD) {
			// ok, user chose something
			if (resultCode == Activity.RESULT_OK) {
				// RESULT_OK from the chooser or from enrollment ends in logout. Any other result,
				// such as backing out of PIN enrollment, falls back to registering by phone with
				// the saved GUID.
				logout();
			} else {
				showProgress(false, null);
				addSubscription(presenter.regByPhone(guid));
			}
		} else
		// Otherwise, process as original login process
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	// Called when the registration by phone finished
	@Override
	public void onRegisteredByPhone(String message) {

		// Ends the progress state started before regByPhone.
		hideProgress();
		// show a message, if any, but ignore otherwise
		if (message != null) {
			Singletoast.show(getContext(), message);
		}
		logout();
	}

	private void showLoginMethodActivity() {

		// Should we show the activity of login method choosing?
		if (presenter.shouldShowLoginMethodActivity()) {
			// Both branches use the same request code, so onActivityResult treats the chooser and
			// direct PIN enrollment alike.
			Intent i = AutoPhoneLoginChooserActivity.getStartIntent(requireContext(), guid);
			startActivityForResult(i, REQUEST_CODE_LOGIN_METHOD);
		} else {
			// true is sent as the single flag extra of the enrollment activity.
			Intent i = AutoPhonePinEnrollActivity.getStartIntent(requireContext(), guid, true);
			startActivityForResult(i, REQUEST_CODE_LOGIN_METHOD);
		}
	}

	private void logout() {

		// Stores the session's login, cancels the login in the presenter, then tells the callbacks
		// to log out when they are attached.
		store.saveUserName(session.getLogin(), false);
		presenter.loginCancel();
		if (callbacks != null) {
			callbacks.logout();
		}
	}
}

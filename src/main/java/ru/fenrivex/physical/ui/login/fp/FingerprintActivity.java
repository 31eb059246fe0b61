/*
 * Runs one fingerprint screen in one of three modes taken from the start intent: enrolling a new
 * fingerprint key, logging in with it, or signing by handing the decrypted secret back to the
 * caller. onStart either starts enrollment through fingerprintHelper or asks FingerprintPresenter
 * for the stored cipher bundle, which returns through onAuthDataLoaded and then starts a
 * fingerprint decrypt. Helper callbacks pass results to the presenter, and the presenter's replies
 * end the activity through finishWithResult. The dialog that createDialog builds changes its text
 * and buttons with the mode.
 */
package ru.fenrivex.physical.ui.login.fp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.common.signing.AuthDialog;
import ru.fenrivex.physical.ui.login.base.LoginMkeyInterface;
import ru.cytanex.crypto.CipherBundle;

import spike.views.Singletoast;

public class FingerprintActivity extends AbstractFingerprintActivity implements LoginMkeyInterface,
		FingerprintHelper.AuthCallbacks {

	public static final int MODE_ENROLL = 0;
	public static final int MODE_AUTH = 1;
	public static final int MODE_SIGN = 2;

	public static final String EXTRA_DATA = "data";

	private static final String EXTRA_MODE = "mode";

	/**
	 * The mode extra is the only input the activity reads; if it is missing, onCreate falls back
	 * to MODE_ENROLL.
	 */
	public static Intent getStartIntent(Context ctx, @Mode int mode) {
		Intent intent = new Intent(ctx, FingerprintActivity.class);
		intent.putExtra(EXTRA_MODE, mode);
		return intent;
	}

	@Inject
	FingerprintPresenter presenter;

	@Mode
	private int mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection has to come before attach so the presenter field is set, and mode is read
		// before onStart, which branches on it.
		App.injector().inject(this);
		presenter.attach(this);
		mode = getIntent().getIntExtra(EXTRA_MODE, MODE_ENROLL);
	}

	@Override
	protected boolean isSessionAware() {
		return App.core().getSession().isActive();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs on every return to the foreground, so enrollment or data loading starts
		// again each time; the isShowing check stops the dialog from being shown twice.
		if (mode == MODE_ENROLL) {
			if (!dialog.isShowing()) {
				dialog.show();
			}
			fingerprintHelper.enroll(presenter.generateFpData(), this);
		} else {
			addSubscription(presenter.loadAuthData());
		}
	}

	@Override
	public void onEnrollSuccess(byte[] data, CipherBundle bundle) {
		// The listener passed to showProgress drops pending subscriptions and finishes with
		// RESULT_CANCELED.
		showProgress(dialog -> {
			clearSubscriptions();
			finishWithResult(RESULT_CANCELED);
		});
		addSubscription(presenter.enroll(data, bundle));
	}

	@Override
	public void onAuthSuccess(byte[] data) {
		if (mode == MODE_AUTH) {
			showProgress(dialog -> {
				clearSubscriptions();
				finishWithResult(RESULT_CANCELED);
			});
			addSubscription(presenter.auth(data));
		} else if (mode == MODE_SIGN) {
			Intent intent = new Intent();
			intent.putExtra(EXTRA_DATA, data);
			setResult(RESULT_OK, intent);
			finish();
			overridePendingTransition(0, 0);
		}
	}

	@Override
	public void onAuthHelp(int helpMsgId, CharSequence helpString) {
		Singletoast.show(getContext(), helpString);
	}

	@Override
	public void onAuthCredentialsError() {
		onError(getString(R.string.fingerprint_auth_failure));
	}

	@Override
	public void onAuthFatalError(int errMsgId, CharSequence errString) {
		onFatalError(errMsgId, errString);
	}

	@Override
	public void onAuthDecodeError() {
		// Without a usable key the stored bundle cannot be read, so it is purged and the activity
		// finishes with result code 3, the same code used when loading the bundle fails.
		Singletoast.show(this, R.string.fingerprint_auth_fatal_error, 1);
		presenter.purgeData();
		finishWithResult(3);
	}

	@Override
	public void onAuthKeyInvalidated() {
		Singletoast.show(this, R.string.fingerprint_auth_key_invalidated, 1);
		presenter.purgeData();
		finishWithResult(3);
	}

	void onEnrollSuccess() {
		Singletoast.show(this, R.string.fingerprint_auth_enrolled);
		hideProgress();
		finishWithResult(RESULT_OK);
	}

	void onAuthDataLoaded(@NonNull CipherBundle bundle) {
		if (!dialog.isShowing()) {
			dialog.show();
		}
		fingerprintHelper.auth(bundle, this);
	}

	void onAuthDataLoadFailed() {
		finishWithResult(3);
	}

	@SuppressWarnings("unused") // called from presenter
	void onAuthFailure(String message) {
		onError(message);
		finishWithResult(2);
	}

	/**
	 * AuthDialog asks for one more confirmation. A positive answer runs presenter.loginFinalStep;
	 * a negative answer cancels the login in the presenter, shows an error and finishes cancelled.
	 */
	@Override
	public void onRequestCode() {
		hideProgress();
		AuthDialog dialog = new AuthDialog(getContext());
		dialog.setListener((ok, code) -> {
			if (ok) {
				showProgress();
				addSubscription(presenter.loginFinalStep());
			} else {
				presenter.loginCancel();
				onError(getString(R.string.login_error_cancel));
				finishWithResult(RESULT_CANCELED);
			}
		});
		showDialog(dialog);
	}

	@Override
	public void onLoginSuccess() {
		hideProgress();
		finishWithResult(RESULT_OK);
	}

	@Override
	protected AlertDialog createDialog() {
		final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		@SuppressLint("InflateParams")
		View view = layoutInflater.inflate(R.layout.dialog_fingerprint_auth, null, false);
		// Signing reuses the auth layout and changes only the title and hint text.
		if (mode == MODE_SIGN) {
			final TextView title = view.findViewById(R.id.text_title);
			final TextView hint = view.findViewById(R.id.text_hint);
			title.setText(R.string.fingerprint_sign_title);
			hint.setText(R.string.fingerprint_sign_prompt);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog)
				.setNegativeButton(R.string.fingerprint_auth_cancel, (dialog1, which) -> onDialogCancel())
				.setOnCancelListener(dialog12 -> onDialogCancel())
				.setView(view);
		// Only login mode offers a password fallback, which stops the pending fingerprint scan
		// before it finishes with result code 1.
		if (mode == MODE_AUTH) {
			builder.setPositiveButton(R.string.fingerprint_auth_login_passw, (dialog, which) -> {
				fingerprintHelper.cancel();
				dialog.dismiss();
				finishWithResult(1);
			});
		}
		AlertDialog dialog = builder.create();
		// Taps outside the dialog do not cancel it, so only its buttons or a cancel through
		// onDialogCancel close it.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	@Retention(RetentionPolicy.SOURCE)
	@IntDef({MODE_ENROLL, MODE_AUTH, MODE_SIGN})
	public @interface Mode {
	}
}

/*
 * Screen for changing the account login; it prefills the current login and reports results back to
 * the user. On activity attach it injects and attaches its presenter, and from then on sends each
 * request through it. Each request shows progress, and the presenter answers by calling back
 * exactly one of onReceiveSessionLogin, onChangeLoginSuccess, onError or a field-specific error
 * method, each of which hides that progress. The host activity must implement Callbacks and is
 * told once the change succeeds.
 */
package ru.fenrivex.physical.ui.main.settings.credentials;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.utils.Strings;

import spike.views.Singletoast;

public class ChangeLoginFragment extends BaseFragment {

	public interface Callbacks {
		void onChangeLoginSuccess();
	}

	@Inject
	ChangeLoginPresenter presenter;

	@BindView(R.id.field_old_login)
	PmEditField fieldOldLogin;

	@BindView(R.id.field_password)
	PmEditField fieldPassword;

	@BindView(R.id.field_new_login)
	PmEditField fieldNewLogin;

	private Callbacks callbacks;


	/**
	 * Creates fragment instance.
	 */
	public static ChangeLoginFragment newInstance() {
		return new ChangeLoginFragment();
	}


	@Override
	protected void onActivityAttach(BaseActivity activity) {
		super.onActivityAttach(activity);

		App.injector().inject(this);
		presenter.attach(this);
		// The cast throws ClassCastException if the host activity does not implement Callbacks.
		callbacks = (Callbacks) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();

		presenter.detach();
		callbacks = null;
	}

	@Override
	public String getTitle() {
		return getAppString(R.string.change_login_title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_change_login, container, false);
		// bind fills the @BindView fields, so the field setup below must come after it.
		bind(view);

		// Masks the typed password.
		fieldPassword.getEditText().setInputType(
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		return view;
	}

	@Override
	protected void startRequest() {
		// onReceiveSessionLogin hides this progress on both success and failure, because the
		// presenter reports a failed lookup as a null login.
		showProgress();
		addSubscription(presenter.getSessionLogin());
	}

	@OnClick(R.id.btn_save)
	void onButtonSaveClick() {
		// Values go to the server unchecked; its error codes come back through the presenter as
		// field errors.
		String oldLogin = fieldOldLogin.getCurrentValue();
		String password = fieldPassword.getCurrentValue();
		String newLogin = fieldNewLogin.getCurrentValue();

		// Hidden again by whichever success or error callback the presenter invokes.
		showProgress();
		addSubscription(presenter.changeLogin(password, oldLogin, newLogin));
	}

	/**
	 * Invoked when login has been successfully changed.
	 * @param aResetAuthMethods List of significant auth methods that were reset
	 */
	public void onChangeLoginSuccess(List<String> aResetAuthMethods) {
		hideProgress();
		String message = getContext().getString(R.string.change_login_success);
		// With ["pin", "fp"] the message becomes the change_auth_data text, a space, then the pin
		// and fingerprint texts joined by ", ". With a null or empty list the plain success text
		// is kept, and unknown entries are ignored.
		if (aResetAuthMethods != null && aResetAuthMethods.size() > 0) {
			message = getContext().getString(R.string.change_auth_data) + " ";
			List<String> methods = new ArrayList<>(2);
			if (aResetAuthMethods.contains("pin")) {
				methods.add(getContext().getString(R.string.change_auth_pin));
			}
			if (aResetAuthMethods.contains("fp")) {
				methods.add(getContext().getString(R.string.change_auth_fp));
			}
			message += Strings.join(methods, ", ");
		}
		Singletoast.show(getContext(), message, Toast.LENGTH_LONG);
		// The toast is shown before the host is notified, so the message is already visible when
		// the host reacts.
		callbacks.onChangeLoginSuccess();
	}

	@Override
	public void onError(String message) {
		hideProgress();
		super.onError(message);
	}

	public void onNewLoginError(String error) {
		hideProgress();
		// Puts the server's message on the new-login field and moves focus there.
		fieldNewLogin.setError(error);
		fieldNewLogin.requestFocus();
	}

	public void onOldLoginError(String error) {
		hideProgress();
		fieldOldLogin.setError(error);
		fieldOldLogin.requestFocus();
	}

	public void onPasswordError(String error) {
		hideProgress();
		fieldPassword.setError(error);
		fieldPassword.requestFocus();
	}

	public void onReceiveSessionLogin(String sessionLogin) {
		hideProgress();

		// A null login from a failed lookup, or an empty one, leaves whatever the user typed in
		// the field.
		if (TextUtils.isEmpty(sessionLogin)) {
			return;
		}

		fieldOldLogin.setCurrentValue(sessionLogin);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.detach();
	}

}

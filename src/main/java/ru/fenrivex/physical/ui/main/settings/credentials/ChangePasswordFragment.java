/*
 * Screen for changing the account password. On activity attach it injects and attaches its
 * presenter. A save checks locally that the new password matches its confirmation, and only then
 * shows progress and sends the old and new passwords through the presenter. The presenter calls
 * back onChangePasswordSuccess, onError, or one of the two field-specific error methods, and each
 * of these hides the progress. The host activity must implement Callbacks and is told after a
 * successful change.
 */
package ru.fenrivex.physical.ui.main.settings.credentials;

import android.os.Bundle;
import android.text.InputType;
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

public class ChangePasswordFragment extends BaseFragment {

	public interface Callbacks {
		void onChangePasswordSuccess();
	}

	@Inject
	ChangePasswordPresenter presenter;

	@BindView(R.id.field_old_password)
	PmEditField fieldOldPassword;

	@BindView(R.id.field_new_password)
	PmEditField fieldNewPassword;

	@BindView(R.id.field_new_password_confirm)
	PmEditField fieldNewPasswordConfirm;

	private Callbacks callbacks;


	/**
	 * Creates fragment instance.
	 */
	public static ChangePasswordFragment newInstance() {
		return new ChangePasswordFragment();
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
		return getAppString(R.string.change_password_title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_change_password, container, false);
		// bind fills the @BindView fields, so the field setup below must come after it.
		bind(view);

		// All three fields are masked as passwords.
		fieldOldPassword.getEditText().setInputType(
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		fieldNewPassword.getEditText().setInputType(
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		fieldNewPasswordConfirm.getEditText().setInputType(
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		return view;
	}

	@OnClick(R.id.btn_save)
	void onButtonSaveClick() {
		String oldPassword = fieldOldPassword.getCurrentValue();
		String newPassword = fieldNewPassword.getCurrentValue();
		String confirm = fieldNewPasswordConfirm.getCurrentValue();

		// Do not send request if new pass doesn't match confirm
		if (!newPassword.equals(confirm)) {
			fieldNewPasswordConfirm.setError(R.string.change_password_err_confirm);
			fieldNewPasswordConfirm.requestFocus();
		} else {
			showProgress();
			// Despite its name, this presenter call sends the password change; the progress is
			// hidden by the success or error callbacks.
			addSubscription(presenter.changeLogin(oldPassword, newPassword));
		}
	}

	/**
	 * Invoked when password has been successfully changed.
	 * @param aResetAuthMethods List of significant auth methods that were reset
	 */
	public void onChangePasswordSuccess(List<String> aResetAuthMethods) {
		hideProgress();
		String message = getContext().getString(R.string.change_password_success);
		// With ["pin"] the message is the change_auth_data text, a space, then the pin text. A
		// null or empty list keeps the plain success text, and unknown entries are ignored.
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
		// The toast is shown before the host is notified.
		callbacks.onChangePasswordSuccess();
	}

	@Override
	public void onError(String message) {
		hideProgress();
		super.onError(message);
	}

	public void onNewPasswordError(String error) {
		hideProgress();
		// Puts the server's message on the new-password field and moves focus there.
		fieldNewPassword.setError(error);
		fieldNewPassword.requestFocus();
	}

	public void onOldPasswordError(String error) {
		hideProgress();
		fieldOldPassword.setError(error);
		fieldOldPassword.requestFocus();
	}

}

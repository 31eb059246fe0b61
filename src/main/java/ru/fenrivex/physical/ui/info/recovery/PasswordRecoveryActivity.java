/*
 * Screen that collects a login, a card number and a phone and asks the presenter to recover the
 * password. A tap on proceed shows progress and hands the resulting subscription to the base
 * activity. The outcome arrives through onPasswordRecoverySuccess, onPasswordRecoveryError,
 * onPasswordRecoveryBlocked or onError, and each hides progress first. Success and blocked end in
 * a non-cancelable dialog whose OK closes the screen, while a plain error only shows a toast.
 */
package ru.fenrivex.physical.ui.info.recovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.PmCardEditField;
import ru.fenrivex.physical.ui.widgets.PmEditField;

import spike.views.Singletoast;

public class PasswordRecoveryActivity extends ToolbarActivity {
	@Inject PasswordRecoveryPresenter presenter;
	@BindView(R.id.field_login) PmEditField fieldLogin;
	@BindView(R.id.field_card) PmCardEditField fieldCard;
	@BindView(R.id.field_phone) PmEditField fieldPhone;

	public static Intent getStartIntent(Context context) {
		return new Intent(context, PasswordRecoveryActivity.class);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection has to run before attach, because attach uses the injected presenter. Attach
		// happens before the layout is set, so the views bound below are not yet available at that
		// point.
		App.injector().inject(this);
		presenter.attach(this);
		setContentView(R.layout.activity_password_recovery);
		ButterKnife.bind(this);

		// This only changes the on-screen keyboard to digits or a phone keypad; it does not
		// validate the input.
		fieldCard.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		fieldPhone.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
	}


	@Override
	protected boolean isSessionAware() {
		return false;
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.detach();
	}


	@OnClick(R.id.btn_proceed) void onButtonProceedClick() {
		// Nothing is checked here, so empty fields are sent exactly as they are read.
		String login = fieldLogin.getCurrentValue();
		String card = fieldCard.getCurrentValue();
		String phone = fieldPhone.getCurrentValue();
		showProgress();
		addSubscription(presenter.recoverPassword(login, card, phone));
	}


	@Override
	public void onError(String err) {
		hideProgress();
		super.onError(err);
	}


	public void onPasswordRecoverySuccess() {
		hideProgress();
		// The dialog cannot be cancelled, so the user must press OK, which finishes the activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog)
				.setTitle(R.string.password_recovery_success_title)
				.setMessage(R.string.password_recovery_success_message)
				.setCancelable(false)
				.setPositiveButton(R.string.ok, (dialogInterface, i) -> finish())
		;
		showDialog(builder);
	}


	public void onPasswordRecoveryError() {
		hideProgress();
		// Unlike the other outcomes, this keeps the screen open so the user can correct the fields
		// and retry.
		Singletoast.show(this,R.string.password_recovery_error);
	}


	public void onPasswordRecoveryBlocked() {
		hideProgress();
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog)
				.setTitle(R.string.password_recovery_blocked_title)
				.setMessage(R.string.password_recovery_blocked_message)
				.setCancelable(false)
				.setPositiveButton(R.string.ok, (dialogInterface, i) -> finish())
		;
		showDialog(builder);

	}
}

/*
 * Registration screen where the user enters either a card number or an account number, plus a
 * phone and a desired login, and ticks a terms checkbox. The with-card flag from the start intent
 * decides which of card and account is shown and validated, and is kept across recreation through
 * saved state. When the form is valid and the box is ticked, the phone goes to the presenter, and
 * the guid it returns opens a signing dialog. A successful signing shows a final dialog that
 * closes the screen. Tapping the link inside the checkbox text loads the terms document and opens
 * it in another app.
 */
package ru.fenrivex.physical.ui.info.register.auto;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.regex.Pattern;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.common.signing.AbstractSigningDialog;
import ru.fenrivex.physical.ui.common.signing.RegistrationSigningDialog;
import ru.fenrivex.physical.ui.widgets.PmCardEditField;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmPhoneEditField;
import ru.fenrivex.physical.utils.Data;

public class AutoRegistrationActivity extends ToolbarActivity implements AbstractSigningDialog.Listener {
	/**
	 * The match is against the whole string and allows 5 to 20 ASCII letters or digits. For
	 * example, "user1" passes, "ab" is too short, and "user_1" fails on the underscore.
	 */
	private static final Pattern pattern = Pattern.compile("[a-zA-Z0-9]{5,20}");
	@Inject AutoRegistrationPresenter presenter;
	@BindView(R.id.field_account) PmEditField fieldAccount;
	@BindView(R.id.field_card) PmCardEditField fieldCard;
	@BindView(R.id.field_phone) PmPhoneEditField fieldPhone;
	@BindView(R.id.field_desired_login) PmEditField fieldDesiredLogin;
	@BindView(R.id.agreement_checkbox) CheckBox agreementCheckbox;

	private static final String WITH_CARD = "with_card";
	/**
	 * true hides the account field and false hides the card field; it is set in onCreate and saved
	 * in onSaveInstanceState.
	 */
	private boolean withCard = false;

	public static Intent getStartIntent(Context context,boolean withCard) {
		Intent intent = new Intent(context, AutoRegistrationActivity.class);
		intent.putExtra(WITH_CARD,withCard);
		return intent;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.injector().inject(this);
		presenter.attach(this);
		setContentView(R.layout.activity_auto_registration);
		ButterKnife.bind(this);

		SpannableString ss = new SpannableString("условиями подключения");

		ss.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View view) {
				// Cancels the checkbox's pending click, so tapping the link does not also toggle
				// the box.
				view.cancelPendingInputEvents();
				// Progress is hidden again in onAgreementsLoaded or in onError.
				showProgress();
				addSubscription(presenter.loadAgreements());
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(true);
			}
		}, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// expandTemplate puts the spanned text in place of ^1 and keeps its span, so only that
		// part of the label is clickable.
		CharSequence text = TextUtils.expandTemplate("Согласен с ^1",ss);
		agreementCheckbox.setText(text);
		// Without a link movement method, the ClickableSpan would not receive taps.
		agreementCheckbox.setMovementMethod(LinkMovementMethod.getInstance());


		fieldCard.setEndIconIsVisible(false);
		fieldPhone.setMaskEnabled();

		// On first creation the flag comes from the intent, and after recreation it comes from
		// saved state. The extra is then removed, so the intent no longer carries it.
		withCard = savedInstanceState != null
			? savedInstanceState.getBoolean(WITH_CARD, false)
			: getIntent().getBooleanExtra(WITH_CARD, false);
		getIntent().removeExtra(WITH_CARD);

		// Only the visible one of card and account is checked in onButtonRegisterClick.
		if (withCard) fieldAccount.setVisibility(View.GONE);
		else fieldCard.setVisibility(View.GONE);

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.detach();
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(WITH_CARD, withCard);
	}


	@Override
	protected boolean isSessionAware() {
		return false;
	}


	@OnClick(R.id.btn_register) void onButtonRegisterClick() {
		// Every check runs even after an earlier one fails, so all invalid fields show their
		// errors at once.
		boolean error = false;

		if (withCard) {
			if (TextUtils.isEmpty(fieldCard.getCurrentValue())) {
				fieldCard.setError(R.string.payments_error_required);
				error = true;
			}
		} else {
			if (TextUtils.isEmpty(fieldAccount.getCurrentValue())) {
				fieldAccount.setError(R.string.payments_error_required);
				error = true;
			}
		}



		String phone = fieldPhone.getCurrentValue();
		if (TextUtils.isEmpty(phone)) {
			fieldPhone.setError(R.string.payments_error_required);
			error = true;
		}

		//Проверяем корректность желаемого логина
		if (!pattern.matcher(fieldDesiredLogin.getCurrentValue()).matches()){
			fieldDesiredLogin.setError(R.string.auto_registration_desired_login_error);
			error = true;
		}

		// The agreement is checked only once all fields pass. An unticked box shows an error
		// dialog and nothing is sent.
		if (!error) {
			if(!agreementCheckbox.isChecked())
				showDialog(new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog)
					.setTitle(R.string.err_general)
					.setMessage(R.string.auto_registration_agreement_error)
					.setPositiveButton(R.string.ok, null));
			else {
				showProgress();
				// Only the phone is sent at this point; the card or account and the login are read
				// again in onGuidReceived.
				addSubscription(presenter.confirmPhone(phone));
			}
		}
	}

	/**
	 * A null result only clears progress. Otherwise the file is opened with read and write grants
	 * on its uri, so the viewing app can access it.
	 */
	void onAgreementsLoaded(Data data) {
		hideProgress();
		if(data != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(data.uri, data.mimeType);
			Activities.safeStart(this, intent);
		}
	}

	void onGuidReceived(String guid) {
		hideProgress();
		// The field values are read at this moment, not at the time register was tapped.
		String cardOrAccount = withCard?fieldCard.getCurrentValue():fieldAccount.getCurrentValue();
		RegistrationSigningDialog dialog = new RegistrationSigningDialog(getContext(), guid, cardOrAccount, fieldPhone.getCurrentValue(), fieldDesiredLogin.getCurrentValue());
		dialog.setListener(this);
		showDialog(dialog);
	}


	@Override
	public void onError(String err) {
		hideProgress();
		super.onError(err);
	}


	@Override
	public void onSigningResult(boolean success, String guid) {
		// The signing dialog is dismissed whatever the result, and on failure nothing else is
		// shown.
		hideActiveDialog();
		if (success) {
			showDialog(new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog)
				.setTitle(R.string.auto_registration_dialog_success_title)
				.setMessage(String.format(getString(R.string.auto_registration_dialog_success_message), fieldDesiredLogin.getCurrentValue()))
				.setPositiveButton(R.string.ok, (dialogInterface, i) -> finish())
				.setCancelable(false));
		}
	}
}

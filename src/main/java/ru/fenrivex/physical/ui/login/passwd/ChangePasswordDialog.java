/*
 * Asks for a new password twice, checks that the two entries match, and sends the stored old
 * password with the new one to the injected presenter. The view shows progress while the request
 * runs. onPasswordChanged, onActionFailure and onError end that state: the first dismisses the
 * dialog, the others return to the form. The constructor must finish before anything else is
 * called, because it injects and attaches the presenter, inflates the layout and binds the view
 * fields. Cancelling through the toolbar reaches Callbacks through a cancel listener installed on
 * the superclass, and the presenter is detached when the window goes away.
 */
package ru.fenrivex.physical.ui.login.passwd;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.dialog.PresenterViewDialog;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

import spike.views.Singletoast;

public class ChangePasswordDialog extends PresenterViewDialog {

	public interface Callbacks {

		void onPasswordChanged();
		void onPasswordChangeCancelled();
	}

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.lce)
	PmLceLayout lce;

	@BindView(R.id.text_message)
	TextView textMessage;

	@BindView(R.id.field_new_password)
	PmEditField fieldNewPassword;

	@BindView(R.id.field_new_password_confirmation)
	PmEditField fieldNewPasswordConfirmation;

	@Inject
	ChangePasswordDialogPresenter presenter;

	private final String oldPassword;
	private       Callbacks       callbacks;

	public ChangePasswordDialog(Context context, String oldPassword) {

		super(context, R.style.Pervomay_AlertDialog);
		App.injector().inject(this);
		presenter.attach(this);

		this.oldPassword = oldPassword;

		// The listener is set through super because this class's own setOnCancelListener throws.
		// It forwards every cancel, including the toolbar's, to callbacks when they are set.
		super.setOnCancelListener(dialog -> {
			if (callbacks != null) {
				callbacks.onPasswordChangeCancelled();
			}
		});
		// Back presses and outside touches no longer cancel the dialog, but the explicit cancel()
		// from the toolbar still fires the listener above.
		setCancelable(false);
		setContentView(R.layout.dialog_change_password);
		// Binding has to follow setContentView so the view fields resolve, and setMessage and the
		// click handler rely on those fields.
		ButterKnife.bind(this);
		toolbar.setNavigationOnClickListener(view -> cancel());
	}

	/**
	 * A resource id of zero hides the message instead of looking up a string.
	 */
	public void setMessage(@StringRes int messageResId) {

		setMessage(messageResId != 0 ? getContext().getText(messageResId) : null);
	}

	public void setMessage(CharSequence message) {

		textMessage.setText(message);
		// Null text collapses the view with GONE, so it takes no space in the layout.
		textMessage.setVisibility(message != null ? View.VISIBLE : View.GONE);
	}

	public void setCallbacks(Callbacks callbacks) {

		this.callbacks = callbacks;
	}

	void onPasswordChanged() {

		// The dialog is dismissed before callbacks run, so they see it already closed.
		dismiss();
		if (callbacks != null) {
			callbacks.onPasswordChanged();
		}
	}

	void onActionFailure(String errorMessage) {

		// Leaves the progress state and shows the failure under the new-password field rather than
		// as a toast.
		lce.showContent();
		fieldNewPassword.setError(errorMessage);
	}

	/*
	 * Resolve fields, validate, perform request if everything is ok
	 */
	@OnClick(R.id.btn_change_password)
	void onButtonChangePasswordClick() {

		final String newPassword = fieldNewPassword.getCurrentValue();
		final String newPasswordConfirmation = fieldNewPasswordConfirmation.getCurrentValue();
		// Only equality is checked here: "abc" against "abd" sets the confirmation error and sends
		// nothing, while two empty entries are equal and pass.
		if (!newPassword.equals(newPasswordConfirmation)) {
			fieldNewPasswordConfirmation.setError(R.string.change_password_dialog_error_confirmation);
			return;
		}
		// in any other case, we successfully resolved values
		fieldNewPassword.setError(null);
		fieldNewPasswordConfirmation.setError(null);
		// perform request
		lce.showProgress();
		// The subscription is registered with the base dialog, and the progress view stays until a
		// result method calls showContent.
		addSubscription(presenter.changeLoginPassword(oldPassword, newPassword));
	}

	@Override
	public void onError(String message) {

		lce.showContent();
		Singletoast.show(getContext(), message);
	}

	@Override
	public void onDetachedFromWindow() {

		// Detaching before super keeps the presenter from delivering results into a dialog whose
		// window is gone.
		presenter.detach();
		super.onDetachedFromWindow();
	}

	@Deprecated
	@Override
	public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
		// Stops callers from replacing the internal cancel listener that forwards to Callbacks;
		// setCallbacks is the supported hook.
		throw new UnsupportedOperationException();
	}
}

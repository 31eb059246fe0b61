/*
 * Runs a numeric keypad for choosing a PIN. Digits build up in a PinHelper and the indicator shows
 * how many are entered. The first completed entry is stored in pin and the keypad is reset for
 * confirmation. A matching second entry calls the subclass's enrollPin, while a mismatch resets
 * both entries and shows an error that the next digit clears. A hosting activity that implements
 * Callbacks is kept for subclasses to report success.
 */
package ru.fenrivex.physical.ui.login.pin;

import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;

import spike.utils.PinHelper;
import spike.views.Indicator;

public abstract class AbstractPinFragment extends BaseFragment {

	public interface Callbacks {

		void onPinEnrollSuccess();
	}

	@BindView(R.id.indicator)
	Indicator indicator;

	@BindView(R.id.text_message)
	TextView textMessage;

	/**
	 * Holds the digits being typed, and its length sets the indicator's maximum.
	 */
	private final PinHelper pinHelper = new PinHelper();
	/**
	 * Null while the first entry is typed; afterwards it holds the first completed PIN waiting for
	 * confirmation.
	 */
	protected String pin;

	protected Callbacks callbacks;

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		indicator.setMax(pinHelper.getLength());
	}

	@Override
	protected void onActivityAttach(@Nullable BaseActivity activity) {

		super.onActivityAttach(activity);
		// Activities that do not implement Callbacks leave this null, so users of it must
		// null-check.
		if (activity instanceof Callbacks) {
			callbacks = (Callbacks) activity;
		}
	}

	@Override
	public void onDetach() {

		super.onDetach();
		callbacks = null;
	}

	@OnClick({
			R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4,
			R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9,
	}) void onPinBtnClick(TextView view) {

		view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
		// The digit is the first character of the button's label, so each label must start with
		// its digit.
		pinHelper.append(view.getText().charAt(0));
		final int pos = pinHelper.getPos();
		indicator.setProgress(pos);
		// If the PIN is completed, go to the confirmation or enrollment
		if (pinHelper.isCompleted()) {
			confirmOrEnroll();
		}
		else
		// remove an error state
		if (textMessage.isSelected()) {
			textMessage.setSelected(false);
			if (pin == null) {
				textMessage.setText(R.string.login_pin_hint_enroll);
			} else {
				textMessage.setText(R.string.login_pin_hint_confirm);
			}
		}
	}

	/*
 	 * If a new full pin completed,
 	 * use it as a temporary value or proceed with enrollment, if both values match
 	 */
	private void confirmOrEnroll() {

		final String value = pinHelper.toString();
		// Example: a first entry of 1234 is stored and the keypad is cleared. A second 1234 calls
		// enrollPin, while 1243 resets everything and shows the error.
		if (pin == null) {
			pin = value;
			pinHelper.clear();
			indicator.setProgress(0);
			textMessage.setText(R.string.login_pin_hint_confirm);
		} else {
			if (pin.equals(value)) {
				enrollPin();
			} else {
				/*
				 * 1. clear values state
				 * 2. set an error message
				 * 3. set view selected hence it will be treated as an error
				 */
				clearState();
				textMessage.setSelected(true);
				textMessage.setText(R.string.login_pin_error_confirm);
			}
		}
	}

	@OnClick(R.id.btn_clear) void onBtnClearClick(View view) {

		view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
		// When backtrack removes nothing and a first PIN is stored, clear abandons that PIN and
		// returns to the first-entry hint.
		if (pinHelper.backtrack()) {
			final int pos = pinHelper.getPos();
			indicator.setProgress(pos);
		} else if (pin != null) {
			clearState();
			textMessage.setSelected(false);
			textMessage.setText(R.string.login_pin_hint_enroll);
		}
	}

	protected void clearState() {

		// Forgets both the stored first PIN and the digits currently typed.
		pin = null;
		pinHelper.clear();
		indicator.setProgress(0);
	}

	/**
	 * Called when the two entries match, with pin holding the confirmed value.
	 */
	protected abstract void enrollPin();

	@Override
	public String getTitle() {

		return getAppString(R.string.login_title);
	}
}

/*
 * Unlocks with an existing PIN. Digit buttons feed a PinHelper and an Indicator, and when the PIN
 * is complete or a digit is not taken, performLogin asks the presenter to log in. The fragment
 * then reacts through onRequestCode, onLoginSuccess, onPinError, onPinReset or onError, and passes
 * the outcome to the host through Callbacks. Fingerprint login runs as a separate activity whose
 * OK result counts as success. Cancelling offers to disable mkey auth and leave PIN login.
 */
package ru.fenrivex.physical.ui.login.pin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.common.signing.AuthDialog;
import ru.fenrivex.physical.ui.login.base.LoginMkeyInterface;
import ru.fenrivex.physical.ui.login.fp.FingerprintActivity;

import rx.Subscription;

import spike.utils.PinHelper;
import spike.views.Indicator;

public class PinLoginFragment extends BaseFragment implements LoginMkeyInterface {
    /**
     * Matched in onActivityResult; results with any other request code are ignored.
     */
    private final static int REQUEST_CODE_LOGIN_FP = 23;
    @BindView(R.id.btn_login_fp)
    TextView btnLoginFp;
    @BindView(R.id.btn_security)
    TextView btnSecurity;
    @BindView(R.id.indicator)
    Indicator indicator;
    @BindView(R.id.text_message)
    TextView textMessage;

    private PinHelper pinHelper = new PinHelper();
    @Inject
    PinLoginPresenter presenter;
    private Callbacks callbacks;
    private Subscription loginSub;

    public static PinLoginFragment newInstance() {
        return new PinLoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        // Attaching in onCreate and detaching in onDestroy ties the presenter to the fragment's
        // life rather than its view's, so it stays attached while the view is recreated.
        presenter.attach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public String getTitle() {
        return getAppString(R.string.login_title);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_pin_login, container, false);
        bind(view);
        // The maximum equals the PIN length, so each progress step marks one entered digit.
        indicator.setMax(pinHelper.getLength());
        if (presenter.isFpEnabled()) {
            btnLoginFp.setVisibility(View.VISIBLE);
        }

        // A null or empty security URL hides the button, so onSecurityClick cannot be reached
        // without a link.
        if (TextUtils.isEmpty(presenter.getSecurityUrl())) {
            btnSecurity.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_LOGIN_FP: {
                if (resultCode == Activity.RESULT_OK && callbacks != null) {
                    callbacks.onLoginSuccess();
                }
                break;
            }
        }
    }

    @OnClick({R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3,
            R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9})
    void onPinBtnClick(TextView button) {
        // A selected message marks a shown PIN error; the next key press restores the enter hint.
        if (textMessage.isSelected()) {
            textMessage.setSelected(false);
            textMessage.setText(R.string.login_pin_hint_enter);
        }

        button.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
        // When append returns false the digit was not taken, and login is tried with the current
        // PIN; the guard in performLogin blocks a second request while one is still running.
        if (pinHelper.append(button.getText().charAt(0))) {
            int pos = pinHelper.getPos();
            indicator.setProgress(pos);
            // Login if entered
            if (pinHelper.isCompleted()) {
                performLogin();
            }
        } else {
            performLogin();
        }
    }

    @OnClick(R.id.btn_clear)
    void onBtnClearClick(View button) {
        if (textMessage.isSelected()) {
            textMessage.setSelected(false);
            textMessage.setText(R.string.login_pin_hint_enter);
        }
        button.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
        // Clear last pin digit
        if (pinHelper.backtrack()) {
            int pos = pinHelper.getPos();
            indicator.setProgress(pos);
        }
    }

    @OnClick(R.id.btn_cancel)
    void onBtnCancelClick() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog);
        alertDialog.setTitle(R.string.warning);
        if (presenter.isFpEnabled()) {
            alertDialog.setMessage(R.string.login_pin_hint_mkey_cancel);
        } else {
            alertDialog.setMessage(R.string.login_pin_hint_cancel);
        }

        alertDialog.setNegativeButton(R.string.cancel, null);
        // Confirming disables mkey auth in the presenter, resets the entry and then notifies the
        // host; the negative button only closes the dialog.
        alertDialog.setPositiveButton(R.string.login_pin_text_reset, (dialog, which) -> {
            presenter.disableMkeyAuth();
            clearState();
            if (callbacks != null) {
                callbacks.onPinLoginCancel();
            }
        });
        showDialog(alertDialog);
    }

    @OnClick(R.id.btn_login_fp)
    void onBtnLoginFpClick() {
        startActivityForResult(FingerprintActivity.getStartIntent(getContext(), 1), REQUEST_CODE_LOGIN_FP);
    }

    @OnClick(R.id.btn_security)
    void onSecurityClick() {
        Activities.openUrl(getContext(), presenter.getSecurityUrl());
    }

    @Override
    public void onError(String error) {
        clearState();
        hideProgress();
        super.onError(error);
    }

    private void performLogin() {
        // Skips a new request while the last login subscription is still active, so repeated
        // triggers during a wait send only one login.
        if (loginSub != null && !loginSub.isUnsubscribed()) return;

        showLoginProgress();
        // loginSub is kept in addition to the shared list so that the guard above can check this
        // request alone.
        addSubscription(loginSub = presenter.login(pinHelper.toString()));
    }

    private void clearState() {
        // Return to zero stage
        pinHelper.clear();
        indicator.setProgress(0);
    }

    @Override
    public void onRequestCode() {
        hideProgress();
        final AuthDialog dialog = new AuthDialog(getContext());
        // Success runs the presenter's final login step under a new progress dialog. Failure or
        // cancel calls loginCancel and shows the cancel error, and onError also resets the entry.
        dialog.setListener((success, error) -> {
            if (success) {
                showLoginProgress();
                addSubscription(presenter.loginFinalStep());
            } else {
                presenter.loginCancel();
                onError(getString(R.string.login_error_cancel));
            }
        });
        showDialog(dialog);
    }

    @Override
    public void onLoginSuccess() {
        hideProgress();
        if (callbacks != null) {
            callbacks.onLoginSuccess();
        }
    }

    /**
     * Resets the entry and marks the message as selected, so the next key press brings back the
     * enter hint.
     */
    public void onPinError() {
        clearState();
        hideProgress();

        textMessage.setSelected(true);
        textMessage.setText(R.string.login_pin_error_invalid_key);
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * The dialog cannot be dismissed by back or by tapping outside it. OK is the only way out, and
     * it leaves PIN login through onPinLoginCancel.
     */
    public void onPinReset() {
        clearState();
        hideProgress();

        final AlertDialog.Builder dialog = new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog);
        dialog.setCancelable(false);
        dialog.setTitle(R.string.warning);
        dialog.setMessage(R.string.login_pin_msg_removed);
        dialog.setPositiveButton(R.string.ok, (d, n) -> {
            if (callbacks != null) {
                callbacks.onPinLoginCancel();
            }
        });
        showDialog(dialog);
    }

    private void showLoginProgress() {
        // Dismissing the progress dialog cancels the login in the presenter, resets the entry and
        // clears all registered subscriptions, including loginSub.
        showProgress(dialog -> {
            presenter.loginCancel();
            clearState();
            clearSubscriptions();
        });
    }

    /**
     * onPinLoginCancel fires when the user leaves by reset or after a removed-PIN notice;
     * onLoginSuccess fires after a PIN, code or fingerprint login.
     */
    public interface Callbacks {
        void onPinLoginCancel();

        void onLoginSuccess();
    }
}

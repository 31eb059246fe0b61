/*
 * Login screen that checks the entered username and password, hands the login to an injected
 * presenter, then reacts to the presenter's callbacks through a multi-step flow. The steps are a
 * signing code dialog, an auth code dialog, an optional password change dialog and a final step,
 * ending in onLoginSuccess or onLoginError. Each step that waits on the presenter first shows a
 * cancellable progress dialog and registers the presenter's returned subscription with
 * addSubscription. A login whose user fails presenter.checkForFp(login), or a demo login when
 * presenter.checkForFp() passes, first needs a confirmed warning dialog, and confirming calls
 * presenter.disableFp before continuing. The presenter is attached in onCreate after injection and
 * detached in onDestroy.
 */
package ru.fenrivex.physical.ui.login.isfront;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.common.signing.AuthDialog;
import ru.fenrivex.physical.ui.common.signing.PreIsFrontLoginSigningDialog;
import ru.fenrivex.physical.ui.login.base.LoginInterface;
import ru.fenrivex.physical.ui.login.passwd.ChangePasswordDialog;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.utils.Store;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.views.Singletoast;

public class IsFrontLoginFragment extends BaseFragment implements LoginInterface {

    /**
     * Request code matched in onActivityResult; an OK result for it finishes the login through the
     * callbacks.
     */
    protected static final int REQUEST_CODE_FP = 2;

    @BindView(R.id.field_username)
    protected PmEditField fieldUsername;
    @BindView(R.id.field_password)
    protected PmEditField fieldPassword;
    /**
     * Optional in the layout, so it may be null; every use checks for that, and a missing box
     * means a non-foreign login.
     */
    @BindView(R.id.checkbox_foreign_user)
    CheckBox checkboxForeignUser;
    @BindView(R.id.btn_security)
    TextView btnSecurity;

    @Inject
    protected IsFrontLoginPresenter presenter;
    @Inject
    Config config;
    @Inject
    protected Store store;
    @Inject
    protected Session session;

    /**
     * Host listener set through setCallbacks; it may stay null, in which case a success only hides
     * the progress dialog.
     */
    protected Callbacks callbacks;

    /**
     * Navigation helper with this fragment as host; created with the instance, so it exists before
     * any click arrives.
     */
    private final IsFrontLoginFragmentRouter router = new IsFrontLoginFragmentRouter(this);

    public static IsFrontLoginFragment newInstance() {
        return new IsFrontLoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attach, since presenter is one of the injected fields and is
        // null until then.
        App.injector().inject(this);
        presenter.attach(this);
        setHasOptionsMenu(false);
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bind must run before the setup below, because the bound view fields are null until then.
        View layout = inflater.inflate(getLayout(), container, false);
        bind(layout);
        fieldPassword.setIconEnabled(false);
        // The keyboard's done action in the password field starts the same login as the login
        // button; any other action gets default handling.
        fieldPassword.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onButtonLoginClick();
                return true;
            }
            return false;
        });
        // Prefills the last used name and foreign flag from the store, so a returning user only
        // types the password.
        fieldUsername.setCurrentValue(store.getLastUserName());
        fieldUsername.setIconEnabled(false);
        if (checkboxForeignUser != null) {
            checkboxForeignUser.setChecked(store.isLastUserForeign());
        }
        // INVISIBLE rather than GONE hides the button when no security URL is configured but keeps
        // its space in the layout.
        if (TextUtils.isEmpty(config.getSecurityUrl())) {
            btnSecurity.setVisibility(View.INVISIBLE);
        }
        return layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for REQUEST_CODE_FP with callbacks set is consumed here; any other
        // result, and that one when callbacks is null, goes to the superclass.
        if (requestCode == REQUEST_CODE_FP && resultCode == Activity.RESULT_OK) {
            if (callbacks != null) {
                callbacks.onLoginSuccess();
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.btn_login)
    void onButtonLoginClick() {
        performLogin();
    }

    @OnClick(R.id.btn_forgot_password)
    void onButtonForgotPasswordClick() {
        // Forgot password opens the same registration screen as the registration button.
        router.showRegistrationActivity();
    }

    @Optional @OnClick(R.id.btn_registration)
    void onButtonRegistrationClick() {
        router.showRegistrationActivity();
    }

    @Optional @OnClick(R.id.btn_ebs_registration)
    void onEbsClick() {
        router.showEbsActivity();
    }

    @Optional @OnClick(R.id.btn_security)
    void onButtonSecurityClick() {
        router.openSecurityGuidelines(config.getSecurityUrl());
    }

    @Optional @OnClick(R.id.btn_finance_security)
    void onButtonFinanceSecurityClick() {
        router.openFinanceSecurity(presenter.getFinanceSecurityUrl());
    }

    @Optional @OnClick(R.id.btn_demo_mode)
    void onButtonDemoModeClick() {
        // Here the warning appears when checkForFp() passes, the reverse of the check made in
        // performLogin.
        if (presenter.checkForFp()) {
            showFpWarningDialog(FpWarning.DEMO);
            return;
        }
        demoLogin();
    }

    private void demoLogin() {
        showLoginProgress();
        addSubscription(presenter.demoLogin());
    }

    @Override
    public void onError(String error) {
        // Hides the login progress before the base class reports the error, so the progress dialog
        // is gone when the error shows.
        hideProgress();
        super.onError(error);
    }

    /**
     * Reads both fields at call time; used by the login button and by the keyboard done action.
     */
    protected void performLogin(){
        performLogin(
                fieldUsername.getCurrentValue(),
                fieldPassword.getCurrentValue()
        );
    }

    /**
     * Checks run in order and stop at the first failure: with both fields empty only the username
     * error is set and focused. A user failing checkForFp(login) gets the warning dialog, which
     * keeps login and password so it can log in after confirmation.
     */
    private void performLogin(final String login, final String password){
        if (login.isEmpty()) {
            fieldUsername.setError(R.string.login_username_empty);
            fieldUsername.requestFocus();
            return;
        }

        if (password.isEmpty()) {
            fieldPassword.setError(R.string.login_password_empty);
            fieldPassword.requestFocus();
            return;
        }

        if (!presenter.checkForFp(login)) {
            showFpWarningDialog(FpWarning.CHANGE_USER, login, password);
            return;
        }

        doLogin(login, password);
    }

    private void showFpWarningDialog(FpWarning fpWarning) {
        showFpWarningDialog(fpWarning, null, null);
    }

    /**
     * login and password are only read in the CHANGE_USER branch, so the DEMO overload passes
     * nulls. The cancel button has no listener, so it only closes the dialog and no login starts.
     */
    private void showFpWarningDialog(final FpWarning fpWarning, final String login, final String password) {
        showDialog(new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
                .setTitle(R.string.warning)
                .setMessage(FpWarning.DEMO.equals(fpWarning) ? R.string.login_fp_dialog_warning_demo : R.string.login_fp_dialog_warning)
                .setPositiveButton(R.string.login_fp_dialog_warning_proceed, (dlg, which) -> {
                    // disableFp runs before either login continues, so the warned condition is
                    // switched off first.
                    presenter.disableFp();
                    if (FpWarning.DEMO.equals(fpWarning)) {
                        demoLogin();
                    } else {
                        doLogin(login, password);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
        );
    }

    private void doLogin(String login, String password) {
        showLoginProgress();
        // The foreign flag is false when the checkbox is missing from the layout.
        addSubscription(presenter.login(
                login,
                password,
                checkboxForeignUser != null && checkboxForeignUser.isChecked()
        ));
    }

    /**
     * Clears only the password; the username stays for the retry.
     */
    private void resetState() {
        fieldPassword.setCurrentValue("");
    }

    /**
     * Ends a failed attempt: hides progress, clears the password and shows the error through
     * onError. Every cancelled dialog step also ends here by way of onLoginCancelled.
     */
    public void onLoginError(String error) {
        hideProgress();
        resetState();
        onError(error);
    }

    /**
     * Presenter callback asking for a signing code. hideProgress comes first so the progress
     * dialog does not stay up under the signing dialog. An entered code goes to
     * presenter.isFrontLogin with the same signMethod under a new progress dialog; cancelling
     * tells the presenter and ends as a login error.
     */
    public void onCodeRequested(final String signMethod, String text, Long timeleft) {
        hideProgress();
        PreIsFrontLoginSigningDialog.Callbacks callbacks = new PreIsFrontLoginSigningDialog.Callbacks() {
            @Override
            public void onReceiveCode(String code) {
                showLoginProgress();
                addSubscription(presenter.isFrontLogin(signMethod, code));
            }

            @Override
            public void onCancel() {
                presenter.loginCancel();
                onLoginCancelled();
            }
        };
        PreIsFrontLoginSigningDialog signDialog = new PreIsFrontLoginSigningDialog(
                getContext(), signMethod, text, timeleft, callbacks);
        getHostActivity().hideSoftKeyboard();
        showDialog(signDialog);
    }

    @Override
    public void onLoginSuccess() {
        hideProgress();
        if (callbacks != null) {
            callbacks.onLoginSuccess();
        }
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * After clearing progress and the password, shows a fixed rejection dialog whose only button
     * is OK.
     */
    public void onLoginRejectedError() {
        hideProgress();
        resetState();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog);
        builder.setTitle(R.string.login_rejected_dialog_title);
        builder.setMessage(R.string.login_rejected_dialog_message);
        builder.setNegativeButton(R.string.ok, null);
        showDialog(builder);
    }

    /**
     * When done is true, the presenter decides whether the password change dialog comes before the
     * final step; the listener's text argument is not used. A false result cancels the login.
     */
    public void onAuthCodeRequested() {
        hideProgress();
        final AuthDialog dialog = new AuthDialog(getContext());
        dialog.setListener((done, text1) -> {
            if (done) {
                if (presenter.isPasswordChangeRequired()) {
                    showPasswordChangeDialog();
                } else {
                    loginFinalStep();
                }
                return;
            }
            presenter.loginCancel();
            onLoginCancelled();
        });
        showDialog(dialog);
    }

    /**
     * Reports a code error as a toast only; unlike onLoginError it neither clears the password nor
     * cancels the login.
     */
    public void onCodeError(String error) {
        hideProgress();
        Singletoast.show(getContext(), error);
    }

    /**
     * The dialog receives the password field's current value, so this must run before anything
     * clears that field. A successful change goes on to loginFinalStep; cancelling ends as a login
     * error.
     */
    public void showPasswordChangeDialog() {
        hideProgress();
        ChangePasswordDialog dialog = new ChangePasswordDialog(getContext(), fieldPassword.getCurrentValue());
        dialog.setMessage(getString(R.string.change_password_dialog_message));
        dialog.setCallbacks(new ChangePasswordDialog.Callbacks() {
            @Override
            public void onPasswordChanged() {
                loginFinalStep();
            }

            @Override
            public void onPasswordChangeCancelled() {
                presenter.loginCancel();
                onLoginCancelled();
            }
        });
        showDialog(dialog);
    }

    public void onRegisteredByPhone(String message) {

    }

    /**
     * Cancelling the progress dialog tells the presenter to cancel and clears the fragment's
     * subscriptions; every step that waits on the presenter shows progress through this method.
     */
    private void showLoginProgress() {
        showProgress(dialog -> {
            presenter.loginCancel();
            clearSubscriptions();
        });
    }

    /**
     * Last step of the flow, reached from the auth code dialog or after a password change.
     */
    protected void loginFinalStep() {
        showLoginProgress();
        addSubscription(presenter.loginFinalStep());
    }

    /**
     * Routes every cancellation through onLoginError with a fixed cancel message, so cancelling
     * also clears the password.
     */
    private void onLoginCancelled() {
        onLoginError(getString(R.string.login_error_cancel));
    }

    /**
     * Long-pressing the username icon reads each line of an asset file on the IO scheduler, then
     * on the main thread lists the lines in a dialog. Picking one unchecks the foreign box and
     * logs in as that name with a fixed password, and a read failure shows the exception text as a
     * toast. In lazy mode the password field is prefilled with the same fixed value.
     */
    private void debugSetupAutoLogin() {
        fieldUsername.getImageIcon().setOnLongClickListener(v -> {
            Observable.fromCallable(() -> {
                InputStream in = getResources().getAssets().open("test-credentials.txt");
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                List<String> credentials = new ArrayList<>(128);
                String line;
                while ((line = reader.readLine()) != null) {
                    credentials.add(line);
                }
                reader.close();
                return credentials.toArray(new String[credentials.size()]);
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<String[]>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Singletoast.show(getContext(), e.toString());
                }

                @Override
                public void onNext(String[] credentials) {
                    new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
                            .setItems(credentials, (dialog, which) -> {
                                if (checkboxForeignUser != null) {
                                    // Checkbox is optional and may be missing from the layout.
                                    checkboxForeignUser.setChecked(false);
                                }
                                performLogin(credentials[which], "123456");
                            })
                            .show();
                }
            });
            return true;
        });
        if (store.isLazyMode()) {
            fieldPassword.setCurrentValue("123456");
        }
    }

    /**
     * A subclass may return another layout, but it must contain the views the binding requires:
     * field_username, field_password, btn_security, btn_login and btn_forgot_password.
     */
    protected int getLayout() {
        return R.layout.fragment_isfront_login;
    }

    private static class SignMethod {

        String key, description;

        SignMethod(String key, String description) {
            this.key = key;
            this.description = description;
        }

    }

    /**
     * Selects both the warning message and what runs once the warning is confirmed.
     */
    private enum FpWarning {DEMO, CHANGE_USER}

    /**
     * Host side of the login; onLoginSuccess is called after a successful flow or an OK
     * REQUEST_CODE_FP result.
     */
    public interface Callbacks {

        void logout();

        void onLoginSuccess();

    }

}

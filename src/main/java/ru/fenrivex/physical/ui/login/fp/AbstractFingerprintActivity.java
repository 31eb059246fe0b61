/*
 * Base for fingerprint screens. It owns a FingerprintHelper built from the system
 * FingerprintManager and a dialog shown while the sensor is in use, and it turns the helper's
 * enroll callbacks into toasts, errors and finish results. Subclasses start enrollment and handle
 * onEnrollSuccess, while this class cancels the helper in onStop and recycles it in onDestroy. Its
 * own exits go through finishWithResult, which sets the result code and closes without an exit
 * animation.
 */
package ru.fenrivex.physical.ui.login.fp;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;

import spike.views.Singletoast;

public abstract class AbstractFingerprintActivity extends BaseActivity implements FingerprintHelper.EnrollCallbacks {

    /**
     * Custom result codes start at 1, the value of RESULT_FIRST_USER, so they never clash with
     * RESULT_OK (-1) or RESULT_CANCELED (0).
     */
    public static final int RESULT_CHANGE_METHOD = 1;
    public static final int RESULT_AUTH_ERROR = 2;
    public static final int RESULT_FATAL_ERROR = 3;

    protected FingerprintHelper fingerprintHelper;
    protected AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        FingerprintManager fpm = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        fingerprintHelper = new FingerprintHelper(fpm);
        dialog = createDialog();
    }

    @Override
    protected void setupOrientation() {
        largeLayout = getResources().getBoolean(R.bool.large_layout);

        // SCREEN_ORIENTATION_LOCKED keeps the current orientation, so a rotation cannot restart
        // the activity while the sensor is active; on O and later no orientation is requested
        // here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the sensor whenever the screen leaves the foreground; subclasses that start
        // enrollment in onStart begin again when it returns.
        fingerprintHelper.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fingerprintHelper.recycle();

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onEnrollHelp(int helpMsgId, CharSequence helpString) {
        // Help messages appear only as a toast; enrollment keeps running and the screen stays
        // open.
        Singletoast.show(getContext(), helpString);
    }

    @Override
    public void onEnrollCredentialsError() {
        onError(getString(R.string.fingerprint_auth_failure));
    }

    @Override
    public void onEnrollFatalError(int errorCode, CharSequence errString) {
        onFatalError(errorCode, errString);
    }

    @Override
    public void onEnrollDecodeError() {
        // A decode failure ends the screen with RESULT_FATAL_ERROR, whereas a credentials error
        // only shows a message and leaves the screen open.
        Singletoast.show(this, R.string.fingerprint_auth_fatal_error, Toast.LENGTH_LONG);
        finishWithResult(RESULT_FATAL_ERROR);
    }

    protected AlertDialog createDialog() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_fingerprint_auth, null, false);

        AlertDialog dialog = new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog)
                .setNegativeButton(R.string.fingerprint_auth_cancel, (d, item) -> onDialogCancel())
                .setOnCancelListener(d -> onDialogCancel())
                .setView(dialogView)
                .create();

        // Tapping outside does nothing; both the negative button and back route to onDialogCancel.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    protected void onDialogCancel() {
        // The helper is cancelled before finishing, so the sensor is released even if onStop has
        // not run yet.
        fingerprintHelper.cancel();
        onError(getString(R.string.fingerprint_auth_cancelled));
        finishWithResult(RESULT_CANCELED);
    }

    protected void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
        overridePendingTransition(0, 0);
    }

    protected void onFatalError(int errorCode, CharSequence errString) {
        switch (errorCode) {
            // A cancellation error is ignored: no message is shown and the result is not changed.
            case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                break;

            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                onError(getString(R.string.fingerprint_auth_failure_too_many_attempts));
                finishWithResult(RESULT_AUTH_ERROR);
                break;

            default:
                // A null message falls back to the generic fatal text, so errString.toString()
                // below cannot throw.
                if (errString == null) {
                    errString = getString(R.string.fingerprint_auth_fatal_error);
                }

                onError(errString.toString());
                finishWithResult(RESULT_AUTH_ERROR);
                break;
        }
    }

    @Override
    public void onError(String message) {
        hideProgress();

        super.onError(message);
    }
}

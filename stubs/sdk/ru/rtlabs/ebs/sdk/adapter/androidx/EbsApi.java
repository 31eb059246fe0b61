// Stand-in for the EBS biometrics SDK's EbsApi (no registry serves the SDK), a device-and-state
// service: the real one starts the state biometrics app, which verifies the person and answers the
// requesting fragment through onActivityResult. This one answers that way at once (on the main
// looper) with the result a run chooses through system properties:
//   ebs.sdk.installed  whether the biometrics app is installed (default true)
//   ebs.sdk.result     SUCCESS, FAILURE, CANCEL or REPEAT (default SUCCESS)
//   ebs.sdk.secret     the secret of a successful result (default: the request's sid, which the
//                      bank issued with the session and so can tell apart)
package ru.rtlabs.ebs.sdk.adapter.androidx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import ru.rtlabs.ebs.sdk.adapter.VerificationRequest;
import ru.rtlabs.ebs.sdk.adapter.VerificationRequestMode;
import ru.rtlabs.ebs.sdk.adapter.VerificationResult;

public final class EbsApi {
    private static final String APP_PACKAGE = "ru.rtlabs.mobile.ebs.gosuslugi";
    private static final String EXTRA_STATE = "ebs_state";
    private static final String EXTRA_SECRET = "ebs_secret";

    private EbsApi() {
    }

    public static boolean isInstalledApp(Context context) {
        return Boolean.parseBoolean(System.getProperty("ebs.sdk.installed", "true"));
    }

    /** Opens the biometrics app's page in the app store. */
    public static void requestInstallApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PACKAGE));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void requestVerification(Fragment fragment, VerificationRequest request, int requestCode,
                                           VerificationRequestMode mode) {
        VerificationResult.State state = VerificationResult.State.valueOf(
                System.getProperty("ebs.sdk.result", VerificationResult.State.SUCCESS.name()));
        Intent data = new Intent();
        data.putExtra(EXTRA_STATE, state.name());
        if (state == VerificationResult.State.SUCCESS) {
            data.putExtra(EXTRA_SECRET, System.getProperty("ebs.sdk.secret", request.getSid()));
        }
        int resultCode = state == VerificationResult.State.CANCEL ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        });
    }

    /** No data (the app was left with back) counts as cancelled. */
    public static VerificationResult getVerificationResult(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_STATE) == null) {
            return new VerificationResult(VerificationResult.State.CANCEL, null);
        }
        return new VerificationResult(VerificationResult.State.valueOf(data.getStringExtra(EXTRA_STATE)),
                data.getStringExtra(EXTRA_SECRET));
    }
}

/*
 * Stand-in for the EBS biometrics SDK adapter (ru.rtlabs.ebs.sdk.adapter, not served by any
 * registry here). A device-and-state service: a verification request is answered with the result a
 * run chooses (system property "ebs.stub.result": SUCCESS, FAILURE, CANCEL or REPEAT; SUCCESS by
 * default). Only the members the app uses.
 */
package ru.rtlabs.ebs.sdk.adapter.androidx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.UUID;

import ru.rtlabs.ebs.sdk.adapter.VerificationRequest;
import ru.rtlabs.ebs.sdk.adapter.VerificationRequestMode;
import ru.rtlabs.ebs.sdk.adapter.VerificationResult;

/**
 * Talks to the verification app. Here the app counts as installed unless the system property
 * "ebs.stub.installed" is "false"; a request is answered on the main thread through the
 * fragment's onActivityResult with the state the run chose. A successful answer carries the
 * secret "<sid>:<random>".
 */
public final class EbsApi {

    static final String PROPERTY_RESULT = "ebs.stub.result";
    static final String PROPERTY_INSTALLED = "ebs.stub.installed";
    private static final String EXTRA_STATE = "ebs_state";
    private static final String EXTRA_SECRET = "ebs_secret";

    private EbsApi() {
    }

    public static boolean isInstalledApp(Context context) {
        return !"false".equals(System.getProperty(PROPERTY_INSTALLED));
    }

    /**
     * Opens the verification app's store page.
     */
    public static void requestInstallApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("market://details?id=ru.rtlabs.mobile.ebs.gosuslugi"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public static void requestVerification(Fragment fragment, VerificationRequest request, int requestCode,
                                           VerificationRequestMode mode) {
        VerificationResult.State state = VerificationResult.State.valueOf(
                System.getProperty(PROPERTY_RESULT, VerificationResult.State.SUCCESS.name()));
        Intent data = new Intent();
        data.putExtra(EXTRA_STATE, state.name());
        if (state == VerificationResult.State.SUCCESS) {
            data.putExtra(EXTRA_SECRET, request.getSid() + ":" + UUID.randomUUID());
        }
        int resultCode = state == VerificationResult.State.SUCCESS ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        });
    }

    /**
     * Reads the answer; without one (no data) the verification counts as cancelled.
     */
    public static VerificationResult getVerificationResult(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_STATE) == null) {
            return new VerificationResult(VerificationResult.State.CANCEL, null);
        }
        return new VerificationResult(VerificationResult.State.valueOf(data.getStringExtra(EXTRA_STATE)),
                data.getStringExtra(EXTRA_SECRET));
    }
}

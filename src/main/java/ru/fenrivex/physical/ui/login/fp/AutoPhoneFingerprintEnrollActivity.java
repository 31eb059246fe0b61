/*
 * Enrolls a fingerprint for phone registration. Each time the screen starts, it shows the dialog
 * and has the helper enroll freshly generated bytes. On success it hands the result to the
 * presenter, which registers the guid and later calls onRegisteredByPhone. That method sets
 * RESULT_OK on success, or RESULT_CANCELED with a toast on failure, and closes the screen.
 */
package ru.fenrivex.physical.ui.login.fp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.cytanex.crypto.CipherBundle;

import spike.views.Singletoast;

public class AutoPhoneFingerprintEnrollActivity extends AbstractFingerprintActivity {

    private static final String EXTRA_GUID = "EXTRA_GUID";

    public static Intent getStartIntent(Context context, String guid) {
        Intent intent = new Intent(context, AutoPhoneFingerprintEnrollActivity.class);
        intent.putExtra(EXTRA_GUID, guid);
        return intent;
    }

    @Inject AutoPhoneFingerprintEnrollPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // presenter is null until injection, so injection must come before attach.
        App.injector().inject(this);
        presenter.attach(this);

        setResult(RESULT_CANCELED);
    }

    @Override protected boolean isSessionAware() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (!dialog.isShowing()) {
            dialog.show();
        }

        byte[] fpData = presenter.generateFpData();
        fingerprintHelper.enroll(fpData, this);
    }

    @Override
    public void onEnrollSuccess(byte[] fingerprintBytes, CipherBundle cipherBundle) {
        showProgress(false, null);

        String guid = getIntent().getStringExtra(EXTRA_GUID);
        addSubscription(presenter.regByPhone(guid, fingerprintBytes, cipherBundle));
    }

    void onRegisteredByPhone(String msg) {
        hideProgress();
        // A null message means success: the presenter's onNext passes null, while its error path
        // passes a message.
        setResult(msg == null ? RESULT_OK : RESULT_CANCELED);

        if (msg != null) {
            Singletoast.show(this, msg);
        }

        finish();
    }
}

/*
 * Lets the user pick PIN or fingerprint enrollment for a phone registration identified by a guid,
 * and passes that guid to whichever enrollment screen is chosen. The screen starts with a
 * cancelled result. When either child screen returns RESULT_OK, it returns RESULT_OK itself and
 * closes. Any other child result leaves it open for another choice.
 */
package ru.fenrivex.physical.ui.login.chooser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.login.fp.AutoPhoneFingerprintEnrollActivity;
import ru.fenrivex.physical.ui.login.pin.AutoPhonePinEnrollActivity;

public class AutoPhoneLoginChooserActivity extends ToolbarActivity {

    private static final Integer REQUEST_CODE_PIN = 2567;
    private static final Integer REQUEST_CODE_FP = 3798;

    private static final String EXTRA_GUID = "EXTRA_GUID";

    /**
     * The guid travels as an extra and is read back from getIntent() on each button click, so it
     * must be set here; a missing extra reaches the child screens as null.
     */
    public static Intent getStartIntent(Context context, String guid) {
        Intent intent = new Intent(context, AutoPhoneLoginChooserActivity.class);
        intent.putExtra(EXTRA_GUID, guid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_method_chooser);
        ButterKnife.bind(this);
        // Default result, so backing out without a successful enrollment reports RESULT_CANCELED
        // to the caller.
        setResult(RESULT_CANCELED);
    }

    @OnClick(R.id.btn_enroll_pin)
    void onButtonEnrollPinClick() {
        startActivityForResult(
                AutoPhonePinEnrollActivity.getStartIntent(this, getIntent().getStringExtra(EXTRA_GUID), false),
                REQUEST_CODE_PIN);
    }

    @OnClick(R.id.btn_enroll_fp)
    void onButtonEnrollFpClick() {
        startActivityForResult(AutoPhoneFingerprintEnrollActivity.getStartIntent(this, getIntent().getStringExtra(EXTRA_GUID)),
                REQUEST_CODE_FP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected boolean isSessionAware() {
        return false;
    }
}

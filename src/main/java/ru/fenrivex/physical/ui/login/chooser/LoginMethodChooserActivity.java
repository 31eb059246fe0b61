/*
 * Offers PIN or fingerprint enrollment and reports which one succeeded. A successful child result
 * becomes RESULT_OK with EXTRA_METHOD set to METHOD_PIN or METHOD_FP, and then the screen closes;
 * otherwise the default RESULT_CANCELED stands. Session and Store are injected in onCreate and
 * used in onDestroy to turn off the PIN alert for the current login, whether or not enrollment
 * succeeded.
 */
package ru.fenrivex.physical.ui.login.chooser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.login.fp.FingerprintActivity;
import ru.fenrivex.physical.ui.login.pin.PinEnrollActivity;
import ru.fenrivex.physical.utils.Store;

public class LoginMethodChooserActivity extends ToolbarActivity {
    public static final int METHOD_PIN = 0;
    public static final int METHOD_FP = 1;
    public static final String EXTRA_METHOD = "method";
    private static final int REQUEST_CODE_PIN = 12;
    private static final int REQUEST_CODE_FP = 21;

    @Inject Session session;
    @Inject Store store;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, LoginMethodChooserActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills session and store, which onDestroy dereferences, so this step must not be skipped.
        App.injector().inject(this);

        setContentView(R.layout.activity_login_method_chooser);
        ButterKnife.bind(this);
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Intent dataResult = new Intent();
            // Any request code other than REQUEST_CODE_FP counts as PIN: 21 gives METHOD_FP (1),
            // while 12 gives METHOD_PIN (0).
            int method = requestCode == REQUEST_CODE_FP ? METHOD_FP : METHOD_PIN;
            dataResult.putExtra(EXTRA_METHOD, method);
            setResult(RESULT_OK, dataResult);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.btn_enroll_pin)
    void onButtonEnrollPinClick() {
        startActivityForResult(PinEnrollActivity.getStartIntent(this), REQUEST_CODE_PIN);
    }

    @OnClick(R.id.btn_enroll_fp)
    void onButtonEnrollFpClick() {
        startActivityForResult(FingerprintActivity.getStartIntent(this, 0), REQUEST_CODE_FP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, so leaving by back and leaving after a success both clear the
        // alert flag.
        store.setShowPinAlert(session.getLogin(), false);
    }
}

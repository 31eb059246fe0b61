/*
 * Hosts PinEnrollFragment so the user can set a PIN. The activity returns RESULT_OK only from
 * onPinEnrollSuccess, which shows a toast and finishes; any other exit leaves RESULT_CANCELED. On
 * destroy it turns off the stored PIN alert for the current session login.
 */
package ru.fenrivex.physical.ui.login.pin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.FragmentHolderActivity;
import ru.fenrivex.physical.utils.Store;

import spike.views.Singletoast;

public class PinEnrollActivity extends FragmentHolderActivity implements AbstractPinFragment.Callbacks {
    @Inject
    Session session;
    @Inject
    Store store;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, PinEnrollActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        // Setting cancelled first means a back press or any other finish reports cancellation
        // unless onPinEnrollSuccess overrides it.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected Fragment createFragment() {
        return PinEnrollFragment.newInstance();
    }

    @Override
    public void onPinEnrollSuccess() {
        Singletoast.show(this, R.string.login_pin_enrolled);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including after success or a configuration change, so the alert
        // is switched off whether or not a PIN was set.
        store.setShowPinAlert(session.getLogin(), false);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_pin_enroll;
    }
}

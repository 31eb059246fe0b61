package ru.fenrivex.physical.ui.main.settings.sbp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.payments.qr.QrPaymentActivity;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.utils.SbpIntentResource;

/**
 * Deep link of an SBP QR code (a payment link of the SBP QR host): opens the QR payment with the link as the scanned code. It shows no screen of its own: with an active session the target opens at once, otherwise
 * after the application's start (log-in).
 */
public class SbpQrStarterActivity extends BaseActivity {

    private final SbpQrStarterActivityRouter router = new SbpQrStarterActivityRouter(this);

    @Inject
    Session session;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SbpQrStarterActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        Uri data = getIntent().getData();
        if (data != null && data.getHost() != null) {
            Bundle values = new Bundle();
            values.putString("extra_url", data.toString());
            Intent startIntent = QrPaymentActivity.getStartIntent(getApplicationContext(), values);
            SbpIntentResource resource = new SbpIntentResource(startIntent);
            if (session.isActive()) {
                router.fireAction(resource);
            } else {
                router.fireApplication(resource);
            }
        }
        finish();
    }
}

package ru.fenrivex.physical.ui.main.settings.sbp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.specs.SbpPullAddAllowedBankSpec;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.utils.SbpIntentResource;

/**
 * Deep link of another bank asking to be allowed to pull from my account (scheme starting with "bank", path with "allowedBank"): opens the petition with the link's query values. It shows no screen of its own: with an active session the target opens at once, otherwise
 * after the application's start (log-in).
 */
public class SbpAddAllowedBankStarterActivity extends BaseActivity {

    private final SbpAddAllowedBankStarterActivityRouter router = new SbpAddAllowedBankStarterActivityRouter(this);

    @Inject
    Session session;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SbpAddAllowedBankStarterActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        Uri data = getIntent().getData();
        if (data != null && data.getScheme() != null && data.getScheme().startsWith("bank") && data.getPath() != null && data.getPath().contains("allowedBank")) {
            Bundle values = new Bundle();
            for (String name : data.getQueryParameterNames()) {
                values.putString(name, data.getQueryParameter(name));
            }
            Intent startIntent = SbpActivity.getStartIntent(getApplicationContext(),
                    new SbpPullAddAllowedBankSpec().createDocument(values));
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

/*
 * Handles incoming SBP setting deep links. It checks the URI of the starting intent. When the URI
 * matches, it builds an SBP settings document from the token intent id, wraps an SbpActivity start
 * intent in an SbpIntentResource and hands that to the router. In every case it then finishes
 * itself.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.specs.SbpaySettingsSpec;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.utils.SbpIntentResource;

public class SbpaySettingStarterActivity extends BaseActivity {

    private static final String BANK_STRING = "bank";
    private static final String TOKEN_INTENT_ID_STRING = "tokenIntentId";
    /**
     * The router is created along with the activity and keeps a reference to it.
     */
    private final SbpaySettingStarterActivityRouter router = new SbpaySettingStarterActivityRouter(this);

    @Inject
    Session session;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SbpaySettingStarterActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        Intent intent = getIntent();
        Uri data = intent.getData();
        // Deep link carrying a token intent id as its last path segment
        if (data != null && data.getHost() != null
            && data.getScheme() != null && data.getScheme().startsWith(BANK_STRING)
            && data.getPath().contains("tokenIntent")) {

            // For a path such as /tokenIntent/42, the last segment 42 becomes the tokenIntentId
            // argument of the settings document.
            Bundle arg = new Bundle();
            arg.putString(TOKEN_INTENT_ID_STRING, data.getLastPathSegment());
            Intent startIntent = SbpActivity.getStartIntent(
                getApplicationContext(),
                new SbpaySettingsSpec().createDocument(arg));
            SbpIntentResource sbpIntentResource = new SbpIntentResource(startIntent);
            // The only thing that decides the route is session.isActive: an active session goes to
            // fireAction, otherwise fireApplication is called.
            if (session.isActive()) {
                router.fireAction(sbpIntentResource);
            } else {
                router.fireApplication(sbpIntentResource);
            }
        }
        // This runs for matching and non-matching URIs alike, so a link that fails the checks just
        // closes the activity.
        finish();
    }
}

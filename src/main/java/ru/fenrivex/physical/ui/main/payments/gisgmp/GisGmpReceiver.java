/*
 * An activity with no screen of its own. It reads a resource from its start intent and forwards it
 * to the main screen when a session is active, or to the info screen when none is. Then it closes
 * itself.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.utils.IntentResource;
import ru.fenrivex.physical.utils.content.ExternalResource;

public final class GisGmpReceiver extends BaseActivity {
    private static final String EXTRA_RESOURCE = "resource";

    public static Intent getStartIntent(Context context, ExternalResource resource) {
        Intent intent = new Intent(context, GisGmpReceiver.class);
        intent.putExtra(EXTRA_RESOURCE, resource);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read back as an IntentResource, so the object passed to getStartIntent must
        // be one.
        onResourcePrepared((IntentResource) getIntent().getParcelableExtra(EXTRA_RESOURCE));
        finish();
    }

    private void onResourcePrepared(IntentResource resource) {
        final Intent intent;
        if(App.core().getSession().isActive()) {
            intent = MainActivity.getStartIntent(this, resource);
        } else {
            intent = InfoActivity.getStartIntent(this, resource);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected boolean isSessionAware() {
        // Returning false opts this activity out of the base class's session awareness. It checks
        // the session itself to choose where to go.
        return false;
    }
}

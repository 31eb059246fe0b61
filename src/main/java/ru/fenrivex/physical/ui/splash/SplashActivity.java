/*
 * Runs the launch screen: it injects its presenter, and if a session is already active it just
 * finishes; otherwise it starts the presenter's startup work and waits for onInitCompleted. An
 * optional ExternalResource in the launch intent has two effects. It turns off the storage purge,
 * and it sends the user to the info screen stacked on top of the landing screen instead of to
 * landing alone.
 */
package ru.fenrivex.physical.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.utils.content.ExternalResource;

public class SplashActivity extends BaseActivity {

    /**
     * Extra key under which getStartIntent stores the resource; onCreate and onInitCompleted check
     * whether it is present.
     */
    private static final String EXTRA_RESOURCE = "resource";

    @Inject
    SplashPresenter presenter;

    private final SplashActivityRouter router = new SplashActivityRouter(this);

    public static Intent getStartIntent(Context context, ExternalResource resource) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra(EXTRA_RESOURCE, resource);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);

        // Injection must come before attach, because the presenter field is null until then.
        App.injector().inject(this);
        presenter.attach(this);
        setContentView(R.layout.activity_splash);

        // With an active session no navigation happens; the splash simply closes.
        if (presenter.isSessionActive()) {
            finish();
        } else {
            // Purging is requested only when no resource extra was supplied.
            addSubscription(presenter.init(!getIntent().hasExtra(EXTRA_RESOURCE)));
        }
    }

    @Override
    protected boolean isSessionAware() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    /**
     * Called by the presenter once init emits; this is what routes the user.
     */
    public void onInitCompleted() {
        if (getIntent().hasExtra(EXTRA_RESOURCE)) {
            router.showInfo(getIntent().getParcelableExtra(EXTRA_RESOURCE));
        } else {
            router.showLanding();
        }
    }

}

/*
 * Acts as a routing entry point that shows no screen of its own. With an active session it runs
 * the me2me check on the io scheduler and handles the result on the main thread. A non-null
 * resource opens MainActivity; the activity finishes whether the check succeeds, yields null or
 * fails. Without an active session it opens InfoActivity and finishes at once. The subscription is
 * stored so onDestroy can cancel a check still in progress.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.Me2meChecker;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SbpConfirmationStarterActivity extends BaseActivity {
    @Inject
    Me2meChecker me2meChecker;
    @Inject
    Session session;

    private final SbpConfirmStarterActivityRouter router = new SbpConfirmStarterActivityRouter(this);

    private Subscription me2meSubscription;

    @NonNull
    public static Intent getStartIntent(@NonNull final Context context) {
        return new Intent(context, SbpConfirmationStarterActivity.class);
    }

    protected void onCreate(final Bundle state) {
        // Injection runs before super.onCreate, so session and me2meChecker are already set when
        // the base class and the code below use them.
        App.injector().inject(this);
        super.onCreate(state);
        if (session.isActive()) {
            showProgress();
            me2meSubscription = me2meChecker.checkConfirmMe2me(this)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(externalResource -> {
                                // A null result opens no screen; the activity still closes.
                                if (externalResource != null) {
                                    router.fireConfirmation(externalResource);
                                }
                                hideProgress();
                                finish();
                            },
                            err -> {
                                hideProgress();
                                finish();
                            }
                    );
        } else {
            router.fireApplication();
            finish();
        }
    }

    protected boolean isSessionAware() {
        // Reports false to BaseActivity, so this activity can run even when no session is active.
        return false;
    }

    @Override
    protected void onDestroy() {
        if (me2meSubscription != null) {
            // Cancels a check that is still running, so its callbacks cannot call router or finish
            // on a destroyed activity.
            me2meSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}

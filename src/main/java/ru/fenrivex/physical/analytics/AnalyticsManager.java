package ru.fenrivex.physical.analytics;

import android.app.Activity;
import android.content.Context;

import timber.log.Timber;

/**
 * Stand-in for the analytics service (an outside service that this build does not reach): it
 * reports screen openings to the log only and sends nothing anywhere.
 */
public class AnalyticsManager {

    private final Context context;

    public AnalyticsManager(Context context) {
        this.context = context;
    }

    public void reportActivityOpen(Activity activity) {
        Timber.d("screen opened: %s", activity.getClass().getSimpleName());
    }
}

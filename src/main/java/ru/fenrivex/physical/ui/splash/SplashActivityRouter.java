/*
 * Navigation out of the splash screen, always finishing the host so Back does not return to it.
 */
package ru.fenrivex.physical.ui.splash;

import android.content.Intent;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.landing.LandingActivity;
import ru.fenrivex.physical.utils.content.ExternalResource;

class SplashActivityRouter extends AbstractRouter<SplashActivity> {

    SplashActivityRouter(SplashActivity host) {
        super(host);
    }

    void showLanding() {
        Intent landing = LandingActivity.getStartIntent(host);
        host.startActivity(landing);
        host.finish();
    }

    /**
     * startActivities builds a two-entry back stack with info on top of landing. Back from info
     * therefore lands on the landing screen rather than leaving the app.
     */
    void showInfo(ExternalResource resource) {
        Intent landing = LandingActivity.getStartIntent(host);
        Intent info = InfoActivity.getStartIntent(host, resource);
        host.startActivities(new Intent[]{landing, info});
        host.finish();
    }

}

/*
 * Navigation for the about screen, starting activities from the host: showBanknotes opens the
 * banknotes screen, and showYandexMapLicense hands the URL to Activities.openUrl and ignores
 * whether it started.
 */
package ru.fenrivex.physical.ui.aboutapp;

import android.content.Intent;

import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.banknotes.BanknotesActivity;
import ru.fenrivex.physical.ui.base.AbstractRouter;

public class AboutAppRouter extends AbstractRouter<AboutAppActivity> {

    public AboutAppRouter(AboutAppActivity host) {
        super(host);
    }

    void showBanknotes() {
        Intent intent = BanknotesActivity.getStartIntent(host);
        host.startActivity(intent);
    }

    void showYandexMapLicense(String url) {
        Activities.openUrl(host, url);
    }
}

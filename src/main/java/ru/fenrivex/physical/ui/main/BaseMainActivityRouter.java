/*
 * Navigation for the main screen: starts other activities, shows the tariffs dialog, or switches
 * the main pager. openBannerUrl maps fixed keywords to destinations and opens any other text as a
 * URL. selectPage finds the first pager fragment of a requested type, moves the pager to it and
 * hands it on, so a follow-up action such as focusing cards runs on that fragment.
 */
package ru.fenrivex.physical.ui.main;

import android.content.Intent;

import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.base.AbstractAtmsFragment;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.main.messaging.MessagingActivity;
import ru.fenrivex.physical.ui.main.messaging.create.CreateMessageActivity;
import ru.fenrivex.physical.ui.main.products.BaseProductsFragment;
import ru.fenrivex.physical.ui.main.products.ProductsFragment;
import ru.fenrivex.physical.ui.main.settings.SettingsActivity;
import ru.fenrivex.physical.ui.main.settings.tariffs.TariffsHelperDialog;
import ru.fenrivex.physical.ui.ntfs.NotificationsMainActivity;
import ru.cytanex.api.model.BankMessage;

import spike.i.I;
import spike.i.Maybi;

abstract class BaseMainActivityRouter extends AbstractRouter<MainActivity> {

    BaseMainActivityRouter(MainActivity host) {
        super(host);
    }

    void showNotifications() {
        startActivity(
                NotificationsMainActivity.getStartIntent(host)
        );
    }

    void showBankMessages() {
        showBankMessages(null, null);
    }

    /**
     * With no request code the activity is started normally; with one, it is started for a result
     * so the host receives the reply. The payload goes into the intent either way.
     */
    void showBankMessages(Integer requestCode, BankMessage payload) {
        Intent intent = MessagingActivity.getStartIntent(host, payload);
        if (requestCode == null) {
            startActivity(intent);
        } else {
            host.startActivityForResult(intent, requestCode);
        }
    }

    void showSettings() {
        int tab = -1;
        showSettings(tab);
    }

    private void showSettings(int tab) {
        startActivity(
                SettingsActivity.getStartIntent(host, tab)
        );
    }

    void showTariffs() {
        new TariffsHelperDialog(host).show();
    }

    void openBannerUrl(String url) {
        // Returning here matters because a switch on a null String throws a NullPointerException.
        if (url == null) {
            return;
        }

        // Keywords are matched exactly and case-sensitively; "Cards", for example, falls to
        // default and is opened as a URL.
        switch (url) {
            case "deposits":
                selectPage(ProductsFragment.class).then(BaseProductsFragment::focusDeposits);
                break;
            case "cards":
                selectPage(ProductsFragment.class).then(BaseProductsFragment::focusCards);
                break;
            case "loans":
            case "loans_menu":
                selectPage(ProductsFragment.class).then(BaseProductsFragment::focusLoans);
                break;
            case "accounts":
                selectPage(ProductsFragment.class).then(BaseProductsFragment::focusMyFinance);
                break;
            case "bank_message":
                showBankMessages();
                break;
            case "news":
                startActivity(NotificationsMainActivity.getStartIntent(host, true));
                break;
            case "agencies":
                selectPage(AbstractAtmsFragment.class).then(AbstractAtmsFragment::showBranches);
                break;
            case "terminals":
                selectPage(AbstractAtmsFragment.class).then(AbstractAtmsFragment::showAtms);
                break;
            case "settings":
                showSettings();
                break;
            // Both keywords open the same settings tab, 1.
            case "change_pass":
            case "change_login":
                showSettings(1);
                break;
            case "user_notification":
                showSettings(2);
                break;
            case "customer_notification":
                showSettings(3);
                break;
            case "tariffs":
                showTariffs();
                break;
            case "customer_message":
                startActivity(MessagingActivity.getStartIntent(host, 1));
                break;
            case "create_message":
                startActivity(CreateMessageActivity.getStartIntent(host));
                break;

            case "exit":
                host.logout();
                break;
            default:
                // Any text that is not a known keyword, including real links, is handed to the
                // host to open.
                Activities.openUrl(host, url);
        }
    }

    /**
     * Most launches go through this method; the for-result branch and logout call the host
     * directly.
     */
    protected void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    <P extends BaseFragment> Maybi.Not<P> selectPage(Class<P> fragmentClass) {
        // isAssignableFrom also matches subclasses of the requested class. The index found in
        // pagerFragments both selects the pager item and fetches the fragment, so the pager's
        // order must match that list.
        return I.of(host.pagerFragments).maybi()
                .indexOf(fragment -> fragmentClass.isAssignableFrom(fragment.getClass()))
                .then(host.pager::setCurrentItem)
                .map(i -> fragmentClass.cast(host.pagerFragments.get(i)));
    }
}

/*
 * Checks the main screen after log-in, under Robolectric against the stub bank: the tabs, the
 * drawer, the trusted-device offer, switching between the client's customers, the help menu,
 * required bank messages and banners. Tests that expect the trust offer clear the client's trusted
 * devices first, and child screens' results reach the main screen by hand through receiveResult.
 * loginWithBanner() puts a banner into the bank's product data only for the length of one log-in,
 * and loginAndTapBanner() builds on it to follow a banner's link.
 */
package ru.fenrivex.physical.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import bankstub.Seed;
import ru.cytanex.api.model.Banner;
import ru.fenrivex.physical.App;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.banners.BannersActivity;
import ru.fenrivex.physical.ui.main.messaging.MessagingActivity;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageActivity;
import ru.fenrivex.physical.ui.main.payments.PaymentListFragment;
import ru.fenrivex.physical.ui.main.products.ProductsFragment;
import ru.fenrivex.physical.ui.aboutapp.AboutAppActivity;
import ru.fenrivex.physical.ui.messaging.RequiredMessageActivity;

/**
 * The main screen after log-in: required bank messages, tabs, drawer, customer switch, help menu,
 * trusted device, banners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class MainActivityTest {

    @Test
    public void mainScreenShowsTabsDrawerAndSwitchesTheCustomer() {
        Seed.Client client = AppRun.bank().bank().client("ivanov");
        // Cleared so that this install is not yet trusted and the start offers to trust it.
        client.trustedDevices.clear();
        MainActivity main = AppRun.login("ivanov", "Qwerty123");

        ViewPager pager = main.findViewById(R.id.pager);
        // Five tabs, starting on the products tab.
        assertEquals(5, pager.getAdapter().getCount());
        assertTrue(main.pagerFragments.get(pager.getCurrentItem()) instanceof ProductsFragment);

        // The start offers to trust this device (a required message offered is put off: "later").
        AppRun.waitUntil("the trusted-device offer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the offer must put this install's id among the client's trusted devices in the
        // bank.
        AppRun.waitUntil("the device trusted", () -> client.trustedDevices.contains(App.core().getStore().getInstallId()));

        // The drawer and its items.
        View drawer = main.findViewById(R.id.drawer_list);
        // Waits for the settings item before reading all of the drawer's texts.
        AppRun.waitForText(drawer, main.getString(R.string.main_drawer_settings));
        List<String> texts = AppRun.texts(drawer);
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.main_drawer_settings)));
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.main_drawer_logout)));
        // The bank messages item carries the count of the unread ones.
        String unread = String.valueOf(AppRun.bank().bank().seed.bankMessages.stream().filter(m -> m.unread).count());
        AppRun.waitUntil("the unread badge", () -> {
            List<String> items = AppRun.texts(drawer);
            int item = items.indexOf(main.getString(R.string.main_drawer_bank_messaging));
            // The badge is read as the text right after the bank-messages label; the bounds checks
            // stop indexOf's -1 and the last item from throwing. For texts [..., messages label,
            // "2", ...] and two unread seeded messages, the wait ends.
            return item >= 0 && item + 1 < items.size() && unread.equals(items.get(item + 1));
        });

        // The customer switch in the drawer header.
        AppRun.click(drawer, "Иванов Иван Иванович");
        // Tapping the current customer's name and then the other's switches the customer.
        AppRun.click(drawer, "Иванова Мария Петровна");
        // The switch counts only when both the bank and the app's session hold customer 8; the
        // products tab must then reload with her account.
        AppRun.waitUntil("the switch", () -> client.currentCustomerId == 8
                && App.core().getSession().customers().getCurrent().id == 8);
        // Her products are loaded anew (with the products list's banners).
        AppRun.waitForText(main.pagerFragments.get(pager.getCurrentItem()).getView(), "Счёт Марии");
        AppRun.click(drawer, "Иванова Мария Петровна");
        AppRun.click(drawer, "Иванов Иван Иванович");
        // Switching back ends with the bank on customer 7.
        AppRun.waitUntil("the switch back", () -> client.currentCustomerId == 7);

        // The help menu.
        Shadows.shadowOf(main).clickMenuItem(R.id.action_about_app);
        // The help menu's about item must start the about screen.
        assertEquals(AboutAppActivity.class.getName(), AppRun.nextScreen(main).getComponent().getClassName());
    }

    @Test
    public void requiredBankMessagesAreOfferedAtLogInUntilRead() {
        AppRun.bank().bank().client("ivanov").trustedDevices.clear();
        MainActivity main = AppRun.enter("ivanov", "Qwerty123");
        // The unread messages that must be read, oldest first: "read" opens each among the bank
        // messages, where it is marked read; back on the main screen the check offers the next.
        for (String subject : List.of("Изменение условий обслуживания", "Подтвердите контактные данные")) {
            // Each round, the main screen's current required-message offer must carry the next
            // subject in order.
            Intent offer = AppRun.requiredMessageOffer(main);
            RequiredMessageActivity screen = AppRun.open(offer);
            assertEquals(subject, ((TextView) screen.findViewById(R.id.text_title)).getText().toString());
            screen.findViewById(R.id.btn_read).performClick();
            // The offer screen's own result code and intent go back to the main screen, which then
            // starts the bank messages screen.
            Shadows.shadowOf(main).receiveResult(offer, Shadows.shadowOf(screen).getResultCode(),
                    Shadows.shadowOf(screen).getResultIntent());
            Intent messages = AppRun.nextScreen(main, MessagingActivity.class);
            MessagingActivity messaging = AppRun.open(messages);
            BankMessageActivity message = AppRun.open(AppRun.nextScreen(messaging, BankMessageActivity.class));
            assertEquals(subject, message.textTitle.getText().toString());
            // Marking the message read finishes its screen; back from the messages list, a
            // cancelled result reaches the main screen so it looks for the next required message.
            message.btnMark.performClick();
            AppRun.waitUntil("marked read", message::isFinishing);
            messaging.onBackPressed();
            Shadows.shadowOf(main).receiveResult(messages, Activity.RESULT_CANCELED, null);
        }
        // None left: the start goes on.
        assertNull(AppRun.requiredMessageOffer(main));
        // With no required message left, the trusted-device offer follows.
        AppRun.waitUntil("the trusted-device offer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void promoBannerOpensItsDeepLink() {
        MainActivity main = loginWithBanner("B-payments", "Платежи без комиссии", "payments");

        // The banners screen is the main screen's next screen after this log-in.
        Intent shown = AppRun.nextScreen(main);
        assertEquals(BannersActivity.class.getName(), shown.getComponent().getClassName());
        BannersActivity screen = AppRun.open(shown);
        AppRun.click(screen.getWindow().getDecorView(), "Платежи без комиссии");
        // Tapping the banner finishes the banners screen; its result intent is then handed to the
        // main screen.
        assertTrue(screen.isFinishing());
        Shadows.shadowOf(main).receiveResult(shown, Activity.RESULT_OK, Shadows.shadowOf(screen).getResultIntent());

        ViewPager pager = main.findViewById(R.id.pager);
        // The banner's link "payments" leaves the main screen on the payments tab.
        assertTrue(main.pagerFragments.get(pager.getCurrentItem()) instanceof PaymentListFragment);
    }

    /** Logs in while the bank shows a banner of that text and link; returns the main screen. */
    public static MainActivity loginWithBanner(String id, String text, String url) {
        Banner banner = new Banner();
        banner.id = id;
        banner.text = text;
        banner.url = url;
        // The banner is added to the bank's seeded product banners and removed in finally, so it
        // is on the list only during this log-in, even if the log-in throws.
        List<Banner> banners = AppRun.bank().bank().seed.products.banners;
        banners.add(banner);
        try {
            return AppRun.login("ivanov", "Qwerty123");
        } finally {
            banners.remove(banner);
        }
    }

    /** Logs in with that banner, taps it on the banners screen and hands the answer back to the main screen. */
    public static MainActivity loginAndTapBanner(String id, String text, String url) {
        MainActivity main = loginWithBanner(id, text, url);
        // The banners screen is picked by class among the screens the main screen started; the
        // banner with that text is tapped and the screen's result goes back to the main screen as
        // OK.
        Intent shown = AppRun.nextScreen(main, BannersActivity.class);
        BannersActivity screen = AppRun.open(shown);
        AppRun.click(screen.getWindow().getDecorView(), text);
        Shadows.shadowOf(main).receiveResult(shown, Activity.RESULT_OK, Shadows.shadowOf(screen).getResultIntent());
        return main;
    }
}

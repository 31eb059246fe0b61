package ru.fenrivex.physical.ui.main.settings.sbp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferTest.field;
import static ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferTest.sign;
import static ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferTest.signStep;

import android.Manifest;
import android.app.Activity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import bankstub.Bank;
import bankstub.SbpCalls;
import ru.cytanex.api.model.Account;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.subscriptions.sbp.ui.SbpSubscriptionActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullTest;
import ru.fenrivex.physical.utils.SbpIntentResource;

/** The SBP jobs that a link starts once the person has logged in: a bank allowed to pull, QR payments (the SBPay wallet's: SbpayWalletTest). */
@RunWith(RobolectricTestRunner.class)
public class SbpLinkJobsTest {

    private static final String ACCOUNT = "40817810100000000701";

    /** The screen a link opens for a logged-in person: the starter hands it on through the main screen. */
    public static <T extends Activity> T follow(String link) {
        SbpIntentResource resource = AppRun.nextScreen(SbpDeepLinksTest.starter(link), MainActivity.class).getParcelableExtra("resource");
        return AppRun.open(resource.getIntent());
    }

    /** A QR link: the QR payment screen reads it as a scanned code and opens its payment. */
    public static <T extends Activity> T qr(String link, Class<T> type) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return AppRun.open(SbpPullTest.started(follow(link), type));
    }

    static SbpCalls.ClientSbp sbp() {
        return SbpSettingsTest.sbp("ivanov");
    }

    static Account account(Bank bank) {
        return bank.seed.clients.get(0).customers.get(0).accounts.stream()
                .filter(a -> a.number.equals(ACCOUNT)).findFirst().get();
    }

    /** The other bank's link asks to allow it to pull; signed, the bank allows it. */
    @Test
    public void bankAllowedToPullIsAdded() {
        AppRun.login("ivanov", "Qwerty123");
        SbpActivity screen = follow("bankfenrivex://sbp/allowedBank?bankId=100000000222");
        AppRun.waitForText(screen.getWindow().getDecorView(), "Банк Южный");
        screen.findViewById(R.id.btn_create_payment).performClick();
        sign(screen, signStep(screen));
        assertTrue(sbp().allowedPullBanks, sbp().allowedPullBanks.contains("100000000222"));
    }

    /**
     * A shop's static QR code, the amount chosen by the payer, paid with the code; then a
     * dynamic QR code with a subscription, paid and subscribed.
     */
    @Test
    public void payByQrAndPayAndSubscribe() {
        Bank bank = AppRun.bank().bank();
        double before = account(bank).balance;
        sbp().pullRequests.clear(); // no pull confirmation started after log-in races the QR screen's
        AppRun.login("ivanov", "Qwerty123");
        SbpActivity shop = qr("https://qr.nspk.ru/AS1000010000ST?type=01", SbpActivity.class);
        AppRun.waitForText(shop.getWindow().getDecorView(), "Кофейня «Зерно»");
        field(shop, "amount").setValue("350");
        shop.findViewById(R.id.btn_create_payment).performClick();
        sign(shop, signStep(shop));
        AppRun.waitForText(shop.getWindow().getDecorView(), shop.getString(R.string.sbp_state_acwp));
        assertEquals(before - 350, account(bank).balance, 0.001);

        ActivityController<SbpSubscriptionActivity> screen = Robolectric.buildActivity(SbpSubscriptionActivity.class,
                SbpPullTest.started(follow("https://qr.nspk.ru/AD2000020000DY?type=02"), SbpSubscriptionActivity.class)).setup();
        SbpSubscriptionActivity cinema = screen.get();
        AppRun.waitForText(cinema.getWindow().getDecorView(), "Онлайн-кинотеатр «Кадр»");
        field(cinema, "subscriptionEnable").setValue("true");
        cinema.findViewById(R.id.btn_create_payment).performClick();
        sign(cinema, signStep(cinema));
        AppRun.waitForText(cinema.getWindow().getDecorView(), cinema.getString(R.string.sbp_subscription_success));
        assertEquals(before - 350 - 399, account(bank).balance, 0.001);
        assertEquals(1, sbp().subscriptions.size());
        assertEquals("AD2000020000DY", sbp().subscriptions.get(0).qrcId);
        // the person leaves during the countdown to the shop's page and the system closes the screen: no tick follows
        AppRun.waitUntil("the countdown", () -> cinema.findViewById(R.id.redirect_timeout).isShown());
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }
}

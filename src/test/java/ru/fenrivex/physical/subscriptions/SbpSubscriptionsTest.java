/*
 * Drives the SBP subscription flow end to end under Robolectric against the bank stub. A
 * subscription is made by scanning a merchant's QR link and signing with the one-time code, and
 * scanning the same link again opens a confirmation of the identical subscription. The test then
 * reaches the subscription list through the SBP settings, filters it by account and by search
 * text, edits one entry and deletes the other. Each document step ends in sign, which reads the
 * last code the stub issued. Assertions read the stub's subscription list, so they check what the
 * app sent to the bank rather than what it shows.
 */
package ru.fenrivex.physical.subscriptions;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.hmsscankit.RemoteView;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import bankstub.SbpCalls;
import ru.cytanex.apijson.sbp.dto.QrSubscription;
import ru.cytanex.apijson.sbp.dto.QrSubscriptionState;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.AbstractSignedDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.PaymentListFragment;
import ru.fenrivex.physical.ui.main.payments.qr.QrPaymentActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpIdenticalSubscriptionActivity;
import ru.fenrivex.physical.ui.main.settings.SettingsActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpSettingsTest;
import ru.fenrivex.physical.ui.widgets.PmAssetPicker;
import ru.fenrivex.physical.subscriptions.sbp.ui.SbpSubscriptionActivity;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.SbpSubscriptionsListActivity;
import ru.fenrivex.physical.templates.TemplateView;

/** SBP subscriptions: from a merchant's QR code, confirmed again, edited, deleted and listed. */
@RunWith(RobolectricTestRunner.class)
public class SbpSubscriptionsTest {

    /**
     * The merchant's subscription link fed to the scanner; the new subscription's qrcId must equal
     * the part after its last slash.
     */
    private static final String LINK = "https://sub.nspk.ru/SS3000030000SB";

    /** The payments tab's QR payment, the camera seeing the code; returns the screen the code opens. */
    private static Activity scan(MainActivity main, String code, Class<? extends Activity> opens) {
        // The camera is granted at application level up front; the scanner screen still asks at
        // runtime, and that request is answered below.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TabLayout tabs = main.findViewById(R.id.tabs);
        View[] list = new View[1];
        // Tabs are selected one at a time until a visible PaymentListFragment turns up, so the
        // payments tab's position does not matter; idling after each select lets the fragment
        // transaction run before the lookup.
        for (int i = 0; i < tabs.getTabCount() && list[0] == null; i++) {
            tabs.getTabAt(i).select();
            ShadowLooper.idleMainLooper();
            PaymentListFragment found = AppRun.find(main.getSupportFragmentManager(), PaymentListFragment.class);
            list[0] = found != null && found.getView() != null && found.getView().isShown() ? found.getView() : null;
        }
        // The QR payment entry is found by its label text rather than by id.
        tap(list[0], main.getString(R.string.payments_qr));
        // nextScreen yields the intent the main activity started, and open builds the activity
        // from it.
        Activity scanner = AppRun.open(AppRun.nextScreen(main, QrPaymentActivity.class));
        // the system grants the camera the screen asks for
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(scanner).getLastRequestedPermission();
        // The screen's last runtime request is answered by hand with one GRANTED result, as the
        // system dialog would answer it.
        scanner.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        RemoteView[] camera = new RemoteView[1];
        // The scan view only appears after permission is given, so the decor view is searched on
        // each poll; the one-element array lets the lambda hand the found view out.
        AppRun.waitUntil("the camera", () -> (camera[0] = find(scanner.getWindow().getDecorView())) != null);
        // The code's UTF-8 bytes are delivered as if the camera had decoded them; opens is the
        // screen class the app must start next, for example SbpSubscriptionActivity for a link
        // with no subscription yet.
        camera[0].scan(code.getBytes(StandardCharsets.UTF_8));
        return AppRun.open(AppRun.nextScreen(scanner, opens));
    }

    /** Lays the screen out (lists bind their rows then) and taps the text. */
    private static void tap(View root, String text) {
        // Measuring and laying out inside the wait matters: a RecyclerView binds rows only during
        // layout, so rows never laid out would never show the text. The exact 1080x20000 size
        // makes the list tall, so rows far down are bound too.
        AppRun.waitUntil("\"" + text + "\"", () -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 20000);
            return AppRun.texts(root).contains(text);
        });
        // Takes the first TextView, in depth-first order, whose text equals the label exactly.
        View view = find(root, TextView.class, v -> text.contentEquals(v.getText()));
        // A label is often not clickable itself; climbing parents reaches the row or button that
        // carries the click listener.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The form's view of the field, once the form shows it. */
    private static TemplateView field(Activity screen, String name) {
        // Polls the whole window for a shown TemplateView whose field has this name; hidden views
        // with the same field name are skipped.
        TemplateView[] view = new TemplateView[1];
        AppRun.waitUntil("the field " + name, () -> (view[0] = find(screen.getWindow().getDecorView(), TemplateView.class,
                v -> ((View) v).isShown() && v.getField() != null && name.equals(v.getField().name))) != null);
        return view[0];
    }

    /**
     * Pre-order depth-first search: the view is tested before its children and the first match in
     * child order wins; null when nothing in the tree matches.
     */
    private static <T> T find(View view, Class<T> type, java.util.function.Predicate<T> test) {
        if (type.isInstance(view) && test.test(type.cast(view))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static AbstractDocumentSignFragment signStep(DocumentActivity screen) {
        AbstractDocumentSignFragment[] step = new AbstractDocumentSignFragment[1];
        // The fragment can be found before its view exists, so the wait also requires the view and
        // a shown code field before the code is typed.
        AppRun.waitUntil("the sign step with its code", () -> (step[0] = AppRun.find(screen.getSupportFragmentManager(),
                AbstractDocumentSignFragment.class)) != null && step[0].getView() != null
                && step[0].getView().findViewById(R.id.field_code).isShown());
        return step[0];
    }

    /** The sign step signed with the code the bank sent; waits for the result step. */
    private static void sign(DocumentActivity screen) {
        AbstractDocumentSignFragment step = signStep(screen);
        // The stub keeps the last one-time code it issued; entering it and pressing pay signs the
        // document.
        step.fieldCode.setCurrentValue(AppRun.bank().lastCode());
        step.btnPay.performClick();
        // The step is judged done when the signed-document fragment appears; callers then check
        // the stub's state.
        AppRun.waitUntil("the result step", () -> AppRun.find(screen.getSupportFragmentManager(),
                AbstractSignedDocumentFragment.class) != null);
    }

    /**
     * The same pre-order search as the generic find, for the scan view.
     */
    private static RemoteView find(View view) {
        if (view instanceof RemoteView) {
            return (RemoteView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RemoteView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static SbpCalls.ClientSbp sbp() {
        // The stub's SBP data for the test client, fetched through the settings test's helper on
        // each call; the test seeds and reads subscriptions and accounts through it.
        return SbpSettingsTest.sbp("ivanov");
    }

    /**
     * A subscription from a merchant's QR code is made with the one-time code; the same code
     * again offers to confirm the identical one (no second subscription); the list from the SBP
     * settings narrows by account and by merchant; a subscription is edited and one deleted.
     */
    @Test
    public void subscriptionFromAQrIsConfirmedListedEditedAndDeleted() {
        // the customer already pays a cinema by subscription from its SBPay account
        QrSubscription cinema = new QrSubscription();
        cinema.id = "SUB-1";
        cinema.qrcId = "AD2000020000DY";
        cinema.subscriptionToken = "T-1";
        cinema.merchantName = "Онлайн-кинотеатр «Кадр»";
        cinema.legalName = "ООО «Кадр»";
        cinema.subscriptionPurpose = "Ежемесячная подписка";
        cinema.accountNumber = "40817810700000000705";
        cinema.state = QrSubscriptionState.ACTIVE;
        // Seeded before log-in, so the list later shows a subscription the app never made; its
        // account is set just below as the client's SBPay account.
        sbp().subscriptions.add(cinema);
        sbp().sbpayAccounts = "40817810700000000705";
        // a phone with a camera
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // The camera feature is declared before log-in, and the QR entry is reached from the main
        // screen that log-in returns.
        MainActivity main = AppRun.login("ivanov", "Qwerty123");

        // A link with no matching subscription opens the subscription form.
        DocumentActivity form = (DocumentActivity) scan(main, LINK, SbpSubscriptionActivity.class);
        // choose rather than a plain setValue, because the account carousel reports its choice
        // only when its scroll settles.
        choose(field(form, "account"), "40817810100000000701");
        field(form, "maxAmount").setValue("1500");
        form.findViewById(R.id.btn_create_payment).performClick();
        // a wrong code is refused and makes no subscription
        AbstractDocumentSignFragment step = signStep(form);
        String code = AppRun.bank().lastCode();
        // A code certain to differ from the real one: "0000", or "1111" when the real code is
        // "0000".
        step.fieldCode.setCurrentValue(code.equals("0000") ? "1111" : "0000");
        step.btnPay.performClick();
        AppRun.waitForText(form.getWindow().getDecorView(), "Неверный код подтверждения");
        // Still only the seeded subscription: the refused code made nothing.
        assertEquals(1, sbp().subscriptions.size());
        // The same form, now signed with the right code.
        sign(form);
        assertEquals(2, sbp().subscriptions.size());
        // The new subscription is appended after the seeded cinema, at index 1.
        QrSubscription gym = sbp().subscriptions.get(1);
        assertEquals("SS3000030000SB", gym.qrcId);
        assertEquals("40817810100000000701", gym.accountNumber);
        assertEquals("1500", gym.maxAmount);

        // The same link again now opens the identical-subscription screen, which waits for its
        // "already subscribed" text before confirming.
        DocumentActivity again = (DocumentActivity) scan(main, LINK, SbpIdenticalSubscriptionActivity.class);
        AppRun.waitForText(again.getWindow().getDecorView(), again.getString(R.string.sbp_subscription_already));
        again.findViewById(R.id.btn_create_payment).performClick();
        sign(again);
        // Confirming adds nothing: still two subscriptions, and the gym stays ACTIVE.
        assertEquals(2, sbp().subscriptions.size());
        assertEquals(QrSubscriptionState.ACTIVE, gym.state);

        // Settings are reached through the drawer's item, then the SBP item in the settings list,
        // both by label text.
        tap(main.findViewById(R.id.drawer_list), main.getString(R.string.main_drawer_settings));
        Activity settings = AppRun.open(AppRun.nextScreen(main, SettingsActivity.class));
        tap(settings.findViewById(R.id.list), settings.getString(R.string.settings_item_sbp));
        Activity sbpScreen = AppRun.open(AppRun.nextScreen(settings, SbpActivity.class));
        // The button must be both present and shown before it is clicked.
        AppRun.waitUntil("the SBP settings", () -> sbpScreen.findViewById(R.id.btn_sbp_subscriptions) != null
                && sbpScreen.findViewById(R.id.btn_sbp_subscriptions).isShown());
        sbpScreen.findViewById(R.id.btn_sbp_subscriptions).performClick();
        Activity list = AppRun.open(AppRun.nextScreen(sbpScreen, SbpSubscriptionsListActivity.class));
        View root = list.getWindow().getDecorView();
        AppRun.waitForText(root, gym.merchantName);
        AppRun.waitForText(root, cinema.merchantName);
        PmAssetPicker accounts = list.findViewById(R.id.account_picker);
        // The third picker item is the cinema's account, as the next line checks, so only the
        // cinema row should remain.
        accounts.setCurrentValue(accounts.getItems().get(2));
        assertEquals("40817810700000000705", accounts.getCurrentValue().accountNumber());
        AppRun.waitUntil("the cinema alone", () -> AppRun.texts(root).contains(cinema.merchantName)
                && !AppRun.texts(root).contains(gym.merchantName));
        // Back to the first item, which includes the gym's account; the search text then does the
        // narrowing.
        accounts.setCurrentValue(0);
        ((EditText) list.findViewById(R.id.search)).setText("пульс");
        // The search text matches the gym's merchant name and not the cinema's, so only the gym
        // row remains.
        AppRun.waitUntil("the gym alone", () -> AppRun.texts(root).contains(gym.merchantName)
                && !AppRun.texts(root).contains(cinema.merchantName));

        // A row tap opens the same SbpSubscriptionActivity that created it, now for changing it.
        tap(root, gym.merchantName);
        DocumentActivity edit = AppRun.open(AppRun.nextScreen(list, SbpSubscriptionActivity.class));
        field(edit, "maxAmount").setValue("2000");
        edit.findViewById(R.id.btn_create_payment).performClick();
        sign(edit);
        // The edit reaches the stub's own object, which the test still holds as gym.
        assertEquals("2000", gym.maxAmount);

        ((EditText) list.findViewById(R.id.search)).setText("");
        // After the search is cleared the wait ensures the cinema row is bound again before its
        // delete button is used.
        AppRun.waitForText(root, cinema.merchantName);
        // The row's delete button opens the subscription activity again, this time to delete it.
        rowOf(root, cinema.merchantName).findViewById(R.id.delete_button).performClick();
        DocumentActivity delete = AppRun.open(AppRun.nextScreen(list, SbpSubscriptionActivity.class));
        // The result is unused: the call only waits until the form shows its account field before
        // Create is pressed.
        field(delete, "account");
        delete.findViewById(R.id.btn_create_payment).performClick();
        sign(delete);
        // Only the gym remains; the cinema was removed.
        assertEquals(Collections.singletonList(gym), sbp().subscriptions);
    }

    /**
     * Picks the account in a carousel; the carousel reports a choice when its scroll settles, which
     * Robolectric does not animate, so the choice is reported as the settled scroll would.
     */
    private static void choose(TemplateView carousel, String number) {
        // The value is set on the view, then the change is dispatched through the form model under
        // the field's name, and idling runs whatever the listeners post.
        carousel.setValue(number);
        carousel.getModel().dispatchValueChanged(carousel.getField().name, carousel.getValue());
        ShadowLooper.idleMainLooper();
    }

    /** The list row that shows the text. */
    private static View rowOf(View root, String text) {
        // Looks only at the rows the RecyclerView has bound; the caller waits for the text first.
        // Throws AssertionError carrying the text when no bound row shows it.
        RecyclerView list = root.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }
}

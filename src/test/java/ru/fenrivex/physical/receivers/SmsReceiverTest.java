/*
 * Feeds SMS retriever broadcasts to the app and checks what reaches the signing code. The first
 * test opens a code dialog by sending a bank message, hands the bank's last SMS to the app, and
 * expects the dialog's field to fill and the message to be stored as signed. The second subscribes
 * to AuthCodeManager and checks which SMS texts and broadcasts post a code. receive sends each
 * broadcast and idles the main looper, so the receiver has run before the test looks.
 */
package ru.fenrivex.physical.receivers;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ru.cytanex.api.model.CustomerMessage;
import ru.fenrivex.physical.App;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.ui.common.signing.AbstractSigningDialog;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.messaging.MessagingActivity;
import ru.fenrivex.physical.ui.main.messaging.create.CreateMessageActivity;
import ru.fenrivex.physical.ui.widgets.PmEditField;

/** A one-time code read from the bank's SMS (the SMS retriever's broadcast) into the open code dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SmsReceiverTest {

    /** The broadcast the SMS retriever sends for a received SMS. */
    private static void receive(String action, Status status, String sms) {
        Intent intent = new Intent(action);
        intent.putExtra("com.huawei.hms.auth.api.phone.EXTRA_STATUS", status);
        intent.putExtra("com.huawei.hms.auth.api.phone.EXTRA_SMS_MESSAGE", sms);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // sendBroadcast only queues the delivery; idling the main looper runs the receiver before
        // receive returns.
        ShadowLooper.idleMainLooper();
    }

    private static void receive(String sms) {
        receive("com.huawei.hms.auth.api.phone.SMS_RETRIEVED", Status.SUCCESS, sms);
    }

    @Test
    public void codeFromTheSmsFillsTheOpenCodeDialog() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        AppRun.click(main.findViewById(R.id.drawer_list), main.getString(R.string.main_drawer_bank_messaging));
        MessagingActivity messaging = AppRun.open(AppRun.nextScreen(main, MessagingActivity.class));
        messaging.findViewById(R.id.btn_create).performClick();
        CreateMessageActivity create = AppRun.open(AppRun.nextScreen(messaging, CreateMessageActivity.class));
        ((PmEditField) create.findViewById(R.id.field_subject)).setCurrentValue("Лимит по карте");
        ((PmEditField) create.findViewById(R.id.field_content)).setCurrentValue("Прошу увеличить лимит");
        // The last SMS is noted before sending, so the wait below needs a new SMS with a fresh
        // code and cannot pass on an older one.
        String before = AppRun.bank().bank().lastSms();
        create.findViewById(R.id.btn_send).performClick();
        AppRun.waitUntil("the code dialog", () -> ShadowDialog.getLatestDialog() instanceof AbstractSigningDialog
                && ShadowDialog.getLatestDialog().isShowing() && !Objects.equals(before, AppRun.bank().bank().lastSms()));
        AbstractSigningDialog dialog = (AbstractSigningDialog) ShadowDialog.getLatestDialog();

        receive(AppRun.bank().bank().lastSms());
        // The field must hold exactly the code the bank last issued, which shows the receiver
        // copied it from the SMS into the open dialog.
        AppRun.waitUntil("the code filled in", () -> AppRun.bank().lastCode().equals(dialog.fieldCode.getCurrentValue()));
        dialog.findViewById(R.id.btn_proceed).performClick();
        // Proceeding signs the message and closes CreateMessageActivity; the bank then keeps it as
        // the customer's last message, in state signed.
        AppRun.waitUntil("sent", create::isFinishing);
        List<CustomerMessage> mine = AppRun.bank().bank().client("ivanov").customers.get(0).messages;
        assertEquals("signed", mine.get(mine.size() - 1).state);
    }

    @Test
    public void onlyAReceivedSmsWithNumberAndCodeIsPosted() {
        List<AuthCodeManager.Code> posted = new ArrayList<>();
        // The subscription starts before any SMS arrives, so each code the receiver posts is added
        // to the list in order.
        App.core().getAuthCodeManager().getLatest().subscribe(posted::add);

        // Example: an SMS naming both N 12 and N 13 posts one code, number 12 with value 3456, so
        // only the first number-and-code pair is taken.
        receive("Код N 12 : 3456 для входа; N 13: 7777");
        assertEquals(1, posted.size());
        assertEquals("12", posted.get(0).getNumber());
        assertEquals("3456", posted.get(0).getValueAndConsume());

        // no number, no colon, a failed retrieval, another broadcast: nothing
        receive("Ваш код 5555");
        receive("N12 3456");
        receive("com.huawei.hms.auth.api.phone.SMS_RETRIEVED", new Status(15), "N 14: 1234");
        receive("android.provider.Telephony.SMS_RECEIVED", Status.SUCCESS, "N 15: 1234");
        assertEquals(1, posted.size());
    }
}

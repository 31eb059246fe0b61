/*
 * Exercises the messages screen, opened from the main screen's drawer, against the bank stub's
 * seeded messages. The first test opens bank messages by title and checks three outcomes at the
 * bank: read on opening, put off through readLater when a required one is left with back, and read
 * through the mark button. It also checks that an attachment opens in an external viewer. The
 * second test opens the customer's tab, reopens a draft, attaches a picture through a faked picker
 * result, then sends and signs with the code the stub last issued, and checks the stored message.
 * The 3000dp-tall qualifier lets more rows lay out at once.
 */
package ru.fenrivex.physical.ui.main.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import bankstub.Seed;
import ru.cytanex.api.model.BankMessage;
import ru.cytanex.api.model.CustomerMessage;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.common.signing.AbstractSigningDialog;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.messaging.create.CreateMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageActivity;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageActivity;

/** The messages screen from the main screen's drawer: the bank's messages and the customer's own. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class MessagingTest {

    /**
     * Looks the message up in the stub's seed, so the assertions read the bank's state rather than
     * the app's; an unknown id fails the test.
     */
    private static BankMessage bankMessage(String id) {
        for (BankMessage message : AppRun.bank().bank().seed.bankMessages) {
            if (message.id.equals(id)) {
                return message;
            }
        }
        throw new AssertionError(id);
    }

    /**
     * Clicks the drawer entry carrying the messaging string; nextScreen with the class expects
     * MessagingActivity to be started next.
     */
    private static MessagingActivity openMessaging(MainActivity main) {
        AppRun.click(main.findViewById(R.id.drawer_list), main.getString(R.string.main_drawer_bank_messaging));
        return AppRun.open(AppRun.nextScreen(main, MessagingActivity.class));
    }

    @Test
    public void bankMessagesListReadAttachmentMarkReadAndReadLater() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        MessagingActivity messaging = openMessaging(main);
        View root = messaging.getWindow().getDecorView();

        // an unread message that need not be read is marked read as it opens; its attachment opens in a viewer
        AppRun.click(root, "Выписка за ноябрь");
        BankMessageActivity message = AppRun.open(AppRun.nextScreen(messaging, BankMessageActivity.class));
        assertEquals("Выписка за ноябрь", message.textTitle.getText().toString());
        // Marking read happens at the bank asynchronously, so the test polls the seed's unread
        // flag. Once the message is marked, its mark button is hidden.
        AppRun.waitUntil("marked read at the bank", () -> !bankMessage("301").unread);
        assertEquals(View.GONE, message.btnMark.getVisibility());
        // The attachments button reveals the list first; only then can the file name be clicked.
        message.btnAttachments.performClick();
        AppRun.click(message.layoutAttachments, "statement-2026-11.txt");
        Intent[] viewer = new Intent[1];
        // The condition assigns each started activity into the array and keeps polling until an
        // ACTION_VIEW intent turns up; other started intents are dropped along the way.
        AppRun.waitUntil("a viewer", () -> (viewer[0] = Shadows.shadowOf(message).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(viewer[0].getAction()));
        // The viewer gets the MIME type matching the attachment's .txt name.
        assertEquals("text/plain", viewer[0].getType());

        // a required one is put off until the next log-in by leaving it unread
        AppRun.click(root, "Подтвердите контактные данные");
        BankMessageActivity required = AppRun.open(AppRun.nextScreen(messaging, BankMessageActivity.class));
        assertEquals(View.VISIBLE, required.btnMark.getVisibility());
        // Leaving the unread required message with back finishes the screen and records id 302 in
        // the client's readLater. The message itself stays unread at the bank.
        required.onBackPressed();
        Seed.Client client = AppRun.bank().bank().client("ivanov");
        AppRun.waitUntil("put off", () -> required.isFinishing() && client.readLater.contains("302"));
        assertTrue(bankMessage("302").unread);

        // another one is marked read with its button
        AppRun.click(root, "Изменение условий обслуживания");
        BankMessageActivity marked = AppRun.open(AppRun.nextScreen(messaging, BankMessageActivity.class));
        // The mark button both marks the message read and closes the screen.
        marked.btnMark.performClick();
        AppRun.waitUntil("marked", marked::isFinishing);
        assertFalse(bankMessage("M-2").unread);
    }
    @Test
    public void myMessagesListDraftReopenedWrittenWithAnAttachmentAndSigned() throws Exception {
        // Keeps a reference to the stub's live list of the first customer's messages, taken before
        // log-in, so later checks see the bank's updates.
        List<CustomerMessage> mine = AppRun.bank().bank().client("ivanov").customers.get(0).messages;
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        MessagingActivity messaging = openMessaging(main);
        View root = messaging.getWindow().getDecorView();
        ((TabLayout) messaging.findViewById(R.id.tabs)).getTabAt(MessagingActivity.TAB_CUSTOMER_MESSAGES).select();

        // a sent message opens read-only; the draft reopens in the composer, filled in
        AppRun.click(root, "Справка об остатке");
        // Only checks which screen was started; it is never opened.
        assertEquals(CustomerMessageActivity.class.getName(),
                AppRun.nextScreen(messaging, CustomerMessageActivity.class).getComponent().getClassName());
        AppRun.click(root, "Черновик");
        CreateMessageActivity draft = AppRun.open(AppRun.nextScreen(messaging, CreateMessageActivity.class));
        // The composer is filled with the draft's saved content before it is edited.
        AppRun.waitForText(draft.getWindow().getDecorView(), "Прошу перевыпустить карту");

        // the composer: a picture picked as an attachment, sent, signed with the code
        ((PmEditField) draft.findViewById(R.id.field_content)).setCurrentValue("Прошу перевыпустить карту, срок действия истекает");
        // Writes a small file named card.png into the cache to serve as the picked file.
        File picture = new File(draft.getCacheDir(), "card.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Registers png as image/png so the app can resolve the attachment's type from its
        // extension.
        Shadows.shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        draft.findViewById(R.id.btn_add_attachment).performClick();
        // The add button starts an activity for result. receiveResult answers that request with
        // the file's URI, as if the user had picked it.
        Intent pick = Shadows.shadowOf(draft).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(draft).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppRun.waitForText(draft.findViewById(R.id.layout_attachments), "card.png");
        // The last code is recorded before sending, so the wait can tell when a new code has been
        // issued for this signing.
        String before = AppRun.bank().lastCode();
        draft.findViewById(R.id.btn_send).performClick();
        AppRun.waitUntil("the code dialog", () -> ShadowDialog.getLatestDialog() instanceof AbstractSigningDialog
                && ShadowDialog.getLatestDialog().isShowing() && !Objects.equals(before, AppRun.bank().lastCode()));
        AbstractSigningDialog dialog = (AbstractSigningDialog) ShadowDialog.getLatestDialog();
        // Enters the code the stub issued, then proceeds to sign.
        dialog.fieldCode.setCurrentValue(AppRun.bank().lastCode());
        dialog.findViewById(R.id.btn_proceed).performClick();
        AppRun.waitUntil("sent", draft::isFinishing);

        // CM-2 is taken to be the draft. A count still at 2 shows that sending updated the draft
        // in place rather than adding a new message.
        CustomerMessage sent = mine.stream().filter(m -> m.id.equals("CM-2")).findFirst().get();
        assertEquals("signed", sent.state);
        assertEquals("Прошу перевыпустить карту, срок действия истекает", sent.content);
        assertEquals("card.png", sent.attachments.get(0).filename);
        assertEquals(2, mine.size());
    }
}

/*
 * Opens an operation's details from the history list and exercises their actions against the bank
 * stub. details clicks a bound row and returns the details fragment of the screen it starts. next
 * discards started intents until it reaches the wanted one. The test shares a processed operation
 * as a PDF written to the app's external files, repeats it into a new payment document, and
 * cancels a scheduled one through a confirmation dialog, then checks the payment's state in the
 * stub's seed.
 */
package ru.fenrivex.physical.ui.main.history.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.history.HistoryFragment;
import ru.fenrivex.physical.ui.main.history.HistoryFragmentTest;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.cytanex.api.model.Payment;

/** An operation's details from the history: share and repeat a processed one, cancel a scheduled one. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDetailsTest {

    /**
     * The row must already be bound, so the list has to be laid out by HistoryFragmentTest.list
     * first; otherwise findViewHolderForAdapterPosition returns null. Returns the first
     * AbstractHistoryDetailsFragment of the opened screen and fails the test if there is none.
     */
    private static AbstractHistoryDetailsFragment details(MainActivity main, RecyclerView list, int row) {
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        HistoryDetailsActivity screen = AppRun.open(next(main, HistoryDetailsActivity.class.getName()));
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof AbstractHistoryDetailsFragment) {
                return (AbstractHistoryDetailsFragment) f;
            }
        }
        throw new AssertionError("no details fragment");
    }

    /** The next screen started, past the log-in method offer that the main screen starts on its own. */
    private static Intent next(android.app.Activity from, String screen) {
        // With screen null, the loop stops at the first intent that has no component, that is, an
        // implicit one such as the share chooser. Otherwise it stops at an explicit intent naming
        // that class. Every intent before the match is consumed and dropped.
        Intent intent;
        do {
            intent = AppRun.nextScreen(from);
        } while (screen == null ? intent.getComponent() != null
                : intent.getComponent() == null || !screen.equals(intent.getComponent().getClassName()));
        return intent;
    }

    @Test
    public void sharesAndRepeatsAProcessedOperationAndCancelsAScheduledOne() throws Exception {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        HistoryFragment history = HistoryFragmentTest.openHistory(main);
        // More than 3 items are required so that row 3 exists.
        AppRun.waitUntil("the history", () -> HistoryFragmentTest.list(history).getAdapter().getItemCount() > 3);
        RecyclerView list = HistoryFragmentTest.list(history);

        // row 3: P-9001, processed, shared as the bank's PDF
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Mounted external storage and the write permission let the share action write its PDF
        // file.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AbstractHistoryDetailsFragment processed = details(main, list, 3);
        assertEquals("P-9001", processed.getPayment().id);
        processed.getView().findViewById(R.id.btn_share).performClick();
        Intent chooser = next(processed.getActivity(), null);
        // The chooser carries the actual send intent in EXTRA_INTENT, and that intent carries the
        // file's URI as its stream. The file is then read back from the app's external files
        // directory by that name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri pdf = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("payment_101_2026-12-16.pdf", pdf.getLastPathSegment());
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), pdf.getLastPathSegment());
        // The %PDF prefix is the PDF file signature, which shows real PDF content was written and
        // not just a named file.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).startsWith("%PDF"));
        // and repeated: a new payment to its payee in another bank
        processed.getView().findViewById(R.id.btn_repeat_answer).performClick();
        DocumentActivity repeat = AppRun.open(next(processed.getActivity(), DocumentActivity.class.getName()));
        // The payee's account number appearing on the new document shows the repeat copied the
        // payee.
        AppRun.waitForText(repeat.getWindow().getDecorView(), "40817810500000000111");

        // row 1: P-9005, scheduled, cancelled
        AbstractHistoryDetailsFragment scheduled = details(main, list, 1);
        scheduled.getView().findViewById(R.id.btn_cancel_payment).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Reads the stub's stored payment at index 4 of the first customer. The id assertion
        // guards that index.
        Payment stored = AppRun.bank().bank().seed.clients.get(0).customers.get(0).payments.get(4);
        assertEquals("P-9005", stored.id);
        // Cancelling goes through the bank asynchronously, so the test polls the stored state.
        AppRun.waitUntil("the cancellation", () -> Payment.STATE_CANCELLED.equals(stored.state));
        // The result message is a new dialog, distinct from the confirmation, and it must be
        // showing.
        AppRun.waitUntil("its message", () -> ShadowDialog.getLatestDialog() != confirm
                && ShadowDialog.getLatestDialog().isShowing());
    }
}

package ru.fenrivex.physical.ui.main.payments.docs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import bankstub.Bank;
import bankstub.DocumentsCalls;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.ui.main.MainActivity;

/** Loan, loyalty, sign-method and payment-gate documents, each from the screen that starts it in the app. */
@RunWith(RobolectricTestRunner.class)
public class LoanAndServiceDocumentsTest {

    /**
     * Job 18: settings, the signing method. Without a mobile signature the form asks for one to be
     * issued (SMS stays); once the bank has issued it, the customer switches to it.
     */
    @Test
    public void signMethodChange() {
        Bank bank = AppRun.bank().bank();
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        clickRow(main, R.id.drawer_list, "Настройки");
        Activity settings = AppRun.open(AppRun.nextScreen(main));
        clickRow(settings, R.id.list, "Способ подтверждения операций");
        DocumentActivity screen = AppRun.open(AppRun.nextScreen(settings));
        assertEquals("true", DocumentJobsTest.field(screen, "issueMobileSign").getValue());
        screen.findViewById(R.id.btn_create_payment).performClick();
        DocumentJobsTest.sign(screen, null);
        assertEquals("sms", DocumentsCalls.signType(bank, "ivanov"));

        clickRow(settings, R.id.list, "Способ подтверждения операций");
        DocumentActivity again = AppRun.open(AppRun.nextScreen(settings));
        DocumentJobsTest.choose(DocumentJobsTest.field(again, "msign"), "true");
        assertEquals("false", DocumentJobsTest.field(again, "sms").getValue());
        again.findViewById(R.id.btn_create_payment).performClick();
        DocumentJobsTest.sign(again, null);
        assertEquals("msign", DocumentsCalls.signType(bank, "ivanov"));
    }

    static void clickRow(Activity screen, int listId, String text) {
        RecyclerView list = screen.findViewById(listId);
        AppRun.waitUntil("the row " + text, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppRun.texts(list.getChildAt(i)).contains(text)) {
                    list.getChildAt(i).performClick();
                    return true;
                }
            }
            return false;
        });
    }
}

/*
 * Robolectric tests of sending money by phone number through SBP, plus the static helpers the
 * other SBP tests share. One test makes a plain transfer; the other checks the status poll with a
 * transfer the payee bank rejects and one that gets no final answer before the time-out. transfer
 * opens the form from the payments tab, enters the phone, continues and enters the amount. field
 * finds a form field by its template name with a depth-first search of the view tree. signStep
 * waits for the sign fragment's code field, and sign enters the stub bank's last code and waits
 * for the result fragment. param and account change and read the stub's seed directly, before or
 * after the app talks to it.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankstub.Bank;
import ru.cytanex.api.model.Account;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentJobsTest;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.AbstractSignedDocumentFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpActivity;

/** Sending money by phone through SBP. */
@RunWith(RobolectricTestRunner.class)
public class SbpTransferTest {

    /**
     * From the payments tab, the payee's phone; the bank finds the payee's default bank;
     * the amount; the sign step names the payee; with the code the money leaves the account.
     */
    @Test
    public void sendMoneyByPhone() {
        Bank bank = AppRun.bank().bank();
        // The balance is read before login, so the check afterwards covers exactly this transfer.
        double before = account(bank, "40817810100000000701").balance;
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        SbpActivity screen = transfer(main, "+79035550101", "700");
        // After continuing, the form shows the payee's default bank found from the phone.
        assertTrue(AppRun.visibleTexts(screen).contains("Банк Северный"));
        screen.findViewById(R.id.btn_create_payment).performClick();
        AbstractDocumentSignFragment step = signStep(screen);
        // The sign step names the payee in the form the stub returns.
        assertTrue(AppRun.texts(step.getView()).contains("Пётр Сергеевич П."));
        sign(screen, step);
        AppRun.waitForText(screen.getWindow().getDecorView(), screen.getString(R.string.sbp_state_acwp));
        // The 700 leaves the account once the code is entered.
        assertEquals(before - 700, account(bank, "40817810100000000701").balance, 0.001);
    }

    /**
     * The status poll after signing: it stops at the payee bank's final answer (a rejection gives
     * the money back), and when no final answer comes it stops after the time-out parameter with
     * the transfer shown as sent.
     */
    @Test
    public void statusIsPolledUntilFinalOrTheTimeOut() {
        Bank bank = AppRun.bank().bank();
        double before = account(bank, "40817810100000000701").balance;
        // Shortens the status poll's limit before login, so that the transfer without a final
        // answer ends quickly.
        param(bank, "IbankSbpTpo1630_timeout", "5");
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        SbpActivity rejected = transfer(main, "+79035550102", "300");
        // Overrides the default payee bank with one whose answer the test expects to be a
        // rejection.
        field(rejected, "sbpPayeeBankId").setValue("100000000222");
        rejected.findViewById(R.id.btn_create_payment).performClick();
        sign(rejected, signStep(rejected));
        AppRun.waitForText(rejected.getWindow().getDecorView(), rejected.getString(R.string.sbp_state_rjct));
        // The balance is back where it started, so the rejected 300 was returned.
        assertEquals(before, account(bank, "40817810100000000701").balance, 0.001);

        // The second transfer starts from the same main screen, while the first form stays open.
        SbpActivity pending = transfer(main, "+79035550103", "200");
        // A payee bank that the test expects to send no final answer, so the poll runs until the
        // time-out.
        field(pending, "sbpPayeeBankId").setValue("100000000111");
        pending.findViewById(R.id.btn_create_payment).performClick();
        sign(pending, signStep(pending));
        // After the time-out the screen shows the transfer as accepted, not as rejected or final.
        AppRun.waitForText(pending.getWindow().getDecorView(), pending.getString(R.string.sbp_state_accepted));
        // Only the 200 is missing, since the rejected 300 came back.
        assertEquals(before - 200, account(bank, "40817810100000000701").balance, 0.001);
    }

    /** Opens the transfer, enters the phone, continues to the payee's bank and enters the amount. */
    private static SbpActivity transfer(MainActivity main, String phone, String amount) {
        // The transfer is opened from its row in the payments tab, found by the row's string
        // resource.
        DocumentJobsTest.paymentRow(main, R.string.payments_transfer_sbp).performClick();
        // Waits for the started screen to be SbpActivity and opens it.
        SbpActivity screen = AppRun.open(AppRun.nextScreen(main, SbpActivity.class));
        TemplateView field = field(screen, "phone");
        field.setValue(phone);
        // Waits until the field reports the phone, so the continue tap sends the entered number
        // and not an earlier value.
        AppRun.waitUntil("the phone", () -> phone.equals(field.getValue()));
        AppRun.click(screen.getWindow().getDecorView(), screen.getString(R.string.sbp_transfer_continue_button));
        // The amount field is reached only after continuing; field waits until it is shown.
        field(screen, "amount").setValue(amount);
        return screen;
    }

    /**
     * Changes the named seed parameter in place; get() throws if the seed has no parameter of that
     * name.
     */
    public static void param(Bank bank, String name, String value) {
        bank.seed.params.stream().filter(p -> p.name.equals(name)).findFirst().get().value = value;
    }

    /**
     * Looks only at the first customer of the first seeded client and returns null if no account
     * has that number, so reading a balance then throws NullPointerException.
     */
    public static Account account(Bank bank, String number) {
        return bank.seed.clients.get(0).customers.get(0).accounts.stream()
                .filter(a -> a.number.equals(number)).findFirst().orElse(null);
    }

    public static AbstractDocumentSignFragment signStep(Activity screen) {
        AbstractDocumentSignFragment[] step = new AbstractDocumentSignFragment[1];
        // The step is ready when all three hold: the fragment is attached, its view is created and
        // its code field is shown. The assignment inside the condition keeps the last fragment
        // found.
        AppRun.waitUntil("the sign step with its code", () -> (step[0] = AppRun.find(((FragmentActivity) screen).getSupportFragmentManager(),
                AbstractDocumentSignFragment.class)) != null && step[0].getView() != null && step[0].fieldCode.isShown());
        return step[0];
    }

    /** Enters the code the bank sent, pays and waits for the result step. */
    public static void sign(Activity screen, AbstractDocumentSignFragment step) {
        // Enters the code the stub bank sent last, so it must run after the code for this document
        // was sent.
        step.fieldCode.setCurrentValue(AppRun.bank().lastCode());
        step.btnPay.performClick();
        // Returns only once the result fragment is attached, so callers can read the outcome at
        // once.
        AppRun.waitUntil("the result step", () -> AppRun.find(((FragmentActivity) screen).getSupportFragmentManager(),
                AbstractSignedDocumentFragment.class) != null);
    }

    /** The form's view of the field, once the form shows it. */
    public static TemplateView field(android.app.Activity screen, String name) {
        // A one-element array lets the polled lambda hand back the view it found.
        TemplateView[] view = new TemplateView[1];
        AppRun.waitUntil("the field " + name, () -> (view[0] = find(screen.getWindow().getDecorView(), name)) != null);
        return view[0];
    }

    private static TemplateView find(View view, String name) {
        // Hidden template views are skipped, so a hidden field with the same name cannot win over
        // the shown one.
        if (view instanceof TemplateView && ((TemplateView) view).getField() != null
                && name.equals(((TemplateView) view).getField().name) && view.isShown()) {
            return (TemplateView) view;
        }
        // Depth-first over the children in order: the first shown match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TemplateView found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

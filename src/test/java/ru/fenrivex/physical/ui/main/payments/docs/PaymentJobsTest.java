/*
 * Drives the app under Robolectric as the seeded customer. Each test logs in, fills document forms
 * reached from the payments tab, signs them and checks the stub bank's balances and
 * periodic-payment records. Starting values are read from the bank stub before acting, so the
 * assertions compare differences rather than fixed sums. DocumentJobsTest helpers find fields,
 * pick list values, sign and open the next screen, and each signing follows the click that submits
 * its form. The first test chains four operations on one login, so the savings balance it asserts
 * carries every earlier debit and credit.
 */
package ru.fenrivex.physical.ui.main.payments.docs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;


import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.widget.CheckBox;

import java.util.Calendar;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import bankstub.Bank;
import bankstub.Seed;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignFragment;
import ru.fenrivex.physical.ui.widgets.PmDateField;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmSpinner;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.payments.PaymentsTest;

/** Budget payments, currency exchange and a bank template's payment, from the payments tab. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    /**
     * Rouble account that the tax debits and the currency exchange credits.
     */
    private static final String SAVINGS = "40817810700000000705";
    /**
     * Dollar account that is the source of the exchange.
     */
    private static final String DOLLARS = "40817840200000000702";

    /**
     * A tax to the treasury, dollars sold for roubles, the phone paid by the bank's
     * template; then that payment made periodic from its result screen.
     */
    @Test
    public void budgetExchangeAndBankTemplate() {
        Bank bank = AppRun.bank().bank();
        // Captured before any action; the later checks subtract from these with a 0.001 tolerance
        // because balances are doubles.
        double savings = DocumentJobsTest.account(bank, SAVINGS).balance;
        double dollars = DocumentJobsTest.account(bank, DOLLARS).balance;
        MainActivity main = AppRun.login("ivanov", "Qwerty123");

        // paymentItem opens the payments-tab entry whose title is this string resource and returns
        // its document screen.
        DocumentActivity screen = AppRun.open(DocumentJobsTest.paymentItem(main, R.string.budget_transfer_title));
        DocumentJobsTest.field(screen, "payee.account.bank.bic").setValue("024501901");
        DocumentJobsTest.field(screen, "payee.account").setValue("03100643000000018500");
        DocumentJobsTest.field(screen, "payee.name").setValue("УФК по г. Москве (ИФНС России № 1)");
        DocumentJobsTest.field(screen, "payee.inn").setValue("7701000001");
        DocumentJobsTest.field(screen, "payee.kpp").setValue("770101001");
        DocumentJobsTest.field(screen, "purpose").setValue("Налог на имущество");
        DocumentJobsTest.field(screen, "tax_info.status").setValue("13");
        DocumentJobsTest.field(screen, "tax_info.kbk").setValue("18210601010031000110");
        DocumentJobsTest.field(screen, "tax_info.okato").setValue("45382000");
        DocumentJobsTest.field(screen, "tax_info.reason_code").setValue("ТП");
        DocumentJobsTest.field(screen, "tax_info.period").setValue("ГД.00.2025");
        DocumentJobsTest.field(screen, "tax_info.document_number").setValue("0");
        DocumentJobsTest.field(screen, "tax_info.document_date").setValue("0");
        DocumentJobsTest.field(screen, "amount").setValue("1200");
        // The create click waits until this text is shown on the form, so the submission follows
        // the screen's asynchronous update.
        AppRun.waitForText(screen.getWindow().getDecorView(), "Казначейство России (ФНС России)");
        screen.findViewById(R.id.btn_create_payment).performClick();
        DocumentJobsTest.sign(screen, null);
        // The result screen shows the payee name once signing has finished, which is why the
        // balance is checked only after this wait.
        AppRun.waitForText(screen.getWindow().getDecorView(), "УФК по г. Москве (ИФНС России № 1)");
        assertEquals(savings - 1200, DocumentJobsTest.account(bank, SAVINGS).balance, 0.001);

        screen = AppRun.open(DocumentJobsTest.paymentItem(main, R.string.currency_exchange_title));
        DocumentJobsTest.choose(DocumentJobsTest.field(screen, "payer.account"), DOLLARS);
        DocumentJobsTest.choose(DocumentJobsTest.field(screen, "payee.account"), SAVINGS);
        DocumentJobsTest.field(screen, "debitAmount").setValue("100");
        screen.findViewById(R.id.btn_create_payment).performClick();
        DocumentJobsTest.sign(screen, null);
        AppRun.waitForText(screen.getWindow().getDecorView(), "Обмен валюты");
        assertEquals(dollars - 100, DocumentJobsTest.account(bank, DOLLARS).balance, 0.001);
        // Selling 100 dollars credits 9120 roubles, so the stub bank rates one dollar at 91.20;
        // the expected value still subtracts the earlier 1200 tax.
        assertEquals(savings - 1200 + 9120, DocumentJobsTest.account(bank, SAVINGS).balance, 0.001);

        // The phone form chooses its payer account itself, so this payment is checked against the
        // rouble total that DocumentJobsTest.rubles returns rather than against one account.
        double total = DocumentJobsTest.rubles(bank);
        PaymentsTest.clickCategory(main, "Мобильная связь");
        Activity category = DocumentJobsTest.next(main);
        AppRun.click(category.getWindow().getDecorView(), "МТС");
        screen = DocumentJobsTest.next(category);
        DocumentJobsTest.field(screen, "phone").setValue("9161234567");
        DocumentJobsTest.field(screen, "amount").setValue("350");
        screen.findViewById(R.id.btn_create_payment).performClick();
        DocumentJobsTest.sign(screen, null);
        AppRun.waitForText(screen.getWindow().getDecorView(), "МТС");
        AppRun.waitForText(screen.getWindow().getDecorView(), "9161234567");
        assertEquals(total - 350, DocumentJobsTest.rubles(bank), 0.001);

        // The result screen makes the payment periodic, signed anew
        List<Seed.Periodic> periodic = bank.client("ivanov").customers.get(0).periodicPayments;
        // The new periodic payment is expected to be appended, so after signing it is read at
        // index before.
        int before = periodic.size();
        ((CheckBox) screen.findViewById(R.id.btn_auto_payment)).setChecked(true);
        // The start date is set seven days after the current date.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 7);
        ((PmDateField) screen.findViewById(R.id.start_date)).setDateValue(start.getTime());
        ((PmEditField) screen.findViewById(R.id.runs_count)).setCurrentValue("6");
        ((PmSpinner<?>) screen.findViewById(R.id.interval_type)).setCurrentValue(3);
        // With the auto-payment box checked, completing opens a dialog offering to sign the
        // periodic payment; the wait below holds until its positive button exists.
        screen.findViewById(R.id.btn_payment_complete).performClick();
        AppRun.waitUntil("the offer to sign it", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(android.R.id.button1) != null);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Signing is done by hand here: the sign step's code field gets the last code the stub
        // bank issued, then its pay button is pressed.
        AbstractDocumentSignFragment step = DocumentJobsTest.signStep(screen);
        step.fieldCode.setCurrentValue(AppRun.bank().lastCode());
        step.btnPay.performClick();
        // The list is the bank's own record object, so its size grows in place once the bank
        // accepts the signed periodic payment.
        AppRun.waitUntil("the periodic payment", () -> periodic.size() == before + 1);
        Seed.Periodic created = periodic.get(before);
        assertEquals(350, created.amount, 0.001);
        assertEquals("months", created.intervalType);
        assertEquals(6, (int) created.runsCount);

    }

    /** An active periodic payment of the list cancelled from its screen, signed; the bank stops it. */
    @Test
    public void periodicPaymentCancelled() {
        // The test keeps a reference to the seeded first periodic payment and reads its state
        // after signing, so the bank must update this same object.
        Seed.Periodic mts = AppRun.bank().bank().client("ivanov").customers.get(0).periodicPayments.get(0);
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        // The regular-payments entry is clicked after the tab at index 1 has been selected.
        AppRun.click(main.getWindow().getDecorView(), "Регулярные платежи");
        Activity list = DocumentJobsTest.next(main);
        AppRun.click(list.getWindow().getDecorView(), "МТС");
        DocumentActivity screen = DocumentJobsTest.next(list);
        // Cancelling is itself a document that must be signed before the bank changes the
        // payment's state.
        AppRun.click(screen.getWindow().getDecorView(), "Отмена");
        DocumentJobsTest.sign(screen, null);
        assertEquals("cancelled", mts.state);
    }
}

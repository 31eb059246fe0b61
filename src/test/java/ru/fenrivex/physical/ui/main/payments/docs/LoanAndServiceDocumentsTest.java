package ru.fenrivex.physical.ui.main.payments.docs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import bankstub.Bank;
import bankstub.DocumentsCalls;
import bankstub.LoanDocumentsCalls;
import bankstub.Seed;
import ru.cytanex.api.model.Loan;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.products.ProductsFragment;

/** Loan, loan application, loyalty and sign-method documents, each from the screen that starts it in the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class LoanAndServiceDocumentsTest {

    /**
     * Settings, the signing method. Without a mobile signature the form asks for one to be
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

    /**
     * The loan's screen, "repay the loan": a payment from the current account to the loan
     * account; over the bank's control limit the result step says so in a dialog.
     */
    @Test
    public void loanRepaymentPayment() {
        Bank bank = AppRun.bank().bank();
        Loan loan = ivanov(bank).loans.get(0);
        double rest = loan.restAmount;
        double current = DocumentJobsTest.account(bank, "40817810700000000705").balance;
        DocumentActivity screen = loanAction("Погасить кредит");
        assertEquals(loan.account, DocumentJobsTest.field(screen, "payeeAccount").getValue());
        DocumentJobsTest.choose(DocumentJobsTest.field(screen, "payerAccount"), "40817810700000000705");
        DocumentJobsTest.field(screen, "amount").setValue("5000");
        screen.findViewById(R.id.btn_create_payment).performClick();
        DocumentsCalls.setControlLimit(bank, 1000);
        try {
            DocumentJobsTest.sign(screen, null);
            // Over the control limit, the result step tells so in a dialog.
            dismiss("Операция превышает лимит и требует подтверждения");
        } finally {
            DocumentsCalls.setControlLimit(bank, 100_000);
        }
        assertEquals(current - 5000, DocumentJobsTest.account(bank, "40817810700000000705").balance, 0.001);
        assertEquals(rest - 5000, loan.restAmount, 0.001);
        assertEquals(-rest + 5000, DocumentJobsTest.account(bank, loan.account).balance, 0.001);
    }

    /**
     * The loan's screen, partial early repayment: the bank takes the amount from the
     * servicing account and lowers the rest and the monthly payment; the result step's dialog
     * tells the next payment.
     */
    @Test
    public void earlyPartialRepayment() {
        Bank bank = AppRun.bank().bank();
        Loan loan = ivanov(bank).loans.get(0);
        double card = DocumentJobsTest.account(bank, "40817810100000000701").balance;
        double rest = loan.restAmount;
        double monthly = Math.round(loan.partialPayment.amount * (rest - 20000) / rest * 100) / 100.0;
        DocumentActivity screen = loanAction("Частичное погашение");
        DocumentJobsTest.field(screen, "amount").setValue("20000");
        screen.findViewById(R.id.btn_create_payment).performClick();
        DocumentJobsTest.sign(screen, null);
        assertEquals(card - 20000, DocumentJobsTest.account(bank, "40817810100000000701").balance, 0.001);
        assertEquals(rest - 20000, loan.restAmount, 0.001);
        assertEquals(monthly, loan.partialPayment.amount, 0.001);
        dismiss(String.format(java.util.Locale.ROOT, "Следующий платёж 2026-12-14 составит %.2f RUB.", monthly));
    }

    /** The products tab, "take a loan": the application with the applicant's data is signed and kept by the bank. */
    @Test
    public void loanApplication() {
        Bank bank = AppRun.bank().bank();
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        AppRun.click(products(main), "Оформить кредит");
        DocumentActivity screen = AppRun.open(AppRun.nextScreen(main));
        assertEquals("Иванов Иван Иванович", DocumentJobsTest.field(screen, "fullName").getValue());
        fillLoanApplication(screen);
        screen.findViewById(R.id.btn_create_payment).performClick();
        DocumentJobsTest.sign(screen, null);
        DocumentsCalls.Doc petition = DocumentsCalls.documents(bank).stream()
                .filter(d -> "loan_application".equals(d.kind)).findFirst().get();
        assertEquals("processed", petition.state);
        assertEquals("Потребительский кредит", petition.fields.get("name"));
        assertEquals("24", petition.fields.get("loanTime"));
    }

    /** Fills the loan application: a consumer loan LC-1 of 300000 for 24 months, the passport and the answers. */
    public static void fillLoanApplication(DocumentActivity form) {
        DocumentJobsTest.choose(DocumentJobsTest.field(form, "purpose"), "consumer");
        DocumentJobsTest.choose(DocumentJobsTest.field(form, "name"), "LC-1");
        DocumentJobsTest.field(form, "amount").setValue("300000");
        DocumentJobsTest.field(form, "loanTime").setValue("24");
        DocumentJobsTest.field(form, "passportSeries").setValue("4510");
        DocumentJobsTest.field(form, "passportNumber").setValue("123456");
        DocumentJobsTest.field(form, "passportIssuedBy").setValue("ОВД Тверского района г. Москвы");
        DocumentJobsTest.field(form, "registeredAddress").setValue("Москва, ул. Тверская, 1");
        DocumentJobsTest.choose(DocumentJobsTest.field(form, "employment"), "employed");
        DocumentJobsTest.choose(DocumentJobsTest.field(form, "familyStatus"), "married");
        DocumentJobsTest.choose(DocumentJobsTest.field(form, "creditReportAccept"), "true");
        DocumentJobsTest.choose(DocumentJobsTest.field(form, "personalConfirmation"), "true");
    }

    /** The card's screen, the loyalty programme: the customer joins with a cashback category. */
    @Test
    public void loyaltyProgrammeJoin() {
        Bank bank = AppRun.bank().bank();
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        AppRun.click(products(main), "Visa Classic");
        Activity card = AppRun.open(AppRun.nextScreen(main));
        AppRun.click(card.getWindow().getDecorView(), "Программа лояльности");
        DocumentActivity screen = AppRun.open(AppRun.nextScreen(card));
        AppRun.waitForText(screen.getWindow().getDecorView(), "Вы еще не подключены к Программе вознаграждения");
        DocumentJobsTest.choose(DocumentJobsTest.field(screen, "actionType"), "подключение");
        DocumentJobsTest.choose(DocumentJobsTest.field(screen, "category"), "2");
        DocumentJobsTest.field(screen, "agreement").setValue("true");
        screen.findViewById(R.id.btn_create_payment).performClick();
        DocumentJobsTest.sign(screen, null);
        assertEquals("2", LoanDocumentsCalls.loyaltyCategory(ivanov(bank)));
    }

    /**
     * The loan's rules: a full early repayment takes the whole early-repayment amount, which is
     * more than the servicing account holds: the bank refuses it and the loan stays as it was.
     */
    @Test
    public void fullRepaymentOverTheMoneyIsRefused() {
        Bank bank = AppRun.bank().bank();
        Loan loan = ivanov(bank).loans.get(0);
        double rest = loan.restAmount;
        int documents = DocumentsCalls.documents(bank).size();
        DocumentActivity screen = loanAction("Полное досрочное погашение");
        String early = String.format(java.util.Locale.ROOT, "%.2f", loan.earlyPayment);
        AppRun.waitUntil("the early payment", () -> early.equals(DocumentJobsTest.field(screen, "amount").getValue()));
        screen.findViewById(R.id.btn_create_payment).performClick();
        AppRun.waitUntil("the refusal", () -> "Недостаточно средств на счёте".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(documents, DocumentsCalls.documents(bank).size());
        assertEquals(rest, loan.restAmount, 0.001);
    }

    /** Waits for the result step's message dialog with a text starting so and closes it. */
    private static void dismiss(String message) {
        AppRun.waitUntil("the dialog " + message, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith(message)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Seed.CustomerData ivanov(Bank bank) {
        return bank.client("ivanov").customers.get(0);
    }

    private static View products(MainActivity main) {
        return ((Fragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProductsFragment).findFirst().get()).getView();
    }

    /** Logs in, opens the loan from the products tab and taps the action; returns the document screen. */
    private static DocumentActivity loanAction(String action) {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        AppRun.click(products(main), "Потребительский кредит");
        Activity loan = AppRun.open(AppRun.nextScreen(main));
        AppRun.click(loan.getWindow().getDecorView(), action);
        return AppRun.open(AppRun.nextScreen(loan));
    }

    public static void clickRow(Activity screen, int listId, String text) {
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

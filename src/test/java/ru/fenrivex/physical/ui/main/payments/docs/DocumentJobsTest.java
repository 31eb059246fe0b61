package ru.fenrivex.physical.ui.main.payments.docs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import bankstub.Bank;
import bankstub.DocumentsCalls;
import ru.cytanex.api.model.Account;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferTest;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.SbpPullConfirmSpec;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.payments.PaymentListFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.AbstractSignedDocumentFragment;

/** The payment and petition documents, each from the app's start through its form, signing and result. */
@RunWith(RobolectricTestRunner.class)
public class DocumentJobsTest {

    /** A card's money to the customer's deposit account; both balances change in the bank. */
    @Test
    public void transferBetweenMyAccounts() {
        Bank bank = AppRun.bank().bank();
        double card = account(bank, "40817810100000000701").balance;
        double deposit = account(bank, "42301810300000000703").balance;
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        DocumentActivity screen = AppRun.open(paymentItem(main, R.string.payments_transfer_account));
        choose(field(screen, "payer.account"), "C-7001");
        field(screen, "amount").setValue("1500");
        choose(field(screen, "payee.account"), "42301810300000000703");
        screen.findViewById(R.id.btn_create_payment).performClick();
        sign(screen, null);
        assertEquals(card - 1500, account(bank, "40817810100000000701").balance, 0.001);
        assertEquals(deposit + 1500, account(bank, "42301810300000000703").balance, 0.001);
    }

    /** A payment to another bank's client; the money leaves the payer's account. */
    @Test
    public void transferToAnotherBank() {
        Bank bank = AppRun.bank().bank();
        double total = rubles(bank);
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        DocumentActivity screen = AppRun.open(paymentItem(main, R.string.payments_transfer_external));
        field(screen, "payee.account.bank.bic").setValue("044525225");
        field(screen, "payee.account").setValue("40817810500000001234");
        field(screen, "payee.name").setValue("Петров Пётр Петрович");
        field(screen, "purpose").setValue("Подарок");
        field(screen, "amount").setValue("2000");
        AppRun.waitUntil("the bank found", () -> AppRun.visibleTexts(screen).contains("ПАО «Сбербанк»"));
        screen.findViewById(R.id.btn_create_payment).performClick();
        sign(screen, null);
        assertEquals(total - 2000, rubles(bank), 0.001);
    }

    /** What the customer holds in roubles, over all accounts. */
    static double rubles(Bank bank) {
        return bank.seed.clients.get(0).customers.get(0).accounts.stream()
                .filter(a -> "RUB".equals(a.currency)).mapToDouble(a -> a.balance).sum();
    }

    /**
     * The rules a document rests on: a required field left empty and an amount over the balance
     * stop it before signing; a wrong code is refused and changes nothing; while the bank answers
     * retry, signing is repeated until the payment is processed.
     */
    @Test
    public void documentRules() {
        Bank bank = AppRun.bank().bank();
        double card = account(bank, "40817810100000000701").balance;
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        DocumentActivity screen = AppRun.open(paymentItem(main, R.string.payments_transfer_account));
        choose(field(screen, "payer.account"), "C-7001");
        choose(field(screen, "payee.account"), "42301810300000000703");
        screen.findViewById(R.id.btn_create_payment).performClick();
        int documents = DocumentsCalls.documents(bank).size();
        AppRun.waitUntil("the amount asked for", () -> "Укажите сумму больше нуля".equals(ShadowToast.getTextOfLatestToast()));
        field(screen, "amount").setValue("200000");
        screen.findViewById(R.id.btn_create_payment).performClick();
        AppRun.waitUntil("the refusal", () -> "Недостаточно средств на счёте".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(documents, DocumentsCalls.documents(bank).size());

        field(screen, "amount").setValue("100");
        screen.findViewById(R.id.btn_create_payment).performClick();
        AbstractDocumentSignFragment step = signStep(screen);
        String code = AppRun.bank().lastCode();
        step.fieldCode.setCurrentValue(code.equals("0000") ? "1111" : "0000");
        step.btnPay.performClick();
        AppRun.waitUntil("the wrong code refused", () -> AppRun.visibleTexts(screen).contains("Неверный код подтверждения"));
        assertEquals(card, account(bank, "40817810100000000701").balance, 0.001);

        DocumentsCalls.setProcessingPolls(bank, 1);
        try {
            sign(screen, code);
        } finally {
            DocumentsCalls.setProcessingPolls(bank, 0);
        }
        assertEquals(card - 100, account(bank, "40817810100000000701").balance, 0.001);
    }

    static Account account(Bank bank, String number) {
        return bank.seed.clients.get(0).customers.get(0).accounts.stream()
                .filter(a -> a.number.equals(number)).findFirst().orElse(null);
    }

    /**
     * The screen that the one given starts next, past those that the log-in offers on its own: the
     * PIN set-up and the confirmation of another bank's pull request.
     */
    public static <T extends android.app.Activity> T next(android.app.Activity from) {
        return AppRun.open(nextIntent(from));
    }

    static Intent nextIntent(android.app.Activity from) {
        Intent intent = AppRun.nextScreen(from);
        while (intent.getComponent().getClassName().endsWith("PinEnrollActivity")
                || intent.getSerializableExtra("document") instanceof IDocument && ((IDocument) intent
                .getSerializableExtra("document")).getDocumentSpec() instanceof SbpPullConfirmSpec) {
            intent = AppRun.nextScreen(from);
        }
        return intent;
    }

    /** Opens the payments tab, clicks the row of that title and the entry of its menu; returns the screen it starts. */
    static Intent paymentItemPopup(MainActivity main, int title, String entry) {
        paymentRow(main, title).performClick();
        ShadowLooper.idleMainLooper();
        ListView[] menu = new ListView[1];
        AppRun.waitUntil("the menu", () -> (menu[0] = popupList()) != null);
        for (int i = 0; i < menu[0].getAdapter().getCount(); i++) {
            if (entry.contentEquals(String.valueOf(menu[0].getAdapter().getItem(i)))) {
                menu[0].performItemClick(null, i, menu[0].getAdapter().getItemId(i));
                return nextIntent(main);
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    /** The list of the popup menu on the screen, or null. */
    static ListView popupList() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object view : new java.util.ArrayList<>((java.util.List<?>) views.get(global))) {
                ListView list = listIn((View) view);
                if (list != null) {
                    return list;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView && view.isShown()) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the payments tab and clicks the row of that title; returns the screen it starts. */
    static Intent paymentItem(MainActivity main, int title) {
        paymentRow(main, title).performClick();
        return nextIntent(main);
    }

    /** Opens the payments tab and waits for the template row of that title. */
    public static View paymentRow(MainActivity main, int title) {
        TabLayout tabs = main.findViewById(R.id.tabs);
        PaymentListFragment[] list = new PaymentListFragment[1];
        for (int i = 0; i < tabs.getTabCount() && list[0] == null; i++) {
            tabs.getTabAt(i).select();
            ShadowLooper.idleMainLooper();
            PaymentListFragment found = AppRun.find(main.getSupportFragmentManager(), PaymentListFragment.class);
            if (found != null && found.getView() != null && found.getView().isShown()) {
                list[0] = found;
            }
        }
        RecyclerView rows = list[0].getView().findViewById(R.id.list);
        View[] row = new View[1];
        AppRun.waitUntil("the payments row", () -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 20000);
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
                if (holder != null && holder.getItemViewType() == 131072
                        && shows(holder.itemView, main.getString(title))) {
                    row[0] = holder.itemView;
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The form's view of the field, once the form is shown. */
    public static TemplateView field(DocumentActivity screen, String name) {
        return SbpTransferTest.field(screen, name);
    }

    /**
     * Picks the asset in a carousel; the carousel reports a choice when its scroll settles, which
     * Robolectric does not animate, so the choice is reported as the settled scroll would.
     */
    public static void choose(TemplateView carousel, String id) {
        carousel.setValue(id);
        carousel.getModel().dispatchValueChanged(carousel.getField().name, carousel.getValue());
        ShadowLooper.idleMainLooper();
    }

    public static AbstractDocumentSignFragment signStep(DocumentActivity screen) {
        AbstractDocumentSignFragment[] step = new AbstractDocumentSignFragment[1];
        AppRun.waitUntil("the sign step with its code", () -> (step[0] = AppRun.find(screen.getSupportFragmentManager(),
                AbstractDocumentSignFragment.class)) != null && step[0].getView() != null
                && step[0].getView().findViewById(R.id.field_code).isShown());
        return step[0];
    }

    /** Waits for the sign step, enters the code (null: the one the bank sent), pays and waits for the result step. */
    public static void sign(DocumentActivity screen, String code) {
        AbstractDocumentSignFragment[] step = {signStep(screen)};
        step[0].fieldCode.setCurrentValue(code != null ? code : AppRun.bank().lastCode());
        step[0].btnPay.performClick();
        AppRun.waitUntil("the result step", () -> AppRun.find(screen.getSupportFragmentManager(),
                AbstractSignedDocumentFragment.class) != null);
    }
}


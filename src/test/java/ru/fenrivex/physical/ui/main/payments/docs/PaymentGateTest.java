package ru.fenrivex.physical.ui.main.payments.docs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;


import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import bankstub.Bank;
import bankstub.PaymentGateCalls;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.payments.PaymentsTest;

/** A bank template paid through the payment gate, in its two stages. */
@RunWith(RobolectricTestRunner.class)
public class PaymentGateTest {

    /**
     * The payments tab's category, the template with a counter-aware account; the first stage
     * finds the provider's account, the second takes a new meter reading (the bank recalculates the
     * amount), signs with the code; the money leaves the card's account and the provider has the
     * reading and no debt.
     */
    @Test
    public void paymentGateTemplateInTwoStages() {
        Bank bank = AppRun.bank().bank();
        double card = DocumentJobsTest.account(bank, "40817810100000000701").balance;
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        AppRun.waitUntil("the payments list", () -> AppRun.visibleTexts(main).contains("Мои шаблоны"));
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
            continue; // the PIN set-up the log-in offers on its own
        }
        PaymentsTest.clickCategory(main, "ЖКХ");
        Activity category = AppRun.open(AppRun.nextScreen(main));
        AppRun.click(category.getWindow().getDecorView(), "Водоканал");

        DocumentActivity first = AppRun.open(AppRun.nextScreen(category));
        DocumentJobsTest.field(first, "accountNumber").setValue("5550123");
        DocumentJobsTest.choose(DocumentJobsTest.field(first, "payer.account"), "C-7001");
        first.findViewById(R.id.btn_create_payment).performClick();

        DocumentActivity second = AppRun.open(AppRun.nextScreen(first));
        AppRun.waitUntil("the provider's account", () -> AppRun.visibleTexts(second).contains("Иванов И. И."));
        TemplateView reading = DocumentJobsTest.field(second, "counters@@water");
        reading.setValue("130");
        // 300.00 of debt and 10 units at 45.50
        AppRun.waitUntil("the amount the bank recalculated",
                () -> "755.00".equals(reading.getModel().getFieldValue("amounts@@water")));
        second.findViewById(R.id.btn_create_payment).performClick();
        DocumentJobsTest.sign(second, null);

        assertEquals(card - 755, DocumentJobsTest.account(bank, "40817810100000000701").balance, 0.001);
        PaymentGateCalls.Service water = PaymentGateCalls.account(bank, "2002", "5550123").services.get(0);
        assertEquals("130", water.counterValue);
        assertEquals("0.00", water.debit);
    }
}

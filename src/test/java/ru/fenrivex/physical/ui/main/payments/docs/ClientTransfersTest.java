package ru.fenrivex.physical.ui.main.payments.docs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankstub.Bank;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.MainActivity;

/** Transfers to another client of the bank, from the payments tab's "to a client" menu. */
@RunWith(RobolectricTestRunner.class)
public class ClientTransfersTest {

    private static final String SAVINGS = "40817810700000000705";
    private static final String DEMO = "40817810900000000901";

    /** Jobs 3, 4 and 5: by account, by card number and by phone; each time the money reaches the demo client. */
    @Test
    public void toAClientByAccountCardAndPhone() {
        Bank bank = AppRun.bank().bank();
        double savings = DocumentJobsTest.account(bank, SAVINGS).balance;
        double demo = demo(bank);
        MainActivity main = AppRun.login("ivanov", "Qwerty123");

        DocumentActivity screen = AppRun.open(DocumentJobsTest.paymentItemPopup(main, R.string.payments_transfer_client, "Перевод клиенту банка"));
        DocumentJobsTest.field(screen, "payee.account").setValue(DEMO);
        DocumentJobsTest.field(screen, "purpose").setValue("Возврат долга");
        DocumentJobsTest.field(screen, "amount").setValue("1000");
        screen.findViewById(R.id.btn_create_payment).performClick();
        DocumentJobsTest.sign(screen, null);
        assertTrue(AppRun.visibleTexts(screen).contains("Демо Клиент"));
        assertEquals(savings - 1000, DocumentJobsTest.account(bank, SAVINGS).balance, 0.001);
        assertEquals(demo + 1000, demo(bank), 0.001);

        screen = AppRun.open(DocumentJobsTest.paymentItemPopup(main, R.string.payments_transfer_client, "Перевод на карту"));
        DocumentJobsTest.field(screen, "payeeCardPan").setValue("2200150011112222");
        DocumentJobsTest.field(screen, "amount").setValue("500");
        screen.findViewById(R.id.btn_create_payment).performClick();
        DocumentJobsTest.sign(screen, null);
        assertEquals(savings - 1500, DocumentJobsTest.account(bank, SAVINGS).balance, 0.001);
        assertEquals(demo + 1500, demo(bank), 0.001);

        screen = AppRun.open(DocumentJobsTest.paymentItemPopup(main, R.string.payments_transfer_client, "Перевод по номеру телефона"));
        DocumentJobsTest.field(screen, "payeePhone").setValue("9990000000");
        DocumentJobsTest.field(screen, "amount").setValue("250");
        screen.findViewById(R.id.btn_create_payment).performClick();
        DocumentJobsTest.sign(screen, null);
        assertEquals(savings - 1750, DocumentJobsTest.account(bank, SAVINGS).balance, 0.001);
        assertEquals(demo + 1750, demo(bank), 0.001);
    }

    private static double demo(Bank bank) {
        return bank.client("demo").customers.get(0).accounts.get(0).balance;
    }
}

/*
 * Logs in as one seeded client and sends the demo client three transfers through the payments
 * tab's "to a client" menu: by account, by card number and by phone. Each is signed with the
 * DocumentJobsTest helpers, and both balances in the stub bank are checked after each one. The
 * starting balances are read once, so the expected changes add up: 1000, then 1500, then 1750.
 * Finally, the last transfer is saved as a template from its result screen and found in the
 * customer's stored templates.
 */
package ru.fenrivex.physical.ui.main.payments.docs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import bankstub.Bank;
import ru.cytanex.api.model.Template;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.MainActivity;

/** Transfers to another client of the bank, from the payments tab's "to a client" menu. */
@RunWith(RobolectricTestRunner.class)
public class ClientTransfersTest {

    /**
     * The account the transfers are debited from, as seeded in the stub bank; DEMO is the demo
     * client's account number, the payee of the first transfer.
     */
    private static final String SAVINGS = "40817810700000000705";
    private static final String DEMO = "40817810900000000901";

    /**
     * By account, by card number and by phone; each time the money reaches the demo
     * client. The last one saved as a template from its result screen.
     */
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
        AppRun.waitForText(screen.getWindow().getDecorView(), "Демо Клиент");
        // Balances are doubles, so they are compared within 0.001.
        assertEquals(savings - 1000, DocumentJobsTest.account(bank, SAVINGS).balance, 0.001);
        assertEquals(demo + 1000, demo(bank), 0.001);

        screen = AppRun.open(DocumentJobsTest.paymentItemPopup(main, R.string.payments_transfer_client, "Перевод на карту"));
        DocumentJobsTest.field(screen, "payeeCardPan").setValue("2200150011112222");
        DocumentJobsTest.field(screen, "amount").setValue("500");
        screen.findViewById(R.id.btn_create_payment).performClick();
        DocumentJobsTest.sign(screen, null);
        // Running totals: 1000 plus this 500 gives 1500 off savings and onto the demo account.
        assertEquals(savings - 1500, DocumentJobsTest.account(bank, SAVINGS).balance, 0.001);
        assertEquals(demo + 1500, demo(bank), 0.001);

        screen = AppRun.open(DocumentJobsTest.paymentItemPopup(main, R.string.payments_transfer_client, "Перевод по номеру телефона"));
        DocumentJobsTest.field(screen, "payeePhone").setValue("9990000000");
        DocumentJobsTest.field(screen, "amount").setValue("250");
        screen.findViewById(R.id.btn_create_payment).performClick();
        DocumentJobsTest.sign(screen, null);
        // Adding 250 gives 1750 in all.
        assertEquals(savings - 1750, DocumentJobsTest.account(bank, SAVINGS).balance, 0.001);
        assertEquals(demo + 1750, demo(bank), 0.001);

        // The result screen saves the payment as the customer's template
        AppRun.click(screen.getWindow().getDecorView(), "Шаблон");
        // The name dialog's first EditText is found by walking its tree; button1 is the dialog's
        // positive button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView())).setText("Демо по телефону");
        dialog.findViewById(android.R.id.button1).performClick();
        List<Template> templates = bank.client("ivanov").customers.get(0).paymentTemplates;
        // Saving is asynchronous, so the customer's template list in the stub bank is polled until
        // the name appears.
        AppRun.waitUntil("the template saved", () -> templates.stream().anyMatch(t -> "Демо по телефону".equals(t.name)));
        Template saved = templates.stream().filter(t -> "Демо по телефону".equals(t.name)).findFirst().get();
        assertEquals(250, saved.payment.amount, 0.001);
        // Only the digits are compared and only as a suffix, so a stored country prefix or
        // formatting is accepted.
        assertTrue(saved.payment.payee.phone, saved.payment.payee.phone.replaceAll("\\D", "").endsWith("9990000000"));
    }

    /**
     * Depth-first search that returns the first EditText in the tree, the root included, or null.
     */
    private static View find(View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static double demo(Bank bank) {
        // The balance of the first account of the demo client's first customer.
        return bank.client("demo").customers.get(0).accounts.get(0).balance;
    }
}

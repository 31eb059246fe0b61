/*
 * Robolectric tests of the petition history and periodic payments. A loan application is saved
 * without being signed, found as a draft under the products tab's loan status, and revoked from
 * its details. An editable periodic payment is edited and then deleted from the payments tab. Both
 * tests follow the started screens with the DocumentJobsTest helpers and run the main looper
 * before they press a confirmation dialog's button. The checks read the stub bank's document list
 * and the seeded periodic payments.
 */
package ru.fenrivex.physical.ui.main.petition;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import java.util.List;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import bankstub.DocumentsCalls;
import bankstub.Seed;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentJobsTest;
import ru.fenrivex.physical.ui.main.payments.docs.LoanAndServiceDocumentsTest;
import ru.fenrivex.physical.ui.main.products.ProductsFragment;

/** The petition history and what is done from it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class PetitionJobsTest {

    /**
     * A loan application left at its code (saved, not signed) shows as a draft in the loan
     * petitions' history (the products tab's loan status); its details revoke it, and the bank
     * marks it revoked.
     */
    @Test
    public void revokeADraftPetition() {
        // Log-in leads to the main screen, whose products tab offers the loan application.
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        AppRun.click(products(main), "Оформить кредит");
        DocumentActivity form = DocumentJobsTest.next(main);
        // The loan form is filled by the helper shared with LoanAndServiceDocumentsTest.
        LoanAndServiceDocumentsTest.fillLoanApplication(form);
        // Counted just before creating, so the new document's index equals this count.
        int documents = DocumentsCalls.documents(AppRun.bank().bank()).size();
        form.findViewById(R.id.btn_create_payment).performClick();
        // Waits only until the sign step is shown and enters no code, so the application stays
        // saved but unsigned.
        DocumentJobsTest.signStep(form);
        // The stub's record of the draft, whose state the revocation changes later.
        DocumentsCalls.Doc draft = DocumentsCalls.documents(AppRun.bank().bank()).get(documents);

        AppRun.click(products(main), "Статус");
        Activity history = AppRun.open(AppRun.nextScreen(main));
        // The draft is found in the list by its state label.
        LoanAndServiceDocumentsTest.clickRow(history, R.id.list, "Черновик");
        Activity details = AppRun.open(AppRun.nextScreen(history));
        // Waits for the draft's id, which proves the details belong to that document.
        AppRun.waitForText(details.getWindow().getDecorView(), draft.id);
        details.findViewById(R.id.btn_revoke).performClick();
        // Runs the pending main-looper tasks, so the confirmation dialog is shown before it is
        // looked up.
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        DocumentActivity revoke = DocumentJobsTest.next(details);
        // Signing the revoke petition is what marks the draft as revoked.
        DocumentJobsTest.sign(revoke, null);
        assertEquals("revoked", draft.state);
        // The revocation is its own document in the stub; get() throws if none of that kind was
        // created.
        DocumentsCalls.Doc revoking = DocumentsCalls.documents(AppRun.bank().bank()).stream()
                .filter(d -> "revoke_petition".equals(d.kind)).findFirst().get();
        // The revoke petition records the kind of petition it revokes.
        assertEquals("loan_application", revoking.fields.get("revokePetitionType"));
    }

    /**
     * An editable periodic payment of the payments tab's list is edited (the bank keeps its
     * new schedule) and then deleted (the bank drops it).
     */
    @Test
    public void editAndDeleteAPeriodicPayment() {
        // The live list of the seeded periodic payments, kept to see the deletion later.
        List<Seed.Periodic> all = AppRun.bank().bank().client("ivanov").customers.get(0).periodicPayments;
        // The first payment in the editable state; get() throws if the seed has none.
        Seed.Periodic editable = all.stream().filter(p -> "editable".equals(p.state)).findFirst().get();
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        // This runs after the second tab (index 1) has been selected, where the periodic payments
        // open.
        AppRun.click(main.getWindow().getDecorView(), "Регулярные платежи");
        Activity list = DocumentJobsTest.next(main);
        // The payment is opened by its payee's name.
        AppRun.click(list.getWindow().getDecorView(), editable.payeeName);
        DocumentActivity screen = DocumentJobsTest.next(list);
        // The edit button appears only once the payment's details have loaded.
        AppRun.waitUntil("the edit button", () -> screen.findViewById(R.id.btn_edit_periodic).isShown());
        screen.findViewById(R.id.btn_edit_periodic).performClick();
        DocumentActivity edit = DocumentJobsTest.next(screen);
        // The phone is changed as well, and the edit is signed like a new document.
        DocumentJobsTest.field(edit, "phone").setValue("9167654321");
        // The interval type is chosen from its list by value.
        DocumentJobsTest.choose(DocumentJobsTest.field(edit, "intervalType"), "weeks");
        DocumentJobsTest.field(edit, "runsCount").setValue("5");
        edit.findViewById(R.id.btn_create_payment).performClick();
        DocumentJobsTest.sign(edit, null);
        // runsCount is an Integer, so the expected value is boxed to compare objects.
        assertEquals(Integer.valueOf(5), editable.runsCount);
        assertEquals("weeks", editable.intervalType);

        // The details screen is still open under the edit screen, and the delete button is pressed
        // there.
        screen.findViewById(R.id.btn_delete_periodic).performClick();
        // The confirmation dialog is shown only after the looper has run.
        ShadowLooper.idleMainLooper();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deletion is confirmed by the payment leaving the stub's live list.
        AppRun.waitUntil("the periodic payment deleted", () -> !all.contains(editable));
    }

    /**
     * Takes the products fragment already attached to the main screen, then waits for a card's
     * name so the list has loaded.
     */
    private static View products(MainActivity main) {
        View view = ((Fragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProductsFragment).findFirst().get()).getView();
        AppRun.waitForText(view, "Visa Classic");
        return view;
    }
}

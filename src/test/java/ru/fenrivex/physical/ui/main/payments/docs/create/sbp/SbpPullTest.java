/*
 * Robolectric tests of pulling money into the client's own accounts through SBP. One test pulls
 * from another bank into a card's account and into a second account from their product screens.
 * The other handles a pull request another bank placed, rejecting one and confirming a new one.
 * The shared helpers of SbpTransferTest find form fields by name, wait for the sign step and enter
 * the stub bank's last code. Balances are read from the stub's seeded accounts before login and
 * compared after signing. started lets screens of other classes go by until one of the wanted
 * class shows up.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferTest.field;
import static ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferTest.sign;
import static ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferTest.signStep;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import bankstub.Bank;
import bankstub.SbpCalls;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.products.ProductsFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpSettingsTest;
import ru.fenrivex.physical.utils.SbpIntentResource;

/** Me2me through SBP: pulling from my account in another bank, and another bank's pull request. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SbpPullTest {

    /**
     * The seeded card's account, which the card's pull tops up and from which a confirmed incoming
     * request takes money.
     */
    private static final String CARD_ACCOUNT = "40817810100000000701";
    /**
     * The seeded savings account, made an SBP account in the first test.
     */
    private static final String SAVINGS = "40817810700000000705";

    /**
     * A card's "top up through SBP" action pulls money from another bank into its account,
     * an account's (a second SBP account) into that account.
     */
    @Test
    public void pullFromMyAccountInAnotherBank() {
        Bank bank = AppRun.bank().bank();
        // Set in the client's SBP settings before login, so the savings account's page also offers
        // the pull action.
        SbpSettingsTest.sbp("ivanov").sbpayAccounts = SAVINGS;
        // Both balances are read before login, so each later check adds only the amount of its own
        // pull.
        double before = SbpTransferTest.account(bank, CARD_ACCOUNT).balance;
        double savings = SbpTransferTest.account(bank, SAVINGS).balance;
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        // The products fragment's view, kept for both taps, since the main screen stays open
        // underneath the product screens.
        View products = ((Fragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProductsFragment).findFirst().get()).getView();
        AppRun.click(products, "Visa Classic");
        // nextScreen gives the intent the main screen started for the product, and open brings
        // that screen up; pull then runs on it.
        pull(AppRun.open(AppRun.nextScreen(main)), "2500");
        // The pulled 2500 arrives in the card's account, not in any other account.
        assertEquals(before + 2500, SbpTransferTest.account(bank, CARD_ACCOUNT).balance, 0.001);

        // Accounts are listed by their grouped number.
        AppRun.click(products, "40817 810 7 0000 0000705");
        pull(AppRun.open(AppRun.nextScreen(main)), "700");
        assertEquals(savings + 700, SbpTransferTest.account(bank, SAVINGS).balance, 0.001);
    }

    /**
     * The pull screen is reached from the product's action, named by its string resource so the
     * tap matches the shown text.
     */
    private static void pull(Activity product, String amount) {
        AppRun.click(product.getWindow().getDecorView(), product.getString(R.string.product_action_sbp_pull));
        SbpActivity pull = AppRun.open(AppRun.nextScreen(product));
        // The other bank is set by its id as the field's raw value.
        field(pull, "selectedBankId").setValue("100000000111");
        field(pull, "amount").setValue(amount);
        pull.findViewById(R.id.btn_create_payment).performClick();
        // signStep waits until the code field is shown, so sign enters the code on a ready step.
        sign(pull, signStep(pull));
        // Waits for the state text the screen shows once the pull is accepted, before the caller
        // checks the balance.
        AppRun.waitForText(pull.getWindow().getDecorView(), pull.getString(R.string.sbp_state_acwp));
    }

    /**
     * After log-in the app shows the other bank's pending pull request; rejecting it drops
     * it. A new request, opened as its push opens it, is confirmed with the code: the money goes.
     */
    @Test
    public void incomingPullRequestIsRejectedOrConfirmed() {
        Bank bank = AppRun.bank().bank();
        // The client's SBP record in the stub, whose pending pull requests the app reads; get()
        // throws if the seed has none for this login.
        SbpCalls.ClientSbp sbp = bank.seed.sbp.clients.stream().filter(c -> c.login.equals("ivanov")).findFirst().get();
        double before = SbpTransferTest.account(bank, CARD_ACCOUNT).balance;
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        // The seeded pending request makes the app start SbpActivity after login; started skips
        // other screens started on the way.
        SbpActivity rejected = AppRun.open(started(main, SbpActivity.class));
        // The rejected request must be the seeded one, shown by its bank's name.
        AppRun.waitForText(rejected.getWindow().getDecorView(), "Банк Южный");
        rejected.findViewById(R.id.btn_reject_payment).performClick();
        // Rejection must empty the stub's pending list; the wait polls until it does.
        AppRun.waitUntil("the request rejected", () -> sbp.pullRequests.isEmpty());
        assertTrue(rejected.isFinishing());

        // A fresh request of 800 is built and added straight to the stub's list, so the next fetch
        // finds it.
        SbpCalls.PullRequest request = new SbpCalls.PullRequest();
        request.bank = "100000000111";
        request.amount = 800;
        request.name = "Иванов Иван Иванович";
        sbp.pullRequests.add(request);
        // The starter activity is created the way its push opens it. The screen it starts carries
        // an SbpIntentResource under "resource", whose own intent opens the confirmation.
        Activity starter = Robolectric.buildActivity(SbpConfirmationStarterActivity.class).create().get();
        SbpIntentResource resource = AppRun.nextScreen(starter).getParcelableExtra("resource");
        SbpActivity confirm = AppRun.open(resource.getIntent());
        AppRun.waitForText(confirm.getWindow().getDecorView(), "Банк Северный");
        confirm.findViewById(R.id.btn_create_payment).performClick();
        sign(confirm, signStep(confirm));
        AppRun.waitForText(confirm.getWindow().getDecorView(), confirm.getString(R.string.me2me_state_confirmed));
        // A confirmed pull takes the 800 from the card's account.
        assertEquals(before - 800, SbpTransferTest.account(bank, CARD_ACCOUNT).balance, 0.001);
        // The stub removes the request once it is confirmed.
        assertTrue(sbp.pullRequests.isEmpty());
    }

    /** The screen of that type among those the activity started. */
    public static Intent started(Activity from, Class<?> type) {
        // A one-element array lets the polled lambda hand back the matching intent.
        Intent[] found = new Intent[1];
        AppRun.waitUntil(type.getSimpleName() + " started", () -> {
            // Each poll takes the next started intent off the shadow's queue, so intents of other
            // classes are used up and later calls will not see them.
            Intent next = Shadows.shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(type.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }
}

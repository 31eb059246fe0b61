/*
 * Robolectric tests that drive the logged-in main screen through petitions on the client's
 * products and check the result on the stub bank's seeded customer data. Each test taps a text on
 * the products tab, which products returns only once the list has loaded. It then follows each
 * started screen with DocumentJobsTest.next, fills template fields by their names, presses the
 * create button and signs. The assertions compare list sizes taken before login with sizes after
 * signing, so they rely on the stub changing the same customer objects this class holds. orderCard
 * appends to the shared card list, so the second call finds its card at the next index.
 */
package ru.fenrivex.physical.ui.main.payments.docs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.simpleframework.xml.core.Persister;

import bankstub.Bank;
import bankstub.DocumentsCalls;
import bankstub.Seed;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Template;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.payments.docs.verify.AbstractSignedDocumentFragment;
import ru.fenrivex.physical.ui.widgets.PmSpinner;
import ru.fenrivex.physical.ui.main.products.ProductsFragment;

/** Petitions on the client's products, each started from the products tab, a product's actions or a saved template. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ProductJobsTest {

    /**
     * Number of the seeded savings account. orderCard and the deposit test pick it as the payer.
     * The deposit test expects 5000 left after moving 20000 from it, which holds only if it starts
     * at 25000.
     */
    private static final String SAVINGS = "40817810700000000705";

    /**
     * First customer of the seeded client, read at construction, before any login. JUnit builds a
     * new instance for each test, so each test reads it anew.
     */
    private final Seed.CustomerData ivanov = AppRun.bank().bank().client("ivanov").customers.get(0);

    /** The view of the page the product pager shows. */
    static View page(Activity screen) {
        // The product screen holds its tabs in a pager, and taps must reach the page the user
        // sees.
        ViewPager pager = screen.findViewById(R.id.pager);
        // Asks the adapter for the item at the current position and casts it to a fragment, so the
        // caller gets that fragment's view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /**
     * Picks the products fragment among those attached to the main screen; get() throws
     * NoSuchElementException if it is not attached.
     */
    private static View products(MainActivity main) {
        View view = ((Fragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProductsFragment).findFirst().get()).getView();
        // Products load after login, so it waits for a card's name before callers tap texts in the
        // list.
        AppRun.waitForText(view, "Visa Classic");
        return view;
    }

    /** An account opened from the products tab's link, then closed from its actions. */
    @Test
    public void openAndCloseAnAccount() {
        // Taken before login. The new account is expected at exactly this index, so one count
        // serves both the size check and the lookup. For example, with 5 seeded accounts the new
        // one is at index 5 and the size must become 6.
        int accounts = ivanov.accounts.size();
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        AppRun.click(products(main), "Открыть счёт");
        DocumentActivity screen = DocumentJobsTest.next(main);
        // Only waits until the currency field is shown and keeps its default, which the test later
        // expects to be RUB.
        DocumentJobsTest.field(screen, "currency");
        screen.findViewById(R.id.btn_create_payment).performClick();
        DocumentJobsTest.sign(screen, null);
        // Only one account may be added by signing.
        assertEquals(accounts + 1, ivanov.accounts.size());
        Account opened = ivanov.accounts.get(accounts);
        assertEquals("RUB", opened.currency);

        // Opens the new account by the product name the test expects new accounts to get.
        AppRun.click(products(main), "Счёт «Универсальный»");
        Activity account = DocumentJobsTest.next(main);
        AppRun.click(page(account), "Закрыть счёт");
        DocumentActivity closing = DocumentJobsTest.next(account);
        // Waits for the new account's number on the closing form, which proves the petition was
        // opened for that account.
        AppRun.waitForText(closing.getWindow().getDecorView(), opened.number);
        closing.findViewById(R.id.btn_create_payment).performClick();
        DocumentJobsTest.sign(closing, null);
        // The bank takes the account off the customer's list.
        assertFalse(ivanov.accounts.contains(opened));
    }

    /** On the account petition, choosing dollars after roubles takes the rouble agreement off the form. */
    @Test
    public void accountAgreementFollowsTheCurrency() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        AppRun.click(products(main), "Открыть счёт");
        DocumentActivity screen = DocumentJobsTest.next(main);
        // Roubles are chosen first, so the later check proves that the agreement is removed, not
        // that it was never shown.
        DocumentJobsTest.choose(DocumentJobsTest.field(screen, "currency"), "RUB");
        // A substring match, because the agreement's full text is longer than this phrase.
        assertTrue(AppRun.visibleTexts(screen).stream().anyMatch(t -> t.contains("условиями открытия счёта")));
        DocumentJobsTest.choose(DocumentJobsTest.field(screen, "currency"), "USD");
        // The visible texts are collected again after the change, and the failure message lists
        // them.
        List<String> shown = AppRun.visibleTexts(screen);
        assertFalse("the rouble agreement is still shown for USD: " + shown,
                shown.stream().anyMatch(t -> t.contains("условиями открытия счёта")));
    }

    /** The card ordered from the products tab's link on the savings account, signed; returns the card the bank issued. */
    private Card orderCard(MainActivity main, String type, String currency) {
        // The size before ordering is also the index the issued card gets.
        int cards = ivanov.cards.size();
        AppRun.click(products(main), "Заказать карту");
        DocumentActivity screen = DocumentJobsTest.next(main);
        // Each list field is chosen by its value; the form is left to decide which account a card
        // in another currency goes on.
        DocumentJobsTest.choose(DocumentJobsTest.field(screen, "card_type"), type);
        DocumentJobsTest.choose(DocumentJobsTest.field(screen, "card_currency"), currency);
        DocumentJobsTest.choose(DocumentJobsTest.field(screen, "accountNumber"), SAVINGS);
        // The codeword is a free text field, so it is set directly and not chosen.
        DocumentJobsTest.field(screen, "codeword").setValue("Ласточка");
        screen.findViewById(R.id.btn_create_payment).performClick();
        DocumentJobsTest.sign(screen, null);
        // Exactly one card must be added per order.
        assertEquals(cards + 1, ivanov.cards.size());
        return ivanov.cards.get(cards);
    }

    /** Cards ordered from the products tab's link (a dollar one on a new dollar account), then one blocked from its actions. */
    @Test
    public void issueAndBlockACard() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        // the savings account pays in roubles: a dollar card goes on a new dollar card account
        Card dollars = orderCard(main, "visa_classic", "USD");
        // Both the card's balance currency and its main account show where a dollar card was
        // placed.
        assertEquals("USD", dollars.balance.currency);
        // Looks up the account by the card's main account number in the stub bank.
        Account account = DocumentJobsTest.account(AppRun.bank().bank(), dollars.mainAccount);
        assertEquals("USD", account.currency);
        // The new account must be marked as a card account, not as a plain current account.
        assertTrue(account.cardAccount);
        Card issued = orderCard(main, "mir", "RUB");
        assertEquals("Мир Classic", issued.name);
        // A rouble card stays on the chosen savings account instead of getting a new one.
        assertEquals(SAVINGS, issued.mainAccount);

        AppRun.click(products(main), "Мир Classic");
        Activity card = DocumentJobsTest.next(main);
        // The block action first asks for confirmation. The latest dialog is that one, and
        // pressing its positive button is what starts the petition screen.
        AppRun.click(page(card), "Заблокировать карту");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DocumentActivity blocking = DocumentJobsTest.next(card);
        // The block petition needs a reason chosen before it can be created.
        DocumentJobsTest.choose(DocumentJobsTest.field(blocking, "blockInfo"), "Утрата карты");
        blocking.findViewById(R.id.btn_create_payment).performClick();
        DocumentJobsTest.sign(blocking, null);
        // Blocking changes the card's state but leaves the card in the list.
        assertEquals("Blocked", issued.state);
    }

    /** A deposit opened from the products tab's link through its settings, then closed from its actions. */
    @Test
    public void openAndCloseADeposit() {
        // The size before opening is also the index of the new deposit.
        int deposits = ivanov.deposits.size();
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        AppRun.click(products(main), "Открыть вклад");
        // Opening a deposit first shows a settings screen, not a document screen.
        Activity settings = DocumentJobsTest.next(main);
        PmSpinner<?> type = settings.findViewById(R.id.spinner_deposit_type);
        // The deposit types load asynchronously; without this wait, setCurrentValue(0) would act
        // on an empty list.
        AppRun.waitUntil("the deposit types", () -> type.getItems() != null && !type.getItems().isEmpty());
        type.setCurrentValue(0);
        // Proceeding from the settings starts the opening petition for the chosen type.
        settings.findViewById(R.id.btn_proceed).performClick();
        DocumentActivity screen = DocumentJobsTest.next(settings);
        DocumentJobsTest.choose(DocumentJobsTest.field(screen, "accountFrom"), SAVINGS);
        DocumentJobsTest.field(screen, "amount").setValue("20000");
        // The consent field takes the text "true" as ticked.
        DocumentJobsTest.field(screen, "terms").setValue("true");
        screen.findViewById(R.id.btn_create_payment).performClick();
        DocumentJobsTest.sign(screen, null);
        assertEquals(deposits + 1, ivanov.deposits.size());
        // Of the 25000 the savings account needs to start with, 20000 goes to the deposit and 5000
        // stays; the tolerance allows for double rounding.
        assertEquals(5000, DocumentJobsTest.account(AppRun.bank().bank(), SAVINGS).balance, 0.001);

        // The new deposit is listed by its amount as the list formats it, so 20000 shows as "20
        // 000.00 RUB".
        AppRun.click(products(main), "20 000.00 RUB");
        Activity deposit = DocumentJobsTest.next(main);
        AppRun.click(page(deposit), "Закрыть вклад");
        DocumentActivity closing = DocumentJobsTest.next(deposit);
        Deposit opened = ivanov.deposits.get(deposits);
        // The closing form must show the deposit's amount, which proves it opened for the new
        // deposit.
        AppRun.waitForText(closing.getWindow().getDecorView(), "20 000.00");
        closing.findViewById(R.id.btn_create_payment).performClick();
        DocumentJobsTest.sign(closing, null);
        // The bank takes the deposit off the customer's list.
        assertFalse(ivanov.deposits.contains(opened));
    }

    /**
     * A card closed through the client's saved template of its petition (the
     * app opens the CLOSE_CARD petition only from a payment_from_petition document; history offers
     * no repeat for those, saved templates open them).
     */
    @Test
    public void closeACardFromItsSavedPetition() throws Exception {
        // The card is looked up by name in the seed; get() throws if the seed has no such card.
        Card card = ivanov.cards.stream().filter(c -> "Мир Supreme".equals(c.name)).findFirst().get();
        // The template is read from XML with Simple XML's Persister and added to the stub's saved
        // templates before login, so the list the app loads includes it. Its card field holds the
        // card's id.
        ivanov.paymentTemplates.add(new Persister().read(Template.class,
                "<template id='T-9' order='9' name='Закрыть Мир Supreme' code_petition='payment_from_petition'>"
                + "<payment linked_type='CLOSE_CARD'><payment_fields><field name='card_number' text='" + card.id
                + "'/></payment_fields></payment></template>"));
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        products(main); // the session's cards, where the template's card is looked up
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        // This runs after the second tab (index 1) has been selected; the saved templates open
        // from there.
        AppRun.click(main.getWindow().getDecorView(), "Мои шаблоны");
        Activity templates = DocumentJobsTest.next(main);
        AppRun.click(templates.getWindow().getDecorView(), "Закрыть Мир Supreme");
        DocumentActivity screen = DocumentJobsTest.next(templates);
        // Waits for the petition's title, so the form has opened from the template before its
        // fields are filled.
        AppRun.waitForText(screen.getWindow().getDecorView(), "Закрытие карты");
        DocumentJobsTest.field(screen, "reason").setValue("Карта утеряна");
        // The account for the card's remaining money is chosen from the list.
        DocumentJobsTest.choose(DocumentJobsTest.field(screen, "account"), SAVINGS);
        // The consent field takes "true" as ticked.
        DocumentJobsTest.field(screen, "agr").setValue("true");
        screen.findViewById(R.id.btn_create_payment).performClick();
        DocumentJobsTest.sign(screen, null);
        // Reads the texts of the signed result step, which must repeat the petition's title, the
        // card's grouped number and the reason.
        List<String> result = AppRun.texts(AppRun.find(screen.getSupportFragmentManager(),
                AbstractSignedDocumentFragment.class).getView());
        assertTrue(result.toString(), result.containsAll(List.of("Закрытие карты", "2200 1500 9876 5432", "Карта утеряна")));
        // Both checks are needed: the card object keeps its new state even after the bank takes it
        // off the list.
        assertEquals("Closed", card.state);
        assertFalse(ivanov.cards.contains(card));
    }
}

/*
 * Robolectric tests of the products tab and the product screens it opens, run as a seeded client
 * against the stub bank. Each test logs in, taps a product by its shown text, takes the pager's
 * current page with page, and taps that page's tabs and actions by their text. The helpers wait
 * for what the app shows asynchronously: started polls started intents by action or class name,
 * dialog searches shown dialogs from the newest, and enter fills and confirms an input dialog. The
 * checks read the stub's seed objects through card and account. Tests that rename a product set
 * its seeded name back, because other tests of the class look products up by those names.
 */
package ru.fenrivex.physical.ui.main.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bankstub.Seed;
import ru.cytanex.api.http.TemplateFromAccountStatementRequest;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.DepositCalcSettings;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;
import ru.fenrivex.physical.App;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.AccountClosePetitionSpec;
import ru.fenrivex.physical.documents.specs.AccountTransferSpec;
import ru.fenrivex.physical.documents.specs.DepositClosingPetitionSpec;
import ru.fenrivex.physical.documents.specs.DepositOpeningPetitionSpec;
import ru.fenrivex.physical.documents.specs.LoanRepaySpec;
import ru.fenrivex.physical.documents.specs.LoanRepaymentType1Spec;
import ru.fenrivex.physical.documents.specs.SbpPullSpec;
import ru.fenrivex.physical.ui.common.cardsave.SaveForeignCardDialog;
import ru.fenrivex.physical.ui.common.pickers.PmDatePickerDialog;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.payments.PaymentListActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.accounts.AccountPagerActivity;
import ru.fenrivex.physical.ui.main.products.cards.CardPagerActivity;
import ru.fenrivex.physical.ui.main.products.deposits.opening.DepositCurrencyModelView;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpActivity;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmSpinner;
import ru.fenrivex.physical.utils.Format;

/**
 * The client's products from the main screen: the list; an account, a card, a deposit and a loan
 * with their tabs and actions; opening a deposit; the loan calculator; the statement periods and
 * renaming rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ProductsTest {

    /**
     * First customer of the seeded client; JUnit builds a new instance for each test, so each test
     * reads it anew.
     */
    private final Seed.CustomerData ivanov = AppRun.bank().bank().client("ivanov").customers.get(0);

    /**
     * FileProvider keeps the storage roots it first saw in a static cache, while each test here
     * gets new directories: the cache is emptied before each test.
     */
    @Before
    public void forgetFileRoots() throws ReflectiveOperationException {
        // sCache is a private static field inside the androidx FileProvider, so it can only be
        // reached by reflection.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Logs in and returns the products tab's view once the products are shown. */
    private View products(MainActivity main) {
        // Does not log in itself: it takes the products fragment already attached to the main
        // screen.
        View view = ((Fragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProductsFragment).findFirst().get()).getView();
        // Waits for a card's name, so the list has loaded before callers tap products in it.
        AppRun.waitForText(view, "Visa Classic");
        return view;
    }

    /** The view of the page the product pager shows. */
    private static View page(Activity screen) {
        // The product screen holds its tabs in a pager, and taps must reach the page the user
        // sees.
        ViewPager pager = screen.findViewById(R.id.pager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /**
     * The next screen the app starts with this action or of this class (the log-in's PIN offer and
     * others let go by).
     */
    private static Intent started(Activity from, String action) {
        // A one-element array lets the polled lambda hand back the matching intent.
        Intent[] next = new Intent[1];
        AppRun.waitUntil(action, () -> {
            // Each poll takes the next started intent off the shadow's queue, so intents that do
            // not match are used up and later calls will not see them.
            Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
            // The component is checked for null because chooser and view intents are implicit and
            // have none. A match is by action or by class name, so one helper serves both kinds.
            if (intent != null && (action.equals(intent.getAction()) || intent.getComponent() != null
                    && action.equals(intent.getComponent().getClassName()))) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /**
     * The latest shown dialog of the type that holds the text (the main screen's own offers may
     * come up at any time meanwhile).
     */
    private static <D extends Dialog> D dialog(Class<D> type, String text) {
        // A one-element array lets the polled lambda hand back the dialog it found.
        Object[] found = new Object[1];
        AppRun.waitUntil("a dialog with " + text, () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Walks from the newest shown dialog backward and stops at the first that matches, so
            // a newer dialog with the same text wins over an older one.
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                Dialog dialog = shown.get(i);
                // A null text accepts any showing dialog of the type.
                if (type.isInstance(dialog) && dialog.isShowing()
                        && (text == null || AppRun.texts(dialog.getWindow().getDecorView()).contains(text))) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Enters the text in the dialog asking for one and confirms it. */
    private static void enter(String text) {
        // A one-element array lets the polled lambda hand back the dialog it found.
        Object[] field = new Object[1];
        AppRun.waitUntil("a dialog asking for text", () -> {
            // The loop keeps overwriting, so the last showing dialog with a text field wins.
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.isShowing() && findEdit(shown.getWindow().getDecorView()) != null) {
                    field[0] = shown;
                }
            }
            return field[0] != null;
        });
        // The cast to the androidx AlertDialog throws ClassCastException for a dialog of another
        // class.
        AlertDialog asking = (AlertDialog) field[0];
        findEdit(asking.getWindow().getDecorView()).setText(text);
        asking.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Depth-first search that returns the first EditText found, or null if there is none.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The product list shows the products with their balances; accounts behind a card, a deposit
     * or a loan are not listed as accounts.
     */
    @Test
    public void listShowsProductsWithBalancesAndOnlyCurrentAccountsWithoutCards() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        List<String> texts = AppRun.texts(products(main));

        for (String shown : new String[] {"Валютный счёт", "Visa Classic", "Мир Supreme",
                "300 000.00 RUB", "Потребительский кредит"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        // The card's account, the deposit's and the loan's accounts are not listed as accounts.
        for (String hidden : new String[] {"Текущий счёт", "Вклад «Накопительный»", "Кредитный счёт"}) {
            assertFalse(hidden + " in " + texts, texts.contains(hidden));
        }
        // Whitespace is stripped before comparing, so any spacing between digit groups and the
        // currency passes, for example "1 250.00 USD" becomes "1250.00USD".
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.replaceAll("\\s", "").equals("1250.00USD")));
    }

    /**
     * One account's page end to end: requisites shared as text, an operation saved as a template,
     * the account renamed, and the requisites saved as a PDF. The steps share the page and run in
     * this order.
     */
    @Test
    public void accountRequisitesStatementTemplateRenameAndPdf() throws Exception {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        // Accounts are listed by their grouped number.
        AppRun.click(products(main), "40817 810 7 0000 0000705");
        AccountPagerActivity screen = AppRun.open(AppRun.nextScreen(main));
        // The screen's title is the account's name in the seed.
        assertEquals("Сберегательный счёт", screen.getTitle().toString());
        View page = page(screen);

        // The requisites, shared as text.
        AppRun.click(page, "Реквизиты");
        AppRun.waitForText(page, "40817810700000000705");
        assertTrue(AppRun.texts(page).contains("044525999"));
        // The share button opens a chooser that wraps the share intent.
        page.findViewById(R.id.fab).performClick();
        // The text is read from the intent inside the chooser's EXTRA_INTENT.
        String shared = started(screen, Intent.ACTION_CHOOSER).<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                .getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with the holder's name and account line and ends with the bank
        // code, so its order matters as well as its content.
        assertTrue(shared, shared.startsWith("Иванов Иван Иванович\nР/с 40817810700000000705\n"));
        assertTrue(shared, shared.endsWith("\nБИК 044525999"));

        // The statement of the last month: an operation's details, saved as a template.
        AppRun.click(page, "Выписка");
        AppRun.waitForText(page, "Оплата аренды за декабрь");
        // September's rent is older than the last month, so the default period leaves it out.
        assertFalse(AppRun.texts(page).contains("Оплата аренды за сентябрь"));
        assertTrue(AppRun.texts(page).contains("-4 500.00 RUB"));
        AppRun.click(page, "Оплата аренды за декабрь");
        // The operation's details come up in a dialog, which is found by its text and dismissed
        // before the next tap on the page.
        dialog(AlertDialog.class, "Оплата аренды за декабрь").dismiss();
        AppRun.click(page, "Шаблон");
        enter("Аренда");
        // The stub records each request to save a template; the wait ends once the first one is
        // there.
        List<TemplateFromAccountStatementRequest> saved = AppRun.bank().bank().seed.products.savedTemplates;
        AppRun.waitUntil("the template saved", () -> !saved.isEmpty());
        assertEquals("Аренда", saved.get(0).name);
        // The template carries the transaction number of the tapped operation.
        assertEquals("705-1", saved.get(0).transaction.tranNum);

        // Renamed.
        AppRun.click(page, "Действия");
        AppRun.click(page, "Переименовать");
        enter("Аренда и быт");
        AppRun.waitForText(page, "Аренда и быт");
        // Renaming reaches the seed account's name, not only the title on screen.
        assertEquals("Аренда и быт", account("40817810700000000705").name);

        // The requisites as a PDF, opened by a viewer.
        AppRun.click(page, "Сохранить реквизиты");
        Intent pdf = started(screen, Intent.ACTION_VIEW);
        assertEquals("application/pdf", pdf.getType());
        // The file is looked up in the app's external files directory by the last segment of the
        // shared URI, so this relies on that segment being the file's name.
        File file = new File(screen.getExternalFilesDir(null), pdf.getData().getLastPathSegment());
        // ISO-8859-1 maps every byte to one character, so the binary parts of the PDF cannot break
        // decoding and ASCII markers can be searched.
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF") && text.contains("Account 40817810700000000705"));
    }

    @Test
    public void cardPropertiesStatementRenameRequisitesAndForeignCardSavedAndRemoved() throws Exception {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        // Cards are listed by their grouped number.
        AppRun.click(products(main), "2200 1500 9876 5432");
        CardPagerActivity screen = AppRun.open(AppRun.nextScreen(main));
        View page = page(screen);
        AppRun.click(page, "Описание");
        // Waits for the expiry, which proves the properties tab has loaded.
        AppRun.waitForText(page, "2029-03");
        assertTrue(AppRun.texts(page).contains("Дебетовая"));
        AppRun.click(page, "Реквизиты");
        AppRun.waitForText(page, "40817810100000000701");

        // The statement of the last month, its operations with their MCC groups.
        AppRun.click(page, "Выписка");
        AppRun.waitForText(page, "PYATEROCHKA MOSCOW");
        List<String> texts = AppRun.texts(page);
        // Each operation's category must be the text right after the merchant; for example, the
        // supermarket operation is followed by its supermarket group.
        assertEquals(texts.indexOf("PYATEROCHKA MOSCOW") + 1, texts.indexOf("Супермаркеты"));
        assertEquals(texts.indexOf("RESTORAN MOSCOW") + 1, texts.indexOf("Рестораны"));
        // The restaurant, paid at 12:30 Moscow time, is under its own day with that time (here).
        ZonedDateTime paid = LocalDate.now().minusDays(12).atTime(12, 30).atZone(ZoneOffset.ofHours(3))
                .withZoneSameInstant(ZoneId.systemDefault());
        int row = texts.indexOf("RESTORAN MOSCOW");
        assertEquals(Arrays.asList(Format.toHumanDate(Date.from(paid.toInstant())),
                paid.format(DateTimeFormatter.ofPattern("HH:mm"))), texts.subList(row - 3, row - 1));

        // Renamed; the requisites as a PDF and as a QR code.
        AppRun.click(page, "Действия");
        AppRun.click(page, "Переименовать");
        enter("Мир для покупок");
        AppRun.waitForText(page, "Мир для покупок");
        assertEquals("Мир для покупок", card("C-7002").name);
        card("C-7002").name = "Мир Supreme"; // as the other tests of the class expect it
        AppRun.click(page, "Сохранить реквизиты");
        Intent pdf = started(screen, Intent.ACTION_VIEW);
        String text = new String(Files.readAllBytes(new File(screen.getExternalFilesDir(null),
                pdf.getData().getLastPathSegment()).toPath()), StandardCharsets.ISO_8859_1);
        // The PDF shows the card number with its middle digits masked.
        assertTrue(text.startsWith("%PDF") && text.contains("Card 2200 15** **** 5432"));
        AppRun.click(page, "Реквизиты QR-кодом");
        Intent qr = started(screen, Intent.ACTION_VIEW);
        assertEquals("image/png", qr.getType());
        // A non-empty file is all that is checked for the PNG.
        assertTrue(new File(screen.getExternalFilesDir(null), qr.getData().getLastPathSegment()).length() > 0);
        // The card screen is finished so that the following taps on products start from the main
        // screen.
        screen.finish();

        // A card of another bank, saved after a payment, is listed; opened, it is removed.
        SaveForeignCardDialog save = new SaveForeignCardDialog(main, "pan", "5469380041112222");
        save.show();
        ((EditText) save.findViewById(R.id.field_name)).setText("Карта мамы");
        save.findViewById(R.id.btn_save).performClick();
        // The saved card is recognized by its foreign-card flag.
        AppRun.waitUntil("the card saved", () -> ivanov.cards.stream().anyMatch(c -> c.foreignCard));
        AppRun.click(products(main), "Карта мамы");
        CardPagerActivity foreign = AppRun.open(AppRun.nextScreen(main));
        AppRun.click(page(foreign), "Удалить карту");
        // Removal asks for confirmation, in a dialog found by the action's text.
        dialog(AlertDialog.class, "Удалить карту").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil("the card removed", () -> ivanov.cards.stream().noneMatch(c -> c.foreignCard));
        AppRun.waitUntil("the screen closed", foreign::isFinishing);
        // The list must drop the card too, not only the stub.
        AppRun.waitUntil("the list without it", () -> !AppRun.texts(products(main)).contains("Карта мамы"));
    }

    @Test
    public void depositPropertiesRenameAndRequisitesPdf() throws Exception {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        // The deposit is listed by its contract number.
        AppRun.click(products(main), "ВК-703/2025");
        Activity screen = AppRun.open(AppRun.nextScreen(main));
        View page = page(screen);
        AppRun.click(page, "Информация");
        // Waits for the rate, which proves the information tab has loaded.
        AppRun.waitForText(page, "7.5%");
        assertTrue(AppRun.texts(page).contains("ВК-703/2025"));

        AppRun.click(page, "Действия");
        AppRun.click(page, "Переименовать");
        enter("Отпуск");
        AppRun.waitForText(page, "Отпуск");
        assertEquals("Отпуск", account("42301810300000000703").name);
        // Renaming changes both the deposit's account name and the deposit's own custom name; the
        // first seeded deposit is expected to be this one.
        assertEquals("Отпуск", ivanov.deposits.get(0).customName);

        AppRun.click(page, "Сохранить реквизиты");
        Intent pdf = started(screen, Intent.ACTION_VIEW);
        String text = new String(Files.readAllBytes(new File(screen.getExternalFilesDir(null),
                pdf.getData().getLastPathSegment()).toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF") && text.contains("Account 42301810300000000703"));
    }

    @Test
    public void loanPropertiesStatementExportPaymentPlanAndPetitions() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        AppRun.click(products(main), "Потребительский кредит");
        Activity screen = AppRun.open(AppRun.nextScreen(main));
        View page = page(screen);
        AppRun.click(page, "Описание");
        List<String> texts = AppRun.texts(page);
        // Each value is the text right after its label.
        assertEquals("184 500.00 RUB", texts.get(texts.indexOf("Остаток долга") + 1));
        assertEquals("9 850.00 RUB", texts.get(texts.indexOf("Сумма ближайшего платежа") + 1));

        // The statement of the last month, exported as a PDF the person opens or sends.
        AppRun.click(page, "Выписка");
        AppRun.waitForText(page, "Ежемесячный платёж по кредиту");
        assertTrue(AppRun.texts(page).contains("+9 850.00 RUB"));
        AppRun.click(page, "Выписка в PDF");
        // The PDF is sent through a chooser; the check reads the intent inside it.
        Intent send = started(screen, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        // The intent must carry the file's URI.
        assertTrue(send.getData() != null);

        // The payment plan: monthly payments from the next payment date until the debt is repaid.
        AppRun.click(page, "Действия");
        AppRun.click(page, "График платежей");
        Activity plan = AppRun.open(AppRun.nextScreen(screen));
        // Waits for the row of the next payment date, which proves the plan has loaded.
        AppRun.waitForText(plan.getWindow().getDecorView(), "14.12.2026");
        List<String> rows = AppRun.visibleTexts(plan);
        // Each row's amount is the text right after its date.
        assertEquals("9 850.00 RUB", rows.get(rows.indexOf("14.12.2026") + 1));
        // A row one month later must follow, since the plan goes on monthly.
        assertTrue(rows.toString(), rows.contains("14.01.2027"));
        // The loan screen is finished so that the next tap on products starts from the main
        // screen.
        screen.finish();

        // A loan petition the client saved (not yet signed) is listed under the loan's status, as a draft.
        PetitionsSaveRequest request = new PetitionsSaveRequest();
        request.itemCode = "loan_repayment_type1";
        request.fields = new HashMap<>();
        request.fields.put("amount", "50000");
        // The petition is saved through the app's own JSON API and the test blocks for the reply,
        // so the stub has it before the status list is fetched. Its id is then searched for in
        // that list.
        String id = App.core().getJsonApi().savePetition(request).toBlocking().value().petitionId;
        AppRun.click(products(main), "Статус");
        Activity petitions = AppRun.open(AppRun.nextScreen(main));
        AppRun.waitForText(petitions.getWindow().getDecorView(), "Заявление № " + id);
        // An unsigned petition is labelled as a draft.
        assertTrue(AppRun.visibleTexts(petitions).contains("Черновик"));
    }

    /** The spec of the document that the document screen's intent opens. */
    private static Class<?> spec(Intent intent) {
        // The document comes in the intent's extras under "document"; its spec's class tells which
        // document the screen shows.
        return ((IDocument) intent.getExtras().get("document")).getDocumentSpec().getClass();
    }

    /** Taps the action on the product page and returns the document spec of the screen it opens. */
    private static Class<?> action(Activity screen, View page, String title) {
        // The tap starts a document screen, whose intent action waits for and reads.
        AppRun.click(page, title);
        return spec(started(screen, DocumentActivity.class.getName()));
    }

    /**
     * Each product's actions must open the right document. Each product screen is finished before
     * the next product is tapped on the main screen.
     */
    @Test
    public void productActionsOpenTheirDocuments() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        AppRun.click(products(main), "40817 810 7 0000 0000705");
        Activity account = AppRun.open(AppRun.nextScreen(main));
        assertEquals(AccountTransferSpec.class, action(account, page(account), "Пополнить"));
        assertEquals(AccountClosePetitionSpec.class, action(account, page(account), "Закрыть счёт"));
        AppRun.click(page(account), "Оплатить");
        Intent pay = started(account, PaymentListActivity.class.getName());
        // The pay action opens the payment list with this account preset as the payer in the
        // "args" bundle.
        assertEquals("40817810700000000705", pay.getBundleExtra("args").getString("payer.account"));
        account.finish();

        AppRun.click(products(main), "2200 1500 9876 5432");
        Activity card = AppRun.open(AppRun.nextScreen(main));
        assertEquals(AccountTransferSpec.class, action(card, page(card), "Пополнить"));
        AppRun.click(page(card), "Пополнить через СБП");
        // The SBP top-up opens SbpActivity instead of the document screen, so its spec is read
        // from that intent.
        assertEquals(SbpPullSpec.class, spec(started(card, SbpActivity.class.getName())));
        card.finish();

        AppRun.click(products(main), "ВК-703/2025");
        Activity deposit = AppRun.open(AppRun.nextScreen(main));
        assertEquals(AccountTransferSpec.class, action(deposit, page(deposit), "Пополнить"));
        assertEquals(DepositClosingPetitionSpec.class, action(deposit, page(deposit), "Закрыть вклад"));
        deposit.finish();

        AppRun.click(products(main), "Потребительский кредит");
        Activity loan = AppRun.open(AppRun.nextScreen(main));
        assertEquals(LoanRepaySpec.class, action(loan, page(loan), "Погасить кредит"));
        assertEquals(LoanRepaymentType1Spec.class, action(loan, page(loan), "Частичное погашение"));
    }

    @Test
    public void depositOpeningFromSettingsToItsPetition() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        AppRun.click(products(main), "Открыть вклад");
        Activity settings = AppRun.open(AppRun.nextScreen(main));
        PmSpinner<DepositCurrencyModelView> currency = settings.findViewById(R.id.spinner_deposit_currency);
        // The currencies load asynchronously, so the wait comes before the first one is chosen.
        AppRun.waitUntil("the currencies", () -> !currency.getItems().isEmpty());
        assertEquals("Российский рубль", currency.getItems().get(0).title);
        currency.setCurrentValue(0);
        PmSpinner<DepositCalcSettings> type = settings.findViewById(R.id.spinner_deposit_type);
        // Choosing a currency alone is not enough: proceeding stays disabled until a type is
        // chosen too.
        assertFalse(settings.findViewById(R.id.btn_proceed).isEnabled());
        type.setCurrentValue(0);
        AppRun.click(settings.getWindow().getDecorView(), "Далее");
        Intent petition = started(settings, DocumentActivity.class.getName());
        assertEquals(DepositOpeningPetitionSpec.class, spec(petition));
        Activity document = AppRun.open(petition);
        // The agreement text shows that the petition's form has loaded.
        AppRun.waitForText(document.getWindow().getDecorView(), "Я согласен с условиями вклада");
        List<String> texts = AppRun.visibleTexts(document);
        // The petition carries the deposit's name and term from the chosen settings.
        assertTrue(texts.toString(), texts.contains("Накопительный") && texts.contains("365 дней"));
    }

    @Test
    public void loanCalculatorRefusesTooLittleAndShowsThePayment() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        AppRun.click(products(main), "Рассчитать");
        Activity calc = AppRun.open(AppRun.nextScreen(main));
        PmSpinner<?> loan = calc.findViewById(R.id.spinner_ls);
        AppRun.waitUntil("the loans", () -> !loan.getItems().isEmpty());
        loan.setCurrentValue(0);
        PmSpinner<?> term = calc.findViewById(R.id.spinner_ls_time);
        term.setCurrentValue(0);
        PmEditField amount = calc.findViewById(R.id.field_amount);
        // 10000 is below the minimum the calculator reports, so the refusal shows on the same
        // screen and no result screen opens.
        amount.setCurrentValue("10000");
        AppRun.click(calc.getWindow().getDecorView(), "Рассчитать");
        assertTrue(AppRun.visibleTexts(calc).contains("Минимальная сумма 50 000.00 RUB"));
        amount.setCurrentValue("300000");
        AppRun.click(calc.getWindow().getDecorView(), "Рассчитать");
        // 300000 is accepted and opens the result screen.
        Activity result = AppRun.open(AppRun.nextScreen(calc));
        List<String> texts = AppRun.visibleTexts(result);
        // The two figures agree with 60 monthly payments: 60 × 7 279.49 = 436 769.40, close to 300
        // 000 + 136 769.21.
        assertEquals("7 279.49 RUB", texts.get(texts.indexOf("Ежемесячный платёж") + 1));
        assertEquals("136 769.21 RUB", texts.get(texts.indexOf("Переплата") + 1));
    }

    /** Picks the day in the date picker the view's tap opens. */
    private static void pickDay(View view, int daysAgo) {
        ShadowLooper.idleMainLooper(); // lets the tap before this one go by (taps are debounced)
        view.performClick();
        // Any shown date picker will do, so the text is null.
        DatePickerDialog picker = dialog(DatePickerDialog.class, null);
        Calendar day = Calendar.getInstance();
        // Counts back from today in local time, so 120 goes about four months back.
        day.add(Calendar.DATE, -daysAgo);
        // Calendar.MONTH is zero-based, as updateDate expects.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * The period's ends are checked by loading statements: a reversed period on an account is
     * loaded swapped, and on a card an end before the start is refused.
     */
    @Test
    public void statementPeriodsReversedAreSwappedAndRefusedOnesRestored() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        // An account's statement: a period picked with its ends reversed is loaded swapped.
        AppRun.click(products(main), "40817 810 7 0000 0000705");
        Activity account = AppRun.open(AppRun.nextScreen(main));
        View page = page(account);
        AppRun.click(page, "Выписка");
        AppRun.waitForText(page, "Оплата аренды за декабрь");
        // The floating button opens the dialog that picks the statement's period.
        page.findViewById(R.id.fab).performClick();
        AlertDialog period = dialog(PmDatePickerDialog.class, null);
        // Only the end is moved, to 120 days ago, earlier than the start, so the ends are
        // reversed.
        pickDay(period.findViewById(R.id.text_end), 120);
        period.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // September appears once the swapped period is loaded, and December drops out.
        AppRun.waitForText(page, "Оплата аренды за сентябрь");
        assertFalse(AppRun.texts(page).contains("Оплата аренды за декабрь"));
        account.finish();

        // A card's statement: an end before the start is refused, the end shown before comes back.
        AppRun.click(products(main), "2200 1500 9876 5432");
        Activity card = AppRun.open(AppRun.nextScreen(main));
        View cardPage = page(card);
        AppRun.click(cardPage, "Выписка");
        AppRun.waitForText(cardPage, "PYATEROCHKA MOSCOW");
        // The end of the period is the text that starts with "По ".
        String end = AppRun.texts(cardPage).stream().filter(t -> t.startsWith("По ")).findFirst().get();
        AppRun.waitForText(cardPage, end);
        // findText needs the exact text, which was read from the page just before.
        View endView = findText(cardPage, end);
        // An end 40 days ago lies before the start of a last-month period, so it is refused.
        pickDay(endView, 40);
        AppRun.waitUntil("the refusal", () -> "Неверный период".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.waitForText(cardPage, end);
        // The statement loaded earlier stays shown after the refusal.
        assertTrue(AppRun.texts(cardPage).contains("PYATEROCHKA MOSCOW"));
    }

    @Test
    public void renameSendsNothingEmptyTrimsAndShowsTheBanksRefusal() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        AppRun.click(products(main), "40817 840 2 0000 0000702");
        Activity screen = AppRun.open(AppRun.nextScreen(main));
        View page = page(screen);
        // The toast count before renaming; only one toast may follow.
        int toasts = ShadowToast.shownToastCount();
        AppRun.click(page, "Переименовать");
        // An empty name must not be sent, so it may not raise a toast.
        enter("");
        AppRun.click(page, "Переименовать");
        // This name is 51 characters long, one more than the limit in the bank's refusal.
        enter("Счёт для поездок за границу и покупок в интернете!!");
        AppRun.waitUntil("the refusal", () -> "Название длиннее 50 символов".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one more toast shows that only the long name reached the bank.
        assertEquals(toasts + 1, ShadowToast.shownToastCount()); // the empty name was not sent
        // The refused name leaves both the seed and the page unchanged.
        assertEquals("Валютный счёт", account("40817840200000000702").name);
        assertTrue(AppRun.texts(page).contains("Валютный счёт"));
        AppRun.click(page, "Переименовать");
        // Leading and trailing spaces are trimmed before sending, so the name is saved without
        // them.
        enter("  Доллары  ");
        AppRun.waitForText(page, "Доллары");
        assertEquals("Доллары", account("40817840200000000702").name);
        account("40817840200000000702").name = "Валютный счёт"; // as the other tests of the class expect it
    }

    private static View findText(View view, String text) {
        // contentEquals compares with any CharSequence, such as a styled text, not only a String.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Card card(String id) {
        // get() throws NoSuchElementException if no card has the id.
        return ivanov.cards.stream().filter(c -> c.id.equals(id)).findFirst().get();
    }

    private Account account(String number) {
        // get() throws NoSuchElementException if no account has the number.
        return ivanov.accounts.stream().filter(a -> a.number.equals(number)).findFirst().get();
    }
}

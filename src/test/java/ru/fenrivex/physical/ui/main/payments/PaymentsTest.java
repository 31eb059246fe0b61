/*
 * Exercises the payments tab and the screens reached from it. Every test starts from paymentsTab,
 * which logs in, selects the tab and drains screens started on their own. Helpers act by visible
 * text. find searches the view tree depth-first for a shown TextView with that exact text, and
 * click climbs from it to the nearest ancestor with a click listener. findPayer locates the payer
 * picker, whose model is the template engine's form. The tests cover recents and categories, bank
 * and saved templates (search, delete, use), form validation, bounds and request building, and
 * periodic payments, reading results from both the screen and the bank stub's seed.
 */
package ru.fenrivex.physical.ui.main.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TCarouselAssetPicker;
import ru.cytanex.api.http.CreatePaymentRequest;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardPaymentAction;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Template;

/** The payments tab, the bank's templates and the customer's saved ones, from the log-in on. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {

    /** Logs in and opens the payments tab; returns the main screen once the tab shows its list. */
    static MainActivity paymentsTab() {
        // Tab index 1 is the payments tab; "Мои шаблоны" appearing shows that its list has been
        // built.
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        AppRun.waitUntil("the payments list", () -> AppRun.visibleTexts(main).contains("Мои шаблоны"));
        // screens the log-in offers on its own (the PIN set-up) are not this test's
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
            // The loop does its work in the condition: each getNextStartedActivity call removes
            // one queued intent, so looping until null empties the queue. Later nextScreen calls
            // then see only intents the test itself causes.
            continue;
        }
        return main;
    }

    /** Clicks a bank category of the payments list, scrolling to its end until the categories have loaded. */
    public static void clickCategory(MainActivity main, String title) {
        // Bank categories load after the fixed rows. Each poll scrolls to the current last item so
        // newly appended rows get bound, then retries the click until the title is shown and
        // clicked.
        RecyclerView list = AppRun.find(main.getSupportFragmentManager(), PaymentListFragment.class)
                .getView().findViewById(R.id.list);
        AppRun.waitUntil("the category " + title, () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return click(main, title);
        });
    }

    /** Clicks the row or button that shows the text; false while no such text is laid out. */
    static boolean click(Activity screen, String text) {
        // Returns false while the text is not laid out, so callers can poll with waitUntil.
        View view = find(screen.getWindow().getDecorView(), text);
        if (view == null) {
            return false;
        }
        // The matched TextView may have no listener of its own, for example a label inside a row.
        // The climb then clicks the nearest ancestor that has one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view.performClick();
    }

    static View find(View view, String text) {
        // Matches only the whole text, and only when the view is shown, meaning it and its
        // ancestors are visible. The first match in depth-first child order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Same depth-first walk as find, but matches by type and returns the first picker found.
     */
    static TCarouselAssetPicker findPayer(View view) {
        if (view instanceof TCarouselAssetPicker) {
            return (TCarouselAssetPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TCarouselAssetPicker found = findPayer(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The stub's live list of the first customer's saved templates, so deletions at the bank show
     * up in its size.
     */
    private static List<Template> savedTemplates() {
        return AppRun.bank().bank().client("ivanov").customers.get(0).paymentTemplates;
    }

    @Test
    public void paymentsTabShowsRecentsFixedRowsTransfersAndCategoriesAndPaysFromAProduct() {
        MainActivity main = paymentsTab();
        List<String> texts = AppRun.visibleTexts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("Мой МТС", "Свет", "Мои шаблоны",
                "Обмен валюты", "Штрафы и налоги", "Регулярные платежи", "Переводы")));
        RecyclerView list = AppRun.find(main.getSupportFragmentManager(), PaymentListFragment.class)
                .getView().findViewById(R.id.list);
        // The bank's categories arrive after the first screen, so each poll scrolls to the end
        // before checking for them.
        AppRun.waitUntil("the bank's categories", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return AppRun.visibleTexts(main).containsAll(List.of("Мобильная связь", "ЖКХ"));
        });

        // "pay from this product": the list with the account preset as payer
        Card card = AppRun.bank().bank().client("ivanov").customers.get(0).cards.get(1);
        // Runs the card's "pay from this product" action directly on the second card, without
        // going through the products screen.
        new CardPaymentAction().execute(main, card);
        Activity fromProduct = AppRun.open(AppRun.nextScreen(main));
        assertTrue(fromProduct instanceof PaymentListActivity);
        AppRun.waitUntil("the recents", () -> click(fromProduct, "Мой МТС"));
        DocumentActivity document = AppRun.open(AppRun.nextScreen(fromProduct));
        AppRun.waitUntil("the template's document", () -> AppRun.visibleTexts(document).containsAll(
                List.of("МТС", "Номер телефона", "9161234567", "300.00 RUB")));
        TCarouselAssetPicker payer = findPayer(document.getWindow().getDecorView());
        // The payer field's default value equal to the card's id shows that the card came in
        // preset as the payer.
        assertEquals(card.id, payer.getModel().getFieldDefaultValue(payer.getField()));
    }

    @Test
    public void bankTemplateOfACategoryOpensItsDocument() {
        MainActivity main = paymentsTab();
        clickCategory(main, "ЖКХ");
        Activity category = AppRun.open(AppRun.nextScreen(main));
        AppRun.waitUntil("the category's templates", () -> click(category, "Мосэнергосбыт"));
        DocumentActivity document = AppRun.open(AppRun.nextScreen(category));
        AppRun.waitUntil("the template's fields", () -> AppRun.visibleTexts(document).containsAll(
                List.of("Мосэнергосбыт", "Лицевой счёт", "Период", "Сумма", "Оплатить")));
    }

    @Test
    public void savedTemplatesAreSearchedDeletedAndUsed() {
        MainActivity main = paymentsTab();
        assertTrue(click(main, "Мои шаблоны"));
        Activity templates = AppRun.open(AppRun.nextScreen(main));
        AppRun.waitUntil("the saved templates", () -> AppRun.visibleTexts(templates).containsAll(List.of("Мой МТС", "Свет", "Интернет")));

        // The search item exists only once the options menu has been inflated, so the test waits
        // for it.
        AppRun.waitUntil("the search", () -> templates.findViewById(R.id.action_search) != null);
        SearchView search = templates.findViewById(R.id.action_search);
        // "интер" keeps both internet templates and hides the others, including "Свет".
        search.setQuery("интер", false);
        AppRun.waitUntil("the filter", () -> !AppRun.visibleTexts(templates).contains("Свет"));

        // two found; the second is deleted after the first, from the row that moved up
        remove(templates, "Интернет");
        // Each confirmed deletion removes one template at the bank: from 4 to 3 here, and to 2
        // after the second deletion.
        AppRun.waitUntil("the bank deletes it", () -> savedTemplates().size() == 3);
        remove(templates, "Интернет на даче");
        AppRun.waitUntil("the bank deletes the second", () -> savedTemplates().size() == 2);
        assertFalse(AppRun.visibleTexts(templates).contains("Интернет"));

        // An empty query restores the full list, so "Свет" can be clicked again.
        search.setQuery("", false);
        AppRun.waitUntil("the other template", () -> click(templates, "Свет"));
        DocumentActivity document = AppRun.open(AppRun.nextScreen(templates));
        // The document opens filled with the saved template's stored value.
        AppRun.waitUntil("the filled document", () -> AppRun.visibleTexts(document).contains("1234567890"));
    }

    private static void remove(Activity templates, String name) {
        // The row is looked up afresh by its text each time, because after a deletion the rows
        // move up and the earlier views no longer hold the same templates.
        AppRun.waitUntil(name + " shown", () -> find(templates.getWindow().getDecorView(), name) != null);
        View row = find(templates.getWindow().getDecorView(), name);
        // Climbs to the view whose parent is the RecyclerView, which is the row itself, so that
        // the remove button found belongs to this row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btn_remove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The engine's rules on a bank template's form: required and regex checks, bounds, propagation, the request. */
    @Test
    public void bankTemplateFormValidatesBoundsPropagatesAndBuildsTheRequest() {
        MainActivity main = paymentsTab();
        clickCategory(main, "Мобильная связь");
        Activity category = AppRun.open(AppRun.nextScreen(main));
        AppRun.waitUntil("the template", () -> click(category, "МТС"));
        DocumentActivity document = AppRun.open(AppRun.nextScreen(category));
        AppRun.waitUntil("the form", () -> findPayer(document.getWindow().getDecorView()) != null);
        TCarouselAssetPicker payer = findPayer(document.getWindow().getDecorView());
        TemplateModel model = payer.getModel();
        TemplateView phone = model.getViewByFieldName("phone");
        TAmount amount = model.getViewByFieldName("amount");

        // required, then the bank's regex rule with its message
        assertFalse(model.validateFields());
        phone.setValue("12345");
        // Five digits fail the bank's regex for the phone field, and the form shows the bank's
        // message for that rule.
        assertFalse(model.validateField("phone"));
        assertTrue(AppRun.visibleTexts(document).contains("Введите 10 цифр номера"));
        phone.setValue("9161234567");
        amount.setValue(250.5);
        assertTrue(model.validateFields());

        // bounds
        amount.setUpperBound(200.0);
        // An upper bound of 200 below the current 250.5 clamps the value to 200.00, formatted with
        // two decimals. A lower bound of 300 then lifts it to 300.00. Null removes each bound, and
        // the amount is reset to 250.5 for the request.
        assertEquals("200.00", amount.getValue());
        amount.setUpperBound(null);
        amount.setLowerBound(300.0);
        assertEquals("300.00", amount.getValue());
        amount.setLowerBound(null);
        amount.setValue(250.5);

        // the payer chosen in the other field goes into the request
        Asset<?> other = payer.getAssets().get(payer.getAssets().size() - 1);
        payer.setValue(other.id());
        assertEquals(other, payer.getSelectedAsset());

        // The model builds the request from the form: this template's payment type 1001, the 250.5
        // amount, and the first payment field, phone. The payer's account numbers are compared
        // null-safely, because an asset's payer may have no account.
        CreatePaymentRequest request = (CreatePaymentRequest) model.getPaymentObject();
        assertEquals("1001", request.payment.paymentTypeId);
        assertEquals(250.5, request.payment.amount, 0.001);
        assertEquals(other.payer().account == null ? null : other.payer().account.number,
                request.payment.payer.account == null ? null : request.payment.payer.account.number);
        assertEquals("phone", request.payment.paymentFields.get(0).name);
        assertEquals("9161234567", request.payment.paymentFields.get(0).text);
    }

    @Test
    public void periodicPaymentsAreListedByStateAndOneOpens() {
        MainActivity main = paymentsTab();
        assertTrue(click(main, "Регулярные платежи"));
        Activity periodic = AppRun.open(AppRun.nextScreen(main));
        // one active, one editable and one inactive (completed): all three fill the first page
        AppRun.waitUntil("the periodic payments", () -> AppRun.visibleTexts(periodic).containsAll(
                List.of("МТС", "Активен", "- 300.00 RUB", "Ежемесячный", "МТС, второй номер", "Мосэнергосбыт", "Завершен")));
        // Clicking a periodic payment opens its document with the saved phone and amount.
        assertTrue(click(periodic, "МТС"));
        DocumentActivity document = AppRun.open(AppRun.nextScreen(periodic));
        AppRun.waitUntil("the payment's document", () -> AppRun.visibleTexts(document).containsAll(
                List.of("МТС", "Номер телефона", "300.00 RUB")));
    }
}

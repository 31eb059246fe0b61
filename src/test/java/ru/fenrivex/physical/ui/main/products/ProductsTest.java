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
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import bankstub.Seed;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.products.accounts.AccountPagerActivity;
import ru.fenrivex.physical.ui.main.products.cards.CardPagerActivity;

/** The client's products from the main screen: the list, an account, a card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ProductsTest {

    private final Seed.CustomerData ivanov = AppRun.bank().bank().client("ivanov").customers.get(0);

    /** Logs in and returns the products tab's view once the products are shown. */
    private View products(MainActivity main) {
        View view = ((Fragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProductsFragment).findFirst().get()).getView();
        AppRun.waitForText(view, "Visa Classic");
        return view;
    }

    /** The view of the page the product pager shows. */
    private static View page(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.pager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void enter(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = findEdit(dialog.getWindow().getDecorView());
        field.setText(text);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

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
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.replaceAll("\\s", "").equals("1250.00USD")));
    }
}

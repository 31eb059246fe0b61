/*
 * Tests the hub's information tabs before log-in (rates, ATMs, offers, news) against the bank
 * stub's seeded data. setUp starts the stub and builds InfoActivity into the hub field, which
 * every test shares; showTab pages through the ViewPager until the current fragment has the wanted
 * class and returns its view, and rows lays out the tab's list and joins each bound row's texts,
 * one row per line. The offers test replaces hub with the one reached from splash and landing, so
 * its checks read that activity.
 */
package ru.fenrivex.physical.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.common.offers.OffersFragment;
import ru.fenrivex.physical.ui.common.rates.CurrencyRatesFragment;
import ru.fenrivex.physical.ui.common.news.NewsItemActivity;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.landing.LandingActivity;
import ru.fenrivex.physical.ui.ntfs.list.news.NewsListTabFragment;
import ru.fenrivex.physical.ui.splash.SplashActivity;
import ru.fenrivex.physical.ui.utils.FragmentListPagerAdapter;
import ru.fenrivex.physical.yandex.Atms.AtmsFragment;

/** The hub's information tabs before log-in, each filled from the bank. */
@RunWith(RobolectricTestRunner.class)
public class HubTabsTest {

    private InfoActivity hub;

    @Before
    public void setUp() {
        // The bank stub is set up before the hub is built.
        AppRun.bank();
        hub = Robolectric.buildActivity(InfoActivity.class).setup().get();
    }

    private View showTab(Class<?> tab) {
        ViewPager pager = hub.findViewById(R.id.pager);
        FragmentListPagerAdapter tabs = (FragmentListPagerAdapter) pager.getAdapter();
        // Pages from position 0 upward until the adapter's current fragment has the wanted type;
        // idling after each setCurrentItem lets the pager attach that page.
        for (int i = 0; !tab.isInstance(tabs.getCurrentFragment()); i++) {
            pager.setCurrentItem(i);
            ShadowLooper.idleMainLooper();
        }
        Fragment fragment = tabs.getCurrentFragment();
        // The fragment can be current before its view is created.
        AppRun.waitUntil("tab " + tab.getSimpleName(), () -> fragment.getView() != null);
        return fragment.getView();
    }

    private static String rows(View tab) {
        RecyclerView list = tab.findViewById(R.id.list);
        // Rows bind only on layout; the exact 480x4000 size gives the list room for many rows at
        // once.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.append(AppRun.texts(list.getChildAt(i))).append('\n');
        }
        return texts.toString();
    }

    @Test
    public void ratesTabShowsBankAndCentralBankRates() {
        View tab = showTab(CurrencyRatesFragment.class);
        // The EUR / USD row is taken as the sign that the rates have loaded.
        AppRun.waitUntil("rates", () -> rows(tab).contains("EUR / USD"));
        String rows = rows(tab);
        // Checks the USD/RUB pair and three of its values from the stub's seeded rates; the
        // message prints all rows on failure.
        assertTrue(rows, rows.contains("USD / RUB") && rows.contains("91.20") && rows.contains("94.80") && rows.contains("92.95"));
    }

    @Test
    public void atmsTabListsTheNearestAtmsThenBranches() {
        Context app = App.core().getContext();
        // Location permissions and an enabled GPS provider are set before the tab shows; the fix
        // itself is simulated after.
        Shadows.shadowOf(hub.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        View tab = showTab(AtmsFragment.class);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // The simulated position; "981 м" below is the distance the tab shows from here to the
        // Тверская ATM in the stub's data.
        here.setLatitude(55.7601);
        here.setLongitude(37.6190);
        here.setTime(System.currentTimeMillis());
        Shadows.shadowOf(locations).simulateLocation(here);

        AppRun.waitUntil("ATMs", () -> rows(tab).contains("Тверская"));
        String rows = rows(tab);
        // The order checks nearest first, and Мясницкая must be absent until the branch filter is
        // chosen.
        assertTrue(rows, rows.contains("Тверская, 12, 981 м") && rows.indexOf("Тверская") < rows.indexOf("Ленинградский")
                && rows.indexOf("Ленинградский") < rows.indexOf("Невский") && !rows.contains("Мясницкая"));

        // The branch filter swaps the ATM rows for branches, so Мясницкая and an office appear and
        // Тверская goes.
        tab.findViewById(R.id.btn_filter_branches).performClick();
        ShadowLooper.idleMainLooper();
        rows = rows(tab);
        assertTrue(rows, rows.contains("Мясницкая") && rows.contains("Офис") && !rows.contains("Тверская"));
    }

    @Test
    public void offersTabShowsTheBanksProductsFromTheStart() {
        // Runs from the splash through landing's log-in button to the hub it opens, replacing the
        // hub set up before.
        LandingActivity landing = AppRun.open(AppRun.nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        landing.findViewById(R.id.btn_login).performClick();
        hub = AppRun.open(AppRun.nextScreen(landing));
        View tab = showTab(OffersFragment.class);
        // Tapping the deposit offer starts an activity whose data is the offer's link, checked
        // below.
        AppRun.click(tab, "Вклад «Накопительный»");
        assertTrue(AppRun.texts(tab).toString(), AppRun.texts(tab).containsAll(List.of("Дебетовая карта", "До 7,5% годовых", "Потребительский кредит")));
        assertEquals("https://bank.example/deposits", Shadows.shadowOf(hub).getNextStartedActivity().getDataString());
    }

    @Test
    public void newsTabOpensAnItemThatAnswersItsIdOnceShown() {
        View tab = showTab(NewsListTabFragment.class);
        // Waits until the news row is bound before looking for its position.
        AppRun.waitUntil("news", () -> rows(tab).contains("Режим работы офисов"));
        RecyclerView list = tab.findViewById(R.id.list);
        int row = 0;
        // Finds the bound row that shows the title; the wait above guarantees one exists.
        while (!AppRun.texts(list.getChildAt(row)).toString().contains("Режим работы офисов")) {
            row++;
        }
        list.getChildAt(row).performClick();

        Intent shown = AppRun.nextScreen(hub);
        NewsItemActivity item = AppRun.open(shown);
        // The item sets RESULT_OK once its text is shown, with its id, 303 in the stub, in the
        // result intent.
        AppRun.waitUntil("news text", () -> Shadows.shadowOf(item).getResultCode() == Activity.RESULT_OK);
        assertTrue(Shadows.shadowOf((WebView) item.findViewById(R.id.web_content)).getLastLoadDataWithBaseURL().data
                .contains("особому графику"));
        assertEquals(303L, Shadows.shadowOf(item).getResultIntent().getLongExtra(NewsItemActivity.EXTRA_ID, 0));
    }
}


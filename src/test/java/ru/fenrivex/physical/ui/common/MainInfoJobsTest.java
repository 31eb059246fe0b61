/*
 * Tests jobs on the main screen after log-in: a tap on a currency rate opens an exchange document
 * in the right direction, a news item opened from the notification centre becomes read, and the
 * invitation banner hands the bank's link to a share chooser. rateRow selects tabs until the rates
 * fragment is shown and waits for a pair's row; row lays a list out and finds a bound row by text;
 * screenOf discards started intents until one matches a class name or action; exchangeForm waits
 * for the form and returns its visible texts in order.
 */
package ru.fenrivex.physical.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;


import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.common.invite.InviteFriendDialog;
import ru.fenrivex.physical.ui.common.news.NewsItemActivity;
import ru.fenrivex.physical.ui.common.rates.CurrencyRatesFragment;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.MainActivityTest;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.ntfs.NotificationsMainActivity;
import ru.fenrivex.physical.ui.ntfs.list.news.NewsListTabFragment;

/** The information jobs after log-in: a rate to an exchange, news, an invitation. */
@RunWith(RobolectricTestRunner.class)
public class MainInfoJobsTest {

    /** A tap on a rate's sell value opens a currency exchange between the pair's accounts. */
    @Test
    public void rateTapOpensCurrencyExchange() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        // The sell value is tapped, and screenOf skips any other screens started on the way.
        rateRow(main, "USD / RUB").findViewById(R.id.text_value_sell).performClick();
        DocumentActivity screen = AppRun.open(screenOf(main, DocumentActivity.class.getName()));
        List<String> texts = exchangeForm(screen);
        // "Куда" splits the form: texts before it are the source side, after it the destination,
        // so selling puts USD before and RUB after.
        int to = texts.indexOf("Куда");
        assertTrue(texts.toString(), texts.indexOf("1 250.00 USD") < to && texts.indexOf("152 340.50 RUB") > to);
    }

    /** The rate taps' rules: the central bank's value and the row itself open nothing; buy swaps the pair. */
    @Test
    public void rateTapRules() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        View row = rateRow(main, "USD / RUB");
        // Three taps in a row; only the buy tap should start a document.
        row.findViewById(R.id.text_value_cb).performClick();
        row.performClick();
        row.findViewById(R.id.text_value_buy).performClick();
        List<Intent> documents = new ArrayList<>();
        // Drains every started intent and keeps only those for DocumentActivity, so other starts
        // do not count.
        for (Intent next; (next = Shadows.shadowOf(main).getNextStartedActivity()) != null; ) {
            if (DocumentActivity.class.getName().equals(next.getComponent().getClassName())) {
                documents.add(next);
            }
        }
        // Exactly one document, from the buy tap.
        assertEquals(1, documents.size());
        DocumentActivity screen = AppRun.open(documents.get(0));
        List<String> texts = exchangeForm(screen);
        int to = texts.indexOf("Куда");
        // Buying reverses the pair: RUB on the source side, USD on the destination.
        assertTrue(texts.toString(), texts.indexOf("152 340.50 RUB") < to && texts.indexOf("1 250.00 USD") > to);
    }

    /** The main screen's rates tab, its row of the pair once shown. */
    private static View rateRow(MainActivity main, String pair) {
        TabLayout tabs = main.findViewById(R.id.tabs);
        CurrencyRatesFragment[] rates = new CurrencyRatesFragment[1];
        // Tabs are selected in order until the rates fragment's view is shown; idling lets each
        // selection's fragment transaction run.
        for (int i = 0; i < tabs.getTabCount() && rates[0] == null; i++) {
            tabs.getTabAt(i).select();
            ShadowLooper.idleMainLooper();
            CurrencyRatesFragment found = AppRun.find(main.getSupportFragmentManager(), CurrencyRatesFragment.class);
            if (found != null && found.getView() != null && found.getView().isShown()) {
                rates[0] = found;
            }
        }
        RecyclerView list = rates[0].getView().findViewById(R.id.list);
        View[] row = new View[1];
        // Polls the list until the pair's row is bound.
        AppRun.waitUntil("the " + pair + " row", () -> (row[0] = row(list, pair)) != null);
        return row[0];
    }

    private static List<String> exchangeForm(DocumentActivity screen) {
        // Waits until all three texts are visible, then reads them again; the list's order gives
        // their positions on the form.
        AppRun.waitUntil("the exchange form", () -> AppRun.visibleTexts(screen)
                .containsAll(List.of("Куда", "1 250.00 USD", "152 340.50 RUB")));
        return AppRun.visibleTexts(screen);
    }

    /** The next screen of this class or action that the activity starts (others, as the PIN offer, are passed). */
    private static Intent screenOf(Activity from, String action) {
        while (true) {
            Intent next = AppRun.nextScreen(from);
            // && binds tighter than ||: an intent matches by action, or by class name when it
            // names a component.
            if (action.equals(next.getAction()) || next.getComponent() != null && action.equals(next.getComponent().getClassName())) {
                return next;
            }
        }
    }

    /** The drawer's notification centre, its news tab, an item that the bank then counts as read. */
    @Test
    public void newsItemAfterLogInIsMarkedRead() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        View drawer = main.findViewById(R.id.drawer_list);
        AppRun.click(drawer, main.getString(R.string.main_drawer_notifications));
        Intent centreIntent = screenOf(main, NotificationsMainActivity.class.getName());
        NotificationsMainActivity centre = AppRun.open(centreIntent);
        TabLayout tabs = centre.findViewById(R.id.tabs);
        // The news tab is selected by its index constant, and idling lets its fragment attach.
        tabs.getTabAt(NotificationsMainActivity.TAB_NEWS).select();
        ShadowLooper.idleMainLooper();
        NewsListTabFragment news = AppRun.find(centre.getSupportFragmentManager(), NewsListTabFragment.class);
        AppRun.waitUntil("the news tab", () -> news.getView() != null);
        RecyclerView list = news.getView().findViewById(R.id.list);
        View[] row = new View[1];
        AppRun.waitUntil("the news row", () -> (row[0] = row(list, "Режим работы офисов в праздники")) != null);
        TextView title = row[0].findViewById(R.id.text_title);
        // The unread title's size is kept; the read row must show a smaller one.
        float unreadSize = title.getTextSize();
        row[0].performClick();
        Intent shown = AppRun.nextScreen(centre);
        NewsItemActivity item = AppRun.open(shown);
        AppRun.waitUntil("the news text", () -> Shadows.shadowOf(item).getResultCode() == Activity.RESULT_OK);
        // The item's result is delivered back to the centre by hand, with the item's own result
        // intent.
        Shadows.shadowOf(centre).receiveResult(shown, Activity.RESULT_OK, Shadows.shadowOf(item).getResultIntent());
        ShadowLooper.idleMainLooper();
        View read = row(list, "Режим работы офисов в праздники");
        assertTrue(((TextView) read.findViewById(R.id.text_title)).getTextSize() < unreadSize);
        // The stub recorded item 303 as viewed for the client.
        assertTrue(AppRun.bank().bank().client("ivanov").viewedNews.contains(303L));
    }

    private static View row(RecyclerView list, String text) {
        // Laying out binds rows; returns null when no bound row shows the text, which serves as
        // the polling condition.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The bank's invitation banner; the dialog hands the bank's link to the share chooser. */
    @Test
    public void inviteBannerSharesTheBanksLink() {
        // Logs in and taps the invitation banner through the main screen test's helper.
        MainActivity main = MainActivityTest.loginAndTapBanner("B-invite", "Приведи друга", "invite");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InviteFriendDialog);
        Intent chooser = screenOf(main, Intent.ACTION_CHOOSER);
        // The chooser wraps the send intent in EXTRA_INTENT; its text carries the bank's link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Присоединяйтесь к нашему банку: https://bank.example/invite", send.getStringExtra(Intent.EXTRA_TEXT));
        // The dialog closes once sharing starts.
        assertFalse(dialog.isShowing());
    }
}

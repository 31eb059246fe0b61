/*
 * Drives the history tab of a logged-in main screen under Robolectric and checks the rows its list
 * shows. openHistory selects the tab and waits for the fragment's view. list forces a fixed-size
 * layout so the recycler binds rows, and rows flattens the adapter into header markers and
 * operation ids. The test reads the first page, scrolls to the end to load the second, then
 * switches the type tab to widen the set. openHistory and list are public because the details test
 * reuses them and relies on the same row order.
 */
package ru.fenrivex.physical.ui.main.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.list.AbstractListAdapter;
import ru.fenrivex.physical.ui.main.MainActivity;

/** The history tab: the internet bank's operations or all of them, newest first, paged, a header per day. */
@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    /**
     * Selecting tab 3 only starts the switch, so the fragment is then polled for in the support
     * fragment manager. A fragment counts only once its view exists, because callers go on to read
     * getView().
     */
    public static HistoryFragment openHistory(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        // A one-element array lets the lambda pass the found fragment out, since a lambda may only
        // capture effectively final locals.
        HistoryFragment[] history = new HistoryFragment[1];
        AppRun.waitUntil("the history tab", () -> {
            // Every fragment is scanned on each poll; if several HistoryFragments had views, the
            // last one in the list would win.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HistoryFragment && f.getView() != null) {
                    history[0] = (HistoryFragment) f;
                }
            }
            return history[0] != null;
        });
        return history[0];
    }

    /**
     * Exact 1080x1920 measure and layout calls give the RecyclerView a size, so it creates and
     * binds view holders. Without them, scrolling and findViewHolderForAdapterPosition would find
     * no rows. The method is called again after a scroll to lay the list out anew.
     */
    public static RecyclerView list(HistoryFragment history) {
        RecyclerView list = history.getView().findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The rows: "day" for a header, else the operation's id. */
    private static List<String> rows(RecyclerView list) {
        // The cast assumes the adapter is an AbstractListAdapter. Items that are neither headers
        // nor payments are skipped and do not appear in the result.
        AbstractListAdapter<?, ?> adapter = (AbstractListAdapter<?, ?>) list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof HeaderModelView) {
                rows.add("day");
            } else if (item instanceof PaymentModelView) {
                rows.add(((PaymentModelView) item).getModel().id);
            }
        }
        return rows;
    }

    /**
     * Counts exact matches only; for example, count(rows, "day") gives the number of day headers.
     */
    private static long count(List<String> rows, String what) {
        return rows.stream().filter(what::equals).count();
    }

    @Test
    public void historyPagesNewestFirstWithOneHeaderPerDayAndTheAllTabAddsCardOperations() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        HistoryFragment history = openHistory(main);
        RecyclerView list = list(history);
        // Pages load asynchronously, so the test polls until any row has appeared.
        AppRun.waitUntil("the first page", () -> rows(list).size() > 0);

        List<String> first = rows(list);
        // Rows minus headers gives the operations on the first page: 10. Position 0 is the first
        // day's header, which is why the newest operation sits at position 1. Seven headers means
        // those 10 operations span 7 days.
        assertEquals(10, first.size() - count(first, "day"));
        assertEquals("P-9005", first.get(1));
        assertEquals(7, count(first, "day"));

        // scrolling to the end asks the next page; it goes on with the day the first one ended in
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Laying out again after the scroll binds the last row, which is what asks for the next
        // page.
        list(history);
        AppRun.waitUntil("the second page", () -> rows(list).size() - count(rows(list), "day") == 18);
        List<String> all = rows(list);
        // The count is 11 headers, not 7 plus one for every day of the new page, because the day
        // the first page ended in gets no second header.
        assertEquals(11, count(all, "day"));
        // In the set, all "day" rows collapse into one entry, so distinct rows minus one equals
        // the number of operations only if no operation id repeats across pages.
        assertEquals(all.size() - 11, new HashSet<>(all).size() - 1);
        // P-9003 appears only after switching to the all-types tab (index 1) below.
        assertFalse(all.contains("P-9003"));

        TabLayout types = history.getView().findViewById(R.id.list_type);
        types.getTabAt(1).select();
        AppRun.waitUntil("the operations of every kind", () -> rows(list).contains("P-9003"));
        // Also checks that the all-types label is among the visible texts.
        assertTrue(AppRun.visibleTexts(main).contains(history.getString(R.string.history_type_all)));
    }
}

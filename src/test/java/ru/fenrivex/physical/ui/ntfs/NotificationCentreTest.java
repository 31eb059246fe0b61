/*
 * Walks the notification centre from the drawer and checks its unread counts against the seeded
 * notifications, which unread() counts per list name. The operations and security titles carry
 * counts of 2 and 1, and the notifications tab badge shows 3. Opening one operations notification
 * must mark it read at the bank, and the list's read-all action must clear the rest of the
 * "customer" list while the "user" list keeps its one unread. Back on the centre, the operations
 * title loses its count and the badge falls from 3 to 1.
 */
package ru.fenrivex.physical.ui.ntfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import bankstub.Seed;
import ru.fenrivex.physical.AppRun;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.ntfs.list.push.NtfsListActivity;
import ru.fenrivex.physical.ui.ntfs.view.NtfsItemViewActivity;

/** The notification centre from the drawer: unread counts, a category's list, one notification, all read. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class NotificationCentreTest {

    /**
     * Counts seed notifications in the named list that are still flagged unread, read straight
     * from the seed so it shows what the screens reported to the bank.
     */
    private static long unread(String list) {
        Seed seed = AppRun.bank().bank().seed;
        return seed.notifications.stream().filter(n -> n.list.equals(list) && n.unread).count();
    }

    @Test
    public void unreadCountsCategoryListOneNotificationAndAllRead() {
        MainActivity main = AppRun.login("ivanov", "Qwerty123");
        AppRun.click(main.findViewById(R.id.drawer_list), main.getString(R.string.main_drawer_notifications));
        NotificationsMainActivity centre = AppRun.open(AppRun.nextScreen(main, NotificationsMainActivity.class));
        View root = centre.getWindow().getDecorView();
        String operations = centre.getString(R.string.operations_ntfs_title);
        AppRun.waitForText(root, operations + " (2)");
        AppRun.waitForText(root, centre.getString(R.string.security_ntfs_title) + " (1)");
        assertTrue(AppRun.visibleTexts(centre).contains(centre.getString(R.string.cards_ntfs_title)));
        TabLayout tabs = centre.findViewById(R.id.tabs);
        View badge = tabs.getTabAt(NotificationsMainActivity.TAB_NOTIFICATIONS).getCustomView();
        AppRun.waitForText(badge, "3");
        // The news tab carries its own count of 3, separate from the notifications badge.
        AppRun.waitForText(tabs.getTabAt(NotificationsMainActivity.TAB_NEWS).getCustomView(), "3");

        AppRun.click(root, operations + " (2)");
        NtfsListActivity list = AppRun.open(AppRun.nextScreen(centre, NtfsListActivity.class));
        View rows = list.getWindow().getDecorView();
        AppRun.waitForText(rows, "Проценты по вкладу");

        // one notification opens and is marked read at the bank
        AppRun.click(rows, "Зачисление 15 000,00 ₽");
        Intent shown = AppRun.nextScreen(list, NtfsItemViewActivity.class);
        NtfsItemViewActivity item = AppRun.open(shown);
        AppRun.waitForText(item.getWindow().getDecorView(), "На счёт 40817810100000000701 зачислено 15 000,00 ₽.");
        // Opening one of the two unread operations notifications leaves one unread in the
        // "customer" list.
        AppRun.waitUntil("marked read", () -> unread("customer") == 1);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(item).getResultCode());
        item.finish();
        // The item screen's OK result is handed to the list by hand, as the reply to the intent
        // that opened it.
        Shadows.shadowOf(list).receiveResult(shown, Activity.RESULT_OK, Shadows.shadowOf(item).getResultIntent());

        // all of the category read
        Shadows.shadowOf(list).clickMenuItem(R.id.action_ntfs_read_all);
        // Read-all clears the whole "customer" list, but the "user" list must still hold its
        // single unread notification.
        AppRun.waitUntil("all read", () -> unread("customer") == 0);
        assertEquals(1, unread("user"));
        // Finishing the list returns to the centre, whose root view was kept from before and is
        // polled for the updated title.
        list.finish();
        AppRun.waitForText(root, operations);
        assertFalse(AppRun.visibleTexts(centre).contains(operations + " (2)"));
        // The badge falls from 3 to 1, the one notification left unread.
        AppRun.waitForText(badge, "1");
    }
}

/*
 * Hosts two ViewPager tabs, push notifications and news, each with a badge counting unread items,
 * and is driven by its presenter. onCreate injects and attaches the presenter, builds the pager,
 * subscribes to the unread counts and, when started for a push message, asks the presenter for it.
 * The presenter answers through onReceivePushMessage and onMarkedAllNewsRead, and is detached in
 * onDestroy.
 */
package ru.fenrivex.physical.ui.ntfs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.ntfs.list.news.NewsListTabFragment;
import ru.fenrivex.physical.ui.ntfs.list.push.NtfsListActivity;
import ru.fenrivex.physical.ui.ntfs.list.push.tab.NtfsTabFragment;
import ru.fenrivex.physical.ui.utils.FragmentListPagerAdapter;
import ru.fenrivex.physical.ui.utils.NotificationsMenu;
import ru.fenrivex.physical.ui.widgets.TabWithBadge;
import ru.weldavel.push.Message;

/**
 * The notification centre: the push notifications by category and the bank's news, each tab
 * with its unread count. Started for a stored push message, it opens that message's list.
 */
public class NotificationsMainActivity extends ToolbarActivity {

    /**
     * These are tab indices and must match the order of the fragments array built in onCreate.
     */
    public static final int TAB_NOTIFICATIONS = 0;
    public static final int TAB_NEWS = 1;

    private static final String EXTRA_TAB = "tab";
    private static final String EXTRA_MESSAGE_ID = "message_id";

    public static Intent getStartIntent(Context context) {
        return new Intent(context, NotificationsMainActivity.class);
    }

    /**
     * @param showNews true to open on the news tab
     */
    public static Intent getStartIntent(Context context, boolean showNews) {
        Intent intent = getStartIntent(context);
        intent.putExtra(EXTRA_TAB, showNews ? TAB_NEWS : TAB_NOTIFICATIONS);
        return intent;
    }

    /**
     * Opens on the stored push message with the given id.
     */
    public static Intent getStartIntent(Context context, long messageId) {
        Intent intent = getStartIntent(context);
        intent.putExtra(EXTRA_MESSAGE_ID, messageId);
        return intent;
    }

    /**
     * Set through App.injector() in onCreate. It must not be private, because the generated
     * injector writes it directly.
     */
    @Inject
    NotificationMainPresenter presenter;

    private TabLayout tabs;
    private ViewPager pager;
    /**
     * Kept so onMarkedAllNewsRead can tell the news list to mark its items read.
     */
    private NewsListTabFragment newsFragment;
    private TabWithBadge notificationsTab;
    private TabWithBadge newsTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attach, since presenter is null until the injector runs.
        App.injector().inject(this);
        presenter.attach(this);

        setContentView(R.layout.activity_notifications_main);
        tabs = findViewById(R.id.tabs);
        pager = findViewById(R.id.pager);

        newsFragment = NewsListTabFragment.newInstance();
        BaseFragment[] fragments = {NtfsTabFragment.newInstance(), newsFragment};
        pager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), Arrays.asList(fragments)));
        // setupWithViewPager creates the tabs from the adapter, so the custom tab views can only
        // be set after it.
        tabs.setupWithViewPager(pager);
        notificationsTab = setupTab(TAB_NOTIFICATIONS, R.drawable.ic_tab_notifications);
        newsTab = setupTab(TAB_NEWS, R.drawable.ic_tab_news);
        // Without the tab extra it opens on notifications. getStartIntent(context, true) stores 1
        // and opens news.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_TAB, TAB_NOTIFICATIONS));

        // Loads and updates arrive on other threads; the badges are set on the main one.
        addSubscription(presenter.unreadNotificationsCount().observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            hideProgress();
            // The notifications badge sums the three push counters: customer 2, user 1 and push 3
            // give 6. News has its own count.
            notificationsTab.setBadgeCount(data.customerCount + data.userCount + data.pushCount);
            newsTab.setBadgeCount(data.newsCount);
        }, error -> hideProgress()));

        // -1 stands for no message, matching the default when the extra is absent.
        long messageId = getIntent().getLongExtra(EXTRA_MESSAGE_ID, -1);
        // savedInstanceState is non-null after recreation, such as a rotation, so the message is
        // requested only on the first start.
        if (savedInstanceState == null && messageId != -1) {
            addSubscription(presenter.getPushMessage(messageId));
        }
    }

    /**
     * Sets a TabWithBadge as the custom view of the tab at index and returns it for badge updates.
     * If there is no such tab, the view is returned but never shown.
     */
    private TabWithBadge setupTab(int index, int icon) {
        TabWithBadge view = new TabWithBadge(this);
        view.setIcon(icon);
        TabLayout.Tab tab = tabs.getTabAt(index);
        if (tab != null) {
            tab.setCustomView(view);
        }
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return NotificationsMenu.onCreateOptionsMenu(getMenuInflater(), menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Read-all is handled here only on the news tab. Otherwise the item falls through to
        // NotificationsMenu and then the superclass.
        if (item.getItemId() == R.id.action_ntfs_read_all && pager.getCurrentItem() == TAB_NEWS) {
            addSubscription(presenter.readAllNews());
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return NotificationsMenu.onOptionsItemSelected(this, item) || super.onOptionsItemSelected(item);
    }

    /**
     * The stored push message the screen was started for: its category's list opens on it.
     */
    void onReceivePushMessage(Message message) {
        hideProgress();
        if (message != null) {
            // The message's type picks the category list, and its messageId tells that list which
            // message to show.
            startActivity(NtfsListActivity.getStartIntent(this, message.type, message.messageId));
        }
    }

    /**
     * Only a successful mark-all-read updates the news list; a failure leaves it as it was.
     */
    void onMarkedAllNewsRead(boolean success) {
        if (success) {
            newsFragment.onReadAllNtfs();
        }
    }
}

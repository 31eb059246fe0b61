/*
 * Two-tab screen whose pager lists bank messages at index 0 and customer messages at index 1,
 * matching the TAB_ constants. Start intents choose the first tab and can carry a bank message
 * that is handed to the bank list fragment. The list fragments call back through their Callbacks
 * interfaces, and the activity passes all navigation to MessagingActivityRouter. Customer messages
 * whose state is EDITABLE reopen in the editor, while the others open for reading. A new intent
 * delivered to this activity reloads the customer list.
 */
package ru.fenrivex.physical.ui.main.messaging;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageListFragment;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageListFragment;
import ru.fenrivex.physical.ui.utils.FragmentListPagerAdapter;
import ru.cytanex.api.model.BankMessage;
import ru.cytanex.api.model.CustomerMessage;

public class MessagingActivity extends ToolbarActivity implements BankMessageListFragment.Callbacks, CustomerMessageListFragment.Callbacks {

    private static final String EXTRA_MESSAGE = "extra_message";
    private static final String EXTRA_TAB = "tab";
    private static final String STATE_EDITABLE = "EDITABLE";

    public static final int TAB_BANK_MESSAGES = 0;
    public static final int TAB_CUSTOMER_MESSAGES = 1;

    /**
     * Always opens the bank tab; a null message just leaves out the message extra.
     */
    public static Intent getStartIntent(Context context, BankMessage message) {
        Intent intent = getStartIntent(context, TAB_BANK_MESSAGES);
        if (message != null) {
            intent.putExtra(EXTRA_MESSAGE, message);
        }
        return intent;
    }

    public static Intent getStartIntent(Context context, @Tab int tab) {
        Intent intent = new Intent(context, MessagingActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        return intent;
    }

    /**
     * Source-only marker that lets lint check int arguments against the two tab constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TAB_BANK_MESSAGES, TAB_CUSTOMER_MESSAGES})
    private @interface Tab {
    }

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;

    private final MessagingActivityRouter router = new MessagingActivityRouter(this);

    /**
     * Kept so onNewIntent can reload the customer list without searching the fragment manager.
     */
    private CustomerMessageListFragment customerMessageListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messaging);
        ButterKnife.bind(this);
        setupTabs();
    }

    private void setupTabs() {
        BaseFragment[] fragments;
        // When a bank message is present, it is passed to the bank list fragment and then removed
        // from this activity's intent, so later reads of that intent no longer find it.
        if (getIntent().hasExtra(EXTRA_MESSAGE)) {
            fragments = new BaseFragment[]{
                    BankMessageListFragment.newInstance((BankMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE)),
                    customerMessageListFragment = CustomerMessageListFragment.newInstance()
            };
            getIntent().removeExtra(EXTRA_MESSAGE);
        } else {
            fragments = new BaseFragment[]{
                    BankMessageListFragment.newInstance(null),
                    customerMessageListFragment = CustomerMessageListFragment.newInstance()
            };
        }

        // The array order fixes the page indexes, and EXTRA_TAB relies on them: 0 is bank
        // messages, 1 is customer messages.
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), Arrays.asList(fragments));
        pager.setAdapter(adapter);
        tabs.setupWithViewPager(pager);

        // setupWithViewPager creates one tab per adapter page, so the custom tab layout can only
        // be applied after that call.
        for (int i = 0, count = tabs.getTabCount(); i < count; i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_simple);
            }
        }

        // When no tab extra is present, the bank tab is shown.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_TAB, TAB_BANK_MESSAGES));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The field is set in setupTabs during onCreate, so it is already non-null by the time a
        // new intent arrives.
        customerMessageListFragment.reloadData();
    }

    @OnClick(R.id.btn_create)
    void onButtonCreateClick() {
        router.createMessage();
    }

    @Override
    public void showBankMessage(BankMessage message) {
        router.showMessage(message);
    }

    @Override
    public void showCustomerMessage(CustomerMessage message) {
        // The constant is on the left of equals, so a message with a null state opens read-only
        // instead of throwing.
        if (STATE_EDITABLE.equals(message.state)) {
            router.createMessage(message);
        } else {
            router.showMessage(message);
        }
    }
}

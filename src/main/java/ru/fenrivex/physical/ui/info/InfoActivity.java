/*
 * Builds and runs the pre-login screen: the static getStartIntent overloads pack an optional
 * deep-link resource or closing message into the intent, and onCreate injects and attaches
 * InfoPresenter, builds the tabs from the presenter's fragment list, and shows any message. The
 * message extra is removed once shown, and onNewIntent swaps in the newer intent so later reads
 * see its extras. The resource extra stays on the intent until onLoginSuccess reads it, removes
 * it, and replaces this screen with the main one.
 */
package ru.fenrivex.physical.ui.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.base.TabPagerFragment;
import ru.fenrivex.physical.ui.login.LoginHolderFragment;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.utils.FragmentListPagerAdapter;
import ru.fenrivex.physical.ui.widgets.TabWithBadge;
import ru.fenrivex.physical.utils.content.ExternalResource;

/**
 * The hub before log-in: the flavour's tabs, the log-in tab first. A successful log-in opens the
 * main screen, handing on the resource (a deep link) this screen was started with. A message the
 * screen was started with (why the app was closed) is shown in a dialog.
 */
public class InfoActivity extends BaseActivity implements LoginHolderFragment.Callbacks {

    /**
     * Extra keys shared by the start intents that write them and showMessage and onLoginSuccess
     * that read them.
     */
    private static final String EXTRA_RESOURCE = "resource";
    private static final String EXTRA_MESSAGE = "message";

    public static Intent getStartIntent(Context context) {
        return new Intent(context, InfoActivity.class);
    }

    public static Intent getStartIntent(Context context, ExternalResource resource) {
        Intent intent = getStartIntent(context);
        // A null resource adds no extra, so onLoginSuccess later opens the main screen without a
        // resource.
        if (resource != null) {
            intent.putExtra(EXTRA_RESOURCE, resource);
        }
        return intent;
    }

    public static Intent getStartIntent(Context context, String message) {
        Intent intent = getStartIntent(context);
        // Put even when null or empty; showMessage then shows nothing.
        intent.putExtra(EXTRA_MESSAGE, message);
        return intent;
    }

    /**
     * Package-visible so InfoActivity_MembersInjector can assign it; it is null until the inject
     * call in onCreate.
     */
    @Inject
    InfoPresenter presenter;

    private TabLayout tabs;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first or presenter.attach throws; attach also resets the endpoint
        // and clears cached parameters when no session is active, before the fragments are
        // fetched.
        App.injector().inject(this);
        presenter.attach(this);

        setContentView(R.layout.activity_info);
        tabs = findViewById(R.id.tabs);
        pager = findViewById(R.id.pager);
        setupTabs(presenter.getFragments());

        // Only on first creation, so a recreated activity does not reopen the dialog.
        if (savedInstanceState == null) {
            showMessage(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onLoginSuccess read the resource extra of the newest
        // start.
        setIntent(intent);
        showMessage(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching drops the presenter's reference to this finished activity.
        presenter.detach();
    }

    private void setupTabs(List<BaseFragment> fragments) {
        // The adapter and the loop below use the same list, so tab i always shows
        // fragments.get(i).
        pager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        // This creates one tab per adapter page; the loop then gives each tab a custom badge view.
        tabs.setupWithViewPager(pager);
        for (int i = 0, size = fragments.size(); i < size; i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            // getTabAt returns null for an index with no tab; such an index is skipped.
            if (tab != null) {
                TabWithBadge view = new TabWithBadge(this);
                BaseFragment fragment = fragments.get(i);
                // Fragments that are not TabPagerFragment get the default main-tab icon.
                view.setIcon(fragment instanceof TabPagerFragment
                        ? ((TabPagerFragment) fragment).getTabIconRes()
                        : R.drawable.ic_tab_main);
                tab.setCustomView(view);
            }
        }
    }

    private void showMessage(Intent intent) {
        String message = intent.getStringExtra(EXTRA_MESSAGE);
        if (!TextUtils.isEmpty(message)) {
            // Removed before showing, so a later showMessage on this same intent finds nothing and
            // does not repeat the dialog.
            intent.removeExtra(EXTRA_MESSAGE);
            showDialog(new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, null));
        }
    }

    @Override
    public void onLoginSuccess() {
        ExternalResource resource = getIntent().getParcelableExtra(EXTRA_RESOURCE);
        Intent main = resource != null
                ? MainActivity.getStartIntent(this, resource)
                : MainActivity.getStartIntent(this);
        // Cleared so the same link is not handed on again if this intent is read once more.
        getIntent().removeExtra(EXTRA_RESOURCE);
        startActivity(main);
        // Finishing takes the pre-login screen off the back stack behind the main screen.
        finish();
    }

    @Override
    public void logout() {
        presenter.logout();
    }

    @Override
    protected boolean isSessionAware() {
        return false;
    }
}

/*
 * Hosts the login pages in a ViewPager2 with swiping turned off. When the store reports PIN auth
 * enabled, it shows a single PIN page and hides the tabs. Otherwise it shows the IsFront login and
 * phone login pages under two tabs and opens on the phone page. When a child page reports a
 * successful login, the fragment first runs the presenter's checkFireMe2me and then notifies the
 * host activity, which must implement Callbacks.
 */
package ru.fenrivex.physical.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.login.isfront.IsFrontLoginFragment;
import ru.fenrivex.physical.ui.login.phone.PhoneLoginFragment;
import ru.fenrivex.physical.ui.login.pin.PinLoginFragment;
import ru.fenrivex.physical.utils.Store;

public class LoginHolderFragment extends BaseFragment implements PinLoginFragment.Callbacks, IsFrontLoginFragment.Callbacks,
    TabLayout.OnTabSelectedListener {

    public interface Callbacks {

        void onLoginSuccess();

        void logout();
    }

    public static LoginHolderFragment newInstance() {
        return new LoginHolderFragment();
    }

    /**
     * Intent extra key under which a non-null checkFireMe2me result is put on the host activity's
     * intent.
     */
    private static final String EXTRA_RESOURCE = "resource";

    @BindView(R.id.tabs) TabLayout tabs;
    @BindView(R.id.pager) ViewPager2 pager;

    private LoginHolderAdapter adapter;
    private Callbacks callbacks;

    @Inject LoginHolderPresenter presenter;
    @Inject Store store;

    @Override public String getTitle() {
        return getAppString(R.string.login_title);
    }

    /**
     * Injection has to come before onActivityCreated, because setupFragments reads store there.
     * The cast throws ClassCastException if the activity does not implement Callbacks.
     */
    @Override protected void onActivityAttach(final BaseActivity baseActivity) {
        super.onActivityAttach(baseActivity);
        App.injector().inject(this);

        callbacks = (Callbacks) baseActivity;
    }

    /**
     * The activity reference is dropped on detach, which is why logout checks callbacks for null.
     */
    @Override public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Nullable @Override public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
        @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_login_holder, container, false);
        bind(view);

        tabs.addOnTabSelectedListener(this);

        return view;
    }

    @Override public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupFragments();
    }

    private void setupFragments() {
        final List<Fragment> fragments = new ArrayList<>();

        if (store.isPinAuthEnabled()) {
            tabs.setVisibility(View.GONE);

            final PinLoginFragment fragment = PinLoginFragment.newInstance();
            fragment.setCallbacks(this);
            fragments.add(fragment);
        } else {
            tabs.setVisibility(View.VISIBLE);

            final IsFrontLoginFragment fragment1 = IsFrontLoginFragment.newInstance();
            fragment1.setCallbacks(this);
            fragments.add(fragment1);

            // The login tab is added unselected and the phone tab selected. Both are added in the
            // same order as the fragments, so each tab position equals its page index in
            // onTabSelected.
            addTab(R.string.login_login_title, false);

            final PhoneLoginFragment fragment2 = PhoneLoginFragment.newInstance();
            fragment2.setCallbacks(this);
            fragments.add(fragment2);

            addTab(R.string.phone_login_title, true);
        }

        adapter = new LoginHolderAdapter(this, fragments);
        pager.setAdapter(adapter);
        pager.setUserInputEnabled(false);

        // Only the tabbed branch yields more than one page. With two pages the pager opens page 1,
        // the phone login, matching the selected tab. The call is posted so it runs after the
        // pager has taken the new adapter, because selecting the tab above fired onTabSelected
        // before the adapter was set.
        if (fragments.size() > 1) {
            pager.post(() -> pager.setCurrentItem(1, false));
        }
    }

    private void addTab(@StringRes final int resId, final boolean select) {
        final TabLayout.Tab tab = tabs.newTab();
        tab.setText(resId);
        tabs.addTab(tab, select);
    }

    /**
     * Both the success path and the error path notify the host, so a failed checkFireMe2me does
     * not block login. The subscription is handed to addSubscription.
     */
    @Override
    public void onLoginSuccess() {
        addSubscription(
            presenter.checkFireMe2me(getContext()).subscribe(resource -> {
                    if (resource != null) {
                        // The intent is changed and then set back on the activity, so later
                        // getIntent readers see the extra.
                        final Intent intent = getHostActivity().getIntent();
                        intent.putExtra(EXTRA_RESOURCE, resource);
                        getHostActivity().setIntent(intent);
                    }
                    callbacks.onLoginSuccess();
                },
                e -> callbacks.onLoginSuccess())
        );
    }

    @Override public void logout() {
        if (callbacks != null) {
            callbacks.logout();
        }
    }

    @Override
    public void onPinLoginCancel() {
        // Tabs are removed first because setupFragments only adds them. The pages are then rebuilt
        // from the current store state with a new adapter.
        tabs.removeAllTabs();
        setupFragments();
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(final TabLayout.Tab tab) {

    }
}

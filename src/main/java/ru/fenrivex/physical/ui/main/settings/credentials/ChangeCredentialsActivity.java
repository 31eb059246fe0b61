package ru.fenrivex.physical.ui.main.settings.credentials;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.utils.FragmentListPagerAdapter;

import spike.views.Singletoast;

/**
 * Two tabs: change the login and change the password. A successful change closes the screen.
 */
public class ChangeCredentialsActivity extends ToolbarActivity
        implements ChangeLoginFragment.Callbacks, ChangePasswordFragment.Callbacks {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, ChangeCredentialsActivity.class);
    }

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_credentials);
        ButterKnife.bind(this);

        BaseFragment[] fragments = new BaseFragment[]{
                ChangeLoginFragment.newInstance(),
                ChangePasswordFragment.newInstance()
        };
        pager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        tabs.setupWithViewPager(pager);
    }

    @Override
    public void onChangeLoginSuccess() {
        Singletoast.show(this, R.string.change_login_success);
        finish();
    }

    @Override
    public void onChangePasswordSuccess() {
        Singletoast.show(this, R.string.change_password_success);
        finish();
    }
}

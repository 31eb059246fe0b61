/*
 * Hosts phone-based auto-mode registration as two swipeable tabs, a card fragment and an account
 * fragment, both given the same phone number from the start intent. Either fragment reports
 * success through the Callbacks interface. The activity then returns the received code to its
 * caller under EXTRA_GUID and closes.
 */
package ru.fenrivex.physical.ui.info.register.auto.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.utils.FragmentListPagerAdapter;

/**
 * Экран для регистрации пользователя в авто режиме по номеру телефона.
 */
public class AutoPhoneRegistrationActivity extends ToolbarActivity implements AbstractAutoPhoneRegistrationFragment.Callbacks {
    private static final String EXTRA_PHONE = "EXTRA_PHONE";
    public static final String EXTRA_GUID = "EXTRA_GUID";

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    TabLayout tabs;

    /**
     * Возвращает намерение для старта активити.
     *
     * @param context текущий контекст
     * @param phone   номер телефона клиента в авто режиме
     * @return намерение для старта активити
     */
    public static Intent getStartIntent(Context context, String phone) {
        Intent intent = new Intent(context, AutoPhoneRegistrationActivity.class);
        // The phone travels under the private EXTRA_PHONE key, so callers need this method to
        // build a valid start intent.
        intent.putExtra(EXTRA_PHONE, phone);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that leaving by back, or by any path other than onRegisteredByPhone,
        // delivers RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.activity_auto_phone_registration);
        ButterKnife.bind(this);

        // Null if the intent lacks the extra; the value is passed to both fragments as is.
        String phone = getIntent().getStringExtra(EXTRA_PHONE);

        // List order fixes page and tab order: card registration is page 0 and account
        // registration is page 1.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(AutoCardPhoneRegistrationFragment.newInstance(phone));
        fragments.add(AutoAccountPhoneRegistrationFragment.newInstance(phone));

        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);

        // Called after the adapter is set so the tabs are built from the adapter's pages.
        tabs.setupWithViewPager(pager);
    }

    @Override
    public void onRegisteredByPhone(String code) {
        Intent data = new Intent();
        // Callers read the code back under the public EXTRA_GUID key; RESULT_OK is set only on
        // this path.
        data.putExtra(EXTRA_GUID, code);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected boolean isSessionAware() {
        return false;
    }
}

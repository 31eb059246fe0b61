/*
 * Phone registration screen for the account-number variant. It sets maxLength to 20 with no mask,
 * supplies its layout, title and injected presenter to the shared base fragment, and attaches and
 * detaches the presenter along with the fragment.
 */
package ru.fenrivex.physical.ui.info.register.auto.phone;

import android.content.Context;
import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;

public class AutoAccountPhoneRegistrationFragment extends AbstractAutoPhoneRegistrationFragment {

    @Inject
    AutoAccountPhoneRegistrationPresenter presenter;

    public static AutoAccountPhoneRegistrationFragment newInstance(String phone) {
        Bundle args = new Bundle();
        args.putString(PHONE, phone);
        AutoAccountPhoneRegistrationFragment f = new AutoAccountPhoneRegistrationFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, which runs before onCreateView reads it for the counter. mask stays
        // null, so the digits are not grouped.
        maxLength = 20;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach runs first and picks up the Callbacks host. Injection must come before
        // attach, because presenter is null until then.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    public String getTitle() {
        return getAppString(R.string.auto_phone_registration_account);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_auto_account_phone_registration;
    }

    @Override
    protected AbstractAutoPhoneRegistrationPresenter<?> getPresenter() {
        return presenter;
    }
}

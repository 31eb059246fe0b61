/*
 * Phone registration screen for the card-number variant. It limits the product field to 16 digits
 * shown in groups of four, supplies its layout, title and injected presenter to the shared base
 * fragment, and attaches and detaches the presenter along with the fragment.
 */
package ru.fenrivex.physical.ui.info.register.auto.phone;

import android.content.Context;
import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;

public class AutoCardPhoneRegistrationFragment extends AbstractAutoPhoneRegistrationFragment {

    @Inject
    AutoCardPhoneRegistrationPresenter presenter;

    public static AutoCardPhoneRegistrationFragment newInstance(String phone) {
        Bundle args = new Bundle();
        args.putString(PHONE, phone);
        AutoCardPhoneRegistrationFragment f = new AutoCardPhoneRegistrationFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each space in the mask is inserted after four digits, so 16 digits display as '1234 5678
        // 9012 3456'; maxLength counts the digits only.
        mask = "XXXX XXXX XXXX XXXX";
        maxLength = 16;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        return getAppString(R.string.auto_phone_registration_card);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_auto_card_phone_registration;
    }

    @Override
    public AutoCardPhoneRegistrationPresenter getPresenter() {
        return presenter;
    }
}

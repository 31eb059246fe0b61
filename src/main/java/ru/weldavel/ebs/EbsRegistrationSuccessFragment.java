/*
 * Shows the end of registration: the login entered on the form, which newInstance stores under
 * LOGIN_FIELD, formatted into a message. The finish button closes the whole activity rather than
 * returning to the form, and so does onBackStackChanged whenever it is called.
 */
package ru.weldavel.ebs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseFragment;

public class EbsRegistrationSuccessFragment extends BaseFragment implements FragmentManager.OnBackStackChangedListener {

    public static EbsRegistrationSuccessFragment newInstance(String login) {
        EbsRegistrationSuccessFragment fragment = new EbsRegistrationSuccessFragment();

        Bundle args = new Bundle();
        args.putString(EbsRegistrationFragment.LOGIN_FIELD, login);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The empty public constructor lets the system re-create the fragment, and the login then
     * comes back from its arguments.
     */
    public EbsRegistrationSuccessFragment() {
    }

    @BindView(R.id.login_info)
    TextView loginInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ebs_registraion_success, container, false);
        bind(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This relies on the arguments set by newInstance; a fragment built with the bare
        // constructor has none.
        loginInfo.setText(getString(R.string.registration_login_info, getArguments().getString(EbsRegistrationFragment.LOGIN_FIELD)));
    }

    @OnClick(R.id.btn_finish)
    void onFinishClick() {
        getActivity().finish();
    }

    @Override
    public void onBackStackChanged() {
        getActivity().finish();
    }
}

/*
 * Screen for choosing a new PIN. enrollPin sends the inherited pin to presenter.enrollMobileKey
 * under a progress dialog that can be cancelled, and adds the subscription. onEnrollSuccess resets
 * the entry and notifies the host callbacks. onError resets the digits and restores the enroll
 * hint before the base error handling. The presenter is injected and attached on activity attach
 * and detached in onDetach.
 */
package ru.fenrivex.physical.ui.login.pin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.login.isfront.PinEnrollFragmentRouter;

public class PinEnrollFragment extends AbstractPinFragment {
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_security)
    TextView btnSecurity;

    private final PinEnrollFragmentRouter router = new PinEnrollFragmentRouter(this);
    @Inject
    PinEnrollPresenter presenter;
    @Inject
    Config config;

    public static PinEnrollFragment newInstance() {
        return new PinEnrollFragment();
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        App.injector().inject(this);
        // Injection must come first, since presenter stays null until App.injector fills it.
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_pin_enroll, container, false);
        bind(view);
        return view;
    }

    @OnClick(R.id.btn_cancel)
    void onCancelClick() {
        requireActivity().onBackPressed();
    }

    @OnClick(R.id.btn_security)
    void onSecurityClick() {
        router.openSecurityGuidelines(config.getSecurityUrl());
    }

    @Override
    public void onError(String error) {
        clearState();
        textMessage.setText(R.string.login_pin_hint_enroll);
        hideProgress();
        super.onError(error);
    }

    @Override
    protected void enrollPin() {
        // Dismissing the progress dialog resets the entry and hint and stops the pending
        // enrollment by clearing the subscriptions.
        showProgress(dialog -> {
            clearState();
            textMessage.setText(R.string.login_pin_hint_enroll);
            clearSubscriptions();
        });
        // The subscription is registered so that clearSubscriptions in the dismiss handler can
        // cancel it.
        addSubscription(presenter.enrollMobileKey(pin));
    }

    public void onEnrollSuccess() {
        clearState();
        hideProgress();
        // If callbacks is null, success only resets the screen.
        if (callbacks != null) {
            callbacks.onPinEnrollSuccess();
        }
    }
}

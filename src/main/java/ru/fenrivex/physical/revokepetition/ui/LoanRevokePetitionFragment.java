/*
 * Screen for the revoke petition. On attach it injects and attaches its presenter, then loads the
 * template from the default values passed in its arguments. When the model arrives, it calls
 * createPayment straight away without waiting for user input. On error it shows a toast and goes
 * back.
 */
package ru.fenrivex.physical.revokepetition.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;

import rx.Subscription;

import spike.views.Singletoast;

public class LoanRevokePetitionFragment extends AbstractDocumentFragment<LoanRevokePetitionPresenter> {

    @Inject
    LoanRevokePetitionPresenter presenter;

    public static LoanRevokePetitionFragment newInstance(Bundle defaultValues) {
        Bundle args = new Bundle();
        // The key "default_values" must match the one read in loadTemplate.
        args.putBundle("default_values", defaultValues);

        LoanRevokePetitionFragment fragment = new LoanRevokePetitionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection must come before attach, because the presenter field is null until the
        // injector sets it.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_loan_revoke_petition;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the view unattached to the container, since the fragment manager
        // adds it itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        bind(view);
        return view;
    }

    @Override
    protected void startRequest() {
        addSubscription(loadTemplate());
    }

    @Override
    protected Subscription loadTemplate() {
        // Reads the bundle stored by newInstance; a fragment created any other way has no
        // arguments here.
        Bundle defaultValues = getArguments().getBundle("default_values");
        return presenter.loadTemplate(defaultValues);
    }

    @Override
    public void onReceiveModel(AbstractTemplateModel model) {
        model.getLayout();
        // The payment is created as soon as the model is ready.
        createPayment();
    }

    @Override
    public void onError(String message) {
        Singletoast.show(getContext(), message);
        final FragmentActivity activity = getActivity();
        // getActivity returns null once the fragment is detached, so back navigation is skipped in
        // that case.
        if (activity != null)
            activity.onBackPressed();
    }

    @Override
    protected LoanRevokePetitionPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter is detached after the base cleanup, so it drops its reference to this
        // view.
        presenter.detach();
    }
}

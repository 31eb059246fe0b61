/*
 * Fragment that shows SBP accounts as a document form. newInstance stores optional default values
 * under the "default_values" key. After the base attach, the fragment injects and attaches its
 * presenter, and it detaches the presenter on detach. loadTemplate hands the stored defaults to
 * the presenter, and the resulting model comes back through onReceiveModel, where the
 * create-payment button is hidden.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;

import rx.Subscription;

public class SbpayAccountsFragment extends AbstractDocumentFragment<SbpayAccountsPresenter> {

    @Inject
    SbpayAccountsPresenter presenter;

    public static SbpayAccountsFragment newInstance(Bundle defaultValues) {
        Bundle args = new Bundle();
        if (defaultValues != null) {
            // The key is written only when defaults are given, so the arguments bundle may be
            // empty.
            args.putBundle("default_values", defaultValues);
        }
        SbpayAccountsFragment fragment = new SbpayAccountsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    protected Subscription loadTemplate() {
        // Returns null when newInstance received no defaults, because the key is then absent;
        // newInstance always sets the arguments, so getArguments is not null here.
        Bundle defaults = getArguments().getBundle("default_values");
        return presenter.loadTemplate(defaults);
    }

    @Override
    public void onReceiveModel(AbstractTemplateModel model) {
        super.onReceiveModel(model);
        // The base class handles the model first; only afterwards is the create-payment button
        // hidden, so this form never offers that button.
        btnCreatePayment.setVisibility(View.GONE);
    }

    @Override
    protected SbpayAccountsPresenter getPresenter() {
        return presenter;
    }
}

/*
 * Hosts the form for deleting an SBP subscription and passes its lifecycle to
 * SbpDeleteSubscriptionPresenter. The caller's bundle is wrapped under "default_values" in
 * newInstance and handed to the presenter by loadTemplate, which fills it and builds the model.
 * The presenter is injected and attached when the activity attaches and detached in onDetach.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.delete;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;

import rx.Subscription;

public class SbpDeleteSubscriptionFragment
        extends AbstractDocumentFragment<SbpDeleteSubscriptionPresenter> {

    @Inject
    SbpDeleteSubscriptionPresenter presenter;

    public static SbpDeleteSubscriptionFragment newInstance(Bundle args) {
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putBundle("default_values", args);

        SbpDeleteSubscriptionFragment fragment = new SbpDeleteSubscriptionFragment();
        fragment.setArguments(fragmentArgs);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection must come first, since the presenter field is null until the injector fills
        // it.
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
        // The presenter writes extra keys into this same bundle before building the model.
        Bundle defaultValues = getArguments().getBundle("default_values");
        return presenter.loadTemplate(defaultValues);
    }

    @Override
    protected SbpDeleteSubscriptionPresenter getPresenter() {
        return presenter;
    }
}

/*
 * A general SBP subscription editor that leaves layout and state handling to
 * AbstractDocumentFragment and supplies only the presenter and the template loading. newInstance
 * stores the caller's bundle under "default_values", and loadTemplate takes it back out for the
 * presenter.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.edit;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;

import rx.Subscription;

/**
 * Фрагмент редактирования СБП подписки
 */
public class SbpEditSubscriptionFragment extends AbstractDocumentFragment<SbpEditSubscriptionPresenter> {

    @Inject
    SbpEditSubscriptionPresenter presenter;

    public static SbpEditSubscriptionFragment newInstance(Bundle args) {
        Bundle arguments = new Bundle();
        // Nesting keeps the caller's keys apart from any other arguments the fragment gets.
        arguments.putBundle("default_values", args);
        SbpEditSubscriptionFragment f = new SbpEditSubscriptionFragment();
        f.setArguments(arguments);
        return f;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        App.injector().inject(this);
        // The presenter is usable only after injection, so attach comes after inject.
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    protected Subscription loadTemplate() {
        // Returns null if the fragment was created without newInstance, because then the key is
        // missing.
        Bundle defaultValues = getArguments().getBundle("default_values");
        return presenter.loadTemplate(defaultValues);
    }

    @Override
    protected SbpEditSubscriptionPresenter getPresenter() {
        return presenter;
    }
}

/*
 * Hosts the transfer form: the default values given to newInstance are kept in the fragment
 * arguments. Once the fragment is attached, the injected presenter loads the template from those
 * values.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;

import rx.Subscription;

/**
 * Form of the transfer to a client of this bank by account (the current form; the legacy one is
 * InternalTransferFragmentLegacy).
 */
public class InternalTransferFragment extends AbstractDocumentFragment<InternalTransferPresenter> {
    @Inject
    InternalTransferPresenter presenter;

    public static InternalTransferFragment newInstance(Bundle defaultValues) {
        Bundle args = new Bundle();
        // Stored in the arguments under this key so that loadTemplate can read it back, because
        // arguments are restored when the framework re-creates the fragment.
        args.putBundle("default_values", defaultValues);
        InternalTransferFragment fragment = new InternalTransferFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // The injection must come before attach, because presenter stays null until the injector
        // fills it.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the attach in onActivityAttach.
        presenter.detach();
    }

    @Override
    protected Subscription loadTemplate() {
        Bundle defaultValues = getArguments().getBundle("default_values");
        return presenter.loadTemplate(defaultValues);
    }

    @Override
    protected InternalTransferPresenter getPresenter() {
        return presenter;
    }
}

/*
 * Fragment for a card transfer document that passes a bundle of default values to its injected
 * presenter. newInstance stores the bundle in the arguments under "default_values", and
 * loadTemplate reads it back from there. The fragment should therefore be created through
 * newInstance so that the arguments exist.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractPeriodicDocumentFragment;

import rx.Subscription;

public class TransferByCardFragment extends AbstractPeriodicDocumentFragment {
    @Inject
    TransferByCardPresenter presenter;

    public static TransferByCardFragment newInstance(final Bundle defaultValues) {
        final Bundle args = new Bundle();
        args.putBundle("default_values", defaultValues);
        final TransferByCardFragment fragment = new TransferByCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity baseActivity) {
        super.onActivityAttach(baseActivity);

        // Injection has to run before attach, because presenter stays null until the injector
        // fills it.
        App.injector()
                .inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the attach made in onActivityAttach, so the presenter stops holding this
        // fragment.
        presenter.detach();
    }

    @Override
    protected Subscription loadTemplate() {
        // The key must match the one used in newInstance, or the presenter receives a null bundle.
        final Bundle defaultValues = getArguments().getBundle("default_values");
        return presenter.loadTemplate(defaultValues);
    }

    @Override
    protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }
}

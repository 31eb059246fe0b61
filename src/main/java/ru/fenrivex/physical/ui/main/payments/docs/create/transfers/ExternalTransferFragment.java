/*
 * Fragment for a transfer to an outside account. It keeps default values in its arguments, gets
 * ExternalTransferPresenter injected on attach, and passes the defaults to it when the base
 * fragment asks for a template.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractPeriodicDocumentFragment;

import rx.Subscription;

public class ExternalTransferFragment extends AbstractPeriodicDocumentFragment {

    @Inject
    ExternalTransferPresenter presenter;

    public static ExternalTransferFragment newInstance(Bundle defaultValues) {
        Bundle arguments = new Bundle();
        // Read back under the same key in loadTemplate; a null bundle is stored as is and read
        // back as null.
        arguments.putBundle("default_values", defaultValues);

        ExternalTransferFragment fragment = new ExternalTransferFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection must come before attach, since the presenter field is null until then;
        // onDetach undoes the attach.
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
        Bundle bundle = getArguments().getBundle("default_values");
        return presenter.loadTemplate(bundle);
    }


    @Override
    protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }
}

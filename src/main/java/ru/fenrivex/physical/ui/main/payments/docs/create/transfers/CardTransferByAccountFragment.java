/*
 * Screen for a card transfer by account. newInstance stores the default values in the fragment
 * arguments. The presenter is injected and attached when the fragment joins an activity, and
 * template loading passes the stored defaults to CardTransferByAccountPresenter.loadTemplate.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractPeriodicDocumentFragment;

import rx.Subscription;

public class CardTransferByAccountFragment extends AbstractPeriodicDocumentFragment {

    /**
     * Item code sent with the petition info request in CardTransferByAccountPresenter, so changing
     * it changes what the server is asked about.
     */
    public static final String TYPE = "card_transfer_by_account";

    @Inject
    CardTransferByAccountPresenter presenter;

    public static CardTransferByAccountFragment newInstance(Bundle defValues) {
        Bundle arguments = new Bundle();
        // Stored under the key that loadTemplate reads back; the two must match or the presenter
        // receives null defaults.
        arguments.putBundle("default_values", defValues);
        CardTransferByAccountFragment fragment = new CardTransferByAccountFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection has to come before attach, since the presenter field is null until then;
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
        return presenter.loadTemplate(getArguments().getBundle("default_values"));
    }

    @Override
    protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }
}

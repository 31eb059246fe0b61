/*
 * Screen for an account-to-account transfer: it keeps the caller's defaults in its arguments, gets
 * its presenter injected and attached in onCreate and detached in onDestroy, and passes those
 * defaults to the presenter when the base fragment asks for the template.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractPeriodicDocumentFragment;

import rx.Subscription;

public class AccountTransferFragment extends AbstractPeriodicDocumentFragment {

    @Inject AccountTransferPresenter presenter;

    /**
     * The defaults are nested under default_values rather than used as the arguments themselves;
     * loadTemplate reads them back from that key, and a null bundle comes back as null.
     */
    public static AccountTransferFragment newInstance(Bundle defaultValues) {
        Bundle args = new Bundle();
        args.putBundle("default_values", defaultValues);
        AccountTransferFragment f = new AccountTransferFragment();
        f.setArguments(args);
        return f;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before attach, because attach is called on the injected presenter.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    protected Subscription loadTemplate() {
        Bundle defaultValues = getArguments().getBundle("default_values");
        return presenter.loadTemplate(defaultValues);
    }

    @Override protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }
}

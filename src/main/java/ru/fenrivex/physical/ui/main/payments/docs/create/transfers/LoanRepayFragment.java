/*
 * Screen for loan repayment on the periodic document form. It is created through newInstance with
 * default values, injects an injected LoanRepayPresenter when attached to an activity, binds the
 * presenter to itself, and unbinds it on detach. Template loading passes the stored default values
 * to the presenter.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractPeriodicDocumentFragment;

import rx.Subscription;

public class LoanRepayFragment extends AbstractPeriodicDocumentFragment {

    @Inject
    LoanRepayPresenter presenter;

    public static LoanRepayFragment newInstance(Bundle defaultValues) {
        Bundle args = new Bundle();
        // loadTemplate reads the defaults back under this same key.
        args.putBundle("default_values", defaultValues);
        LoanRepayFragment fragment = new LoanRepayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // The injector fills the presenter field, so attach must come after it.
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
        // This may be null when no defaults were given. The presenter passes it to the model
        // builder unchanged.
        Bundle defaultValues = getArguments().getBundle("default_values");
        return presenter.loadTemplate(defaultValues);
    }

    @Override
    protected AbstractDocumentPresenter getPresenter() {
        return presenter;
    }
}

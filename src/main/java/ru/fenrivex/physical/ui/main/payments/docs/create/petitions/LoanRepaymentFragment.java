/*
 * Hosts the loan repayment form and connects it to its injected presenter. newInstance stores the
 * loan, the partial-repayment flag and a defaults bundle as fragment arguments. When an activity
 * attaches, injection fills the presenter field and the presenter is attached to this fragment.
 * loadTemplate later reads the same argument keys back and starts the presenter's data load.
 * onDetach detaches the presenter again.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.model.Loan;

import rx.Subscription;

public class LoanRepaymentFragment extends AbstractDocumentFragment {
    private static final String ARG_LOAN = "loan";
    private static final String ARG_REPAYMENT_PARTIAL = "repaymentPartial";

    @Inject LoanRepaymentPresenter presenter;

    /**
     * repaymentPartial is unboxed by putBoolean, so it must not be null. The loan and the defaults
     * bundle may be null.
     */
    public static LoanRepaymentFragment newInstance(Loan loan, Boolean repaymentPartial, Bundle defaultValues) {
        final Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_LOAN, loan);
        arguments.putBoolean(ARG_REPAYMENT_PARTIAL, repaymentPartial);
        arguments.putBundle("default_values", defaultValues);
        final LoanRepaymentFragment fragment = new LoanRepaymentFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // The presenter field stays null until injection runs, so injection has to come before
        // attach.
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
        final Bundle arguments = getArguments();
        Loan loan = (Loan) arguments.getSerializable(ARG_LOAN);
        // getBoolean returns false when the key is missing, so a missing flag means full
        // repayment.
        Boolean repaymentPartial = arguments.getBoolean(ARG_REPAYMENT_PARTIAL);
        // Uses the same "default_values" key as newInstance. The result is null if null was passed
        // there.
        Bundle defaultValues = getArguments().getBundle("default_values");
        return presenter.loadData(loan, repaymentPartial,defaultValues);
    }

    @Override
    protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }
}

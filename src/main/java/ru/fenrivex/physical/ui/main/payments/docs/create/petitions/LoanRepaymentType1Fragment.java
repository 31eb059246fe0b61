/*
 * Hosts the type-1 loan repayment form and drives its injected presenter. newInstance packs the
 * loan, the partial flag and the defaults bundle into fragment arguments. When an activity
 * attaches, the fragment is injected and then attaches the presenter. loadTemplate unpacks the
 * same keys and starts the presenter's load. onDetach detaches the presenter.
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

public class LoanRepaymentType1Fragment extends AbstractDocumentFragment {
    private static final String ARG_LOAN = "loan";
    private static final String ARG_REPAYMENT_PARTIAL = "repaymentPartial";

    @Inject LoanRepaymentType1Presenter presenter;

    /**
     * The Boolean flag is unboxed by putBoolean, so null throws. The loan and the defaults bundle
     * may be null.
     */
    public static LoanRepaymentType1Fragment newInstance(Loan loan, Boolean repaymentPartial, Bundle defaultValues) {
        final Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_LOAN, loan);
        arguments.putBoolean(ARG_REPAYMENT_PARTIAL, repaymentPartial);
        arguments.putBundle("default_values", defaultValues);
        final LoanRepaymentType1Fragment fragment = new LoanRepaymentType1Fragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // The presenter is null until injection, so this line must come before attach.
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
        // A missing flag reads as false, which requests full repayment.
        Boolean repaymentPartial = arguments.getBoolean(ARG_REPAYMENT_PARTIAL);
        // Same "default_values" key as in newInstance. It is null when null was stored.
        Bundle defaultValues = getArguments().getBundle("default_values");
        return presenter.loadData(loan, repaymentPartial, defaultValues);
    }

    @Override
    protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }
}

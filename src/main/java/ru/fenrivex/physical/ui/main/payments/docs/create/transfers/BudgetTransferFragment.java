/*
 * Screen for a budget transfer: it stores the caller's defaults under default_values, injects and
 * attaches its presenter when the activity attaches, detaches it in onDetach, and forwards the
 * stored defaults to the presenter's loadTemplate when the base fragment asks for them.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractPeriodicDocumentFragment;

import rx.Subscription;

public class BudgetTransferFragment extends AbstractPeriodicDocumentFragment {

    @Inject BudgetTransferPresenter presenter;

    public static BudgetTransferFragment newInstance(Bundle defaultValues) {
        Bundle args = new Bundle();
        args.putBundle("default_values", defaultValues);
        BudgetTransferFragment f = new BudgetTransferFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Unlike the account transfer screen, wiring is tied to activity attach and onDetach rather
     * than to onCreate and onDestroy.
     */
    @Override protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    protected Subscription loadTemplate() {
        // Arguments are set by newInstance; a fragment created any other way would have none here.
        Bundle defaultValues = getArguments().getBundle("default_values");
        return presenter.loadTemplate(defaultValues);
    }

    @Override protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }
}

/*
 * Shows the form for changing the list of banks used for pull transfers. Injection runs on attach,
 * before the presenter is attached, and the presenter is detached along with the fragment. Loading
 * and submitting go through SbpUpdatePullBankListPresenter and the parent document flow.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;

import rx.Subscription;

public class SbpUpdatePullBankListFragment extends AbstractDocumentFragment {

    @Inject
    SbpUpdatePullBankListPresenter presenter;

    public static SbpUpdatePullBankListFragment newInstance() {
        return new SbpUpdatePullBankListFragment();
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // The presenter field stays null until this line, so attach must follow it.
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
        return presenter.loadData();
    }

    @Override
    protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }

}

/*
 * Shows the periodic-payment list on the shared list-fragment base and turns a tap into an opened
 * document. On attach it injects and attaches the presenter and keeps the activity as Callbacks if
 * the activity implements them. On detach it releases both. A tap shows progress and starts
 * presenter.getDocumentSpec, tracked via addSubscription. The presenter then calls onSpecLoaded,
 * which hides progress and hands a non-null document to the activity.
 */
package ru.fenrivex.physical.ui.main.payments.periodic;

import android.content.Context;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.list.AbstractListAdapter;
import ru.fenrivex.physical.ui.base.list.AbstractListFragment;
import ru.fenrivex.physical.ui.base.list.AbstractListPresenter;

public class PeriodicListFragment extends AbstractListFragment<PeriodicModelView> implements PeriodicListAdapter.Listener {

    @Inject
    PeriodicListPresenter presenter;

    private Callbacks callbacks;

    public static PeriodicListFragment newInstance() {
        return new PeriodicListFragment();
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection has to come before presenter.attach, because the presenter field is empty
        // until the injector fills it.
        App.injector().inject(this);
        presenter.attach(this);
        if (activity instanceof Callbacks) {
            callbacks = (Callbacks) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
        callbacks = null;
    }

    @Override
    protected AbstractListAdapter<?, PeriodicModelView> createAdapter(Context context) {
        PeriodicListAdapter adapter = new PeriodicListAdapter(context);
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected AbstractListPresenter<?, PeriodicModelView> getPresenter() {
        return presenter;
    }

    @Override
    public void onItemClick(PeriodicModelView pm) {
        // Taps are ignored when no Callbacks host is set, so progress never starts without someone
        // to receive the result.
        if (callbacks == null) {
            return;
        }
        showProgress();
        addSubscription(presenter.getDocumentSpec(pm.getModel()));
    }

    void onSpecLoaded(IDocument document) {
        hideProgress();
        // A null document, meaning no spec matched the payment, only ends the progress and opens
        // nothing.
        if (document != null) {
            callbacks.onOpenPeriodic(document);
        }
    }

    @Override
    public String getTitle() {
        return "Автоплатежи";
    }

    public interface Callbacks {
        void onOpenPeriodic(IDocument document);
    }
}

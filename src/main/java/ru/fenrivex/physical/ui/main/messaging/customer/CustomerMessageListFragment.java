/*
 * Lists the customer's messages with a CustomerMessageListAdapter fed by
 * CustomerMessageListPresenter, and passes a tapped message's model to the host. onActivityAttach
 * injects the presenter, attaches it and takes the host as Callbacks; onDetach undoes both. The
 * presenter and the callbacks are therefore in use only between attach and detach.
 */
package ru.fenrivex.physical.ui.main.messaging.customer;

import android.content.Context;
import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.list.AbstractListAdapter;
import ru.fenrivex.physical.ui.base.list.AbstractListFragment;
import ru.fenrivex.physical.ui.base.list.AbstractListPresenter;
import ru.cytanex.api.model.CustomerMessage;

/**
 * The customer's messages to the bank; a tap is handed to the host through Callbacks.
 */
public class CustomerMessageListFragment extends AbstractListFragment<CustomerMessageModelView> {

    @Inject
    CustomerMessageListPresenter presenter;

    private Callbacks callbacks;

    /**
     * The arguments are an empty bundle; the fragment reads no input from them.
     */
    public static CustomerMessageListFragment newInstance() {
        CustomerMessageListFragment fragment = new CustomerMessageListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        App.injector().inject(this);
        presenter.attach(this);
        // The host activity must implement Callbacks; the cast throws otherwise.
        callbacks = (Callbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
        // Drops the host reference so the detached fragment no longer holds the activity.
        callbacks = null;
    }

    @Override
    public String getTitle() {
        return getAppString(R.string.customer_messages_title);
    }

    @Override
    protected AbstractListAdapter<?, CustomerMessageModelView> createAdapter(Context context) {
        CustomerMessageListAdapter adapter = new CustomerMessageListAdapter(context);
        // The listener reads callbacks when the tap happens, not when the adapter is built, so it
        // reaches whichever host is attached at that moment.
        adapter.setListener((item, pos) -> callbacks.showCustomerMessage(item.getModel()));
        return adapter;
    }

    @Override
    protected AbstractListPresenter<?, CustomerMessageModelView> getPresenter() {
        return presenter;
    }

    /**
     * Implemented by the host activity to open a message; it receives the raw CustomerMessage, not
     * the model view.
     */
    public interface Callbacks {
        void showCustomerMessage(CustomerMessage message);
    }
}

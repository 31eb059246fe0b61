/*
 * Lists bank messages and opens the chosen one through the host activity's Callbacks. Injection,
 * presenter attach and the Callbacks cast happen in onActivityAttach and are undone in onDetach. A
 * message passed to newInstance is opened once, when the first data arrives, and then removed from
 * the arguments. Opening a message that does not require explicit reading marks it read in the
 * list and on the server.
 */
package ru.fenrivex.physical.ui.main.messaging.bank;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.list.AbstractListAdapter;
import ru.fenrivex.physical.ui.base.list.AbstractListFragment;
import ru.fenrivex.physical.ui.base.list.AbstractListPresenter;
import ru.cytanex.api.model.BankMessage;

public class BankMessageListFragment extends AbstractListFragment<BankMessageModelView> {

    /**
     * Argument key of the message to open once data has loaded.
     */
    private static final String EXTRA_MESSAGE = "extra_message";

    @Inject
    BankMessageListPresenter presenter;

    private BankMessageListFragment.Callbacks callbacks;

    public static BankMessageListFragment newInstance(BankMessage message) {
        Bundle args = new Bundle();
        // A null message leaves the key absent, so onReceiveData opens nothing.
        if (message != null) args.putSerializable(EXTRA_MESSAGE, message);
        BankMessageListFragment fragment = new BankMessageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        App.injector().inject(this);
        presenter.attach(this);
        // The host activity must implement Callbacks, otherwise this cast throws
        // ClassCastException.
        callbacks = (BankMessageListFragment.Callbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
        // Cleared so the fragment does not keep the detached activity.
        callbacks = null;
    }

    @Override
    public String getTitle() {
        return getAppString(R.string.bank_messages_title);
    }

    @Override
    protected AbstractListAdapter<?, BankMessageModelView> createAdapter(Context context) {
        BankMessageListAdapter adapter = new BankMessageListAdapter(context);
        // The read state is updated before the message opens, so the row is redrawn as read.
        adapter.setListener((item, pos) -> {
            updateList(item, pos);
            callbacks.showBankMessage(item.getModel());
        });
        return adapter;
    }

    @Override
    protected AbstractListPresenter<?, BankMessageModelView> getPresenter() {
        return presenter;
    }

    @Override
    public void onReceiveData(List<BankMessageModelView> data) {
        super.onReceiveData(data);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(EXTRA_MESSAGE)) {
            BankMessage message = (BankMessage) arguments.getSerializable(EXTRA_MESSAGE);
            // Removed so later data deliveries such as a refresh do not open the message again.
            arguments.remove(EXTRA_MESSAGE);
            // Ids are compared ignoring case.
            int index = spike.i.I.of(data).indexOf(m -> message.id.equalsIgnoreCase(m.getModel().id));
            if (index >= 0) {
                BankMessageModelView item = adapter.getItem(index);
                updateList(item, index);
                callbacks.showBankMessage(item.getModel());
            } else {
                // A message not in the loaded list is still shown, but no read update is made for
                // it.
                callbacks.showBankMessage(message);
            }
        }
    }

    /**
     * Example: unread true and requiresToBeRead false sets unread to false on the model in place,
     * redraws the row and sends markAsRead; a message with requiresToBeRead true is left unread.
     */
    private void updateList(BankMessageModelView item, int position) {
        if (item.getModel().unread && !item.getModel().requiresToBeRead) {
            item.getModel().unread = false;
            adapter.notifyItemChanged(position);
            addSubscription(presenter.markAsRead(item));
        }
    }

    public interface Callbacks {
        void showBankMessage(BankMessage item);
    }
}

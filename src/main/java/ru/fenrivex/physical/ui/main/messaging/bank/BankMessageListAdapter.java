/*
 * Shows BankMessageModelView items in a RecyclerView, each built from the item_message layout and
 * filled by a BankMessageViewHolder. A click listener is attached once per created holder and
 * resolves the item's position only when the click happens. Item ids come from the model view's
 * hashCode, which is based on the message id.
 */
package ru.fenrivex.physical.ui.main.messaging.bank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.list.AbstractListAdapter;

/**
 * Класс адаптера списка сообщений банка
 */
public class BankMessageListAdapter extends AbstractListAdapter<BankMessageViewHolder, BankMessageModelView> {

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Optional; clicks are ignored while it is null.
     */
    private Listener listener;

    public BankMessageListAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected BankMessageViewHolder createHolderForType(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.item_message, parent, false);
        final BankMessageViewHolder holder = new BankMessageViewHolder(view);
        // The listener is set at creation, not at bind, so the position has to be read at click
        // time because holders are recycled.
        view.setOnClickListener(view1 -> {
            if (listener != null) {
                int adapterPosition = holder.getAdapterPosition();
                // NO_POSITION means the item was removed or is waiting for layout, so the click is
                // dropped.
                if (adapterPosition != RecyclerView.NO_POSITION)
                    listener.onItemClick(dataset.get(adapterPosition), adapterPosition);
            }
        });
        return holder;
    }

    @Override
    protected void onBindViewHolderForType(BankMessageViewHolder holder, int position, int viewType) {
        // The context is passed so the holder can resolve row colours.
        holder.bind(dataset.get(position), context);
    }

    @Override
    public long getItemId(BankMessageModelView item) {
        // The int hash of the message id is widened to long, so the same message keeps the same id
        // across reloads.
        return item.hashCode();
    }

    public interface Listener {
        void onItemClick(BankMessageModelView item, int adapterPosition);
    }
}

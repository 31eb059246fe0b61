/*
 * Shows customer messages in a RecyclerView: each row is inflated from the message item layout and
 * filled by CustomerMessageViewHolder, and taps go to an optional Listener with the tapped model
 * and its position. Rows are read from the dataset held by AbstractListAdapter, and a row's id is
 * taken from its model's hash code.
 */
package ru.fenrivex.physical.ui.main.messaging.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.list.AbstractListAdapter;

public class CustomerMessageListAdapter extends AbstractListAdapter<CustomerMessageViewHolder, CustomerMessageModelView> {

    private final Context context;
    private final LayoutInflater inflater;

    /**
     * Set through setListener and may stay null; taps are ignored while it is null.
     */
    private Listener listener;

    public CustomerMessageListAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected CustomerMessageViewHolder createHolderForType(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_message, parent, false);
        CustomerMessageViewHolder holder = new CustomerMessageViewHolder(v);
        // The listener field is read at tap time, not when the row is created, so a listener set
        // after rows exist still gets their taps.
        v.setOnClickListener(v1 -> {
            if (listener != null) {
                int adapterPosition = holder.getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to a dataset row, so the tap is
                // dropped instead of indexing the dataset with -1.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onItemClick(dataset.get(adapterPosition), adapterPosition);
                }
            }
        });
        return holder;
    }

    @Override
    protected void onBindViewHolderForType(CustomerMessageViewHolder holder, int position, int viewType) {
        CustomerMessageModelView item = dataset.get(position);
        holder.bind(item, context);
    }

    @Override
    protected long getItemId(CustomerMessageModelView item) {
        return item.hashCode();
    }

    public interface Listener {
        void onItemClick(CustomerMessageModelView item, int position);
    }
}

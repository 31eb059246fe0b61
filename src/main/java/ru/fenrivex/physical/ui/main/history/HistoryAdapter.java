/*
 * Adapts the presenter's mixed list of day headers and payment rows for RecyclerView: the model
 * class at each position gives the view type, which then selects the layout to inflate and the
 * casts used when binding. Only payment rows are clickable, and a click forwards that row's model
 * to the listener.
 */
package ru.fenrivex.physical.ui.main.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.ui.base.list.AbstractListAdapter;

public class HistoryAdapter extends AbstractListAdapter<RecyclerView.ViewHolder, ModelView<?>> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Optional; while it is null, row clicks are ignored.
     */
    private Listener listener;

    public HistoryAdapter(Context context) {
        super(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder createHolderForType(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        final LayoutInflater layoutInflater = getLayoutInflater();
        switch (viewType) {
        case TYPE_HEADER:
            View header = layoutInflater.inflate(R.layout.item_history_header, parent, false);
            holder = new HeaderViewHolder(header);
            break;
        case TYPE_ITEM:
            View item = layoutInflater.inflate(R.layout.item_history, parent, false);
            final RecyclerView.ViewHolder itemHolder = new ItemViewHolder(item);
            holder = itemHolder;
            // The position is read at click time rather than captured at bind time, so a recycled
            // or moved holder reports its current row; NO_POSITION means the row is being removed
            // or laid out, and the click is dropped.
            item.setOnClickListener(v -> {
                if (listener != null) {
                    final int adapterPosition = itemHolder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        listener.onItemClick((PaymentModelView) dataset.get(adapterPosition));
                    }
                }
            });
            break;
        default:
            throw new IllegalArgumentException("Unknown viewType=" + viewType);
        }
        return holder;
    }

    @Override
    protected void onBindViewHolderForType(RecyclerView.ViewHolder holder, int position, int viewType) {
        switch (viewType) {
        case TYPE_HEADER:
            final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            final HeaderModelView headerModel = (HeaderModelView) dataset.get(position);
            headerHolder.bind(headerModel);
            break;
        case TYPE_ITEM:
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            final PaymentModelView paymentModel = (PaymentModelView) dataset.get(position);
            itemHolder.bind(paymentModel);
            break;
        }
    }

    @Override
    protected int getItemViewTypeForPosition(int position) {
        final ModelView<?> modelView = dataset.get(position);
        // Any model other than a header is treated as a payment row, so the item casts in binding
        // and click handling assume the dataset holds only these two kinds.
        return !(modelView instanceof HeaderModelView) ? TYPE_ITEM : TYPE_HEADER;
    }

    @Override
    protected long getItemId(ModelView<?> modelView) {
        // Stable ids come from hashCode; for headers that is the hash of the formatted date text,
        // so two headers showing the same text share an id.
        return modelView.hashCode();
    }

    public interface Listener {

        void onItemClick(PaymentModelView model);
    }
}

/*
 * Feeds a RecyclerView from an ExpandableList of tagged nodes, where each node's tag picks the row
 * kind: group headers (1, 4, 8), a recent-payments strip (65536) or a payment row (131072).
 * Clicking a header expands or collapses its group in the shared dataset and reports the exact
 * range inserted or removed. Recent-item and row clicks are forwarded to the Listener. Only
 * getItemCount tolerates a null dataset, so no row is requested before setDataset.
 */
package ru.fenrivex.physical.ui.main.payments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.views.RecentPaymentsView;
import ru.fenrivex.physical.ui.widgets.ListHeaderView;

import spike.utils.expandablelist.ExpandableList;
import spike.utils.expandablelist.TagNode;

public class PaymentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Null until setDataset is called; getItemCount then reports 0, so RecyclerView requests no
     * rows.
     */
    private ExpandableList dataset;
    private Listener listener;

    PaymentListAdapter(final Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Stable ids let RecyclerView match rows across notifyDataSetChanged; the ids come from
        // getItemId.
        setHasStableIds(true);
    }

    public void setDataset(final ExpandableList dataset) {
        this.dataset = dataset;
        notifyDataSetChanged();
    }

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(final int position) {
        // Every node is expected to be a TagNode whose tag is an Integer, and the tag value itself
        // is the view type.
        final TagNode item = (TagNode) dataset.get(position);
        return (int) item.getTag();
    }

    @Override
    public long getItemId(final int position) {
        // Ids are node hash codes, so stable ids hold only while the visible nodes' hash codes
        // differ.
        return dataset.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return dataset == null ? 0 : dataset.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        switch (viewType) {
            // заголовки групп
            case 1:
            // Three tag values share one header view, whose two accent colors are read from
            // resources at creation time.
            case 4:
            case 8: {
                final ListHeaderView view = new ListHeaderView(context,
                        ContextCompat.getColor(context, R.color.payments_header_accent),
                        ContextCompat.getColor(context, R.color.payments_header_accent_selected));
                final HeaderViewHolder holder = new HeaderViewHolder(view);
                view.setOnClickListener(v -> {
                    final int position = holder.getAdapterPosition();
                    // A holder that is pending layout or already removed has no valid position, so
                    // the click is ignored.
                    if (position == RecyclerView.NO_POSITION) return;
                    final Payments.Header item = (Payments.Header) dataset.get(position);
                    if (item.isExpanded()) {
                        final int count = dataset.collapse(item);
                        // collapse returns how many rows disappeared below the header; a header at
                        // position 2 with 3 children removes positions 3 to 5.
                        notifyItemRangeRemoved(position + 1, count);
                    } else {
                        final int count = dataset.expand(item);
                        notifyItemRangeInserted(position + 1, count);
                    }
                    // The header row itself is rebound, so its selected state follows isExpanded.
                    notifyItemChanged(position);
                    if (listener != null) listener.onHeaderItemClick(item);
                });
                return holder;
            }
            // последние платежи
            case 65536: {
                final RecentPaymentsView view = new RecentPaymentsView(context);
                view.setBackgroundResource(R.drawable.bg_recents);
                view.setListener((item, id) -> {
                    if (listener != null) listener.onRecentsItemClick(item);
                });
                return new RecentsViewHolder(view);
            }
            // строка-шаблон
            case 131072: {
                final View view = inflater.inflate(R.layout.item_payment, parent, false);
                final ItemViewHolder holder = new ItemViewHolder(view);
                view.setOnClickListener(v -> {
                    final int position = holder.getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        final Payments.Item data = (Payments.Item) dataset.get(position);
                        listener.onItemClick(v, data);
                    }
                });
                return holder;
            }
        }
        // Any tag outside the five handled values fails here instead of returning a null holder.
        throw new IllegalArgumentException("Unknown view type: " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The type is derived again from the node, so the casts below match the holder created for
        // that type.
        final int type = getItemViewType(position);
        switch (type) {
            case 1:
            case 4:
            case 8:
                final Payments.Header header = (Payments.Header) dataset.get(position);
                final HeaderViewHolder vh = (HeaderViewHolder) holder;
                vh.headerView.setTitle(header.title);
                // Odd indices in dataset.getChildren() flip the decoration: indices 0 and 2 draw
                // plain, 1 and 3 flipped.
                vh.headerView.setDecorFlip(dataset.getChildren().indexOf(header) % 2 == 1);
                vh.headerView.setSelected(header.isExpanded());
                break;
            case 65536:
                final Payments.RecentsItem recent = (Payments.RecentsItem) dataset.get(position);
                ((RecentsViewHolder) holder).bind(recent);
                break;
            case 131072:
                final Payments.Item item = (Payments.Item) dataset.get(position);
                ((ItemViewHolder) holder).bind(item);
                break;
        }
    }

    public interface Listener {

        void onHeaderItemClick(Payments.Header header);

        void onItemClick(View v, Payments.Item item);

        void onRecentsItemClick(RecentPaymentsView.Item item);
    }
}

/*
 * Recycler adapter for the notification list, in which a row with a null id is a date header and
 * any other row is a notification. Clicks on notification rows are reported to the Listener with
 * the row's NotificationItem and adapter position. markRead and setAllRead clear unread flags on
 * the rows and then refresh the affected rows. Rows live in the dataset inherited from
 * AbstractListAdapter.
 */
package ru.fenrivex.physical.ui.ntfs.list.push;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.list.AbstractListAdapter;
import ru.fenrivex.physical.ui.ntfs.list.push.models.NtfsModelView;
import ru.cytanex.apijson.push.lists.dto.NotificationItem;

import spike.i.I;

public class NtfsListAdapter extends AbstractListAdapter<RecyclerView.ViewHolder, NtfsModelView> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private Listener listener;

    public NtfsListAdapter(Context context) {
        super(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder createHolderForType(ViewGroup parent, int viewType) {
        LayoutInflater inflater = getLayoutInflater();
        if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.item_history_header, parent, false);
            return new HeaderViewHolder(view);
        }
        View itemView = inflater.inflate(R.layout.item_ntfs, parent, false);
        ItemViewHolder holder = new ItemViewHolder(itemView);
        // The position is read at click time, not when the holder is created, because the holder
        // is reused for other rows. NO_POSITION can occur while the row is being removed or the
        // data is changing, and such clicks are ignored.
        itemView.setOnClickListener(view -> {
            if (listener != null) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    NotificationItem notification = dataset.get(position).getModelItem();
                    listener.onItemClick(notification, position);
                }
            }
        });
        return holder;
    }

    @Override
    protected void onBindViewHolderForType(RecyclerView.ViewHolder holder, int position, int viewType) {
        if (viewType == TYPE_HEADER) {
            HeaderViewHolder header = (HeaderViewHolder) holder;
            NtfsModelView item = dataset.get(position);
            header.bind(item);

        } else {
            ItemViewHolder item = (ItemViewHolder) holder;
            NtfsModelView operation = dataset.get(position);
            item.bind(operation);
        }
    }

    @Override
    protected int getItemViewTypeForPosition(int position) {
        // The id alone decides the row type: null gives a header, any other value a notification
        // row.
        return dataset.get(position).getId() != null ? TYPE_ITEM : TYPE_HEADER;
    }

    @Override
    protected long getItemId(NtfsModelView item) {
        return item.hashCode();
    }

    /**
     * Clears the unread flag on one notification and refreshes only that row; it returns quietly
     * when there is no data or no row has the id.
     */
    public void markRead(long notificationId, Integer position) {
        if (dataset == null) {
            return;
        }
        // The saved position (none for a message opened from a push) is tried first. If the list
        // has changed since the click, the item is found by id instead.
        if (position != null && position < dataset.size() && dataset.get(position).getId() != null && dataset.get(position).getId() == notificationId) {
            dataset.get(position).setUnread(false);
        } else {
            // The search skips headers, whose id is null, and compares the boxed ids with equals.
            // The found index replaces the stale position: a row clicked at 3 that a reload moved
            // to 5 fails the check at 3, and 5 is refreshed.
            NtfsModelView item = I.of(dataset).first(c -> c.getId() != null && c.getId().equals(notificationId));
            if (item == null) {
                return;
            }
            item.setUnread(false);
            position = dataset.indexOf(item);
        }
        notifyItemChanged(position);
    }

    public void setAllRead() {
        if (dataset == null) {
            return;
        }
        // Only rows with an id are changed; header rows are left alone.
        for (int i = 0; i < dataset.size(); i++) {
            if (dataset.get(i).getId() != null) {
                dataset.get(i).setUnread(false);
            }
        }
        // Every row, headers included, is refreshed in one range change.
        notifyItemRangeChanged(0, dataset.size());
    }

    public interface Listener {

        void onItemClick(NotificationItem ntfs, int position);

    }
}

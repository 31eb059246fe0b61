/*
 * Delegates are gathered by the builder, copied into the adapter and each given a back reference
 * to it. For every position the adapter finds the matching delegate by index, asks it to inflate a
 * row for that type and later to bind the item. The dataset is the caller's list, kept as given
 * and replaced wholesale by setDataset.
 */
package spike.recyclerview.delegate;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An adapter over a list of mixed items: each row is made by the first delegate (in the order
 * added) whose {@link BaseAdapterDelegate#isType} accepts its item, and the delegate's index is
 * the row's view type. With stable ids, an item's id is its hash code.
 */
public class CompositeAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A delegate's index is its view type, so this list's order must not change once rows exist.
     */
    private final List<BaseAdapterDelegate<?, ?>> delegates;
    /**
     * Starts empty so the count is zero before any dataset is set.
     */
    private List<T> dataset = Collections.emptyList();

    private CompositeAdapter(List<BaseAdapterDelegate<?, ?>> delegates) {
        this.delegates = delegates;
        for (BaseAdapterDelegate<?, ?> delegate : delegates) {
            delegate.attach(this);
        }
    }

    /** Shows the given list itself; null shows nothing. */
    public void setDataset(List<T> dataset) {
        // The list is kept, not copied: later changes to it reach the screen only after a notify
        // call.
        this.dataset = dataset == null ? Collections.emptyList() : dataset;
        notifyDataSetChanged();
    }

    public List<T> getDataset() {
        return dataset;
    }

    public T getItem(int position) {
        return dataset.get(position);
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    @Override
    public long getItemId(int position) {
        // Equal items share an id, e.g. two equal strings; the id stays right only while an item's
        // hash code does not change.
        return dataset.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        T item = dataset.get(position);
        // First match wins: an earlier delegate takes items a later one would also accept.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isType(item)) {
                return i;
            }
        }
        // An item no delegate accepts fails the layout instead of getting a wrong row.
        throw new IllegalStateException("No delegate for " + item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the delegate index returned by getItemViewType.
        return delegates.get(viewType).create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's own view type picks the delegate, so the row is bound by the delegate that
        // created it.
        delegates.get(holder.getItemViewType()).bind(holder, position, dataset.get(position));
    }

    public static class Builder<T> {

        private final List<BaseAdapterDelegate<?, ?>> delegates = new ArrayList<>();
        private boolean hasStableIds;

        /**
         * The context is not kept.
         */
        public Builder(Context context) {
        }

        public Builder<T> setHasStableIds(boolean hasStableIds) {
            this.hasStableIds = hasStableIds;
            return this;
        }

        public Builder<T> add(BaseAdapterDelegate<?, ?> delegate) {
            delegates.add(delegate);
            return this;
        }

        public CompositeAdapter<T> create() {
            // A copy, so add calls after create do not change the adapter's view types.
            CompositeAdapter<T> adapter = new CompositeAdapter<>(new ArrayList<>(delegates));
            // Set here, before any RecyclerView observes the adapter, since RecyclerView refuses
            // this change once observers exist.
            adapter.setHasStableIds(hasStableIds);
            return adapter;
        }
    }
}

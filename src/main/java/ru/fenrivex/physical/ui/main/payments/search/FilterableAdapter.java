package ru.fenrivex.physical.ui.main.payments.search;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows can be narrowed by a text filter. The full dataset is kept; the shown
 * rows are those for which applyFilterForItem() holds for the last filter text.
 */
public abstract class FilterableAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    public interface FilterListener {
        /**
         * Called after each filter with the number of rows left.
         */
        void onFilterApplied(int size);
    }

    private final List<T> dataset;
    private final List<T> filtered;
    private String criteria = "";
    private FilterListener filterListener;

    protected FilterableAdapter(List<T> dataset) {
        this.dataset = new ArrayList<>(dataset);
        this.filtered = new ArrayList<>(dataset);
    }

    protected abstract boolean applyFilterForItem(T item, String criteria);

    /** Every row, whatever the filter. */
    public List<T> getDataset() {
        return dataset;
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public void filter(String criteria) {
        this.criteria = criteria == null ? "" : criteria;
        filtered.clear();
        for (T item : dataset) {
            if (applyFilterForItem(item, this.criteria)) {
                filtered.add(item);
            }
        }
        notifyDataSetChanged();
        if (filterListener != null) {
            filterListener.onFilterApplied(filtered.size());
        }
    }

    /**
     * Removes the item from the dataset and from the shown rows.
     */
    public void removeItem(T item) {
        dataset.remove(item);
        int position = filtered.indexOf(item);
        if (position != -1) {
            filtered.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, filtered.size() - position);
        }
    }

    public T getItem(int position) {
        return filtered.get(position);
    }

    @Override
    public int getItemCount() {
        return filtered.size();
    }
}

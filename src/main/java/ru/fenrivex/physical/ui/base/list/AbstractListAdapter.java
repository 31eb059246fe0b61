/*
 * Adapter base holding a list of items beside a preloader managed by PreloaderAdapter; setDataset
 * swaps the list and refreshes every row.
 */
package ru.fenrivex.physical.ui.base.list;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import ru.fenrivex.physical.R;

import spike.recyclerview.PreloaderAdapter;

/**
 * Базовый адаптер списка, отображающий данные типа <E>.
 *
 * Кроме элементов данных в адаптере есть прелоадер,
 * видимость которого управляется через {@link #showPreloadIndicator(boolean)}
 */
public abstract class AbstractListAdapter<VH extends RecyclerView.ViewHolder, E>
        extends PreloaderAdapter<VH> {

    @SuppressWarnings("WeakerAccess")
    protected List<E> dataset = Collections.emptyList();

    @SuppressWarnings("WeakerAccess")
    public AbstractListAdapter(Context context) {
        super(context, R.layout.list_preloader);
    }

    public final void setDataset(List<E> dataset) {
        // Null becomes an empty list, so getDatasetSize and getItem never see a null dataset.
        this.dataset = dataset == null ? Collections.<E>emptyList() : dataset;
        notifyDataSetChanged();
    }

    public final E getItem(int pos) {
        // Positions at or past size() return null instead of throwing.
        return pos < dataset.size() ? dataset.get(pos) : null;
    }

    @Override
    public final long getItemId(int position) {
        // The preloader position gets the fixed id Long.MIN_VALUE; every other position delegates
        // to the item-based overload.
        return isPreloader(position) ? Long.MIN_VALUE : getItemId(dataset.get(position));
    }

    protected abstract long getItemId(E item);

    @Override
    protected final int getDatasetSize() {
        return dataset.size();
    }

}

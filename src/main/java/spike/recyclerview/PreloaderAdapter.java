/*
 * Subclasses supply the dataset size, their holders and their binding, keyed by their own view
 * types. This adapter adds one extra position at index getDatasetSize() while the preloader flag
 * is set, under a reserved view type. showPreloadIndicator flips the flag and tells the
 * RecyclerView of the inserted or removed row. Binding skips the preloader row, so its layout is
 * shown as inflated.
 */
package spike.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows are the dataset's items followed, while shown, by one preloader row
 * (inflated from the given layout) that tells the next page is loading.
 */
public abstract class PreloaderAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Reserved type for the preloader row; a subclass type equal to it would get the preloader
     * holder and never be bound.
     */
    private static final int TYPE_PRELOADER = Integer.MIN_VALUE;

    private final LayoutInflater layoutInflater;
    private final int preloaderLayout;
    private boolean preloaderShown;

    public PreloaderAdapter(Context context, @LayoutRes int preloaderLayout) {
        this.layoutInflater = LayoutInflater.from(context);
        this.preloaderLayout = preloaderLayout;
    }

    protected abstract int getDatasetSize();

    protected abstract VH createHolderForType(ViewGroup parent, int viewType);

    protected abstract void onBindViewHolderForType(VH holder, int position, int viewType);

    protected int getItemViewTypeForPosition(int position) {
        return 0;
    }

    protected LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public void showPreloadIndicator(boolean show) {
        // Same state returns early, so an insert or remove is only notified for a row that really
        // appears or disappears.
        if (show == preloaderShown) {
            return;
        }
        preloaderShown = show;
        // The preloader sits just past the items: with 10 items it is position 10, where the
        // change is notified.
        int position = getDatasetSize();
        if (show) {
            notifyItemInserted(position);
        } else {
            notifyItemRemoved(position);
        }
    }

    public boolean isPreloader(int position) {
        // With 10 items and the preloader shown, position 10 is the preloader and 0..9 are items;
        // hidden, no position is.
        return preloaderShown && position == getDatasetSize();
    }

    @Override
    public int getItemCount() {
        return getDatasetSize() + (preloaderShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isPreloader(position) ? TYPE_PRELOADER : getItemViewTypeForPosition(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_PRELOADER) {
            View view = layoutInflater.inflate(preloaderLayout, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated view.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return createHolderForType(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        // Non-preloader holders came from createHolderForType, which makes the cast to VH hold.
        if (viewType != TYPE_PRELOADER) {
            onBindViewHolderForType((VH) holder, position, viewType);
        }
    }
}

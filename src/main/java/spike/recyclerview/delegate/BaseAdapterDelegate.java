package spike.recyclerview.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates and binds the rows of one item type for a {@link CompositeAdapter}.
 */
public abstract class BaseAdapterDelegate<VH extends RecyclerView.ViewHolder, T> {

    private CompositeAdapter<?> adapter;

    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract VH createViewHolder(View itemView);

    public abstract void onBind(VH holder, int position, T item);

    /** Whether this delegate shows the item. */
    public abstract boolean isType(Object item);

    /** The adapter this delegate was added to. */
    public CompositeAdapter<?> getAdapter() {
        return adapter;
    }

    void attach(CompositeAdapter<?> adapter) {
        this.adapter = adapter;
    }

    VH create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
        return createViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    void bind(RecyclerView.ViewHolder holder, int position, Object item) {
        onBind((VH) holder, position, (T) item);
    }
}

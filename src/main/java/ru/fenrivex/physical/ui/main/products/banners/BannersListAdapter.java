/*
 * Feeds banner images into a horizontal pager and presents the list twice over, so that paging can
 * wrap around; each page position maps back to a real item as position modulo the list size.
 * setDataset and remove both recompute the page count and refresh the whole list. onBindViewHolder
 * loads each image through the injected Picasso, tagged with this adapter, so setDataset and
 * detaching can cancel all pending loads at once. A failed image load and a tap on a page both go
 * to the weakly held Listener: the first as a delete by id, the second with the tapped item.
 */
package ru.fenrivex.physical.ui.main.products.banners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;

public class BannersListAdapter extends RecyclerView.Adapter<BannersListAdapter.ItemViewHolder> implements View.OnClickListener {
    interface Listener {
        void onItemClick(BannersListView.Item item);
        void onItemDelete(long id);
    }

    private final LayoutInflater inflater;
    private @Nullable List<BannersListView.Item> dataset;
    /**
     * Number of pages shown, which is twice the list size except that a single banner appears
     * once, and 0 when there is no list; for example, 3 banners give 6 pages.
     */
    private int count = 0;
    /**
     * Held weakly so the adapter does not keep its listener alive; every use checks both the
     * reference and its target.
     */
    private WeakReference<Listener> listener;

    @Inject Picasso picasso;

    public BannersListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // Ids come from the banner id, so both copies of a banner in the doubled range report the
        // same id; stable ids therefore stay off.
        setHasStableIds(false);
        // Fills picasso through the app's injector, which must happen before any bind or
        // setDataset call touches it.
        App.injector().inject(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        picasso.cancelTag(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public void setDataset(@Nullable List<BannersListView.Item> dataset) {
        // Cancels loads started for the old list so their bitmaps do not land in views rebound to
        // the new one.
        picasso.cancelTag(this);
        if (dataset == null) {
            this.dataset = null;
            this.count = 0;
        } else {
            this.dataset = dataset;
            // A single banner is not doubled, so it has no neighbour page to scroll to.
            this.count = this.dataset.size() != 1 ? this.dataset.size() * 2 : this.dataset.size();
        }
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public long getItemId(int position) {
        // Maps a doubled page back onto the list; for example, page 4 with 3 banners gives the
        // banner at index 1.
        return this.dataset.get(position % this.dataset.size()).id;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_banner, parent, false);
        itemView.setOnClickListener(this);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        // Real list index; it is stored as the view tag so onClick can find the item without
        // knowing the pager position.
        int adapterPosition = position % this.dataset.size();
        final BannersListView.Item item = this.dataset.get(adapterPosition);
        holder.itemView.setTag(adapterPosition);
        // A recycled holder may still have a load running for the banner it showed before;
        // cancelling it keeps that bitmap out of this view.
        if (holder.target != null) {
            this.picasso.cancelRequest(holder.target);
        }
        // The Target is kept on the holder so that the next bind of this holder can cancel it.
        holder.target = new Target() {
            @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                holder.imageView.setImageBitmap(bitmap);
            }
            @Override public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // An image that fails to load asks the listener to drop that banner by its id.
                if (listener != null && listener.get() != null) {
                    listener.get().onItemDelete(item.id);
                }
            }
            @Override public void onPrepareLoad(Drawable placeHolderDrawable) {
                holder.imageView.setImageDrawable(null);
            }
        };
        this.picasso.load(item.iconUrl).tag(this).into(holder.target);
    }

    /**
     * Removes the first item with the given id and returns its real-list index, or -1 if none
     * matches; the page count is recomputed and the list refreshed in either case.
     */
    int remove(long id) {
        int removedPosition = -1;
        for (int i = 0; i < dataset.size(); i++) {
            if (dataset.get(i).id == id) {
                removedPosition = i;
                dataset.remove(removedPosition);
                break;
            }
        }
        this.count = this.dataset.size() != 1 ? this.dataset.size() * 2 : this.dataset.size();
        notifyDataSetChanged();

        return removedPosition;
    }

    BannersListView.Item getItem(int position) {
        // Returns null for an index at or past the list size, so callers must pass a real index,
        // not a doubled page position.
        return position < dataset.size() ? dataset.get(position) : null;
    }

    int getListCount() {
        return this.dataset == null ? 0 : this.dataset.size();
    }

    @Override
    public void onClick(View view) {
        // The Integer check skips views that have not been bound yet.
        if (listener != null && listener.get() != null && view.getTag() instanceof Integer) {
            listener.get().onItemClick(this.dataset.get((Integer) view.getTag()));
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        /**
         * Last image request made for this holder, cancelled on rebind.
         */
        private Target target;

        private ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_icon);
        }
    }
}

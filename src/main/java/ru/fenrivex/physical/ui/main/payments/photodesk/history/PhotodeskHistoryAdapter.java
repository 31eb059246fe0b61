/*
 * Shows each invoice photo in a list as a grid cell loaded by Picasso, and passes taps and long
 * presses to a Listener with the model that was pressed. The list is read by position for binding,
 * ids and clicks, and this adapter does not copy it. The listener is optional: without one, taps
 * do nothing and long presses are not consumed.
 */
package ru.fenrivex.physical.ui.main.payments.photodesk.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.photodesk.InvoicePhotoModel;

public class PhotodeskHistoryAdapter extends RecyclerView.Adapter<ImageViewHolder> {

    /**
     * Set by the App injector in the constructor, before any cell is bound.
     */
    @Inject Picasso picasso;

    private final LayoutInflater          inflater;
    private final List<InvoicePhotoModel> dataset;
    private       Listener                listener;

    public PhotodeskHistoryAdapter(final Context context, final List<InvoicePhotoModel> dataset) {
        App.injector().inject(this);
        this.inflater = LayoutInflater.from(context);
        this.dataset  = dataset;
    }

    // published methods

    public void setListener(Listener lnr) {
        listener = lnr;
    }

    // RecyclerView.Adapter<ImageViewHolder>

    @Override
    public ImageViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = inflater.inflate(R.layout.item_photodesk_photo, parent, false);
        final ImageViewHolder holder = new ImageViewHolder(view);
        // добавляем обработчики
        view.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at click time, not bind time. It is NO_POSITION while the
                // item is being removed or a layout is pending, and such clicks are ignored.
                final int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(dataset.get(position));
                }
            }
        });
        view.setOnLongClickListener(v -> {
            if (listener != null) {
                final int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemLongClick(dataset.get(position));
                    // The long press is consumed only when it reached the listener; otherwise
                    // false leaves it unhandled.
                    return true;
                }
            }
            return false;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {
        // Shows a placeholder until the image loads, with no fade. fit waits for the cell to be
        // measured, then centerCrop fills it.
        picasso.load(dataset.get(position).imageUri)
            .noFade()
            .placeholder(R.drawable.ic_image_placeholder)
            .fit()
            .centerCrop()
            .into(holder.imageView);
    }

    @Override
    public long getItemId(final int position) {
        // The id comes from the model's hashCode, so equal models get the same id.
        return dataset.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    // Listener interface callbacks
    public interface Listener {
        void onItemClick(final InvoicePhotoModel model);
        void onItemLongClick(final InvoicePhotoModel model);
    }

}

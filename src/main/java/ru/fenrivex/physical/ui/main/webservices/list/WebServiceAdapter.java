/*
 * Feeds a fixed list of web-service view models into a RecyclerView. It inflates the
 * item_webservice layout for each row and fills that row's title and subtitle text views. Row taps
 * go to an optional Listener, which receives the tapped model and its adapter position. The list
 * is held by reference and never modified here, so showing new data means building a new adapter,
 * which is what the list screen does after each successful load.
 */
package ru.fenrivex.physical.ui.main.webservices.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import ru.fenrivex.physical.R;

class WebServiceAdapter extends RecyclerView.Adapter<WebServiceViewHolder> {
    private final LayoutInflater inflater;
    private final List<WebServiceModelView> dataset;

    private Listener listener;

    public WebServiceAdapter(Context context, List<WebServiceModelView> dataset) {
        this.inflater = LayoutInflater.from(context);
        // A null list is replaced with an immutable empty list, so getItemCount returns 0 instead
        // of throwing.
        this.dataset = dataset != null ? dataset : Collections.emptyList();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public WebServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_webservice, parent, false);
        final WebServiceViewHolder holder = new WebServiceViewHolder(itemView);
        // One click listener is installed per holder rather than per bind. It reads the position
        // when the click happens, so the position stays right after the holder is recycled for
        // another row.
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                int position = holder.getAdapterPosition();
                // The adapter reports NO_POSITION while the item is being removed or the data is
                // changing; a click at that moment is ignored.
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(dataset.get(position), position);
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(WebServiceViewHolder holder, int position) {
        WebServiceModelView item = dataset.get(position);

        holder.textTitle.setText(item.title);
        holder.textSub.setText(item.sub);
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    public interface Listener {
        void onItemClick(WebServiceModelView model, int position);
    }
}

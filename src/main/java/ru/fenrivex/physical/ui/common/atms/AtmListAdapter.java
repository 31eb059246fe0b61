/*
 * RecyclerView adapter for a list of terminals in which at most one row is expanded at a time. The
 * single index expandedPos decides the view type for each position. A click on any row toggles
 * that index and notifies the old and new rows, and RecyclerView then rebinds them with the
 * collapsed or expanded holder. Button clicks in the expanded row go to an optional Listener along
 * with the model at the holder's current position. Replacing the dataset or calling notifyUpdate
 * collapses every row.
 */
package ru.fenrivex.physical.ui.common.atms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.fenrivex.physical.R;

public class AtmListAdapter extends RecyclerView.Adapter<AbstractAtmHolder> {
    private static final int TYPE_COLLAPSED = 0;
    private static final int TYPE_EXPANDED = 1;

    public interface Listener {
        void onButtonRouteClick(IAtmModelView atm);
        void onButtonPhoneClick(IAtmModelView atm);
        void onButtonMapClick(IAtmModelView atm);
    }

    private final LayoutInflater inflater;
    private List<IAtmModelView> dataset; //все элементы
    private Listener listener;
    /**
     * -1 means no row is expanded; because this is a list index, it is reset whenever the whole
     * list is replaced or refreshed.
     */
    private int expandedPos = -1; //позиция открытого элемента

    public AtmListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // Stable ids come from getItemId and let RecyclerView match rows across full refreshes.
        setHasStableIds(true);
    }

    public void setDataset(List<IAtmModelView> dataset) {
        this.dataset = dataset;
        expandedPos = -1;
        notifyDataSetChanged();
    }

    public void notifyUpdate() {
        expandedPos = -1;
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Clicking the expanded row collapses it; clicking any other row expands that row and
     * collapses the previous one.
     */
    private void toggleExpandedState(int pos) {
        setItemExpanded(pos, pos != expandedPos);
    }

    public void setItemExpanded(int pos, boolean enabled) {
        // Both early returns make the call a no-op when the requested state already holds, so no
        // notification is sent.
        if (expandedPos == pos && enabled) {
            return; // ignore
        }

        if (expandedPos != pos && !enabled) {
            return; // ignore
        }

        // The previously expanded row is notified so that, when it is rebound, getItemViewType
        // reports it as collapsed. Example: with expandedPos 2, a click on row 5 notifies rows 2
        // and 5, and row 5 becomes the expanded one.
        if (this.expandedPos != -1) {
            notifyItemChanged(expandedPos);
        }

        if (enabled) {
            this.expandedPos = pos;
        }
        else {
            this.expandedPos = -1;
        }

        // When collapsing, pos equals the old expandedPos, so this notifies the same row that was
        // notified above.
        notifyItemChanged(pos);
    }

    @Override
    public AbstractAtmHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {
            case TYPE_COLLAPSED: {
                v = inflater.inflate(R.layout.item_atm_collapsed, parent, false);
                AtmCollapsedHolder holder = new AtmCollapsedHolder(v);
                holder.itemView.setOnClickListener(view -> {
                    // The position is read at click time because the holder may have moved since
                    // it was created; NO_POSITION, which is reported while layout is pending, is
                    // skipped.
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        toggleExpandedState(pos);
                    }
                });
                return holder;
            }

            case TYPE_EXPANDED:
                v = inflater.inflate(R.layout.item_atm_expanded, parent, false);
                AtmExpandedHolder holder = new AtmExpandedHolder(v);
                holder.itemView.setOnClickListener(view -> {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        toggleExpandedState(pos);
                    }
                });

                // The listener field is read at click time, so setListener works whether it is
                // called before or after rows are created.
                holder.imageMap.setOnClickListener(v1 -> {
                    int pos = holder.getAdapterPosition();
                    if (listener != null && pos != RecyclerView.NO_POSITION) {
                        listener.onButtonMapClick(dataset.get(pos));
                    }
                });

                holder.imagePhone.setOnClickListener(v12 -> {
                    int pos = holder.getAdapterPosition();
                    if (listener != null && pos != RecyclerView.NO_POSITION) {
                        listener.onButtonPhoneClick(dataset.get(pos));
                    }
                });

                holder.imageRoute.setOnClickListener(v13 -> {
                    int pos = holder.getAdapterPosition();
                    if (listener != null && pos != RecyclerView.NO_POSITION) {
                        listener.onButtonRouteClick(dataset.get(pos));
                    }
                });
                return holder;

            default:
                // getItemViewType only returns the two types above.
                throw new IllegalArgumentException("Unknown view type: " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(AbstractAtmHolder holder, int position) {
        // The holder type already matches the position's view type, so the abstract bind
        // dispatches to the matching layout.
        holder.bind(dataset.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        if (position == expandedPos) {
            return TYPE_EXPANDED;
        }
        else {
            return TYPE_COLLAPSED;
        }
    }

    @Override
    public int getItemCount() {
        // A dataset that has not been set counts as empty, so the adapter can be attached before
        // data arrives.
        return (dataset == null) ? 0 : dataset.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the model's hashCode widened to long.
        return dataset.get(position).hashCode();
    }
}

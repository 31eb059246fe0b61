/*
 * Adapts petition list items to RecyclerView rows. Each row inflates item_petition, is bound
 * through PetitionListViewHolder from the inherited dataset, and forwards taps to one optional
 * Listener. Row ids come from the item's hashCode, which PetitionListItemModelView derives from
 * the model id, so stable ids follow the petition rather than its position.
 */
package ru.fenrivex.physical.ui.main.petition.history.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.list.AbstractListAdapter;

public class PetitionHistoryListAdapter extends AbstractListAdapter<PetitionListViewHolder, PetitionListItemModelView> {

    public interface Listener {
        void onItemClick(PetitionListItemModelView item);
    }

    private Listener listener;
    private final LayoutInflater inflater;

    public PetitionHistoryListAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected PetitionListViewHolder createHolderForType(ViewGroup parent, int type) {
        View v = inflater.inflate(R.layout.item_petition, parent, false);
        PetitionListViewHolder holder = new PetitionListViewHolder(v);
        // The click listener is set once per holder and reads the position at tap time, so a
        // recycled holder reports the item it currently shows. NO_POSITION is skipped because
        // RecyclerView reports it while the row's position is not yet known or the row is being
        // removed.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                final int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(dataset.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    protected void onBindViewHolderForType(PetitionListViewHolder holder, int position, int viewType) {
        holder.bind(dataset.get(position));
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public long getItemId(PetitionListItemModelView data) {
        return data.hashCode();
    }
}

/*
 * Shows ChargeModelView rows in a RecyclerView, one item_gisgmp_charge layout per row, and reports
 * taps through an optional Listener. The list passed in is kept as is, not copied, so later
 * changes to it show only after a notify call.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.fenrivex.physical.R;

/**
 * Rows of state charges; a tap goes to the listener with the charge and its position.
 */
class ChargesAdapter extends RecyclerView.Adapter<ChargeViewHolder> {

    interface Listener {
        void onItemClick(ChargeModelView view, int position);
    }

    private final LayoutInflater inflater;
    private final List<ChargeModelView> dataset;
    /**
     * May stay null; taps are then ignored.
     */
    private Listener listener;

    ChargesAdapter(Context context, List<ChargeModelView> dataset) {
        this.inflater = LayoutInflater.from(context);
        this.dataset = dataset;
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public ChargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_gisgmp_charge, parent, false);
        ChargeViewHolder holder = new ChargeViewHolder(view);
        // One click listener per holder. The position is read when the tap happens, not when the
        // row is bound, so it stays correct after the holder is rebound.
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // NO_POSITION can come during layout changes, for example right after the row was
            // removed; such taps are dropped.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(dataset.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ChargeViewHolder holder, int position) {
        holder.bind(dataset.get(position));
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }
}

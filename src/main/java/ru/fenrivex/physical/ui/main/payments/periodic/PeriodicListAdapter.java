/*
 * RecyclerView adapter for periodic-payment rows. Each row view is inflated from
 * item_periodic_payment and gets a click listener. The listener forwards the item at the holder's
 * current position to the Listener. Binding copies a PeriodicModelView's payee name, period, state
 * and amount into the row and gives the state and amount the same resolved color. The listener is
 * read at click time, so setListener works even after holders exist.
 */
package ru.fenrivex.physical.ui.main.payments.periodic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.list.AbstractListAdapter;

@SuppressWarnings("Convert2MethodRef")
class PeriodicListAdapter extends AbstractListAdapter<PeriodicListAdapter.PeriodicViewHolder, PeriodicModelView> {
    private final Context context;
    private Listener listener;

    PeriodicListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected long getItemId(PeriodicModelView item) {
        return item.hashCode();
    }

    @Override
    protected PeriodicViewHolder createHolderForType(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.item_periodic_payment, parent, false);
        final PeriodicViewHolder holder = new PeriodicViewHolder(view);
        view.setOnClickListener((View v) -> {
            if (listener != null) {
                // The position is read when the click happens, not captured when the holder is
                // made, because a holder is reused for other rows. NO_POSITION, returned when the
                // row no longer has a place in the data, is ignored.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(dataset.get(pos));
                }
            }
        });
        return holder;
    }

    @Override
    protected void onBindViewHolderForType(PeriodicViewHolder holder, int position, int viewType) {
        holder.bind(dataset.get(position), context);
    }

    static class PeriodicViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvPayeeName;
        private final TextView tvPeriod;
        private final TextView tvAmount;
        private final TextView tvState;

        PeriodicViewHolder(View itemView) {
            super(itemView);
            tvPayeeName = itemView.findViewById(R.id.tvPayeeName);
            tvPeriod = itemView.findViewById(R.id.tvPeriod);
            tvState = itemView.findViewById(R.id.tvState);
            tvAmount = itemView.findViewById(R.id.tvAmount);
        }

        void bind(PeriodicModelView pm, Context context) {
            tvPayeeName.setText(pm.getDescription());
            tvPeriod.setText(pm.periodDesc);
            tvState.setText(pm.stateDesc);
            // The icon is placed at the end of the text. A stateIcon of 0 means no drawable, which
            // PeriodicModelView sets when the state is null.
            tvState.setCompoundDrawablesWithIntrinsicBounds(0, 0, pm.stateIcon, 0);
            // stateColor holds a color resource id, not a color value, so it is resolved against
            // the context here.
            int color = ContextCompat.getColor(context, pm.stateColor);
            tvState.setTextColor(color);
            tvAmount.setText(pm.amount);
            tvAmount.setTextColor(color);
        }
    }

    interface Listener {
        void onItemClick(PeriodicModelView pm);
    }
}

/*
 * Shows RateModelView rows in a RecyclerView. setDataset swaps the list and redraws; each holder
 * shows the pair name only on header rows, the range label only when set, and the buy, sell and cb
 * values. When a listener is given, taps on the row and on each value report the row and the tap
 * type to it.
 */
package ru.fenrivex.physical.ui.common.rates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import ru.fenrivex.physical.R;

class RateListAdapter extends RecyclerView.Adapter<RateViewHolder> {

    private final LayoutInflater inflater;
    private final Listener listener;
    /**
     * Starts as an empty list so item count and binding work before setDataset is called.
     */
    private List<RateModelView> dataset = Collections.emptyList();

    public RateListAdapter(Context context, Listener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setDataset(List<RateModelView> rateModelViewList) {
        // A null list is stored as empty; any other list is kept by reference, not copied.
        dataset = (rateModelViewList == null) ? Collections.emptyList() : rateModelViewList;
        notifyDataSetChanged();
    }

    @Override
    public RateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_currency_rate, parent, false);
        final RateViewHolder holder = new RateViewHolder(itemView);
        // Handlers are set only with a listener, which is why onRateItemClick calls it without a
        // null check.
        if (listener != null) {
            // Each tap target reports its own type: row 0, sell 1, buy 2, cb 3.
            holder.itemView.setOnClickListener(v -> onRateItemClick(holder, RateModelView.TYPE_ROW));
            holder.buy.setOnClickListener(v -> onRateItemClick(holder, RateModelView.TYPE_BUY));
            holder.sell.setOnClickListener(v -> onRateItemClick(holder, RateModelView.TYPE_SELL));
            holder.cb.setOnClickListener(v -> onRateItemClick(holder, RateModelView.TYPE_CB));
        }
        return holder;
    }

    private void onRateItemClick(RecyclerView.ViewHolder holder, int tap_type) {
        // The position is read at click time because holders are reused; NO_POSITION, e.g. during
        // a pending layout change, drops the click.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            listener.onRateItemClick(dataset.get(position), tap_type);
        }
    }

    @Override
    public void onBindViewHolder(RateViewHolder holder, int position) {
        RateModelView rate = dataset.get(position);
        // Only rows flagged as header, those without a nonzero minimum, show the pair name.
        if (rate.header) {
            holder.code.setVisibility(View.VISIBLE);
            holder.code.setText(rate.name);
        } else {
            holder.code.setVisibility(View.GONE);
        }

        // The range label is set only for rows whose first rate had a minimum.
        if (rate.range != null) {
            holder.min.setVisibility(View.VISIBLE);
            holder.min.setText(rate.range);
        } else {
            holder.min.setVisibility(View.GONE);
        }

        // Values that were never filled stay null and clear the text in a reused holder.
        holder.buy.setText(rate.buy);
        holder.sell.setText(rate.sell);
        holder.cb.setText(rate.cb);
    }


    @Override
    public int getItemCount() {
        return dataset.size();
    }

    public interface Listener {

        void onRateItemClick(RateModelView rateView, int tap_type);
    }

}

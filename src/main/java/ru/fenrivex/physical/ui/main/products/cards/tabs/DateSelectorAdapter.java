/*
 * Binds the DateSelectorItem at the top of the statement list to two buttons that show the start
 * and end dates. A tap on either button reports the item and its position to the Listener. The tab
 * can then change the item in place and refresh just that row by position.
 */
package ru.fenrivex.physical.ui.main.products.cards.tabs;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

import spike.recyclerview.delegate.BaseAdapterDelegate;

public class DateSelectorAdapter extends BaseAdapterDelegate<DateSelectorAdapter.Holder, DateSelectorItem> {

    private final Listener listener;

    public DateSelectorAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_card_transaction_date_selector;
    }

    @Override
    protected Holder createViewHolder(View itemView) {
        final Holder holder = new Holder(itemView);
        // listener is used without a null check, so the constructor must receive a non-null
        // Listener.
        holder.textStartDate.setOnClickListener(v -> {
            final int position = holder.getAdapterPosition();
            // The position is checked at click time and passed on, because the tab calls
            // notifyItemChanged with it after a date is picked.
            if (position != RecyclerView.NO_POSITION) {
                final DateSelectorItem item = (DateSelectorItem) getAdapter().getItem(position);
                listener.onStartDateClick(position, item);
            }
        });
        holder.textEndDate.setOnClickListener(v -> {
            final int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                final DateSelectorItem item = (DateSelectorItem) getAdapter().getItem(position);
                listener.onEndDateClick(position, item);
            }
        });
        return holder;
    }

    @Override
    public void onBind(Holder holder, int position, DateSelectorItem item) {
        // Text comes from the item's own getters, so a refresh after the tab changes startDate or
        // endDate shows the new dates.
        holder.textStartDate.setText(item.getStartDateString());
        holder.textEndDate.setText(item.getEndDateString());
    }

    @Override
    public boolean isType(Object item) {
        return item instanceof DateSelectorItem;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final Button textStartDate;
        final Button textEndDate;

        public Holder(View itemView) {
            super(itemView);
            textStartDate = (Button) itemView.findViewById(R.id.btn_date_start);
            textEndDate = (Button) itemView.findViewById(R.id.btn_date_end);
        }
    }

    /**
     * Implemented by CardStatementTab, which opens a date picker for the tapped end of the range.
     */
    public interface Listener {
        void onStartDateClick(int position, DateSelectorItem item);
        void onEndDateClick(int position, DateSelectorItem item);
    }
}

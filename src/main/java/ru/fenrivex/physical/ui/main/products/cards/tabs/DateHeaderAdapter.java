/*
 * Binds DateHeaderItem entries, the per-day headers of the statement list, by setting their
 * preformatted date text. isType makes the composite adapter send only those items here.
 */
package ru.fenrivex.physical.ui.main.products.cards.tabs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

import spike.recyclerview.delegate.BaseAdapterDelegate;

public class DateHeaderAdapter extends BaseAdapterDelegate<DateHeaderAdapter.Holder, DateHeaderItem> {

    @Override
    protected int getLayoutRes() {
        return R.layout.item_card_transaction_header;
    }

    @Override
    protected Holder createViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void onBind(Holder holder, int position, DateHeaderItem item) {
        holder.textDate.setText(item.date);
    }

    @Override
    public boolean isType(Object item) {
        return item instanceof DateHeaderItem;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView textDate;

        public Holder(View itemView) {
            super(itemView);
            // The root of the row layout is itself the TextView, so no lookup is needed; a root of
            // any other type would fail this cast.
            textDate = (TextView) itemView;
        }
    }
}

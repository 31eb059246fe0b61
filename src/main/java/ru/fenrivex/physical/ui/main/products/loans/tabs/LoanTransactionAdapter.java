/*
 * Renders LoanTransactionItem rows inside a CompositeAdapter. isType selects this delegate for
 * those items, and onBind fills in the date, amount, description, group text and icon. A click on
 * a row reports its item to the listener. Rows use the item_card_transaction layout, and each
 * Holder looks up its child views once when it is created.
 */
package ru.fenrivex.physical.ui.main.products.loans.tabs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import ru.fenrivex.physical.R;

import spike.recyclerview.delegate.BaseAdapterDelegate;

public class LoanTransactionAdapter extends BaseAdapterDelegate<LoanTransactionAdapter.Holder, LoanTransactionItem> {
    private final Picasso picasso;
    private final Listener listener;

    interface Listener {
        void onItemClick(LoanTransactionItem item);
    }

    public LoanTransactionAdapter(Picasso picasso, Listener listener) {
        this.picasso = picasso;
        this.listener = listener;
    }

    @Override
    protected Holder createViewHolder(View itemView) {
        Holder holder = new Holder(itemView);
        // The position is read at click time with getBindingAdapterPosition because rows can move
        // after binding. NO_POSITION, returned while the row is being removed or laid out again,
        // is ignored, and a null listener makes clicks do nothing.
        itemView.setOnClickListener(view -> {
            if (listener != null) {
                int adapterPosition = holder.getBindingAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onItemClick((LoanTransactionItem) getAdapter().getItem(adapterPosition));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBind(Holder holder, int position, LoanTransactionItem item) {
        holder.textDate.setText(item.date);
        holder.textAmount.setText(item.amount);
        Context context = holder.itemView.getContext();
        // Debit and credit amounts get different colours: card_transaction_debit for debits and
        // card_transaction_credit for the rest.
        if (item.debit) {
            holder.textAmount.setTextColor(ContextCompat.getColor(context, R.color.card_transaction_debit));
        } else {
            holder.textAmount.setTextColor(ContextCompat.getColor(context, R.color.card_transaction_credit));
        }
        holder.textDesc.setText(item.description);
        holder.textGroup.setText(item.group);
        if (!TextUtils.isEmpty(item.iconUrl)) {
            // The icon is resized to a card_transaction_mcc_icon square and scaled to fit inside
            // it.
            picasso.load(item.iconUrl)
                    .resizeDimen(R.dimen.card_transaction_mcc_icon, R.dimen.card_transaction_mcc_icon)
                    .centerInside()
                    .into(holder.imageIcon);
        } else {
            // Cancelling any load still pending for this recycled ImageView stops an earlier row's
            // icon from arriving later and replacing the default icon.
            picasso.cancelRequest(holder.imageIcon);
            holder.imageIcon.setImageResource(R.drawable.ic_history_default);
        }
    }

    @Override
    public boolean isType(Object item) {
        // Only LoanTransactionItem objects are routed to this delegate.
        return item instanceof LoanTransactionItem;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_card_transaction;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView imageIcon;
        final TextView textDate;
        final TextView textAmount;
        final TextView textDesc;
        final TextView textGroup;

        /**
         * Child views are looked up once per holder, not on every bind.
         */
        Holder(View itemView) {
            super(itemView);
            imageIcon = (ImageView) itemView.findViewById(R.id.image_icon);
            textDate = (TextView) itemView.findViewById(R.id.text_date);
            textAmount = (TextView) itemView.findViewById(R.id.text_amount);
            textDesc = (TextView) itemView.findViewById(R.id.text_desc);
            textGroup = (TextView) itemView.findViewById(R.id.text_group);
        }
    }
}

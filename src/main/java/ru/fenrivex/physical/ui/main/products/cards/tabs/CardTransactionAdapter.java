/*
 * Binds CardTransactionItem rows within the composite statement adapter. Each row shows the time,
 * a signed amount colored by direction, the description, the MCC group with its icon, and a
 * save-template button. Click listeners are set once per holder and look up the item by the
 * holder's adapter position at click time. The row click and the button click each go to a
 * matching Listener method, which CardStatementTab implements.
 */
package ru.fenrivex.physical.ui.main.products.cards.tabs;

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

public class CardTransactionAdapter extends BaseAdapterDelegate<CardTransactionAdapter.Holder, CardTransactionItem> {

    /**
     * Callbacks for a tap on the whole row and for a tap on its save-template button.
     */
    interface Listener {
        void onItemClick(CardTransactionItem item);
        void onButtonSaveTemplateClick(final CardTransactionItem item);
    }

    private final Picasso picasso;
    private final Listener listener;

    public CardTransactionAdapter(Picasso picasso, Listener listener) {
        this.picasso = picasso;
        this.listener = listener;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_card_transaction;
    }

    @Override
    protected Holder createViewHolder(final View itemView) {
        final Holder holder = new Holder(itemView);
        // Listeners are attached once at creation, not in onBind, so the item is resolved from the
        // holder's current position at click time. NO_POSITION is skipped because the holder then
        // has no valid adapter position, for example while it is being removed.
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                final int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // The cast holds because the composite adapter routes a position here only
                    // when its item passes isType.
                    listener.onItemClick((CardTransactionItem) getAdapter().getItem(position));
                }
            }
        });
        holder.btnSaveTemplate.setOnClickListener(v -> {
            if (listener != null) {
                final int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onButtonSaveTemplateClick((CardTransactionItem) getAdapter().getItem(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBind(Holder holder, int position, CardTransactionItem item) {
        holder.textDate.setText(item.date);
        holder.textAmount.setText(item.amount);
        final Context context = holder.itemView.getContext();
        // debit marks a non-negative amount, as set in CardTransactionItem, and uses the debit
        // color; negative amounts use the credit color.
        if (item.debit) {
            holder.textAmount.setTextColor(ContextCompat.getColor(context, R.color.card_transaction_debit));
        } else {
            holder.textAmount.setTextColor(ContextCompat.getColor(context, R.color.card_transaction_credit));
        }
        holder.textDesc.setText(item.description);
        holder.textGroup.setText(item.group);
        // INVISIBLE rather than GONE keeps the button's space, so rows line up whether or not
        // saving is allowed.
        holder.btnSaveTemplate.setVisibility(item.saveTemplateAllowed ? View.VISIBLE : View.INVISIBLE);
        // Rows are recycled, so both branches must set the icon.
        if (!TextUtils.isEmpty(item.iconUrl)) {
            picasso
                .load(item.iconUrl)
                .resizeDimen(R.dimen.card_transaction_mcc_icon, R.dimen.card_transaction_mcc_icon)
                .centerInside()
                .into(holder.imageIcon);
        } else {
            // Without this cancel, a load still pending for the view's previous item could finish
            // later and replace the default icon.
            picasso.cancelRequest(holder.imageIcon);
            holder.imageIcon.setImageResource(R.drawable.ic_history_default);
        }
    }

    @Override
    public boolean isType(Object item) {
        return item instanceof CardTransactionItem;
    }

    /**
     * Looks up the row's views once per holder so that binding does not search the layout each
     * time.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView imageIcon;
        final TextView textDate;
        final TextView textAmount;
        final TextView textDesc;
        final TextView textGroup;
        final View btnSaveTemplate;

        Holder(View itemView) {
            super(itemView);
            imageIcon = (ImageView) itemView.findViewById(R.id.image_icon);
            textDate = (TextView) itemView.findViewById(R.id.text_date);
            textAmount = (TextView) itemView.findViewById(R.id.text_amount);
            textDesc = (TextView) itemView.findViewById(R.id.text_desc);
            textGroup = (TextView) itemView.findViewById(R.id.text_group);
            btnSaveTemplate = itemView.findViewById(R.id.btn_save_template);
        }
    }
}

/*
 * View holder for one card row. It caches the title, balance, PAN and state text views once, and
 * bind copies a card item's values into them.
 */
package ru.fenrivex.physical.ui.main.products;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

class CardViewHolder extends RecyclerView.ViewHolder
{
    private final TextView textTitle;
    private final TextView textBalance;
    private final TextView textPan;
    private final TextView textState;
    CompoundButton.OnCheckedChangeListener switchListener;

    CardViewHolder(View view)
    {
        super(view);
        textTitle = (TextView)view.findViewById(R.id.text_title);
        textBalance = (TextView)view.findViewById(R.id.text_balance);
        textPan = (TextView)view.findViewById(R.id.text_pan);
        textState = (TextView)view.findViewById(R.id.text_state);
    }

    public void bind(Products.CardItem item)
    {
        textTitle.setText(item.title);
        textTitle.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
        textBalance.setText(item.balance);
        textPan.setText(item.pan);
        // The balance looks disabled when the card is not manageable. The state text is shown only
        // for cards that are neither manageable nor foreign and is hidden in every other case.
        textBalance.setEnabled(item.manageable);
        if(!item.manageable)
            if(!item.foreign)
            {
                textState.setText(item.state);
                textState.setVisibility(View.VISIBLE);
            }
            else
                textState.setVisibility(View.GONE);
        else
            textState.setVisibility(View.GONE);
    }
}

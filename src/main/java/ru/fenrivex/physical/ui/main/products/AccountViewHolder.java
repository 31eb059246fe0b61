/*
 * Looks up the title, balance and number text views once, when the holder is created, so bind only
 * copies a Products.AccountItem's strings into them and does no view search per row.
 */
package ru.fenrivex.physical.ui.main.products;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

/**
 * Binds one account row: name, available balance and number, all set on every bind.
 */
class AccountViewHolder extends RecyclerView.ViewHolder
{
    private final TextView textTitle;
    private final TextView textBalance;
    private final TextView textNumber;

    AccountViewHolder(View view)
    {
        super(view);
        textTitle = (TextView)view.findViewById(R.id.text_title);
        textBalance = (TextView)view.findViewById(R.id.text_balance);
        textNumber = (TextView)view.findViewById(R.id.text_number);
    }

    public void bind(Products.AccountItem item)
    {
        textTitle.setText(item.title);
        textBalance.setText(item.balance);
        textNumber.setText(item.number);
    }
}

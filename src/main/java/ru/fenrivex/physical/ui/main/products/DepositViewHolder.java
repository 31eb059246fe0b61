/*
 * View holder for a deposit row. It looks up its four text views once in the constructor, and bind
 * sets the title, balance, rate and number text from a deposit item.
 */
package ru.fenrivex.physical.ui.main.products;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

class DepositViewHolder extends RecyclerView.ViewHolder
{
    private final TextView textTitle;
    private final TextView textBalance;
    private final TextView textRate;
    private final TextView textNumber;

    DepositViewHolder(View view)
    {
        super(view);
        textTitle = (TextView)view.findViewById(R.id.text_title);
        textBalance = (TextView)view.findViewById(R.id.text_balance);
        textRate = (TextView)view.findViewById(R.id.text_rate);
        textNumber = (TextView)view.findViewById(R.id.text_number);
    }

    public void bind(Products.DepositItem item)
    {
        textTitle.setText(item.title);
        textBalance.setText(item.balance);
        textRate.setText(item.rate);
        textNumber.setText(item.number);
    }
}

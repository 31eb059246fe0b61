/*
 * View holder for a section's placeholder row; bind shows the item's text in the single text view.
 */
package ru.fenrivex.physical.ui.main.products;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

class EmptyViewHolder extends RecyclerView.ViewHolder
{
    private TextView textText;

    EmptyViewHolder(View itemView)
    {
        super(itemView);
        textText = (TextView)itemView.findViewById(R.id.text);
    }

    public void bind(Products.EmptyItem item)
    {
        textText.setText(item.text);
    }
}

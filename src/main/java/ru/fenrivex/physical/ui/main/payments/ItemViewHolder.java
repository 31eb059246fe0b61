/*
 * Holds one payment row and fills its title text and leading icon from a Payments.Item.
 */
package ru.fenrivex.physical.ui.main.payments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

class ItemViewHolder extends RecyclerView.ViewHolder {

    private final TextView textTitle;

    ItemViewHolder(View itemView) {
        super(itemView);
        textTitle = itemView.findViewById(R.id.text_title);
    }

    public void bind(Payments.Item item) {
        textTitle.setText(item.title);
        // The icon goes in the left compound-drawable slot beside the title, and the other three
        // slots are cleared.
        textTitle.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
    }
}

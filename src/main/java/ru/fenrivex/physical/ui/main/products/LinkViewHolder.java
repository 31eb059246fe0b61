/*
 * Binds a link row: the item's string resource becomes the title text, and its drawable resource
 * is drawn at the start of that text at its own size.
 */
package ru.fenrivex.physical.ui.main.products;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

class LinkViewHolder extends RecyclerView.ViewHolder {
    private TextView textTitle;

    LinkViewHolder(View v) {
        super(v);
        textTitle = (TextView) v.findViewById(R.id.text_title);
    }

    public void bind(Products.LinkItem linkItem) {
        // titleId is unboxed to an int string resource id here, so every LinkItem must carry a
        // non-null one.
        textTitle.setText(linkItem.titleId);
        textTitle.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(textTitle.getContext(), linkItem.image), null,null,null);
    }
}

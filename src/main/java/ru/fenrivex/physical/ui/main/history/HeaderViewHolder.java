/*
 * Holds a history header row whose inflated root view is itself the TextView, and shows a header's
 * precomputed date text.
 */
package ru.fenrivex.physical.ui.main.history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class HeaderViewHolder extends RecyclerView.ViewHolder {

    private final TextView textView;

    public HeaderViewHolder(View view) {
        super(view);
        textView = (TextView) view;
    }

    void bind(HeaderModelView modelView) {
        textView.setText(modelView.text);
    }
}

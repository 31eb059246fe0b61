/*
 * Holds a group-header row and exposes its view as a ListHeaderView, so the adapter can set its
 * title, decoration and selection.
 */
package ru.fenrivex.physical.ui.main.payments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.ui.widgets.ListHeaderView;

class HeaderViewHolder extends RecyclerView.ViewHolder {

    final ListHeaderView headerView;

    HeaderViewHolder(final View itemView) {
        super(itemView);
        headerView = (ListHeaderView) itemView;
    }
}

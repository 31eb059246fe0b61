/*
 * Binds a recents row to its view by passing the row's item list to the RecentPaymentsView.
 */
package ru.fenrivex.physical.ui.main.payments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.ui.main.payments.views.RecentPaymentsView;

class RecentsViewHolder extends RecyclerView.ViewHolder {

  private final RecentPaymentsView recentPaymentsView;

  RecentsViewHolder(View itemView) {
    super(itemView);
    // The view given here must be a RecentPaymentsView, or this cast throws ClassCastException.
    this.recentPaymentsView = (RecentPaymentsView) itemView;
  }

  public void bind(Payments.RecentsItem recentsItem) {
    recentPaymentsView.setItems(recentsItem.items);
  }

}

/*
 * Holds references to the four child views of one drawer row so that binding code can set them
 * without looking them up again.
 */
package ru.fenrivex.physical.ui.main.drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

/**
 * One drawer row: icon, title, a numeric badge and, for notifications, an unread mark.
 */
class DrawerItemHolder extends RecyclerView.ViewHolder {

  /**
   * Fields are final and set once in the constructor; each is resolved by id from the row's own
   * view tree.
   */
  final ImageView imageIcon;
  final TextView textTitle;
  final TextView textBadge;
  final View notificationUnreadIcon;

  DrawerItemHolder(View itemView) {
    super(itemView);
    // Each lookup searches only itemView, so the row's layout must contain these ids.
    imageIcon = itemView.findViewById(R.id.image_icon);
    textTitle = itemView.findViewById(R.id.text_title);
    textBadge = itemView.findViewById(R.id.text_badge);
    notificationUnreadIcon = itemView.findViewById(R.id.notification_unread_icon);
  }
}

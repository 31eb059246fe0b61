/*
 * Holds the drawer list's header row and the CustomerPicker found in it by id, for
 * DrawerItemAdapter to fill.
 */
package ru.fenrivex.physical.ui.main.drawer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

class DrawerHeaderHolder extends RecyclerView.ViewHolder {

  CustomerPicker customerPicker;

  public DrawerHeaderHolder(View itemView) {
    super(itemView);

    customerPicker = (CustomerPicker) itemView.findViewById(R.id.customer_picker);
  }
}

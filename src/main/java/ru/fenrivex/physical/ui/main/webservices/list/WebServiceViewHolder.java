/*
 * Holds one web-service row and looks up its title and subtitle views once, when the holder is
 * created, so binding only has to set text. The lookups expect the row layout to contain
 * text_title and text_sub.
 */
package ru.fenrivex.physical.ui.main.webservices.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

class WebServiceViewHolder extends RecyclerView.ViewHolder {

  final TextView textTitle;
  final TextView textSub;

  public WebServiceViewHolder(View itemView) {
    super(itemView);

    textTitle = itemView.findViewById(R.id.text_title);
    textSub = itemView.findViewById(R.id.text_sub);
  }
}

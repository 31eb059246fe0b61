/*
 * Holds one notification row, looking up its title, time and message views once in the constructor
 * and filling them from an NtfsModelView on each bind.
 */
package ru.fenrivex.physical.ui.ntfs.list.push;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.ntfs.list.push.models.NtfsModelView;

class ItemViewHolder extends RecyclerView.ViewHolder {
    TextView textTitle;
    TextView textTime;
    TextView textMessage;

    ItemViewHolder(View itemView) {
        super(itemView);
        textTitle = itemView.findViewById(R.id.text_title);
        textTime = itemView.findViewById(R.id.text_time);
        textMessage = itemView.findViewById(R.id.text_message);
    }

    void bind(NtfsModelView item) {
        textTime.setText(item.getDate());
        textTitle.setText(item.getTitle());
        textMessage.setText(item.getMessage());
        // Unread rows use the larger Title appearance and read rows the Medium one. Both branches
        // set the style, so a recycled holder does not keep the previous row's look.
        if (item.isUnread()) {
            textTitle.setTextAppearance(textTitle.getContext(), R.style.TextAppearance_AppCompat_Title);
            textMessage.setTextAppearance(textMessage.getContext(), R.style.TextAppearance_AppCompat_Title);
        } else {
            textTitle.setTextAppearance(textTitle.getContext(), R.style.TextAppearance_AppCompat_Medium);
            textMessage.setTextAppearance(textMessage.getContext(), R.style.TextAppearance_AppCompat_Medium);
        }
    }

}

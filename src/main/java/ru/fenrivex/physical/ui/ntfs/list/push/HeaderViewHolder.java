/*
 * Holds a date header row in the notification list; the inflated item view itself must be a
 * TextView, and binding shows the row's date text.
 */
package ru.fenrivex.physical.ui.ntfs.list.push;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.ui.ntfs.list.push.models.NtfsModelView;

class HeaderViewHolder extends RecyclerView.ViewHolder {

    private final TextView textView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView;
    }

    void bind(NtfsModelView item) {
        textView.setText(item.getDate());
    }

}

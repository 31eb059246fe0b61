/*
 * Wraps a row whose root view is itself a TextView and, on each bind, shows only the model's date
 * in it.
 */
package ru.fenrivex.physical.ui.ntfs.list.news;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.ui.ntfs.list.news.models.NewsModelView;

class HeaderViewHolder extends RecyclerView.ViewHolder
{
    private final TextView textView;

    public HeaderViewHolder(View itemView)
    {
        super(itemView);
        // The cast requires the inflated header layout's root to be a TextView, or construction
        // fails with ClassCastException.
        this.textView = (TextView) itemView;
    }

    void bind(NewsModelView model)
    {
        textView.setText(model.getDate());
    }
}

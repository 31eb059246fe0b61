/*
 * Binds one news row: it looks up the title and date TextViews once in the constructor and, on
 * each bind, sets their text and picks the title style from the model's viewed flag.
 */
package ru.fenrivex.physical.ui.ntfs.list.news;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.ntfs.list.news.models.NewsModelView;

class ItemViewHolder extends RecyclerView.ViewHolder
{
    TextView textTitle;
    TextView textDate;

    ItemViewHolder(View itemView)
    {

        super(itemView);
        textTitle = (TextView) itemView.findViewById(R.id.text_title);
        textDate = (TextView) itemView.findViewById(R.id.text_date);
    }

    void bind(NewsModelView model)
    {
        textTitle.setText(model.getTitle());
        textDate.setText(model.getDate());
        // Viewed items get the Medium appearance and unviewed ones the larger Title appearance;
        // the style is set on every bind because a recycled holder keeps the previous row's style.
        textTitle.setTextAppearance(textTitle.getContext(), model.isViewed() ? R.style.TextAppearance_AppCompat_Medium : R.style.TextAppearance_AppCompat_Title);
    }
}

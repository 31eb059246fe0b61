/*
 * View holder for a section header. Both the title and the icon go on one text view, and the icon
 * is placed in its end slot.
 */
package ru.fenrivex.physical.ui.main.products;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

class ImagableHeaderViewHolder extends RecyclerView.ViewHolder
{
    private final TextView textView;

    ImagableHeaderViewHolder(View itemView)
    {
        super(itemView);
        textView = (TextView)itemView.findViewById(R.id.tvTitle);
    }

    void setTitle(CharSequence title)
    {
        textView.setText(title);
    }

    void setImage(@DrawableRes int id)
    {
        // Only the end drawable slot is set; the zeros leave the other three slots empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0);
    }
}

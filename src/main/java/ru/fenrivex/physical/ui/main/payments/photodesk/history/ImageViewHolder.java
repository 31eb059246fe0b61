/*
 * Holds the image view of one photo history cell. It is looked up once per holder, so binding does
 * not search the layout again.
 */
package ru.fenrivex.physical.ui.main.payments.photodesk.history;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

/**
 * A thumbnail cell of the photo history grid.
 */
class ImageViewHolder extends RecyclerView.ViewHolder {
    final ImageView imageView;

    ImageViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image);
    }
}

/*
 * Item decoration that pads the first and last carousel items by half the free width so either end
 * item can sit centred, and uses 10-pixel gaps elsewhere and above and below.
 */
package ru.fenrivex.physical.ui.widgets.carouselpicker;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselPickerDecorator extends RecyclerView.ItemDecoration {

    private Integer offset = null;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.bottom = 10;
        outRect.top = 10;

        // The offset is computed once and reused until clear(). For example, a parent of 1080 and
        // an item of 300 give (1080-300)/2 = 390. A view with zero width is measured first.
        if (offset == null) {
            if (view.getWidth() == 0)
                offset = Math.max(0, (parent.getWidth() - fixWidth(view)) / 2);
            else offset = Math.max(0, (parent.getWidth() - view.getWidth()) / 2);
        }

        int myPos = parent.getChildAdapterPosition(view);

        if (myPos == 0) {
            outRect.left = offset;
            outRect.right = 10;
        }

        if (myPos == state.getItemCount() - 1) {
            outRect.right = offset;
            // When there is a single item, both sides take the offset, which centres it.
            outRect.left = state.getItemCount() == 1 ? offset : 10;
        } else if (myPos != 0) {
            outRect.right = 10;
            outRect.left = 10;
        }
    }

    public void clear() {
        offset = null;
    }

    private int fixWidth(View view) {
        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return view.getMeasuredWidth();
    }
}

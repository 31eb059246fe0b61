/*
 * Linear snap helper that reports each snap-target lookup to a listener held through a weak
 * reference, so this helper does not keep the listener alive.
 */
package ru.fenrivex.physical.ui.widgets.carouselpicker;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class CarouselSnapHelper extends LinearSnapHelper {

    private WeakReference<Listener> listener;

    public void setListener(Listener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snapView = super.findSnapView(layoutManager);
        if (listener != null && listener.get() != null) {
            // Called on every lookup, even when snapView is null.
            listener.get().onViewFinded(snapView);
        }
        return snapView;
    }

    public interface Listener {
        void onViewFinded(View view);
    }
}

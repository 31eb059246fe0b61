/*
 * Animates the last child of a frame up over the others by shifting it vertically, keeping one
 * progress value that both the layout pass and the animator place from. showOverlay and
 * hideOverlay start an animation from wherever the overlay is now, and each animated frame moves
 * the overlay and then tells every listener.
 */
package ru.fenrivex.physical.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A frame whose last child is an overlay that slides up over the rest (the list over the map) and
 * down out of sight. Listeners hear the overlay's progress: 0 hidden, 1 fully shown.
 */
public class SlidingLayout extends FrameLayout {

    public interface OnDragProgressListener {
        void onDragProgress(float dragProgress);
    }

    private final List<OnDragProgressListener> listeners = new ArrayList<>();
    private float progress;
    private ValueAnimator animator;

    public SlidingLayout(Context context) {
        super(context);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addOnDragProgressListener(OnDragProgressListener listener) {
        listeners.add(listener);
    }

    public boolean isOverlayShowing() {
        return progress > 0f;
    }

    public void showOverlay() {
        animateTo(1f);
    }

    public void hideOverlay() {
        animateTo(0f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Re-places after each layout because the offset depends on the height; listeners are not
        // notified from here.
        place(progress);
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current progress, so reversing mid-way is continuous; the animator
        // cancelled above keeps its last applied value rather than jumping to its end.
        animator = ValueAnimator.ofFloat(progress, target);
        animator.addUpdateListener(a -> apply((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void apply(float value) {
        place(value);
        for (OnDragProgressListener listener : listeners) {
            listener.onDragProgress(value);
        }
    }

    /** Puts the overlay where {@code value} says. */
    private void place(float value) {
        progress = value;
        View overlay = getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
        if (overlay != null) {
            // The offset is the unshown share of the height: with a height of 1000 and a value of
            // 0.25, the overlay sits 750 px down.
            overlay.setTranslationY((1f - value) * getHeight());
            overlay.setVisibility(value > 0f ? VISIBLE : INVISIBLE);
        }
    }
}

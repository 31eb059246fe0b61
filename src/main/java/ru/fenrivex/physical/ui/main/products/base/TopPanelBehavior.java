package ru.fenrivex.physical.ui.main.products.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Slides the product's top panel up while the tab content scrolls up and back down while it
 * scrolls down. The tab strip follows the panel's lower edge, so the tabs stay on screen: the
 * panel moves by at most its height less the tab strip's height.
 */
class TopPanelBehavior extends CoordinatorLayout.Behavior<View> {

    private final View topPanel;
    private final View tabContainer;
    private final int tabsHeight;

    TopPanelBehavior(Context context, View topPanel, View tabContainer, int tabsHeight) {
        super(context, null);
        this.topPanel = topPanel;
        this.tabContainer = tabContainer;
        this.tabsHeight = tabsHeight;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target,
                                       int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Upward scrolling (dy > 0) hides the panel before the content moves.
        if (dy > 0) {
            consumed[1] = offset(-dy);
        }
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                               @NonNull View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        // Downward scrolling the content could not take (it reached its top) shows the panel.
        if (dyUnconsumed < 0) {
            consumed[1] += offset(-dyUnconsumed);
        }
    }

    /**
     * Moves the panel by delta within [-(height - tabsHeight), 0].
     *
     * @return the distance moved, positive when the panel moved up
     */
    private int offset(int delta) {
        float min = -(topPanel.getHeight() - tabsHeight);
        float old = topPanel.getTranslationY();
        float now = Math.max(min, Math.min(0, old + delta));
        topPanel.setTranslationY(now);
        tabContainer.setTranslationY(topPanel.getHeight() + now);
        return (int) (old - now);
    }
}

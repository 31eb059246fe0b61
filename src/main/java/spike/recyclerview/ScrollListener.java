/*
 * Triggers onLoadMore while the user scrolls down a linear list and the items not yet reached fall
 * within a threshold of the end. Subclasses supply the loading step.
 */
package spike.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Дефолтное количество items до конца списка, после которого начнется загрузка.
     */
    private int mVisibleThreshold = 3;

    /**
     * Source of the item count and the first visible position.
     */
    private final LinearLayoutManager mLayoutManager;

    public ScrollListener(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public ScrollListener(LinearLayoutManager layoutManager, int visibleThreshold) {
        mLayoutManager = layoutManager;
        mVisibleThreshold = visibleThreshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Upward scrolls never trigger loading.
        if (dy < 0) {
            return;
        }

        int totalItemCount = mLayoutManager.getItemCount();
        // An empty adapter never triggers loading.
        if (totalItemCount <= 0) {
            return;
        }

        // With 50 items, 10 attached children, first visible 37 and threshold 3, 40 <= 40 triggers
        // loading; the call repeats on each later downward scroll event while this holds.
        if (totalItemCount - recyclerView.getChildCount()
                <= (mLayoutManager.findFirstVisibleItemPosition() + mVisibleThreshold)) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}

/*
 * Shows banners as a horizontal ViewPager2 carousel that loops and advances on its own. The page
 * callback does most of the work: whenever scrolling settles, it jumps without animation from
 * either end of the doubled page range to the same banner in the other copy. It then posts a
 * runnable that moves one page on after the current banner's delay. setItems and onItemDelete
 * reset the position and run that callback by hand. When deletions empty the list, the outer
 * listener is told, along with parentPosition.
 */
package ru.fenrivex.physical.ui.main.products.banners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.lang.ref.WeakReference;
import java.util.List;

import ru.fenrivex.physical.ui.Activities;

import spike.utils.ResUtils;

public class BannersListView extends LinearLayout implements BannersListAdapter.Listener {
    public static class Item {
        public final String iconUrl;
        public final String targetUrl;
        public final int autoScrollDelay; //миллисекунды
        public final long id;

        public Item(String iconUrl, String targetUrl, int autoScrollDelay, long id) {
            this.iconUrl = iconUrl;
            this.targetUrl = targetUrl;
            // The constructor takes seconds and stores milliseconds, the unit postDelayed expects;
            // for example, 5 becomes 5000.
            this.autoScrollDelay = autoScrollDelay * 1000;
            this.id = id;
        }
    }

    public interface Listener {
        void onListEmpty(int position);
    }

    private final ViewPager2 list;
    private final BannersListAdapter adapter;
    private final ViewPager2.OnPageChangeCallback callback;
    private Runnable runnable;
    private WeakReference<Listener> listener;
    private int parentPosition = -1;

    public BannersListView(Context context) {
        this(context, null);
    }

    public BannersListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannersListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ResUtils.dp2px(getContext(), 150.0f)
        );

        setLayoutParams(params);

        callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Any pending auto-advance is dropped on every state change, so a drag by the user
                // cancels it and at most one runnable is pending at a time.
                if (runnable != null) {
                    list.removeCallbacks(runnable);
                    runnable = null;
                }

                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Page 0 jumps to page size (the first banner of the second copy), and the
                    // last page jumps to size-1 (the last banner of the first copy). For example,
                    // with 3 banners and 6 pages, page 0 goes to 3 and page 5 goes to 2. Both ends
                    // show the same banner, so the jump is invisible and scrolling can go on in
                    // either direction.
                    if (list.getCurrentItem() == 0) {
                        list.setCurrentItem(adapter.getListCount(), false);
                    } else if (list.getCurrentItem() == adapter.getItemCount() - 1) {
                        list.setCurrentItem(adapter.getListCount() - 1, false);
                    }

                    // A single banner gets no timer because it has only one page.
                    if (adapter.getListCount() > 1) {
                        // Uses the delay of the banner now on screen, found through the modulo of
                        // the page.
                        int delay = adapter.getItem(list.getCurrentItem() % adapter.getListCount()).autoScrollDelay;
                        runnable = () -> list.setCurrentItem(list.getCurrentItem() + 1, true);
                        list.postDelayed(runnable, delay);
                    }
                }
            }
        };

        list = new ViewPager2(context);
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        list.setOffscreenPageLimit(1);

        adapter = new BannersListAdapter(getContext());
        adapter.setListener(this);
        list.setAdapter(adapter);

        list.registerOnPageChangeCallback(callback);
        // Runs the callback once for the starting state, so the loop logic applies before any
        // scroll event arrives.
        callback.onPageScrollStateChanged(this.list.getScrollState());
    }

    public void setParentPosition(int position) {
        this.parentPosition = position;
    }

    public void setItems(List<BannersListView.Item> items) {
        if (runnable != null) {
            list.removeCallbacks(runnable);
            runnable = null;
        }

        // Returns to the first page before the data is swapped, so the pager is not left past the
        // new page count.
        if (adapter.getListCount() > 0) {
            list.setCurrentItem(0, false);
        }

        adapter.setDataset(items);
        // A simulated idle state restarts the wrap check and the timer for the new items.
        callback.onPageScrollStateChanged(ViewPager2.SCROLL_STATE_IDLE);
    }

    public void setListener(Listener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void onItemClick(BannersListView.Item item) {
        // Opens the link only when the tapped banner has the same id as the banner on the current
        // page, and only if it has a non-empty target URL.
        if (!TextUtils.isEmpty(item.targetUrl) && item.id == adapter.getItemId(list.getCurrentItem())) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(item.targetUrl));
            Activities.safeStart(getContext(), intent);
        }
    }

    @Override
    public void onItemDelete(long id) {
        if (adapter.getListCount() > 0) {
            // Moves to the same banner in the first copy, so the current page equals a real list
            // index; for example, page 4 with 3 banners becomes page 1.
            list.setCurrentItem(list.getCurrentItem() % adapter.getListCount(), false);

            int currentItem = list.getCurrentItem();

            // Captured before removal to compare against the removed id.
            BannersListView.Item currentItemRemaining = adapter.getItem(currentItem);

            int removedPosition = adapter.remove(id);

            // If the shown banner stays and the removed one sat before it, every later index drops
            // by one, so the page steps back to keep the same banner in view. For example, showing
            // index 2 and removing index 0 moves the page to 1.
            if (currentItemRemaining.id != id && currentItem > removedPosition) {
                list.setCurrentItem(list.getCurrentItem() - 1, false);
            }

            // Restarts the wrap check and the timer for the shorter list.
            callback.onPageScrollStateChanged(ViewPager2.SCROLL_STATE_IDLE);
        }

        // Also fires when the list was already empty at the time of the call.
        if (adapter.getListCount() == 0) {
            // если список опустел, сообщаем слушателю
            if (listener != null && listener.get() != null) {
                listener.get().onListEmpty(parentPosition);
            }
        }
    }
}

/*
 * A titled horizontal carousel that shows an adapter's items, snaps to an item, and treats the
 * first completely visible item as the current value. When a scroll that involved a snap lookup
 * settles, the picker updates the adapter selection after 200 ms and notifies listeners. setValues
 * and setCurrentValue instead scroll to the stored selection once the view has been attached. Only
 * one pending task is kept in runnable, and each new post cancels the previous one, so attach,
 * scroll and selection tasks replace one another. Value and selection calls do nothing until
 * setAdapter has been called.
 */
package ru.fenrivex.physical.ui.widgets.carouselpicker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmWidget;

public class PmCarouselPicker<T> extends LinearLayout implements PmWidget<T>, CarouselSnapHelper.Listener {

    private final TextView tvTitle;
    protected final RecyclerView rvList;
    private final List<ValueChangeListener<T>> valueChangeListeners = new ArrayList<>();

    private final LinearLayoutManager linearLayoutManager;
    private AbstractCarouselPickerAdapter<T> adapter;
    private CarouselPickerDecorator decorator;

    private boolean initialized = false;
    private boolean scrolledBefore = false;
    /**
     * The single pending main-thread task; removeCallbacks before each post keeps at most one task
     * queued.
     */
    private Runnable runnable = null;

    public PmCarouselPicker(Context context) {
        this(context, null);
    }

    public PmCarouselPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_carousel_picker, this, true);
        this.tvTitle = findViewById(R.id.tvTitle);
        this.rvList = findViewById(R.id.rvList);

        CarouselSnapHelper snapHelper = new CarouselSnapHelper();
        snapHelper.attachToRecyclerView(rvList);
        snapHelper.setListener(this);

        this.linearLayoutManager = new LinearLayoutManager(getContext(), HORIZONTAL, false);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setNestedScrollingEnabled(false);
        rvList.setItemAnimator(null);
        // Returning true consumes touches while the picker is disabled, so the user cannot scroll
        // the list.
        rvList.setOnTouchListener((view, motionEvent) -> !PmCarouselPicker.this.isEnabled());
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                recyclerView.removeCallbacks(runnable);
                // State 0 is idle. Only a settle that follows a snap lookup commits a selection,
                // after a 200 ms delay that any later state change cancels.
                if (newState == 0 && scrolledBefore) {
                    recyclerView.postDelayed(runnable = () -> {
                        scrolledBefore = false;
                        adapter.setSelected(linearLayoutManager.findFirstCompletelyVisibleItemPosition());
                        notifyValueChanged(adapter.getSelected());
                    }, 200);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        rvList.removeCallbacks(runnable);
        // Deferred with post. An earlier decoration at index 0 is replaced so re-attaching does
        // not stack offsets. The picker is then marked initialized so that later setValues and
        // setCurrentValue calls scroll right away.
        rvList.post(runnable = () -> {
            if (rvList.getItemDecorationCount() > 0)
                rvList.removeItemDecorationAt(0);
            rvList.addItemDecoration(decorator = new CarouselPickerDecorator());
            scrollToSelected();
            initialized = true;
        });
    }

    public void setAdapter(AbstractCarouselPickerAdapter<T> adapter) {
        this.adapter = adapter;
        // Stable ids are requested on every adapter passed in.
        this.adapter.setHasStableIds(true);
        rvList.setAdapter(this.adapter);
    }

    public List<T> getValues() {
        return adapter == null ? null : adapter.getItems();
    }

    public void setValues(@NonNull List<T> values) {
        if (adapter == null) return;
        adapter.setItems(values);
        // Before attachment, the attach task does the scrolling. After attachment, the offset is
        // reset so the decorator recomputes it for the new items.
        if (initialized) {
            decorator.clear();
            scrollToSelected();
        }
    }

    private void scrollToSelected() {
        if (adapter == null) return;
        // There are three cases. If the selection is already the first fully visible item,
        // listeners are notified at once. If the selection is elsewhere, a smooth scroll is
        // posted. If there is no selection but items exist, the visible item becomes the
        // selection.
        if (adapter.getSelectedPosition() != -1) {
            if (adapter.getSelectedPosition() == linearLayoutManager.findFirstCompletelyVisibleItemPosition()) {
                rvList.removeCallbacks(runnable);
                notifyValueChanged(adapter.getSelected());
            } else {
                rvList.removeCallbacks(runnable);
                rvList.post(runnable = () -> rvList.smoothScrollToPosition(adapter.getSelectedPosition()));
            }
        } else if (!adapter.getItems().isEmpty()) {
            rvList.removeCallbacks(runnable);
            rvList.post(runnable = () -> {
                adapter.setSelected(linearLayoutManager.findFirstCompletelyVisibleItemPosition());
                notifyValueChanged(adapter.getSelected());
            });
        }
    }

    /**
     * This setter and the empty hint, subtext, error and icon setters below do nothing for this
     * widget.
     */
    @Override
    public void setVisibilityFlags(int flags) {

    }

    @Override
    public void setTitle(CharSequence text) {
        tvTitle.setText(text);
    }

    @Override
    public void setHint(CharSequence hint) {

    }

    @Override
    public void setSubText(CharSequence subText) {

    }

    @Override
    public void setError(CharSequence errorMessage) {

    }

    @Override
    public void setIcon(Drawable icon) {

    }

    @Override
    public void setIconEnabled(boolean iconEnabled) {

    }

    /**
     * Selects by index, where -1 follows the adapter's rules for keeping the selection or picking
     * the first item. Scrolling waits until the picker is initialized.
     */
    public void setCurrentValue(int currentPosition) {
        if (adapter == null) return;
        adapter.setSelected(currentPosition);
        if (initialized)
            scrollToSelected();
    }

    @Override
    public void setCurrentValue(T value) {
        if (adapter == null) return;
        // A value not in the list gives indexOf -1 (matched by equals), which is treated like
        // null.
        setCurrentValue(value == null ? -1 : adapter.getItems().indexOf(value));
    }

    @Override
    public T getCurrentValue() {
        return adapter == null ? null : adapter.getSelected();
    }

    private void notifyValueChanged(T value) {
        for (ValueChangeListener<T> listener : valueChangeListeners) {
            listener.onValueChanged(value);
        }
    }

    @Override
    public void addValueChangedListener(ValueChangeListener<T> valueChangeListener) {
        // A listener already present by equals is not added again, so it is notified once per
        // change.
        if (valueChangeListeners.indexOf(valueChangeListener) == -1) {
            valueChangeListeners.add(valueChangeListener);
        }
    }

    @Override
    public void removeValueChangedListener(ValueChangeListener<T> valueChangeListener) {
        if (valueChangeListeners.indexOf(valueChangeListener) != -1) {
            valueChangeListeners.remove(valueChangeListener);
        }
    }

    @Override
    public void onViewFinded(View view) {
        // Flags that a snap lookup happened, so the next idle state commits a selection.
        scrolledBefore = true;
    }
}

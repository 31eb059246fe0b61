/*
 * Base RecyclerView adapter for a carousel picker that holds its own copy of the items plus one
 * selected index, where -1 means no selection. Subclasses supply holder creation and binding. This
 * class turns an empty list into a single centred placeholder row. Selection changes notify only
 * the old and new rows, so just those rebind.
 */
package ru.fenrivex.physical.ui.widgets.carouselpicker;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;

public abstract class AbstractCarouselPickerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * ITEM marks any real row and EMPTY marks the lone placeholder row.
     */
    private static final int ITEM = 1;
    protected static final int EMPTY = 0;

    protected List<T> items = new ArrayList<>();
    protected int selected = -1;

    /**
     * A null or empty list clears the selection. Otherwise an unset selection becomes 0, and a
     * kept index survives only if it is still in range: selected 4 with a new list of 3 items
     * becomes -1.
     */
    public void setItems(List<T> items) {
        if (items == null || items.isEmpty()) {
            this.selected = -1;
            this.items = new ArrayList<>();
        } else {
            if (this.selected == -1) {
                this.selected = 0;
            } else this.selected = this.selected < items.size() ? this.selected : -1;
            this.items = new ArrayList<>(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null when nothing is selected or when the index lies past the end of the list.
     */
    T getSelected() {
        if (selected == -1 || selected >= items.size())
            return null;
        else return items.get(selected);
    }

    public int getSelectedPosition() {
        return selected;
    }

    /**
     * Passing -1 while items exist selects row 0 if nothing was selected and otherwise keeps the
     * current selection. Passing -1 on an empty list falls through and clears the selection. Any
     * other value is stored without a range check.
     */
    void setSelected(int position) {
        if (position == -1 && !items.isEmpty()) {
            if (selected == -1)
                setSelected(0);
        } else {
            if (position != selected) {
                int tmpSelected = selected;
                selected = position;
                if (tmpSelected != -1)
                    notifyItemChanged(tmpSelected);
                if (selected != -1)
                    notifyItemChanged(selected);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (!items.isEmpty()) {
            return ITEM;
        } else return EMPTY;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY) {
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.windowBackground));
            textView.setText(parent.getContext().getResources().getText(R.string.carousel_empty_list));
            textView.setGravity(Gravity.CENTER);
            return new EmptyViewHolder(textView);
        } else return createHolder(parent);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows have nothing to bind, so subclasses only ever see real item positions.
        if (getItemViewType(position) == ITEM)
            bind(holder, position);
    }

    protected abstract void bind(@NonNull RecyclerView.ViewHolder holder, int position);

    protected abstract RecyclerView.ViewHolder createHolder(@NonNull ViewGroup parent);

    List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so that the placeholder is shown.
        return items.isEmpty() ? 1 : items.size();
    }

    private static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}

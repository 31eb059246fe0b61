/*
 * A labelled drop-down picker: the inflated layout supplies title, icon, value, hint, error and
 * sub-text views, and a ListPopupWindow anchored to the value text lists the items through an
 * IAdapter. Clicking the value text toggles the popup, and clicking a row goes through
 * setCurrentValue(int) to setCurrentValueInternal. That method stores the selection, refreshes the
 * value text via updateValueText and notifies each registered listener. setItems replaces the
 * list, drops a selection that is no longer present, may auto-pick a sole item, and hands the same
 * list to the adapter so row positions match items.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.utils.ViewUtils;

@SuppressWarnings("unused")
public class PmSpinner<T> extends RelativeLayout
        implements PmWidget<T> {

    /**
     * Sentinel that getSelectedItemIndex returns when nothing is selected; setCurrentValue(int)
     * takes it to clear the selection.
     */
    public final static int NO_POSITION = -1;

    @BindView(R.id.text_title)
    protected TextView textTitle;
    @BindView(R.id.image_icon)
    protected ImageView imageIcon;
    @BindView(R.id.text_value)
    protected TextView textValue;
    @BindView(R.id.text_hint)
    protected TextView textHint;
    @BindView(R.id.text_error)
    protected TextView textError;
    @BindView(R.id.text_sub)
    protected TextView textSub;

    /**
     * Starts as the empty list so size and indexOf work before setItems; after setItems it is an
     * unmodifiable view of the caller's list.
     */
    private List<T> items = Collections.emptyList();
    private final ListPopupWindow popup;
    /**
     * Feeds both the popup rows and updateValueText, which asks it for item titles; setAdapter
     * replaces it.
     */
    protected IAdapter<T> adapter;
    /**
     * Stored by reference, but setCurrentValueInternal only keeps values that items.indexOf finds,
     * which compares with equals.
     */
    private T selected;
    /**
     * When true, every pass through setCurrentValueInternal ends with setError(null).
     */
    private boolean clearErrorOnChange = true;
    private final List<ValueChangeListener<T>> valueChangeListeners = new ArrayList<>();
    /**
     * When true, setItems selects the only element of a one-item list.
     */
    private boolean autoSelect = true;

    /**
     * This and textEmptyList are the value text with no selection: textEmptyList if items is
     * empty, otherwise this one.
     */
    protected String textNotSelected = getResources().getString(R.string.spinner_not_selected);
    protected String textEmptyList = getResources().getString(R.string.spinner_empty_list);

    public PmSpinner(Context context) {
        this(context, null);
    }

    public PmSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);

        // setup view
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates into this layout (attachToRoot true) so the views exist before ButterKnife.bind
        // looks them up by id; the popup setup below needs textValue already bound.
        inflater.inflate(R.layout.widget_spinner, this, true);
        ButterKnife.bind(this);

        popup = new ListPopupWindow(context);
        popup.setAnchorView(textValue);
        popup.setModal(true);
        // Selects by row position in items, so adapter rows must be in the same order as items;
        // setItems keeps them in step.
        popup.setOnItemClickListener((parent, view, position, id) -> {
            setCurrentValue(position);
            hidePickerPopup();
        });
        // The default adapter starts with no data; it receives the list on the next setItems call.
        popup.setAdapter(adapter = new Adapter<>(context));
        // Runs on any dismissal, by row click or outside touch, and undoes what showPickerPopup
        // set: icon selected state and focus.
        popup.setOnDismissListener(() -> {
            imageIcon.setSelected(false);
            setFocusable(false);
            setFocusableInTouchMode(false);
            clearFocus();
        });
        textValue.setOnClickListener(v -> {
            if (popup.isShowing()) hidePickerPopup();
            else showPickerPopup();
        });

        // read styled attributes (indices into R.styleable.PmSpinner)
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PmSpinner);
        try {
            // getIndexCount counts only attributes actually set, so unset ones leave the defaults
            // untouched.
            int count = a.getIndexCount();

            for (int i = 0; i < count; ++i) {
                int attr = a.getIndex(i);

                // Case values are indices into the R.styleable.PmSpinner array, so they depend on
                // the order of attributes declared for it.
                switch (attr) {
                    case 0:
                        setHint(a.getString(attr));
                        break;
                    case 1:
                        setIcon(a.getDrawable(attr));
                        break;
                    case 2:
                        setIconEnabled(a.getBoolean(attr, true));
                        break;
                    case 3:
                        setTitle(a.getText(attr));
                        break;
                    case 4:
                        // A missing value falls back to DEFAULT_VISIBILITY_FLAGS, i.e. hint, error
                        // and sub-text shown.
                        setVisibilityFlags(a.getInt(attr, DEFAULT_VISIBILITY_FLAGS));
                        break;
                }
            }
        } finally {
            // Returns the TypedArray to the system even if a setter above throws.
            a.recycle();
        }
    }

    private boolean selectRandomItem(View v) {
        setCurrentValue(new Random().nextInt(items.size()));
        return true;
    }

    /**
     * The new adapter is not given the current items here; they reach it on the next setItems, so
     * call this before setItems.
     */
    public void setAdapter(IAdapter<T> adapter) {
        popup.setAdapter(this.adapter = adapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With a non-null selection the early return in setCurrentValueInternal makes this a
        // no-op; with none it sets the placeholder text, notifies listeners with null and may
        // clear the error.
        setCurrentValue(selected);
    }

    @Override
    public void setTitle(CharSequence title) {
        textTitle.setText(title);
    }

    public void setTitle(@StringRes int resId) {
        setTitle(getContext().getString(resId));
    }

    @Override
    public void setHint(CharSequence hint) {
        textHint.setText(hint);
    }

    public void setHintColor(@ColorRes int color) {
        textHint.setTextColor(getContext().getResources().getColor(color));
    }

    public void setHint(@StringRes int hint) {
        setHint(getContext().getString(hint));
    }

    @Override
    public void setError(CharSequence error) {
        // The local shadows the field: a non-null error puts value and sub-text in selected state,
        // shows the error text and hides the hint; null reverses all of it.
        boolean selected = error != null;
        textValue.setSelected(selected);
        textSub.setSelected(selected);
        textError.setText(!selected ? "" : error);
        textError.setVisibility(selected ? VISIBLE : GONE);
        textHint.setVisibility(selected ? GONE : VISIBLE);
    }

    public void setError(@StringRes int error) {
        // Resource id 0 is treated as clearing the error.
        setError(error == 0 ? null : getContext().getString(error));
    }

    @Override
    public void setIcon(Drawable icon) {
        imageIcon.setImageDrawable(icon);
    }

    public void setIcon(@DrawableRes int resId) {
        setIcon(ContextCompat.getDrawable(getContext(), resId));
    }

    @Override
    public void setSubText(CharSequence subText) {
        textSub.setText(subText);
    }

    public void setSubText(@StringRes int resId) {
        setSubText(getContext().getString(resId));
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    @Override
    public void addValueChangedListener(ValueChangeListener<T> listener) {
        // indexOf uses equals, so a listener equal to one already registered is not added again.
        if (valueChangeListeners.indexOf(listener) == -1) valueChangeListeners.add(listener);
    }

    @Override
    public void removeValueChangedListener(ValueChangeListener<T> listener) {
        if (valueChangeListeners.indexOf(listener) != -1) valueChangeListeners.remove(listener);
    }

    @Override
    public void setIconEnabled(boolean enabled) {
        // Acts only when the requested state differs from the icon's current visibility, so
        // repeated calls do no layout work.
        if (imageIcon.getVisibility() == View.VISIBLE != enabled) {
            Resources r = getContext().getResources();
            imageIcon.setVisibility(enabled ? View.VISIBLE : View.GONE);
            LayoutParams lp = (LayoutParams) textTitle.getLayoutParams();
            // Title, error and hint all get the icon margin while the icon shows and 0 while it is
            // hidden.
            lp.leftMargin = enabled ? r.getDimensionPixelSize(R.dimen.edit_field_icon_margin) : 0;
            textTitle.setLayoutParams(lp);

            lp = (LayoutParams) textError.getLayoutParams();
            lp.leftMargin = enabled ? r.getDimensionPixelSize(R.dimen.edit_field_icon_margin) : 0;
            textError.setLayoutParams(lp);

            lp = (LayoutParams) textHint.getLayoutParams();
            lp.leftMargin = enabled ? r.getDimensionPixelSize(R.dimen.edit_field_icon_margin) : 0;
            textHint.setLayoutParams(lp);
        }
    }

    public void setClearErrorOnChange(boolean clear) {
        this.clearErrorOnChange = clear;
    }

    public void setItems(List<T> items) {
        // The unmodifiable wrapper blocks changes through getItems, but it is a view, so later
        // changes to the caller's list still show through.
        this.items = items == null ? Collections.emptyList() : Collections.unmodifiableList(items);

        // Example: with "B" selected, items [A, C] clear it and listeners get null; items [X] with
        // autoSelect select X; otherwise the text is refreshed and listeners are notified with the
        // unchanged selection.
        if (this.items.isEmpty()) {
            // no items
            setCurrentValueInternal(null);
        } else {
            // selected value not contained in items
            if (selected != null && this.items.indexOf(selected) == -1) {
                setCurrentValueInternal(null);
            } else if (autoSelect && this.items.size() == 1) {
                setCurrentValueInternal(this.items.get(0));
            } else {
                updateValueText();
                notifyValueChanged(selected);
            }
        }

        // The adapter gets the same list object, so popup positions index items directly.
        if (adapter != null) adapter.setDataset(this.items);
    }

    public void setTextNotSelected(String text) {
        textNotSelected = text;
    }

    @Override
    public void setCurrentValue(T value) {
        setCurrentValueInternal(value);
    }

    public void setCurrentValue(int position) {
        // Any other position must be within 0..size-1, or items.get throws
        // IndexOutOfBoundsException.
        if (position == NO_POSITION) setCurrentValueInternal(null);
        else setCurrentValueInternal(items.get(position));
    }

    public T getCurrentValue() {
        return selected;
    }

    public List<T> getItems() {
        return items;
    }

    public int getSelectedItemIndex() {
        // indexOf compares with equals and returns the first match.
        return selected == null ? NO_POSITION : items.indexOf(selected);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        ViewUtils.enableDescendants(this, enabled);
    }

    @Override
    public void setVisibilityFlags(int flags) {
        // Each bit is tested on its own; e.g. 7 (1|2|4) shows all three, while FLAG_ICON_VISIBLE
        // is not read here. A later setError changes error and hint visibility again.
        textHint.setVisibility((flags & FLAG_HINT_VISIBLE) > 0 ? VISIBLE : GONE);
        textError.setVisibility((flags & FLAG_ERROR_VISIBLE) > 0 ? VISIBLE : GONE);
        textSub.setVisibility((flags & FLAG_SUB_VISIBLE) > 0 ? VISIBLE : GONE);
    }

    public TextView getTextTitle() {
        return textTitle;
    }

    protected void setCurrentValueInternal(T value) {
        // The same non-null reference returns without notifying; null always passes, so clearing
        // twice notifies twice.
        if (value == selected && value != null) return;
        // A value not found in items is treated as clearing the selection.
        if (value == null || this.items.indexOf(value) == -1) {
            selected = null;
            // set text and Notify
            updateValueText();
            notifyValueChanged(null);
        } else {
            selected = value;
            // set text and Notify
            updateValueText();
            notifyValueChanged(value);
        }

        // Runs after listeners are notified, so they still see the previous error shown.
        if (clearErrorOnChange) setError(null);
    }

    protected final void updateValueText() {
        // Item text comes from the adapter's getItemTitle, so an adapter controls both row text
        // and the value text; toString is used only without an adapter.
        if (selected != null) {
            if (adapter != null) {
                textValue.setText(adapter.getItemTitle(selected));
            } else {
                textValue.setText(selected.toString());
            }
        } else {
            textValue.setText(items.isEmpty() ? textEmptyList : textNotSelected);
        }
    }

    private void notifyValueChanged(T newValue) {
        for (ValueChangeListener<T> listener : valueChangeListeners)
            listener.onValueChanged(newValue);
    }

    public void showPickerPopup() {
        // With no items the popup never opens.
        if (items.isEmpty()) return;
        // Closes the soft keyboard of this window before the list appears.
        App.core().getInputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0);
        // Sizes the popup to the value text it is anchored to.
        popup.setWidth(textValue.getWidth());
        popup.show();
        imageIcon.setSelected(true);
        // Focus is taken while the popup is open and released by the dismiss listener.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    private void hidePickerPopup() {
        popup.dismiss();
    }

    /**
     * ADAPTER
     */
    public static class Adapter<T> extends BaseAdapter implements IAdapter<T> {

        /**
         * Caches the row's TextView in the view tag so recycled rows skip findViewById.
         */
        protected static class Holder {
            TextView text;
        }

        private List<T> dataset = Collections.emptyList();
        private final LayoutInflater inflater;

        public Adapter(Context context) {
            super();
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void setDataset(List<T> items) {
            // Unlike setItems, keeps the given list without wrapping it.
            this.dataset = items == null ? Collections.emptyList() : items;
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getItemTitle(T item) {
            // Plain toString; override to change text in the rows and in the spinner's value text.
            return item.toString();
        }

        @Override
        public int getCount() {
            return dataset.size();
        }

        @Override
        public T getItem(int position) {
            return dataset.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Derived from hashCode, so equal items share an id and unequal ones can collide.
            return dataset.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder h;
            // Inflates a row only when the list has no recycled view to reuse.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_widget_spinner, parent, false);
                h = new Holder();
                h.text = convertView.findViewById(R.id.item_widget_spinner_txt);
                // Row titles wrap to at most two lines.
                h.text.setMaxLines(2);
                convertView.setTag(h);
            } else {
                h = (Holder) convertView.getTag();
            }

            T item = dataset.get(position);

            h.text.setText(getItemTitle(item));

            return convertView;
        }
    }

    /**
     * ListAdapter for the popup plus the two calls PmSpinner needs: receiving the item list and
     * titling an item.
     */
    public interface IAdapter<T> extends ListAdapter {
        void setDataset(List<T> items);

        CharSequence getItemTitle(T item);
    }
}

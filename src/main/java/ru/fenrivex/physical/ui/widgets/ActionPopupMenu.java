/*
 * Turns a support PopupMenu into a list of entries that each carry their own callback. Builder
 * collects Items with consecutive ids, and build() hands them to setMenuItems, which rebuilds the
 * Menu. The click listener installed in the constructor maps a clicked MenuItem back to its Item
 * by id. The standard click-listener setter is blocked so that this dispatch stays in place.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.view.Menu;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.PopupMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.fenrivex.physical.documents.IDocumentSpec;

/**
 * PopupMenu that allows you to set OnItemSelected callbacks directly to menu items
 * independently from the standard OnMenuItemClickListener.
 *<br>
 * Usage example:
 * <pre>
 *     ActionPopupMenu.Builder.from(this, view)
 *           .add(R.string.title_edit, (item)-&gt;{
 *              //Here goes your code
 *           })
 *           .add(R.string.title_delete, (item)-&gt;{
 *              //Here goes your code
 *           })
 *           .show();
 * </pre>
 */
public class ActionPopupMenu extends PopupMenu {
    /**
     * Starts empty, so a click before any setMenuItems call finds no Item and returns false.
     */
    private List<Item> menuItems = Collections.emptyList();

    ActionPopupMenu(Context context, View anchor) {
        super(context, anchor);
        // Calls super directly because this class's own setter throws. The first Item whose id
        // matches and whose callback is non-null handles the click; if none does, returning false
        // leaves the event unhandled.
        super.setOnMenuItemClickListener(item -> {
            for (Item _item : menuItems) {
                if (_item.onItemSelected != null && item.getItemId()==_item.id) {
                    _item.onItemSelected.onSelected(_item);
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Keeps the given list itself rather than a copy, and rebuilds the menu from scratch; null
     * clears it. The list index becomes the item order, so entries appear in the order they were
     * added.
     */
    public void setMenuItems(List<Item> items) {
        this.menuItems = (items==null) ? Collections.emptyList() : items;
        Menu menu = getMenu();
        menu.clear();
        final int length = menuItems.size();
        for (int i=0; i<length; i++) {
            final Item item = menuItems.get(i);
            menu.add(Menu.NONE, item.id, i, item.title);
        }
    }

    /**
     * Always throws, because replacing the listener would stop the per-item callbacks from firing.
     */
    @Override
    @Deprecated
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        throw new UnsupportedOperationException();
    }

    public interface OnItemSelected {
        void onSelected(Item item);
    }

    public static class Item {
        final int id;
        final CharSequence title;
        final OnItemSelected onItemSelected;

        public Item(int id, CharSequence title, OnItemSelected onItemSelected) {
            this.id = id;
            this.title = title;
            this.onItemSelected = onItemSelected;
        }
    }

    public static class Builder {
        private final Context context;
        private final ActionPopupMenu popupMenu;
        private final List<Item> items = new ArrayList<>(2);
        /**
         * Next id to hand out. It starts at Menu.NONE (0), so three add calls produce ids 0, 1 and
         * 2, which are unique within one builder.
         */
        private int id = Menu.NONE;

        public static Builder from(Context context, View anchor) {
            return new Builder(context, anchor);
        }

        Builder(Context context, View anchor) {
            this.context = context;
            this.popupMenu = new ActionPopupMenu(context, anchor);
        }

        /**
         * Uses the spec's default title, resolved with this builder's context.
         */
        public Builder add(IDocumentSpec docSpec, OnItemSelected onItemSelected) {
            return add(docSpec.getDefaultTitle(context), onItemSelected);
        }

        public Builder add(CharSequence title, OnItemSelected onItemSelected) {
            items.add(new Item(id++, title, onItemSelected));
            return this;
        }

        public Builder add(@StringRes int titleId, OnItemSelected onItemSelected) {
            return add(context.getText(titleId), onItemSelected);
        }

        /**
         * Each call returns the same popup, rebuilt from every item added so far.
         */
        public ActionPopupMenu build() {
            popupMenu.setMenuItems(items);
            return popupMenu;
        }

        public void show() {
            build().show();
        }
    }
}

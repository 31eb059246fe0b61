package ru.fenrivex.physical.ui.widgets;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * The thin line between the rows of the app's vertical lists.
 */
public class ItemSeparatorDecoration extends DividerItemDecoration {

    public ItemSeparatorDecoration(Context context) {
        super(context, VERTICAL);
    }
}

package ru.fenrivex.physical.ui.main.products.base;

import android.view.View;

import androidx.annotation.StringRes;

/**
 * One tab of a product page: its title in the tab strip and the view shown while it is selected.
 */
public interface ProductTab {

    @StringRes
    int getTabTitle();

    View getTabView();
}

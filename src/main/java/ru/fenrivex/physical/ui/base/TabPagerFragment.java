package ru.fenrivex.physical.ui.base;

import androidx.annotation.DrawableRes;

/**
 * A page of the main screen's pager that shows its own icon on its tab.
 */
public interface TabPagerFragment {

    @DrawableRes
    int getTabIconRes();
}

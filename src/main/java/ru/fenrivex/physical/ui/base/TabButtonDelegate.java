/*
 * Contract for a tab's action button: its visibility, title string resource and click handling.
 */
package ru.fenrivex.physical.ui.base;

import androidx.annotation.StringRes;

public interface TabButtonDelegate {

    int getButtonVisibility();

    @StringRes
    int getTitle();

    void onButtonClick();

}

package ru.fenrivex.physical.ui.base;

import androidx.annotation.DrawableRes;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A page that uses its host's floating action button: the icon it shows and what a click does.
 */
public interface FabDelegate {

    void onFabClick(FloatingActionButton fab);

    @DrawableRes
    int getFabIconRes();
}

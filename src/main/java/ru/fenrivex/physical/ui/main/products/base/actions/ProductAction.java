/*
 * Contract for one row in a product's action list: icon, title, run and cancel.
 */
package ru.fenrivex.physical.ui.main.products.base.actions;

import android.content.Context;

public interface ProductAction<T> {

    int getActionIcon();

    int getActionTitle();

    void execute(Context context, T product);

    void cancel();
}

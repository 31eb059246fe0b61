/*
 * Receives the result of a product rename: the renamed product or the error.
 */
package ru.fenrivex.physical.ui.main.products.base.actions;

public interface ProductRenameListener<T> {
        void onRenameSuccess(T product);
        void onRenameError(Throwable throwable);
}

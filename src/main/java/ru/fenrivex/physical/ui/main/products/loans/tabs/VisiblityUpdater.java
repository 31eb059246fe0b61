/*
 * Declares a single no-argument callback, updateVisibility, for implementers to supply.
 */
package ru.fenrivex.physical.ui.main.products.loans.tabs;

public interface VisiblityUpdater {

    public void updateVisibility();

}

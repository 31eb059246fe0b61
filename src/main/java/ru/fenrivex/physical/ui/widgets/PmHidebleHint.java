/*
 * Lets a field keep its hint hidden until it gains focus.
 */
package ru.fenrivex.physical.ui.widgets;

public interface PmHidebleHint {
    void setHintHiding(boolean isEnable);

    boolean isHintHiding();

    void updateHintVisibility(boolean hasFocus);
}

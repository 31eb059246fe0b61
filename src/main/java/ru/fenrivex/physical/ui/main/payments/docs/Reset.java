package ru.fenrivex.physical.ui.main.payments.docs;

/**
 * A screen that can be put back to its initial state (its form cleared, its list reloaded), as
 * the host does when the user starts over. Returns whether the screen handled it.
 */
public interface Reset {
    boolean reset();
}

/*
 * Single action that sends the user to this app's store listing.
 */
package ru.fenrivex.physical.updater;

public interface AppUpdater {
    void openInStore();
}

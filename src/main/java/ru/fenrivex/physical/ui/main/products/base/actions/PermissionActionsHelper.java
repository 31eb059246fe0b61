/*
 * Describes a permission request: its request code and what to run once granted.
 */
package ru.fenrivex.physical.ui.main.products.base.actions;

public interface PermissionActionsHelper {
    int getPermissionRequiesCode();
    void permissionsGranted();
}

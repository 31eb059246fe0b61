/*
 * Lets an action pass its host a file with its MIME type, or ask for permissions.
 */
package ru.fenrivex.physical.ui.main.products.base.actions;

import java.io.File;

public interface ActionCallbacks {
    void processData(File file, String fileMime);
    void needPermissions(int requestCode, PermissionActionsHelper helper);
}

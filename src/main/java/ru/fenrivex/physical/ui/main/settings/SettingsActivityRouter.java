/*
 * Router for SettingsActivity that adds nothing to BaseSettingsActivityRouter.
 */
package ru.fenrivex.physical.ui.main.settings;

class SettingsActivityRouter extends BaseSettingsActivityRouter {

    SettingsActivityRouter(SettingsActivity host) {
        super(host);
    }
}

package ru.fenrivex.physical.ui.login.base;

import ru.fenrivex.physical.ui.base.PresenterView;

/**
 * A log-in screen as its presenter sees it.
 */
public interface LoginInterface extends PresenterView {

    /**
     * Called once the session is set up (parameters, banners, sign method loaded).
     */
    void onLoginSuccess();

    /**
     * Whether the screen uses the tablet layout; the banners are loaded for that device type.
     */
    boolean isLargeLayout();
}

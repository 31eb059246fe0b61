/*
 * Adds onRequestCode, called when mobile-key login still requires authentication.
 */
package ru.fenrivex.physical.ui.login.base;

public interface LoginMkeyInterface extends LoginInterface {

    void onRequestCode();
}

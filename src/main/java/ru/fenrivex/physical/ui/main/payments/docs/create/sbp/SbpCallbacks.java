package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

/**
 * Implemented by the activity hosting an SBP form: leave the flow, or open the SBP settings
 * (for example when SBP transfers are not switched on yet).
 */
public interface SbpCallbacks {
    void cancel();

    void showSettings();
}

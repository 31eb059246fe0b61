/*
 * Callback with no arguments that signals a finished payment.
 */
package ru.fenrivex.physical.ui.main;

public interface IOnPaymentCompleteListener {
    void onPaymentComplete();
}

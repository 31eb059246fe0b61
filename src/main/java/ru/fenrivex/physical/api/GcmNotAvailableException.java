package ru.fenrivex.physical.api;

/**
 * The device gave no push token, so push notifications cannot be registered.
 */
public class GcmNotAvailableException extends RuntimeException {

    public GcmNotAvailableException() {
        super("Push services are not available");
    }
}

/*
 * Declares the push-provider contract that device-specific clients implement, with the token
 * delivered asynchronously as an Observable.
 */
package ru.fenrivex.physical.gcm;

import rx.Observable;

public interface GcmClient {
    Observable<String> getToken();

    boolean isAvailable();

    String getDeviceType();

    void subscribeToTopic(String topic);

}

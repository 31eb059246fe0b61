/*
 * Stand-in for the Yandex MapKit SDK (not served by any registry here): a renderer that keeps the
 * placemarks and camera position the app sets and draws nothing. Only the members the app uses.
 */
package com.yandex.mapkit;

/**
 * The MapKit entry point. Tracks whether the app has started it (onStart/onStop pairs).
 */
public class MapKitFactory {

    private static final MapKitFactory INSTANCE = new MapKitFactory();

    private int started;

    public static MapKitFactory getInstance() {
        return INSTANCE;
    }

    public void onStart() {
        started++;
    }

    public void onStop() {
        if (started > 0) {
            started--;
        }
    }
}

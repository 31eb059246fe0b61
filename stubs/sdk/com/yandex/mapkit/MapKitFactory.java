// Stand-in for Yandex MapKit's MapKitFactory (no registry serves MapKit): hands out the one MapKit
// instance of the process.
package com.yandex.mapkit;

public final class MapKitFactory {
    private static MapKit instance;

    private MapKitFactory() {
    }

    public static synchronized MapKit getInstance() {
        if (instance == null) {
            instance = new MapKit();
        }
        return instance;
    }
}

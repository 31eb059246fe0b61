// Stand-in for Yandex MapKit's MapKit (no registry serves MapKit): the app-wide map engine that
// MapKitFactory hands out. The stand-in renders nothing, so starting and stopping it has no effect.
package com.yandex.mapkit;

public class MapKit {
    MapKit() {
    }

    /** Called from a screen's onStart; the real engine starts rendering here. */
    public void onStart() {
    }

    /** Called from a screen's onStop; the real engine stops rendering here. */
    public void onStop() {
    }
}

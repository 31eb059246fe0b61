// Stand-in for Yandex MapKit's MapObject (no registry serves MapKit): something placed on the map,
// carrying an object the app attaches to it.
package com.yandex.mapkit.map;

public class MapObject {
    private Object userData;

    MapObject() {
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }
}

/*
 * Stand-in for the Yandex MapKit SDK (not served by any registry here): a renderer that keeps the
 * placemarks and camera position the app sets and draws nothing. Only the members the app uses.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The objects on a map, in the order they were added, and the listeners of taps on them.
 */
public class MapObjectCollection {

    private final List<MapObject> objects = new ArrayList<>();
    private final List<MapObjectTapListener> tapListeners = new ArrayList<>();

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(point, image, null, null);
        objects.add(placemark);
        return placemark;
    }

    public PlacemarkMapObject addPlacemark(Point point, ViewProvider view, IconStyle style) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(point, null, view, style);
        objects.add(placemark);
        return placemark;
    }

    public void remove(MapObject object) {
        objects.remove(object);
    }

    public void clear() {
        objects.clear();
    }

    public void addTapListener(MapObjectTapListener listener) {
        tapListeners.add(listener);
    }
}

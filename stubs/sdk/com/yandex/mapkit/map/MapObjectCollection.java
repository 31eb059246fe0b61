// Stand-in for Yandex MapKit's MapObjectCollection (no registry serves MapKit): the placemarks on
// a map, in the order they were added, and the listeners for taps on them.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

import java.util.ArrayList;
import java.util.List;

public class MapObjectCollection {
    private final List<MapObject> objects = new ArrayList<>();
    private final List<MapObjectTapListener> tapListeners = new ArrayList<>();

    MapObjectCollection() {
    }

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(point, image, new IconStyle());
        objects.add(placemark);
        return placemark;
    }

    public PlacemarkMapObject addPlacemark(Point point, ViewProvider view, IconStyle style) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(point, view, style);
        objects.add(placemark);
        return placemark;
    }

    public void remove(MapObject mapObject) {
        objects.remove(mapObject);
    }

    public void clear() {
        objects.clear();
    }

    public void addTapListener(MapObjectTapListener listener) {
        tapListeners.add(listener);
    }
}

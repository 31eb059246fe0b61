// Stand-in for Yandex MapKit's MapObjectTapListener (no registry serves MapKit): told of a tap on
// a map object; returns true when it handled the tap.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public interface MapObjectTapListener {
    boolean onMapObjectTap(MapObject mapObject, Point point);
}

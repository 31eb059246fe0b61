/*
 * Stand-in for the Yandex MapKit SDK (not served by any registry here): a renderer that keeps the
 * placemarks and camera position the app sets and draws nothing. Only the members the app uses.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

/**
 * Taps on map objects.
 *
 * @return true when the tap was handled
 */
public interface MapObjectTapListener {

    boolean onMapObjectTap(MapObject mapObject, Point point);
}

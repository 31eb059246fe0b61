// Stand-in for Yandex MapKit's InputListener (no registry serves MapKit): told of taps on the map
// outside any map object.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public interface InputListener {
    void onMapTap(Map map, Point point);

    void onMapLongTap(Map map, Point point);
}

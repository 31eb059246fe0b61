// Stand-in for Yandex MapKit's PlacemarkMapObject (no registry serves MapKit): an icon (an image
// or a view) placed at a point. The stand-in keeps it and draws nothing.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public class PlacemarkMapObject extends MapObject {
    private final Point geometry;
    private final Object icon;
    private final IconStyle style;

    PlacemarkMapObject(Point geometry, Object icon, IconStyle style) {
        this.geometry = geometry;
        this.icon = icon;
        this.style = style;
    }

    public Point getGeometry() {
        return geometry;
    }
}

/*
 * Stand-in for the Yandex MapKit SDK (not served by any registry here): a renderer that keeps the
 * placemarks and camera position the app sets and draws nothing. Only the members the app uses.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

/**
 * A marker at a point, drawn with an image or a view.
 */
public class PlacemarkMapObject extends MapObject {

    private final Point geometry;
    private final ImageProvider image;
    private final ViewProvider view;
    private final IconStyle style;

    PlacemarkMapObject(Point geometry, ImageProvider image, ViewProvider view, IconStyle style) {
        this.geometry = geometry;
        this.image = image;
        this.view = view;
        this.style = style;
    }

    public Point getGeometry() {
        return geometry;
    }
}

/*
 * Stand-in for the Yandex MapKit SDK (not served by any registry here): a renderer that keeps the
 * placemarks and camera position the app sets and draws nothing. Only the members the app uses.
 */
package com.yandex.mapkit.map;

import android.graphics.PointF;

/**
 * How a placemark's icon is placed; the anchor is the icon's point that sits on the placemark's
 * point, in fractions of the icon's size.
 */
public class IconStyle {

    private PointF anchor;

    public IconStyle setAnchor(PointF anchor) {
        this.anchor = anchor;
        return this;
    }

    public PointF getAnchor() {
        return anchor;
    }
}

/*
 * Stand-in for the Yandex MapKit SDK (not served by any registry here): a renderer that keeps the
 * placemarks and camera position the app sets and draws nothing. Only the members the app uses.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

/**
 * Where the camera looks: target, zoom, azimuth and tilt.
 */
public class CameraPosition {

    private final Point target;
    private final float zoom;
    private final float azimuth;
    private final float tilt;

    public CameraPosition(Point target, float zoom, float azimuth, float tilt) {
        this.target = target;
        this.zoom = zoom;
        this.azimuth = azimuth;
        this.tilt = tilt;
    }

    public Point getTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }

    public float getAzimuth() {
        return azimuth;
    }

    public float getTilt() {
        return tilt;
    }
}

/*
 * Stand-in for the Yandex MapKit SDK (not served by any registry here): a renderer that keeps the
 * placemarks and camera position the app sets and draws nothing. Only the members the app uses.
 */
package com.yandex.mapkit.geometry;

/**
 * The rectangle between a south-west and a north-east corner.
 */
public class BoundingBox {

    private final Point southWest;
    private final Point northEast;

    public BoundingBox(Point southWest, Point northEast) {
        this.southWest = southWest;
        this.northEast = northEast;
    }

    public Point getSouthWest() {
        return southWest;
    }

    public Point getNorthEast() {
        return northEast;
    }
}

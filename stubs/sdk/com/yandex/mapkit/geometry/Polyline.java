/*
 * Stand-in for the Yandex MapKit SDK (not served by any registry here): a renderer that keeps the
 * placemarks and camera position the app sets and draws nothing. Only the members the app uses.
 */
package com.yandex.mapkit.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * A line through the given points, in order.
 */
public class Polyline {

    private final List<Point> points;

    public Polyline(List<Point> points) {
        this.points = new ArrayList<>(points);
    }

    public List<Point> getPoints() {
        return points;
    }
}

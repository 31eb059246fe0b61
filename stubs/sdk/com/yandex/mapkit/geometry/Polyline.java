// Stand-in for Yandex MapKit's geometry Polyline (no registry serves MapKit): an ordered list of
// points.
package com.yandex.mapkit.geometry;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final List<Point> points;

    public Polyline(List<Point> points) {
        this.points = new ArrayList<>(points);
    }

    public List<Point> getPoints() {
        return points;
    }
}

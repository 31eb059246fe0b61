/*
 * Stand-in for the Yandex MapKit SDK (not served by any registry here): a renderer that keeps the
 * placemarks and camera position the app sets and draws nothing. Only the members the app uses.
 */
package com.yandex.mapkit.geometry;

/**
 * Bounds of geometry.
 */
public final class BoundingBoxHelper {

    private BoundingBoxHelper() {
    }

    /**
     * The smallest box holding every point of the line.
     */
    public static BoundingBox getBounds(Polyline polyline) {
        double minLat = Double.MAX_VALUE, minLon = Double.MAX_VALUE;
        double maxLat = -Double.MAX_VALUE, maxLon = -Double.MAX_VALUE;
        for (Point p : polyline.getPoints()) {
            minLat = Math.min(minLat, p.getLatitude());
            maxLat = Math.max(maxLat, p.getLatitude());
            minLon = Math.min(minLon, p.getLongitude());
            maxLon = Math.max(maxLon, p.getLongitude());
        }
        return new BoundingBox(new Point(minLat, minLon), new Point(maxLat, maxLon));
    }
}

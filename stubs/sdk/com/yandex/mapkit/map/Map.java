// Stand-in for Yandex MapKit's Map (no registry serves MapKit): the map shown by a MapView. It
// keeps the camera position and map objects the app sets; moves take effect at once and nothing is
// drawn. cameraPosition(BoundingBox) frames a box in the view the way a Web Mercator map does.
package com.yandex.mapkit.map;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.mapview.MapView;

import java.util.ArrayList;
import java.util.List;

public class Map {
    /** Size in pixels of the whole world at zoom 0. */
    private static final double TILE_SIZE = 256;
    private static final float MAX_ZOOM = 21;

    public interface CameraCallback {
        void onMoveFinished(boolean completed);
    }

    private final MapView view;
    private final MapObjectCollection mapObjects = new MapObjectCollection();
    private final List<InputListener> inputListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), 0, 0, 0);

    public Map(MapView view) {
        this.view = view;
    }

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public void addInputListener(InputListener listener) {
        inputListeners.add(listener);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void move(CameraPosition position) {
        cameraPosition = position;
    }

    public void move(CameraPosition position, Animation animation, CameraCallback callback) {
        cameraPosition = position;
        if (callback != null) {
            callback.onMoveFinished(true);
        }
    }

    /**
     * The camera centred on the box with the largest zoom at which the whole box fits the view. A
     * view not laid out yet counts as one tile wide and high.
     */
    public CameraPosition cameraPosition(BoundingBox box) {
        double west = mercatorX(box.getSouthWest().getLongitude());
        double east = mercatorX(box.getNorthEast().getLongitude());
        double south = mercatorY(box.getSouthWest().getLatitude());
        double north = mercatorY(box.getNorthEast().getLatitude());
        double width = view.getWidth() > 0 ? view.getWidth() : TILE_SIZE;
        double height = view.getHeight() > 0 ? view.getHeight() : TILE_SIZE;
        double zoom = MAX_ZOOM;
        if (east - west > 0) {
            zoom = Math.min(zoom, log2(width / (TILE_SIZE * (east - west))));
        }
        if (south - north > 0) {
            zoom = Math.min(zoom, log2(height / (TILE_SIZE * (south - north))));
        }
        double centreY = (south + north) / 2;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * centreY))));
        double longitude = (west + east) / 2 * 360 - 180;
        return new CameraPosition(new Point(latitude, longitude), (float) Math.max(0, zoom), 0, 0);
    }

    /** 0 at longitude -180, 1 at 180. */
    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** 0 at the north edge of the Web Mercator world, 1 at the south edge. */
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}

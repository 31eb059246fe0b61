package ru.fenrivex.physical.ui.utils;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationManager;

/**
 * Locations the device already knows.
 */
public final class LocationUtils {

    private LocationUtils() {
    }

    /**
     * The freshest last known location, among all providers, whose accuracy is within
     * {@code maxAccuracy} metres; null when there is none (or no permission to read them).
     */
    @SuppressLint("MissingPermission")
    public static Location lastKnownLocation(LocationManager locationManager, float maxAccuracy) {
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location;
            try {
                location = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                continue;
            }
            if (location == null || !location.hasAccuracy() || location.getAccuracy() > maxAccuracy) {
                continue;
            }
            if (best == null || location.getTime() > best.getTime()) {
                best = location;
            }
        }
        return best;
    }
}

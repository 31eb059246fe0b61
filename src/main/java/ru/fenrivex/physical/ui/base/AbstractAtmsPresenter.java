/*
 * Loads ATMs and bank branches for a fragment and hands it one list sorted by distance. loadData
 * either asks LocationManager for a single fine fix while a timer races it, or goes straight to
 * dispatchLocation with no position; whichever of the fix or the timer fires first cancels the
 * other. dispatchLocation merges the atm and branch requests, prepareTerminals turns each Terminal
 * into an AtmModelView, and prepareAtm adds a haversine distance, display text and route link when
 * both positions are known. The listener and timer fields are the state shared between calls, and
 * detach clears both.
 */
package ru.fenrivex.physical.ui.base;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.common.atms.AtmModelView;
import ru.fenrivex.physical.ui.common.atms.IAtmModelView;
import ru.fenrivex.physical.ui.utils.LocationUtils;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Terminal;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.rx.Functions;

/**
 * Класс для получения данных о банкоматах/отделениях банка
 * @param <F> тип view
 */
public abstract class AbstractAtmsPresenter<F extends AbstractAtmsFragment> extends Presenter<F> {

    /**
     * Seconds to wait for the single location fix before falling back to the last stored location.
     */
    private static final int TIMEOUT_SECONDS = 20;

    //настройки загрузки данных
    private static final int MAX_COUNT = 50;
    /**
     * Accuracy bound handed to LocationUtils.lastKnownLocation when the timer fires; MAX_COUNT
     * above is sent as the count argument of each nearestTerminals request.
     */
    private static final float BEST_ACCURACY_MAX = 500.0f;
    /**
     * Filled with the current position first, then the terminal's latitude and longitude, so the
     * route runs from the user to the terminal. Locale.ROOT keeps a dot as the decimal separator.
     */
    private static final String URL_ROUTE_FORMAT = "http://maps.yandex.ru/?rtext=%f,%f~%f,%f&rtt=pd";

    /**
     * Source of the terminal lists; both requests made in dispatchLocation are merged into one
     * stream.
     */
    private final IsFrontApi api;
    /**
     * Used both to request the single fix and to read the stored fallback location.
     */
    private final LocationManager locationManager;

    /**
     * Set only while a location request is pending; null means there is nothing to remove.
     */
    private LocationListener listener;
    /**
     * Fallback timer subscription; cancelled as soon as a fix arrives or the presenter detaches.
     */
    private Subscription timeout;

    protected AbstractAtmsPresenter(IsFrontApi api, LocationManager locationManager) {
        this.api = api;
        this.locationManager = locationManager;
    }

    @Override
    public void detach() {
        // Cancels the pending timer and the location request so neither starts a load for a
        // detached view.
        super.detach();
        shutdownTimeout();
        removeLocationListener();
    }

    private void removeLocationListener() {
        // Nulling the field makes a second call a no-op, since detach and the timer callback can
        // both reach this.
        if (listener != null) {
            locationManager.removeUpdates(listener);
            listener = null;
        }
    }

    /**
     * Проверка доступности местоположения и вызов {@link #dispatchLocation(Location)}
     */
    @SuppressWarnings("ResourceType")
    public void loadData(boolean locationEnabled) {
        // When location is off, no fix is requested and all terminals are loaded at once, without
        // distances.
        if (locationEnabled) {
            listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Cancels the fallback timer first so the stored location is not dispatched as
                    // a second load.
                    shutdownTimeout();
                    dispatchLocation(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {}

                @Override
                public void onProviderEnabled(String provider) {}

                @Override
                public void onProviderDisabled(String provider) {}
            };
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            // A null Looper delivers the callback on the calling thread's Looper, so loadData has
            // to run on a thread that has one, such as the main thread.
            locationManager.requestSingleUpdate(criteria, listener, null);

            // Counts on the computation scheduler, but the fallback dispatch is delivered on the
            // main thread, like the location fix. If no stored location qualifies,
            // dispatchLocation gets null and loads all terminals.
            timeout = Observable.timer(TIMEOUT_SECONDS, TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    // Removes the listener so a fix arriving after the timeout does not start a
                    // second load.
                    removeLocationListener();
                    dispatchLocation(LocationUtils.lastKnownLocation(locationManager, BEST_ACCURACY_MAX));
                });
        } else {
            dispatchLocation(null);
        }
    }

    /**
     * Загрузка данных о банкоматах/отделениях
     * @param location текущее местоположение
     */
    private void dispatchLocation(Location location) {
        // Without an attached view nothing is requested, because getContext and addSubscription
        // both need it.
        AbstractAtmsFragment view = getView();
        if (view == null) {
            return;
        }
        // Computed once here and copied into every model by prepareAtm.
        final boolean servicesAvailable = isServicesAvailable(view.getContext());
        Observable<List<AtmModelView>> observable;

        // A null location covers both disabled location and a timeout with no usable stored fix.
        if (location == null) {
            Observable<List<Terminal>> terminals = Observable.merge(
                    api.allTerminals("atm", 1),
                    api.allTerminals("branch", 1)
            );
            observable = prepareTerminals(terminals, null, null, servicesAvailable);
        } else {
            // Locale.ROOT keeps the dot decimal separator; for example 55.75, 37.62 becomes
            // "55.750000,37.620000".
            String locationString = String.format(Locale.ROOT, "%f,%f",
                    location.getLatitude(), location.getLongitude());

            // Both requests share the same position and MAX_COUNT; merge interleaves their lists
            // and prepareTerminals waits for both to complete.
            Observable<List<Terminal>> terminals = Observable.merge(
                    api.nearestTerminals(locationString, "atm", null, MAX_COUNT, 1),
                    api.nearestTerminals(locationString, "branch", null, MAX_COUNT, 1)
            );
            observable = prepareTerminals(terminals, location.getLatitude(), location.getLongitude(), servicesAvailable);
        }

        // Registering with the view ties the request's lifetime to it, so clearing the view's
        // subscriptions cancels the load.
        view.addSubscription(
                observable
                        .map(
                                //сортировка по дистанции
                                atmModelViews -> {
                                    // Copying into a new ArrayList widens the element type to
                                    // IAtmModelView and gives a mutable list to sort.
                                    List<IAtmModelView> result = new ArrayList<>(atmModelViews);
                                    // Nearest first: a negative difference puts e1 before e2;
                                    // terminals without coordinates keep whatever distance value
                                    // AtmModelView gave them.
                                    Collections.sort(result, (e1, e2) -> (int) (e1.getDistanceValue() - e2.getDistanceValue()));

                                    return result;
                                }
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PmSub<List<IAtmModelView>>() {
                            @Override
                            protected void callOnNext(F view, List<IAtmModelView> atmModelViews) {
                                // The location captured by dispatchLocation decides whether the
                                // view gets coordinates, so the fragment can tell a located result
                                // from an unlocated one.
                                if (location == null) {
                                    view.onReceiveResult(atmModelViews, null, null);
                                } else {
                                    view.onReceiveResult(atmModelViews, location.getLatitude(), location.getLongitude());
                                }
                            }
                        })
        );
    }

    /**
     * Преобразование объектов для мапы
     * @param observable поток,для обработки
     * @param currentLatitude текущая широта
     * @param currentLongitude текущая долгота
     * @return поток с преобразованными объектами
     */
    private Observable<List<AtmModelView>> prepareTerminals(Observable<List<Terminal>> observable,
                                                            final Double currentLatitude,
                                                            final Double currentLongitude,
                                                            final boolean servicesAvailable) {
        // Each emitted list is flattened into single terminals and collected back into one list;
        // collect emits only when the source completes, so the merged atm and branch results
        // arrive together as one list.
        return observable
                .flatMapIterable(Functions.identity())
                .map(AtmModelView::new)
                .map(atmModelView -> prepareAtm(atmModelView, currentLatitude, currentLongitude, servicesAvailable))
                .collect(
                    ArrayList::new,
                    List::add
                );
    }

    /**
     * Преобразование объектов для мапы
     * @param atmModelView объект {@link IAtmModelView}
     * @param currentLatitude текущая широта
     * @param currentLongitude текущая долгота
     * @param <T> тип возвращаемого объекта
     * @return преобразованный объект {@link IAtmModelView}
     */
    private <T extends IAtmModelView> T prepareAtm(T atmModelView,
                                                   Double currentLatitude,
                                                   Double currentLongitude,
                                                   boolean servicesAvailable) {
        // Distance, distance text and route are set only when both the user's and the terminal's
        // coordinates exist.
        if (currentLatitude != null && currentLongitude != null) {
            if (atmModelView.getLatitude() != null && atmModelView.getLongitude() != null) {
                final double distance = computeDistanceBetween(currentLatitude, currentLongitude,
                        atmModelView.getLatitude(),
                        atmModelView.getLongitude());

                // Strictly above 1000 m switches to kilometres: 1500 m is shown as 2 km via
                // Math.round(1.5), while exactly 1000 m stays as 1000 m.
                if (distance > 1000) {
                    atmModelView.setDistance(String.format(getAppString(R.string.atms_distance_kilometers), Math.round(distance / 1000)));
                } else {
                    atmModelView.setDistance(String.format(getAppString(R.string.atms_distance_meters), Math.round(distance)));
                }

                // The rounded metre value is what the sort in dispatchLocation compares.
                atmModelView.setDistanceValue(Math.round(distance));

                // Locale.ROOT formats each %f with a dot, which the link needs whatever the device
                // locale.
                atmModelView.setRoute(String.format(Locale.ROOT, URL_ROUTE_FORMAT,
                        currentLatitude,
                        currentLongitude,
                        atmModelView.getLatitude(),
                        atmModelView.getLongitude()));
            }
        }
        // Set for every terminal, located or not.
        atmModelView.setLocationButtonVisible(servicesAvailable);

        return atmModelView;
    }

    /**
     * Проверка доступности сервисов
     * @param context {@link Context}
     * @return true - сервисы доступны
     */
    protected abstract boolean isServicesAvailable(Context context);

    private void shutdownTimeout() {
        // Skips unsubscribing an already finished timer; the field is cleared either way so
        // repeated calls are no-ops.
        if (timeout != null && !timeout.isUnsubscribed()) {
            timeout.unsubscribe();
        }
        timeout = null;
    }

    //region util методы

    // расстояние в метрах по формуле гаверсинусов (радиус Земли 6371009 м)
    private double computeDistanceBetween(double latitudeFrom, double longitudeFrom, double latitudeTo, double longitudeTo) {
        // Multiplies the central angle in radians by the mean Earth radius; two equator points 1
        // degree of longitude apart give about 0.0174533 rad, roughly 111195 m.
        return computeAngleBetween(latitudeFrom, longitudeFrom, latitudeTo, longitudeTo) * 6.371009E06;
    }

    private double hav(double x) {
        // hav(x) = sin²(x/2), the building block of the haversine formula.
        double sinHalf = Math.sin(x * 0.5);
        return sinHalf * sinHalf;
    }

    private double havDistance(double lat1, double lat2, double dLng) {
        // Haversine of the central angle: hav(Δlat) + cos(lat1)·cos(lat2)·hav(Δlng), with all
        // inputs in radians.
        return hav(lat1 - lat2) + hav(dLng) * Math.cos(lat1) * Math.cos(lat2);
    }

    private double distanceRadians(double lat1, double lng1, double lat2, double lng2) {
        // Inverts the haversine: angle = 2·asin(√h).
        return Math.asin(Math.sqrt(havDistance(lat1, lat2, lng1 - lng2))) * 2.0;
    }

    private double computeAngleBetween(double latitudeFrom, double longitudeFrom, double latitudeTo, double longitudeTo) {
        // Converts the degree inputs to radians before the haversine steps.
        return distanceRadians(Math.toRadians(latitudeFrom), Math.toRadians(longitudeFrom),
                Math.toRadians(latitudeTo), Math.toRadians(longitudeTo));
    }

    //endregion
}

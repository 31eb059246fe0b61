package ru.fenrivex.physical.ui.common.atms;

/**
 * What the ATM list, its holders and the map read of one ATM or branch, and the values the
 * presenter sets once the user's location is known.
 */
public interface IAtmModelView {

    boolean isAtm();

    String getSnippet();

    Double getLatitude();

    Double getLongitude();

    String getType();

    String getDistance();

    String getAddress();

    String getScheduleFull();

    String getState();

    String getPhone();

    String getRoute();

    String getCurrencyIn();

    String getCurrencyOut();

    String getScheduleToday();

    /** Bit 1 for an ATM, bit 2 for a branch. */
    int getTypeId();

    /** Bits: 1 Visa, 2 Maestro, 4 MasterCard, 8 Mir. */
    int getCardTypes();

    boolean showLocationButton();

    String getTitle();

    boolean isForeign();

    boolean isActiveNow();

    /** The distance to the user, in metres. */
    long getDistanceValue();

    void setLocationButtonVisible(boolean visible);

    void setDistance(String distance);

    void setDistanceValue(long distance);

    void setRoute(String route);
}

/*
 * Turns an API Terminal into display-ready fields for the terminal rows: a combined address,
 * coordinates, comma-joined currencies, a card-brand bit mask, a type id, today's hours, the open
 * state and a multiline weekly schedule. The constructor derives all of these at once. Distance,
 * route, distance value and the location-button flag are set later through the setters. Parcelling
 * writes only the Terminal and the distance string, so a restored instance rederives its schedule
 * and state for the current time, and route, distance value and the location flag return to their
 * defaults.
 */
package ru.fenrivex.physical.ui.common.atms;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ModelView;
import ru.cytanex.api.model.Terminal;

public class AtmModelView extends ModelView<Terminal> implements Parcelable, IAtmModelView {
    private static String TAG = "AtmModelView";

    public static final Parcelable.Creator<AtmModelView> CREATOR = new Parcelable.Creator<AtmModelView>() {
        @Override
        public AtmModelView createFromParcel(Parcel in) {
            return new AtmModelView(in);
        }

        @Override
        public AtmModelView[] newArray(int size) {
            return new AtmModelView[size];
        }
    };

    /**
     * Null when the terminal has no usable coordinates; the expanded row then hides its map
     * button.
     */
    public Double latitude;
    public Double longitude;

    public String address;
    public String description;
    public String type;
    public String distance = ""; //расстояние от пользователя
    public String state; //открыт/закрыт
    public String phone;
    public String route;
    public String scheduleToday;
    public String scheduleFull;
    public String currencyOut;
    public String currencyIn;
    public TerminalSchedule schedule;
    /**
     * Bit mask: 1 for an atm source type, 2 for a branch, 0 otherwise.
     */
    public int typeId = 0;
    /**
     * Bit mask of accepted card brands, filled by processCardTypes.
     */
    public int cardTypes = 0;
    public boolean activeNow;
    /**
     * Visible by default; callers hide the button with setLocationButtonVisible.
     */
    public boolean showLocationBtn = true;


    private long distanceValue;


    public AtmModelView(Terminal model) {
        super(model);

        // A zero latitude or longitude counts as missing, so the two coordinates are always both
        // set or both null.
        if (model.dimension != null && model.dimension.latitude != 0 && model.dimension.longitude != 0) {
            latitude = model.dimension.latitude;
            longitude = model.dimension.longitude;
        }
        else {
            latitude = null;
            longitude = null;
        }

        address = makeAddress(model);
        description = model.description;
        type = model.type;

        processCurrencies();
        processCardTypes();

        // An unknown type string leaves typeId at 0, so the row shows the raw type text and the
        // info block; a null string throws in a String switch.
        switch (model.typeId) {
            case "atm":
                typeId |= 1;
                break;

            case "branch":
                typeId |= 2;
                break;
        }

        processOperationTime();
    }

    /**
     * For example, city "A" and address "B" give "A, B"; an empty city gives the address alone,
     * which may itself be null.
     */
    private String makeAddress(Terminal model) {
        String addr = model.city;
        if (TextUtils.isEmpty(addr)) {
            addr = model.address;
        }
        else if (!TextUtils.isEmpty(model.address)) {
            addr += ", " + model.address;
        }
        return addr;
    }

    @Override
    public boolean isAtm() {
        return (typeId & 1) > 0;
    }

    public boolean isBranch() {
        return (typeId & 2) > 0;
    }

    @Override
    public String getSnippet() {
        return address;
    }

    @Override
    public Double getLatitude() {
        return latitude;
    }

    @Override
    public Double getLongitude() {
        return longitude;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getDistance() {
        return distance;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getScheduleFull() {
        return scheduleFull;
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getRoute() {
        return route;
    }

    @Override
    public String getCurrencyIn() {
        return currencyIn;
    }

    @Override
    public String getCurrencyOut() {
        return currencyOut;
    }

    @Override
    public String getScheduleToday() {
        return scheduleToday;
    }

    @Override
    public int getTypeId() {
        return typeId;
    }

    @Override
    public int getCardTypes() {
        return cardTypes;
    }

    @Override
    public boolean showLocationButton() {
        return showLocationBtn;
    }

    @Override
    public String getTitle() {
        // Fixed bank name, used as the title argument only when isForeign is true.
        return "Банк Пример (ПАО)";
    }

    @Override
    public boolean isForeign() {
        // Always false here, so AbstractAtmHolder formats the title with an empty bank name and
        // the expanded row may show the info block.
        return false;
    }

    @Override
    public boolean isActiveNow() {
        return activeNow;
    }

    @Override
    public long getDistanceValue() {
        return distanceValue;
    }

    @Override
    public void setLocationButtonVisible(boolean visible) {
        this.showLocationBtn = visible;
    }

    @Override
    public void setDistance(String distance) {
        this.distance = distance;
    }

    @Override
    public void setDistanceValue(long dist) {
        this.distanceValue = dist;
    }

    @Override
    public void setRoute(String route) {
        this.route = route;
    }

    private void processCurrencies() {
        currencyOut = formatCurrencyList(model.outCurrencies);
        currencyIn = formatCurrencyList(model.inCurrencies);
    }

    /**
     * Превратить список валют в строку валют, разделенных запятыми
     */
    private String formatCurrencyList(List<String> currencies) {
        // A null or empty list gives a placeholder string rather than null; for example ["USD",
        // "EUR"] becomes "USD, EUR".
        String str;
        if (currencies == null || currencies.isEmpty()) {
            str = "<нет>";
        }
        else {
            StringBuilder sb = new StringBuilder();
            sb.append(currencies.get(0));
            int size = currencies.size();
            for (int i = 1; i < size; i++) {
                sb.append(", ");
                sb.append(currencies.get(i));
            }
            str = sb.toString();
        }

        return str;
    }

    private void processCardTypes() {
        if (model.cardTypes != null && !model.cardTypes.isEmpty()) {
            for (String card : model.cardTypes) {
                // Lowercasing with Locale.US keeps matching independent of the device locale. The
                // checks form an else-if chain, so each name sets at most one bit, and a repeated
                // brand just sets the same bit again.
                String lowercaseCard = card.toLowerCase(Locale.US);
                if (lowercaseCard.contains("maestro")) {
                    cardTypes |= 2;
                }
                else if (lowercaseCard.contains("visa")) {
                    cardTypes |= 1;
                }
                else if (lowercaseCard.contains("мир")) {
                    cardTypes |= 8;
                }
                else if (lowercaseCard.contains("master")) {
                    cardTypes |= 4;
                }
            }
        }
    }

    private void processOperationTime() {
        // Without operation time, scheduleToday, scheduleFull and state stay null and activeNow
        // stays false; the collapsed row then hides its hours.
        if (model.operationTime != null) {
            Context context = App.core().getContext();

            String fullTime = context.getString(R.string.atms_schedule_full_time);
            // The current time is read once, so activeNow and the day chosen for scheduleToday
            // refer to the same moment.
            schedule = TerminalSchedule.parse(model.operationTime);
            Date now = new Date();
            activeNow = schedule.isActiveAt(now);
            TerminalSchedule.Day day = schedule.getDayFor(now);
            // A missing day, or one that is neither full-time nor active, leaves scheduleToday
            // null, which hides the hours in the collapsed row.
            if (day != null) {
                if (day.isFullTime()) {
                    scheduleToday = fullTime;
                }
                else if (day.isActive()) {
                    // Example: start {9, 0} and end {21, 30} give "9:00 - 21:30"; minutes are
                    // zero-padded and hours are not.
                    scheduleToday = String.format(Locale.getDefault(), "%d:%02d - %d:%02d",
                            day.getStart()[0], day.getStart()[1], day.getEnd()[0], day.getEnd()[1]);
                }
            }

            // closed or opened

            state = activeNow ? context.getString(R.string.atms_state_open) : context.getString(R.string.atms_state_closed);

            // full schedule

            List<TerminalSchedule.DayRange> ranges = schedule.getRanges();
            Resources res = context.getResources();
            // Range indexes are 1-based positions in this array, hence the -1 below.
            String[] days = res.getStringArray(R.array.atms_schedule_days);
            StringBuilder sb = new StringBuilder();

            int size = ranges.size();
            for (int i = 0; i < size; i++) {
                TerminalSchedule.DayRange range = ranges.get(i);
                // A single-day range prints one day name; a longer range prints "first - last".
                if (range.getIndexStart() == range.getIndexEnd()) {
                    sb.append(days[range.getIndexStart() - 1]);
                }
                else {
                    sb.append(days[range.getIndexStart() - 1]);
                    sb.append(" - ");
                    sb.append(days[range.getIndexEnd() - 1]);
                }

                sb.append(": ");

                if (!range.isActive()) {
                    sb.append(context.getString(R.string.atms_schedule_closed));
                }
                else if (range.isFullTime()) {
                    sb.append(fullTime);
                }
                else {
                    sb.append(String.format(Locale.getDefault(), "с %d:%02d до %d:%02d",
                            range.getStart()[0], range.getStart()[1], range.getEnd()[0], range.getEnd()[1]));
                }

                // A newline goes only between ranges, so the text has no trailing line break.
                if (i != size - 1) {
                    sb.append("\n");
                }
            }

            scheduleFull = sb.toString();
        }
    }

    // ------- for Parcelable implementation ----------

    protected AtmModelView(Parcel in) {
        // Rebuilds every derived field from the Terminal and then restores only the distance; the
        // read order must match writeToParcel.
        this((Terminal) in.readSerializable());
        distance = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: the Terminal first, then the distance
        // string.
        dest.writeSerializable(model);
        dest.writeString(distance);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

package ru.fenrivex.physical.ui.common.atms;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The weekly opening hours of an ATM or branch, parsed from the server's operation time text.
 * <p>
 * The text lists days and hours, separated by ";" or ",": for example
 * "Пн-Пт 09:00-21:00; Сб 10:00-17:00; Вс выходной" or "Пн-Вс круглосуточно". Days are the Russian
 * short names Пн..Вс (1..7), alone or as a range; hours are "HH:MM-HH:MM", "круглосуточно" or
 * "24 часа" (all day), or "выходной" (closed). Days the text does not name are closed.
 */
public class TerminalSchedule {

    private static final String[] DAY_NAMES = {"пн", "вт", "ср", "чт", "пт", "сб", "вс"};
    private static final Pattern PART = Pattern.compile(
            "^\\s*([а-яё]{2})\\.?(?:\\s*[-–]\\s*([а-яё]{2})\\.?)?\\s*:?\\s*(.*)$");
    private static final Pattern HOURS = Pattern.compile(
            "(\\d{1,2})[:.](\\d{2})\\s*[-–]\\s*(\\d{1,2})[:.](\\d{2})");

    /**
     * The hours of one week day.
     */
    public static class Day {
        private final boolean active;
        private final boolean fullTime;
        private final int[] start;
        private final int[] end;

        Day(boolean active, boolean fullTime, int[] start, int[] end) {
            this.active = active;
            this.fullTime = fullTime;
            this.start = start;
            this.end = end;
        }

        static Day closed() {
            return new Day(false, false, new int[]{0, 0}, new int[]{0, 0});
        }

        static Day allDay() {
            return new Day(true, true, new int[]{0, 0}, new int[]{24, 0});
        }

        public boolean isActive() {
            return active;
        }

        public boolean isFullTime() {
            return fullTime;
        }

        /** {hours, minutes} of the opening. */
        public int[] getStart() {
            return start;
        }

        /** {hours, minutes} of the closing. */
        public int[] getEnd() {
            return end;
        }

        boolean sameHours(Day other) {
            return active == other.active && fullTime == other.fullTime
                    && start[0] == other.start[0] && start[1] == other.start[1]
                    && end[0] == other.end[0] && end[1] == other.end[1];
        }

        /**
         * Whether the day's hours include the given minute of the day. Hours that end before they
         * start run past midnight and include the evening part.
         */
        boolean includes(int minuteOfDay) {
            if (!active) return false;
            if (fullTime) return true;
            int from = start[0] * 60 + start[1];
            int to = end[0] * 60 + end[1];
            if (to <= from) {
                return minuteOfDay >= from;
            }
            return minuteOfDay >= from && minuteOfDay < to;
        }
    }

    /**
     * Consecutive week days (1 Monday .. 7 Sunday) with the same hours.
     */
    public static class DayRange extends Day {
        private final int indexStart;
        private final int indexEnd;

        DayRange(int indexStart, int indexEnd, Day day) {
            super(day.active, day.fullTime, day.start, day.end);
            this.indexStart = indexStart;
            this.indexEnd = indexEnd;
        }

        public int getIndexStart() {
            return indexStart;
        }

        public int getIndexEnd() {
            return indexEnd;
        }
    }

    /** Index 0 is Monday. */
    private final Day[] days = new Day[7];

    private TerminalSchedule() {
        for (int i = 0; i < 7; i++) {
            days[i] = Day.closed();
        }
    }

    public static TerminalSchedule parse(String text) {
        TerminalSchedule schedule = new TerminalSchedule();
        if (text == null) {
            return schedule;
        }
        for (String part : text.toLowerCase(new Locale("ru")).split("[;,\\n]")) {
            Matcher m = PART.matcher(part);
            if (!m.matches()) {
                continue;
            }
            int from = dayIndex(m.group(1));
            int to = m.group(2) != null ? dayIndex(m.group(2)) : from;
            if (from < 0 || to < 0) {
                continue;
            }
            Day day = parseHours(m.group(3));
            if (day == null) {
                continue;
            }
            // A range that wraps (Сб-Пн) continues through the end of the week.
            for (int i = from; ; i = (i + 1) % 7) {
                schedule.days[i] = day;
                if (i == to) break;
            }
        }
        return schedule;
    }

    private static int dayIndex(String name) {
        for (int i = 0; i < DAY_NAMES.length; i++) {
            if (DAY_NAMES[i].equals(name)) return i;
        }
        return -1;
    }

    private static Day parseHours(String text) {
        if (text.contains("кругл") || text.contains("24 час")) {
            return Day.allDay();
        }
        if (text.contains("выходн") || text.contains("закрыт")) {
            return Day.closed();
        }
        Matcher m = HOURS.matcher(text);
        if (!m.find()) {
            return null;
        }
        int[] start = {Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))};
        int[] end = {Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4))};
        boolean allDay = start[0] == 0 && start[1] == 0 && (end[0] == 24 || (end[0] == 0 && end[1] == 0) || (end[0] == 23 && end[1] == 59));
        return allDay ? Day.allDay() : new Day(true, false, start, end);
    }

    /**
     * The hours of the week day of the given moment.
     */
    public Day getDayFor(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar counts Sunday as 1; index 0 is Monday here.
        int index = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        return days[index];
    }

    /**
     * Whether the place is open at the given moment, including hours of the previous day that run
     * past midnight.
     */
    public boolean isActiveAt(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        if (getDayFor(date).includes(minute)) {
            return true;
        }
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Day previous = getDayFor(calendar.getTime());
        if (previous.active && !previous.fullTime) {
            int from = previous.start[0] * 60 + previous.start[1];
            int to = previous.end[0] * 60 + previous.end[1];
            return to <= from && minute < to;
        }
        return false;
    }

    /**
     * The week from Monday as runs of days with the same hours: "Пн-Пт 9-21, Сб-Вс closed" gives
     * two ranges, 1..5 and 6..7.
     */
    public List<DayRange> getRanges() {
        List<DayRange> ranges = new ArrayList<>();
        int start = 0;
        for (int i = 1; i <= 7; i++) {
            if (i == 7 || !days[i].sameHours(days[start])) {
                ranges.add(new DayRange(start + 1, i, days[start]));
                start = i;
            }
        }
        return ranges;
    }
}

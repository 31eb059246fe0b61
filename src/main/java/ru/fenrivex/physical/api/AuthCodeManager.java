package ru.fenrivex.physical.api;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Hands one-time codes that arrive outside the screen (push, SMS) to the signing screens. The
 * latest code is kept, so a screen that subscribes after the code arrived still gets it; a code is
 * filled in once, after which its value is consumed.
 */
public class AuthCodeManager {

    private final BehaviorSubject<Code> latest = BehaviorSubject.create();

    /**
     * @param value  the code itself
     * @param number the number of the operation the code belongs to
     */
    public void post(String value, String number) {
        latest.onNext(new Code(value, number));
    }

    /** The latest code (if any), then every later one. */
    public Observable<Code> getLatest() {
        return latest.asObservable().filter(code -> !code.isConsumed());
    }

    public static class Code {
        private final String number;
        private String value;

        Code(String value, String number) {
            this.value = value;
            this.number = number;
        }

        public String getNumber() {
            return number;
        }

        /** The code's value; later calls return null, so one code fills one field. */
        public synchronized String getValueAndConsume() {
            String result = value;
            value = null;
            return result;
        }

        synchronized boolean isConsumed() {
            return value == null;
        }
    }
}

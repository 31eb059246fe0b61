/*
 * Holds an identity function for RxJava, mapping each value to itself.
 */
package spike.rx;

import rx.functions.Func1;

public final class Functions {

    private Functions() {
    }

    public static <T> Func1<T, T> identity() {
        return t -> t;
    }
}

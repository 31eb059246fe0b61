package spike.i;

import java.util.List;

import rx.functions.Action1;

/**
 * Look-ups over a list whose result may be absent, as a {@link Not}.
 */
public class Maybi<T> {

    private final List<T> list;

    Maybi(List<T> list) {
        this.list = list;
    }

    public Not<T> first(I.Predicate<? super T> predicate) {
        for (T item : list) {
            if (predicate.test(item)) {
                return new Not<>(item, true);
            }
        }
        return Not.none();
    }

    public Not<Integer> indexOf(I.Predicate<? super T> predicate) {
        for (int i = 0, size = list.size(); i < size; i++) {
            if (predicate.test(list.get(i))) {
                return new Not<>(i, true);
            }
        }
        return Not.none();
    }

    /** The first item, mapped; absent when the list is empty. */
    public <R> Not<R> mapFirst(I.Mapper<? super T, ? extends R> mapper) {
        return list.isEmpty() ? Not.none() : new Not<R>(mapper.map(list.get(0)), true);
    }

    /**
     * A value that may be absent (maybe not).
     */
    public static final class Not<T> {

        private static final Not<?> NONE = new Not<>(null, false);

        private final T value;
        private final boolean present;

        Not(T value, boolean present) {
            this.value = value;
            this.present = present;
        }

        @SuppressWarnings("unchecked")
        static <T> Not<T> none() {
            return (Not<T>) NONE;
        }

        /** Runs the action on the value when present. */
        public Not<T> then(Action1<? super T> action) {
            if (present) {
                action.call(value);
            }
            return this;
        }

        public <R> Not<R> map(I.Mapper<? super T, ? extends R> mapper) {
            return present ? new Not<R>(mapper.map(value), true) : none();
        }

        public T orReturn(T other) {
            return present ? value : other;
        }
    }
}

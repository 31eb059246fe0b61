package spike.i;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.functions.Action1;
import rx.functions.Action2;

/**
 * Fluent wrapper over a list. {@link #of} copies its source, {@link #wrap} works on the given list
 * itself. The narrowing operations ({@link #filter}, {@link #exclude}, {@link #intersect},
 * {@link #sort}) and the widening ones ({@link #append}, {@link #mergeWith}) change this wrapper's
 * list in place and return this; {@link #copy} gives an independent wrapper. {@link #map} and
 * {@link #reify} give a new wrapper over a new list.
 */
public class I<T> implements Iterable<T> {

    public interface Predicate<T> {
        boolean test(T item);
    }

    public interface Mapper<T, R> {
        R map(T item);
    }

    private final List<T> list;

    private I(List<T> list) {
        this.list = list;
    }

    /** A copy of the items; a null source gives an empty wrapper. */
    public static <T> I<T> of(Iterable<? extends T> source) {
        List<T> list = new ArrayList<>();
        if (source != null) {
            for (T item : source) {
                list.add(item);
            }
        }
        return new I<>(list);
    }

    @SafeVarargs
    public static <T> I<T> of(T... items) {
        List<T> list = new ArrayList<>();
        if (items != null) {
            Collections.addAll(list, items);
        }
        return new I<>(list);
    }

    /** Works on the given list itself: in-place operations change it. */
    public static <T> I<T> wrap(List<T> list) {
        return new I<>(list);
    }

    public static <T> I<T> create() {
        return new I<>(new ArrayList<>());
    }

    public I<T> copy() {
        return new I<>(new ArrayList<>(list));
    }

    /** Keeps only the items that pass, in place. */
    public I<T> filter(Predicate<? super T> predicate) {
        Iterator<T> it = list.iterator();
        while (it.hasNext()) {
            if (!predicate.test(it.next())) {
                it.remove();
            }
        }
        return this;
    }

    /** Drops the items that pass, in place: the opposite of {@link #filter}. */
    public I<T> skip(Predicate<? super T> predicate) {
        return filter(item -> !predicate.test(item));
    }

    /** Drops, in place, the items whose key is in {@code keys}. */
    public <K> I<T> exclude(Collection<? extends K> keys, Mapper<? super T, ? extends K> key) {
        return filter(item -> !keys.contains(key.map(item)));
    }

    /** Keeps, in place, only the items whose key is in {@code keys}. */
    public <K> I<T> intersect(Collection<? extends K> keys, Mapper<? super T, ? extends K> key) {
        return filter(item -> keys.contains(key.map(item)));
    }

    public I<T> sort(Comparator<? super T> comparator) {
        Collections.sort(list, comparator);
        return this;
    }

    public I<T> append(Iterable<? extends T> items) {
        if (items != null) {
            for (T item : items) {
                list.add(item);
            }
        }
        return this;
    }

    /** Inserts an item at a position, in place. */
    public I<T> add(int index, T item) {
        list.add(index, item);
        return this;
    }

    /** Takes the given items, in place, when there are none. */
    public I<T> switchIfEmpty(Iterable<? extends T> items) {
        return list.isEmpty() ? append(items) : this;
    }

    public I<T> mergeWith(I<? extends T> other) {
        list.addAll(other.list);
        return this;
    }

    /** Appends, in place, the mapped items of another source. */
    public <U> I<T> mergeMap(Iterable<? extends U> items, Mapper<? super U, ? extends T> mapper) {
        if (items != null) {
            for (U item : items) {
                list.add(mapper.map(item));
            }
        }
        return this;
    }

    /** Drops the null items, in place. */
    public I<T> nonNull() {
        return filter(item -> item != null);
    }

    public <R> I<R> map(Mapper<? super T, ? extends R> mapper) {
        List<R> result = new ArrayList<>(list.size());
        for (T item : list) {
            result.add(mapper.map(item));
        }
        return new I<>(result);
    }

    /** Maps each item and keeps only the non-null results. */
    public <R> I<R> reify(Mapper<? super T, ? extends R> mapper) {
        List<R> result = new ArrayList<>(list.size());
        for (T item : list) {
            R value = mapper.map(item);
            if (value != null) {
                result.add(value);
            }
        }
        return new I<>(result);
    }

    public I<T> withEach(Action1<? super T> action) {
        for (T item : list) {
            action.call(item);
        }
        return this;
    }

    /** Hands this wrapper's list itself to the action. */
    public I<T> withList(Action1<? super List<T>> action) {
        action.call(list);
        return this;
    }

    public T first() {
        return list.isEmpty() ? null : list.get(0);
    }

    public T first(Predicate<? super T> predicate) {
        int index = indexOf(predicate);
        return index < 0 ? null : list.get(index);
    }

    public int indexOf(Predicate<? super T> predicate) {
        for (int i = 0, size = list.size(); i < size; i++) {
            if (predicate.test(list.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public boolean contains(Predicate<? super T> predicate) {
        return indexOf(predicate) >= 0;
    }

    public boolean contains(Object item) {
        return list.contains(item);
    }

    /** The least item by the comparator, or null when empty. */
    public T min(Comparator<? super T> comparator) {
        return list.isEmpty() ? null : Collections.min(list, comparator);
    }

    public Maybi<T> maybi() {
        return new Maybi<>(list);
    }

    /** Adds the items to the target and returns it. */
    public <C extends Collection<? super T>> C collect(C target) {
        target.addAll(list);
        return target;
    }

    public <R> R collect(R seed, Action2<? super R, ? super T> collector) {
        for (T item : list) {
            collector.call(seed, item);
        }
        return seed;
    }

    /** A new list of the items; later changes to either do not touch the other. */
    public List<T> toList() {
        return new ArrayList<>(list);
    }

    public List<T> toSortedList(Comparator<? super T> comparator) {
        List<T> result = toList();
        Collections.sort(result, comparator);
        return result;
    }

    public HashSet<T> toHashSet() {
        return new HashSet<>(list);
    }

    /** Items by key, in order; a later item replaces an earlier one with the same key. */
    public <K> Map<K, T> toMap(Mapper<? super T, ? extends K> key) {
        Map<K, T> map = new LinkedHashMap<>();
        for (T item : list) {
            map.put(key.map(item), item);
        }
        return map;
    }

    @Override
    public Iterator<T> iterator() {
        return list.iterator();
    }

    @Override
    public String toString() {
        return list.toString();
    }
}

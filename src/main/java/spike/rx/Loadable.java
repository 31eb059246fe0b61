package spike.rx;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * A value loaded from outside (a server) and kept until cleared.
 * {@link #firstOrLoad} answers from the kept value and loads only when there is none (or when
 * forced); {@link #load} always loads. Every loaded or {@link #set} value, and every
 * {@link #notifyUpdate}, is also emitted to the subscribers of {@link #stream} and
 * {@link #streamOrLoad}. A failed load leaves the kept value as it was.
 *
 * @param <T> the value
 * @param <P> the parameter handed to {@link #loadFromExternal}
 */
public abstract class Loadable<T, P> {

    private final Subject<T, T> updates = new SerializedSubject<>(PublishSubject.<T>create());

    private T value;

    protected abstract Observable<T> loadFromExternal(P param);

    /** The kept value, or null before the first load and after {@link #clear}. */
    public synchronized T get() {
        return value;
    }

    public void set(T value) {
        synchronized (this) {
            this.value = value;
        }
        updates.onNext(value);
    }

    public synchronized void clear() {
        value = null;
    }

    /** Emits the kept value again, after it was changed in place. Nothing happens without one. */
    public void notifyUpdate() {
        T current = get();
        if (current != null) {
            updates.onNext(current);
        }
    }

    /** Loads from outside, keeps the result and emits it to the streams. */
    public Observable<T> load(P param) {
        return Observable.defer(() -> loadFromExternal(param)).doOnNext(this::set);
    }

    /** The kept value when there is one and {@code force} is false; otherwise {@link #load}. */
    public Observable<T> firstOrLoad(boolean force, P param) {
        return Observable.defer(() -> {
            T current = get();
            return !force && current != null ? Observable.just(current) : load(param);
        });
    }

    /**
     * The kept value (loaded first when there is none or {@code force} is true), then every later
     * update. A failed load ends the stream with the error.
     */
    public Observable<T> streamOrLoad(boolean force, P param) {
        return Observable.defer(() -> {
            T current = get();
            if (!force && current != null) {
                return updates.startWith(current);
            }
            // The updates are subscribed first, so the loaded value reaches them through set().
            return Observable.merge(updates, load(param).ignoreElements());
        });
    }

    public Observable<T> streamOrLoad(P param) {
        return streamOrLoad(false, param);
    }

    /**
     * The kept value (if any), then every later update; a load with the parameter is started, its
     * result arriving as an update. A failed load is dropped and the stream goes on.
     */
    public Observable<T> stream(P param) {
        return Observable.defer(() -> {
            T current = get();
            // The updates are subscribed first, so the loaded value reaches them through set().
            Observable<T> later = Observable.merge(updates,
                    load(param).ignoreElements().onErrorResumeNext(Observable.<T>empty()));
            return current != null ? later.startWith(current) : later;
        });
    }

    /** Starts a load on the io scheduler; its result goes to the streams. A failure is dropped. */
    public void requestUpdate(P param) {
        load(param).subscribeOn(Schedulers.io()).subscribe(v -> { }, e -> { });
    }
}

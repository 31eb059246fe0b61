package spike.rx;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Holds back results until a minimum time has passed since subscription, so that a progress
 * state stays visible at least that long. Results that come later pass at once; errors are not
 * held back.
 */
public final class TransformerDelayResult<T> implements Observable.Transformer<T, T> {

    private final long millis;

    private TransformerDelayResult(long millis) {
        this.millis = millis;
    }

    /** No result before one second has passed. */
    public static <T> TransformerDelayResult<T> second() {
        return new TransformerDelayResult<>(1000);
    }

    @Override
    public Observable<T> call(Observable<T> source) {
        return Observable.combineLatest(source, Observable.timer(millis, TimeUnit.MILLISECONDS),
                (value, tick) -> value);
    }
}

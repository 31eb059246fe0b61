package ru.fenrivex.physical.rx;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * Resubscribes to a failed source after a delay, while the error passes {@code retryIf} and no
 * more than {@code maxRetries} times; then the error goes on.
 */
public class RepeatTransformer<T> implements Observable.Transformer<T, T> {

    private final long delay;
    private final TimeUnit unit;
    private final int maxRetries;
    private final Func1<Throwable, Boolean> retryIf;

    public RepeatTransformer(long delay, TimeUnit unit, int maxRetries, Func1<Throwable, Boolean> retryIf) {
        this.delay = delay;
        this.unit = unit;
        this.maxRetries = maxRetries;
        this.retryIf = retryIf;
    }

    @Override
    public Observable<T> call(Observable<T> source) {
        return source.retryWhen(errors -> errors
                .zipWith(Observable.range(1, Integer.MAX_VALUE), (error, attempt) -> {
                    if (attempt > maxRetries || !retryIf.call(error)) {
                        throw rx.exceptions.Exceptions.propagate(error);
                    }
                    return attempt;
                })
                .flatMap(attempt -> Observable.timer(delay, unit)));
    }
}

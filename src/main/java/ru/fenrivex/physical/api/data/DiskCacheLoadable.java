package ru.fenrivex.physical.api.data;

import java.io.File;

import rx.Observable;

import spike.rx.Loadable;

import timber.log.Timber;

/**
 * A {@link Loadable} whose raw server answer is cached on disk under the hash the server gives
 * it: while the server's hash is the saved one, the answer is read from the cache instead of being
 * downloaded again.
 *
 * @param <T> the value kept
 * @param <R> the server's answer that is cached
 * @param <P> the load parameter
 */
public abstract class DiskCacheLoadable<T, R, P> extends Loadable<T, P> {

    private final DataSerializer<R> serializer;

    protected DiskCacheLoadable(DataSerializer<R> serializer) {
        this.serializer = serializer;
    }

    /** Downloads the answer that belongs to {@code hash}. */
    protected abstract Observable<R> loadFromExternal(String hash);

    protected abstract File getCacheDir();

    protected abstract String getSavedHash();

    protected abstract void saveHash(String hash);

    /**
     * The cached answer for {@code hash}; completes empty when the hash is not the saved one, the
     * file is missing or cannot be read (or is in another layout).
     */
    protected Observable<R> cacheLoad(String hash) {
        return Observable.defer(() -> {
            if (hash == null || !hash.equals(getSavedHash())) {
                return Observable.<R>empty();
            }
            File file = cacheFile(hash);
            if (!file.isFile()) {
                return Observable.<R>empty();
            }
            try {
                R data = serializer.read(file);
                return data == null ? Observable.<R>empty() : Observable.just(data);
            } catch (Exception e) {
                Timber.e(e, "cacheLoad: %s", file);
                return Observable.<R>empty();
            }
        });
    }

    /** Downloads the answer for {@code hash} and caches it under that hash. */
    protected Observable<R> externalLoad(String hash) {
        return Observable.defer(() -> loadFromExternal(hash)).doOnNext(data -> writeCache(hash, data));
    }

    /** Replaces the cache with {@code data}, saved under {@code hash}. A failed write is logged. */
    protected void writeCache(String hash, R data) {
        if (hash == null) {
            return;
        }
        File dir = getCacheDir();
        try {
            File[] old = dir.listFiles();
            if (old != null) {
                for (File file : old) {
                    file.delete();
                }
            }
            dir.mkdirs();
            serializer.write(data, cacheFile(hash));
            saveHash(hash);
        } catch (Exception e) {
            Timber.e(e, "writeCache: %s", hash);
        }
    }

    private File cacheFile(String hash) {
        return new File(getCacheDir(), Integer.toHexString(hash.hashCode()) + ".cache");
    }
}

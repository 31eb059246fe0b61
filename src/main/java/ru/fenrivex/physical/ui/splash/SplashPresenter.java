/*
 * Runs the splash startup work as one Rx chain. init combines two independent checks, each of
 * which emits exactly one Boolean. The first optionally purges stored data on first launch and
 * fetches config when no session is active. The second validates a stored key hash when PIN or
 * fingerprint auth is enabled. Errors are mapped to Booleans at every stage, so the activity's
 * onInitCompleted is reached whatever the outcome.
 */
package ru.fenrivex.physical.ui.splash;

import javax.inject.Inject;

import ru.fenrivex.physical.api.ApiException;
import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;

import rx.Observable;
import rx.Subscription;

import spike.rx.TransformerDelayResult;

import timber.log.Timber;

public class SplashPresenter extends Presenter<SplashActivity> {

    private final IsFrontApi api;
    private final Config config;
    private final Store store;
    private final Session session;

    @Inject
    @SuppressWarnings("ConstantConditions")
    public SplashPresenter(IsFrontApi api, Config config, Store store, Session session) {
        this.config = config;
        this.store = store;
        this.session = session;
        this.api = api;
    }

    /**
     * combineLatest emits once both sources have emitted, and each emits a single item, so there
     * is one result. The outer onErrorReturn turns any leftover error into true. The subscriber
     * ignores the Boolean, so every emission leads to onInitCompleted.
     */
    public Subscription init(boolean needPurgeStorage) {
        return Observable.combineLatest(
                clearAppDataOnFirstLaunch(needPurgeStorage),
                checkActivePin(),
                (clearSuccess, pinValid) -> clearSuccess && pinValid)
                .compose(TransformerDelayResult.second())
                .compose(withIo())
                .compose(toMainThread())
                .onErrorReturn(throwable -> true)
                .publish().autoConnect()
                .subscribe(new PmSub<Boolean>() {
                    @Override
                    protected void callOnNext(SplashActivity target, Boolean aBoolean) {
                        target.onInitCompleted();
                    }
                });
    }

    /**
     * Example: purgeData=true and getVersionCode() returns -1 means the store is purged and a
     * version code is written, so later launches skip the purge. Whatever the purge outcome,
     * flatMap then emits true for an active session or the loadConfig result.
     */
    public Observable<Boolean> clearAppDataOnFirstLaunch(boolean purgeData) {
        return Observable
                .just(purgeData)
                .doOnNext(aBoolean -> {
                    if (!aBoolean) return;
                    long versionCode = store.getVersionCode();
                    if (versionCode == -1) {
                        store.purgeAll();
                        store.setVersionCode(2045);
                    }
                })
                .onErrorReturn(throwable -> {
                    Timber.e(throwable, "clearAppDataOnFirstLaunch:");
                    return false;
                })
                .flatMap(aBoolean -> {
                    if (session.isActive()) { //if session valid - no reason to fetch config again
                        return Observable.just(true);
                    } else {
                        return loadConfig();
                    }
                })
                .onErrorReturn(throwable -> true);
    }

    public boolean isSessionActive() {
        return session.isActive();
    }

    /**
     * Config fetch errors are logged and reported as false instead of failing the chain.
     */
    private Observable<Boolean> loadConfig() {
        return config
                .fetch()
                .onErrorReturn(throwable -> {
                    Timber.e(throwable, "loadConfig:");
                    return false;
                });

    }

    private Observable<Boolean> checkActivePin() {
        // The hash is read when checkActivePin is called, that is when init builds the chain, not
        // when it is subscribed.
        return Observable.just(store.getMkeyHash())
                .flatMap(key -> {
                    // With no stored hash, or with both PIN and fingerprint auth off, the result
                    // is true with no network call.
                    if (key == null || (!store.isPinAuthEnabled() && !store.isFpAuthEnabled()))
                        return Observable.just(true);
                    return api.validateMkey(key);
                })
                .onErrorReturn(throwable -> {
                    // Every error is cast to ApiException here.
                    ApiException exception = (ApiException) throwable;
                    // On this error code both auth flags are cleared and the result is false; any
                    // other error counts as true.
                    if (exception.is("AUTH_DATA_CHANGED")) {
                        store.setPinAuthEnabled(false);
                        store.setFpAuthEnabled(false);
                        return false;
                    }
                    return true;
                });
    }

}

/*
 * Presenter for auto-registration that runs two network calls on the io scheduler and reports
 * results to the attached activity on the main thread. confirmPhone sends the phone and passes the
 * guid from the response back to the view. loadAgreements downloads the terms document and writes
 * it into a disk cache under the store's agreements directory. It then records the file's content
 * type in the store's cache metadata and delivers a Data that wraps the file.
 */
package ru.fenrivex.physical.ui.info.register.auto;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Data;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.otpactions.http.responses.StorageCacheResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.utils.SimpleDiskLruCache;

public class AutoRegistrationPresenter extends Presenter<AutoRegistrationActivity> {
	private static final String PROVIDER = "agreements_provider";
	private final JsonApi jsonApi;
	private final Store store;
	private final SimpleDiskLruCache cache;


	@Inject AutoRegistrationPresenter(JsonApi jsonApi, Store store) {
		this.jsonApi = jsonApi;
		this.store = store;
		// The cache is capped at 100 * 1024 * 1024 = 104,857,600 bytes. It is not prepared here;
		// fromNetwork prepares it on first use.
		this.cache = new SimpleDiskLruCache(store.getAgreementsCacheDir(), 100 * 1024 * 1024L, true);
	}


	Subscription confirmPhone(String phone) {
		// The request carries a one-entry map whose key is "phone".
		return jsonApi.storageCache("phone", new HashMap<String, String>() {{
			put("phone", phone);
		}})
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new PmSub<StorageCacheResponse>() {
				@Override
				protected void callOnNext(AutoRegistrationActivity view, StorageCacheResponse response) {
					// Only the guid is taken from the response.
					view.onGuidReceived(response.guid);
				}
			});
	}


	Subscription loadAgreements() {
		return fromNetwork()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new PmSub<Data>() {
				@Override
				protected void callOnNext(AutoRegistrationActivity view, Data data) {
					view.onAgreementsLoaded(data);
				}
			});
	}


	/**
	 * Downloads on every call, since nothing here reads the cache before making the request. The
	 * lambda runs on the io scheduler chosen by the caller, so preparing the cache and writing the
	 * file happen off the main thread.
	 */
	private Observable<Data> fromNetwork() {
		return jsonApi.storeFile("dbo_conditions")
				.flatMapObservable(body -> {
					// подготавливаем стореджи
					try {
						if(!cache.isPrepared()) cache.prepare();
					} catch (IOException e) {
						// A failure to prepare the cache ends the stream with an error instead of
						// throwing out of the lambda.
						return Observable.error(e);
					}

					// The file is always stored under the same key name, "dbo_conditions.pdf".
					File file = cache.put("dbo_conditions" +".pdf", body.byteStream());
					Store.CacheMetadata cacheMetadata = store.getCacheMetadata();
					// The metadata maps the cached file name to the response content type under
					// the PROVIDER entry, and is saved back to the store afterwards.
					cacheMetadata.get(PROVIDER).map().put(file.getName(), body.contentType().toString());
					store.saveCacheMetadata(cacheMetadata);
					return Observable.just(new Data(getViewContext(), file, body.contentType().toString()));
				});
	}
}

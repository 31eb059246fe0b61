/*
 * Registers the device with the push service. It gets a device token, either cached in Store or
 * fetched from GcmClient and then cached. It creates a random registration id, sends it with the
 * phone number and token, and hands the id to the fragment once the server accepts. A null token
 * becomes a GcmNotAvailableException, which leads to the fragment's fatal-error path; other
 * failures go to the fragment's ordinary error display.
 */
package ru.fenrivex.physical.ui.ntfs.register;

import javax.inject.Inject;

import ru.fenrivex.physical.api.GcmNotAvailableException;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Store;
import ru.weldavel.push.PushApiClient;
import ru.weldavel.push.PushApiUtils;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

public class NtfsRegisterDevicePresenter extends Presenter<NtfsRegisterDeviceFragment> {
  private final PushApiClient pushApiClient;
  private final Store store;
  private final GcmClient gcmClient;

  @Inject public NtfsRegisterDevicePresenter(PushApiClient pushApiClient, Store store, GcmClient gcmClient) {
    this.pushApiClient = pushApiClient;
    this.store = store;
    this.gcmClient = gcmClient;
  }

  public Subscription registerDevice(String phoneNumber) {
    return getToken()
        .compose(withIo())
        .flatMap(gcmToken -> {
          // Without a token the device cannot receive pushes, so the flow fails here instead of
          // calling the server.
          if (gcmToken == null) {
            return Observable.error(new GcmNotAvailableException());
          } else {
            // The id exists only in this closure and is passed to the next screen. There, the
            // confirm presenter joins it with the user's code to derive the push key.
            String regId = PushApiUtils.getRandomString();
            return pushApiClient
                .registerDevice(phoneNumber, gcmToken, regId, "android", "PrioPrivatePush", null)
                .flatMapObservable(code -> {
                  Timber.d("registerDevice: code=%s", code);
                  return Observable.just(regId);
                });
          }
        })
        .compose(toMainThread())
        .subscribe(new PmSub<String>() {
          @Override
          protected void callOnNext(NtfsRegisterDeviceFragment view, String registrationId) {
            view.onDeviceRegistrationCompleted(registrationId);
          }

          @Override
          protected void callOnError(NtfsRegisterDeviceFragment view, Throwable e, String message) {
            // Only the GCM-unavailable case ends the activity; any other error keeps the user on
            // the phone screen so they can retry.
            if (e instanceof GcmNotAvailableException) {
              view.onFatalError();
            } else {
              view.onError(message);
            }
          }
        });
  }

  public Observable<String> getToken() {
    // A cached token is reused without contacting GcmClient.
    if (store.getDeviceToken() != null) {
      return Observable.just(store.getDeviceToken());
    } else {
      // A newly fetched token is saved as it passes through, so later calls take the cached
      // branch.
      return gcmClient.getToken().doOnNext(store::setDeviceToken);
    }
  }
}

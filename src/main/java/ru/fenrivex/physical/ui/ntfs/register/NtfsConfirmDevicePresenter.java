/*
 * Turns the registration id and the user's confirmation code into a push key and stores the key
 * and its hash. It then proves the key to the push service with a challenge and response, and
 * fetches pending messages. The work runs off the main thread through withIo, and only completion
 * is delivered back on the main thread to the attached fragment.
 */
package ru.fenrivex.physical.ui.ntfs.register;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.main.settings.notifications.NtfsUtils;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;
import ru.fenrivex.physical.utils.Store;
import ru.weldavel.push.PushApiClient;
import ru.weldavel.push.PushApiUtils;

import rx.Observable;
import rx.Subscription;

public class NtfsConfirmDevicePresenter extends Presenter<NtfsConfirmDeviceFragment> {
  private final PushApiClient pushApiClient;
  private final Store store;
  private final NotificationsDbHelper dbHelper;

  @Inject public NtfsConfirmDevicePresenter(PushApiClient pushApiClient, Store store, NotificationsDbHelper dbHelper) {
    this.pushApiClient = pushApiClient;
    this.store = store;
    this.dbHelper = dbHelper;
  }

  public Subscription confirmDevice(String regId, String code) {
    // Ключ push-канала выводится из regId и введённого кода подтверждения
    return Observable.just(regId + PushApiUtils.base48ToHex(code))
        .compose(withIo())
        .flatMap(signature -> {
          // The joined hex string is decoded to bytes and passed to sha1 with 24 as the second
          // argument. The result is saved as the push key in hex before any network call is made.
          String pushKey = PushApiUtils.sha1(PushApiUtils.hexStringToByteArray(signature), 24);
          store.setPushKeyHex(pushKey);

          // The sha1 of the key's bytes becomes the identifier sent to the server; pushKey itself
          // is not passed to pushApiClient here.
          String id = PushApiUtils.sha1(PushApiUtils.hexStringToByteArray(pushKey));
          store.setPushKeyHash(id);

          // The order is fixed: a challenge is fetched for id, and hmacSha1 of that challenge with
          // pushKey gives the session id, which confirmRegister receives together with id.
          return pushApiClient.getChallenge(id)
              .flatMap(challenge -> {
                String sessionId = PushApiUtils.hmacSha1(challenge, pushKey);
                return pushApiClient.confirmRegister(sessionId, id, null);
              })
              .flatMapObservable(response -> NtfsUtils.getAndSaveMessages(pushApiClient, store, dbHelper));
        })
        .count()
        .compose(toMainThread())
        .subscribe(new PmSub<Object>() {
          @Override
          public void onCompleted() {
            // Signalled here alone: count's one value is not. The view is null when the fragment
            // has already detached.
            NtfsConfirmDeviceFragment view = getView();
            if (view != null) {
              view.onDeviceConfirmationCompleted();
            }
          }
        });
  }
}

/*
 * Drives the main screen. It uses session state to decide which dialogs and flags the activity
 * shows, switches the current customer, reports device data and registers the device for push
 * messages. Network chains deliver their results to the attached MainActivity through PmSub
 * subscribers, whose callOnNext and callOnError receive the view. Push registration is one chain:
 * getTokens gets the messaging token and a server device token, and getCryptoPhone picks a phone.
 * Then registerDevice sends a fresh EC public key, getChallenge derives a shared key, stores it
 * and answers the server challenge, and confirmRegister completes it. Store keeps what survives
 * between runs: the install id, the push key hex and hash, and the last registered messaging
 * token.
 */
package ru.fenrivex.physical.ui.main;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.fingerprint.FingerprintManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.KeyAgreement;
import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.api.params.IbankFinanceSecurityUrl;
import ru.fenrivex.physical.deps.scopes.ForApplication;
import ru.fenrivex.physical.flavor.Flavor;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.gcm.HkdfUtils;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Store;
import ru.weldavel.push.PushApiClient;
import ru.weldavel.push.PushApiUtils;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.CreateIsFrontSessionResponse;
import ru.cytanex.api.http.SendDeviceDataRequest;
import ru.cytanex.api.model.BankMessage;
import ru.cytanex.api.model.Customer;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.JsonError;
import ru.cytanex.apijson.petitions.http.responses.PetitionInfoResponse;
import ru.cytanex.apijson.warning.http.responses.WarningResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MainPresenter extends Presenter<MainActivity> {

    /**
     * Info string that getChallenge passes to HkdfUtils.getDerivedKey. Changing it changes the
     * derived push key, and with it the stored key, its hash and every challenge response.
     */
    private static final String KEYRING_MATERIAL = "PUSH registration";
    /**
     * Error code that getRequiredMessage treats as "no message" rather than as a failure. It is
     * compared, ignoring case, against the first error entry only.
     */
    private static final String MESSAGE_NOT_FOUND = "MESSAGE_NOT_FOUND";

    private final IsFrontApi api;
    private final Me2meChecker me2meChecker;
    private final Store store;
    private final Session session;
    private final SessionController sessionController;
    private final LocationManager locationManager;
    private final Context context;
    private final Flavor flavor;
    private final JsonApi jsonApi;
    private final Config config;
    private final IsFrontParams isFrontParams;
    private final GcmClient gcmClient;
    private final PushApiClient pushApiClient;

    /**
     * Only stores the injected collaborators; no work starts until the activity calls the public
     * methods.
     */
    @Inject
    public MainPresenter(
            @ForApplication Context context,
            IsFrontApi api,
            JsonApi jsonApi,
            Session session,
            SessionController sessionController,
            Store store,
            LocationManager locationManager,
            Me2meChecker me2meChecker,
            Config config,
            Flavor flavor,
            GcmClient gcmClient,
            PushApiClient pushApiClient,
            IsFrontParams isFrontParams
    ) {
        this.context = context;
        this.api = api;
        this.jsonApi = jsonApi;
        this.session = session;
        this.sessionController = sessionController;
        this.store = store;
        this.locationManager = locationManager;
        this.config = config;
        this.me2meChecker = me2meChecker;
        this.flavor = flavor;
        this.gcmClient = gcmClient;
        this.pushApiClient = pushApiClient;
        this.isFrontParams = isFrontParams;
    }

    /**
     * Fire-and-forget report of the install id, battery readings and last known location; demo
     * users skip it. The payload is built inside fromCallable, so the receiver query and the
     * location lookup run only on subscription, under the scheduling that withIo sets. A
     * three-minute timeout turns a stalled call into an error. The subscription is not returned,
     * so callers cannot cancel it, and failures only reach reportError.
     */
    @SuppressLint("MissingPermission")
    public void sendDeviceData() {
        if (session.isDemoUser()) {
            return;
        }
        Observable.fromCallable(() -> {
            SendDeviceDataRequest.Builder builder = new SendDeviceDataRequest.Builder();
            builder.setDeviceId(store.getInstallId());
            Intent batteryStatus;
            // From Android 13 on, registerReceiver takes an export flag. With a null receiver it
            // registers nothing and just returns the current sticky battery broadcast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), Context.RECEIVER_NOT_EXPORTED);
            } else {
                batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            }
            // The sticky intent can be null, and then the request carries no battery data. A
            // missing extra arrives as -1.
            if (batteryStatus != null) {
                builder.setBatteryStatus(
                        batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1),
                        batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1),
                        batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1)
                );
            }
            Location location = getLastKnownLocation();
            if (location != null) {
                builder.setLocation(location.getLatitude(), location.getLongitude());
            }
            return builder.build();
        })
                .compose(withIo())
                .flatMap(api::sendDeviceData)
                .timeout(3, TimeUnit.MINUTES)
                .subscribe(
                        unused -> Timber.d("sendDeviceData: success"),
                        e -> reportError(e, "sendDeviceData error:")
                );
    }

    /**
     * Returns the first non-null cached fix in getAllProviders order, which is not necessarily the
     * newest or most accurate one. Without location permission the SecurityException is swallowed
     * and null is returned, so sendDeviceData simply omits the location.
     */
    @SuppressWarnings("MissingPermission")
    private Location getLastKnownLocation() {
        try {
            List<String> providers = locationManager.getAllProviders();
            for (String provider : providers) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l != null) {
                    return l;
                }
            }
        } catch (SecurityException ignore) {
        }
        return null;
    }

    /**
     * Switches the session to the given customer, reloads its data, then asks Me2meChecker whether
     * a pull awaits confirmation. The order matters because the check reads
     * session.customers().getCurrent(), which must already be the new customer. Only after all
     * steps succeed are the unread counters refreshed, the stomper subscribed to the new customer
     * id and the activity told.
     */
    public Subscription changeCustomer(Customer customer) {
        return session.customers().setCurrentCustomer(customer.id)
                .flatMap(aBoolean -> session.updateCustomerData())
                .flatMapSingle(aBoolean -> me2meChecker.checkConfirmMe2me(context))
                .compose(toMainThread())
                .doOnNext(signSbpCommand -> {
                    MainActivity activity = getView();
                    // The activity may already be gone when the check completes, and the check
                    // emits null when no pull waits. In both cases there is no redirect, but the
                    // chain continues.
                    if (activity == null || signSbpCommand == null) {
                        return;
                    }
                    // Hands the SBP confirmation intent to the running activity through
                    // onNewIntent instead of starting another activity.
                    activity.onNewIntent(MainActivity.getStartIntent(activity, signSbpCommand));
                })
                .subscribe(new PmSub<Object>() {
                    @Override
                    protected void callOnNext(MainActivity mainActivity, Object o) {
                        // The counters and the stomper subscription follow the current customer,
                        // so they are refreshed only once the switch has succeeded.
                        session.unreadCount().requestUpdate(true);
                        session.unreadNtfsCount().requestUpdate(true);
                        session.getStomper().subcribe(customer.id);
                        mainActivity.onCustomerChanged(customer);
                    }

                    @Override
                    protected void callOnError(MainActivity mainActivity, Throwable e, String message) {
                        mainActivity.onCustomerChangeError(message);
                    }
                });
    }

    /**
     * Returns true only on API 23 or later, for users who are neither foreign nor demo, when the
     * device has fingerprint hardware with at least one enrolled fingerprint and Store still flags
     * the PIN alert for this login. FingerprintManager only exists from M on, hence the version
     * check before getSystemService.
     */
    public boolean shouldShowLoginMethodActivity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !session.isForeignUser()
                && !session.isDemoUser()
        ) {
            FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprintManager != null
                    && fingerprintManager.isHardwareDetected()
                    && fingerprintManager.hasEnrolledFingerprints()
                    && store.showPinAlert(session.getLogin())
            ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the same user and Store checks as shouldShowLoginMethodActivity, without the API
     * level and fingerprint ones. So whenever that method returns true, this one does too, given
     * that Store returns the same flag.
     */
    public boolean shouldShowPinEnrollAlert() {
        return !session.isDemoUser()
                && !session.isForeignUser()
                && store.showPinAlert(session.getLogin());
    }

    public Customer getCurrentCustomer() {
        return session.customers().getCurrent();
    }

    public List<Customer> getCustomers() {
        return (List) session.customers().get();
    }

    /**
     * Demo users never see the dialog. Others see it only when the session holds device info, the
     * device is not trusted yet and the server allows adding it.
     */
    public boolean shouldShowAddTrustedDeviceDialog() {
        if (session.isDemoUser()) {
            return false;
        }
        CreateIsFrontSessionResponse.DeviceInfo deviceInfo = session.getDeviceInfo();
        return deviceInfo != null
                && !deviceInfo.trusted
                && deviceInfo.canAddDevice;
    }

    /**
     * Registers this device as trusted, sending platform "android", the model and the install id.
     * The doOnNext patches the cached DeviceInfo before the hop to the main thread, so
     * shouldShowAddTrustedDeviceDialog returns false afterwards without a new session.
     * trustedCountLeft is decremented but floored at zero: 1 becomes 0, and 0 stays 0.
     */
    public Subscription addTrustedDevice() {
        return api.addTrustedDevice("android", Build.MODEL, store.getInstallId()).doOnNext(
                aBoolean -> {
                    CreateIsFrontSessionResponse.DeviceInfo deviceInfo = session.getDeviceInfo();
                    deviceInfo.canAddDevice = false;
                    deviceInfo.trusted = true;
                    deviceInfo.trustedCountLeft = Math.max(0, deviceInfo.trustedCountLeft - 1);
                }
        )
                .compose(toMainThread())
                .subscribe(new PmSub<Boolean>() {
                    @Override
                    protected void callOnNext(MainActivity mainActivity, Boolean aBoolean) {
                        mainActivity.onAddTrustedDeviceSuccess();
                    }

                    @Override
                    protected void callOnError(MainActivity mainActivity, Throwable e, String message) {
                        mainActivity.onAddTrustedDeviceError(message);
                    }
                });
    }

    /**
     * Re-emits whenever the unread counters change, keeping only the questionary count.
     */
    public Observable<Integer> questionaryCount() {
        return session.unreadCount().stream(true).map(unreadCount -> unreadCount.questionaryCount);
    }

    /**
     * Fetches warnings on the io scheduler. It opens the notification screen when at least one
     * warning exists; a null or empty list, or a missing view, does nothing.
     */
    public Subscription getWarningMessage() {
        return jsonApi.warningList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<List<WarningResponse>>() {
                    @Override
                    protected void callOnNext(MainActivity mainActivity, List<WarningResponse> warningList) {
                        if (warningList == null || warningList.isEmpty() || mainActivity == null) {
                            return;
                        }
                        mainActivity.showNotificationScreen();
                    }

                    @Override
                    protected void callOnError(MainActivity mainActivity, Throwable e, String message) {
                        super.callOnError(mainActivity, e, message);
                    }
                });
    }

    public Observable<Integer> unreadBankMessagesCount() {
        return session.unreadCount().stream(true).map(unreadCount -> unreadCount.bankMessagesCount);
    }

    public Observable<Integer> unreadNotificationsCount() {
        return session.unreadNtfsCount().stream(true).map(unreadNtfsCount -> unreadNtfsCount.totalCount);
    }

    /**
     * Only calls sessionController.stop(); nothing here touches the view or Store.
     */
    public void logout() {
        sessionController.stop();
    }

    public boolean showBanners() {
        return !session.getBanners().isEmpty();
    }

    /**
     * The corporate flavor never counts as foreign, whatever the session reports.
     */
    public boolean isForeignUser() {
        return !flavor.isCorporate() && session.isForeignUser();
    }

    public boolean isCorporate() {
        return flavor.isCorporate();
    }

    public List<BaseFragment> getMainActivityFragments() {
        return flavor.getMainActivityFragments();
    }

    /**
     * Loads the required message, converts it with createBankMessage and passes the result to
     * onRequiredMessageChecked, which can receive null. RxJava 1 lets map emit that null.
     */
    public Subscription getRequiredMessage() {
        return jsonApi.getRequiredMessage()
                .map(this::createBankMessage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<BankMessage>() {
                    @Override
                    protected void callOnNext(MainActivity mainActivity, BankMessage bankMessage) {
                        mainActivity.onRequiredMessageChecked(bankMessage);
                    }

                    @Override
                    protected void callOnError(MainActivity mainActivity, Throwable e, String message) {
                        // MESSAGE_NOT_FOUND in the first error entry means there is no message. It
                        // is reported as null, the same outcome as a response without an id field.
                        if (e instanceof JsonError) {
                            JsonError error = (JsonError) e;
                            if (error.errors != null && error.errors.length > 0 && MESSAGE_NOT_FOUND.equalsIgnoreCase(error.errors[0].code)) {
                                mainActivity.onRequiredMessageChecked(null);
                                return;
                            }
                        }
                        // Any other failure hides the progress indicator before the default error
                        // handling runs.
                        mainActivity.hideProgress();
                        super.callOnError(mainActivity, e, message);
                    }
                });
    }

    /**
     * Converts the loose field map into a BankMessage, taking the id from getIdField. When there
     * is no "id" key it returns null. Subject, message text and creation date are copied as
     * toString() values only when present; absent ones keep BankMessage defaults. Example: fields
     * {id, subject:"Hi"} produce a message with that id and subject, but no content or date.
     */
    private BankMessage createBankMessage(PetitionInfoResponse response) {
        if (response.fields == null
                || response.fields.isEmpty()
                || !response.fields.containsKey("id")
        ) {
            return null;
        }

        BankMessage message = new BankMessage();
        message.id = response.getIdField();
        Object subject = response.fields.get("subject");
        if (subject != null) {
            message.subject = subject.toString();
        }
        Object text = response.fields.get("message");
        if (text != null) {
            message.content = text.toString();
        }
        Object createDate = response.fields.get("dateCreated");
        if (createDate != null) {
            message.createDate = createDate.toString();
        }
        return message;
    }

    public String getSecurityUrl() {
        return config.getSecurityUrl();
    }

    /**
     * Reads the IbankFinanceSecurityUrl parameter through getOrDefault, so a missing server
     * parameter falls back to its default value.
     */
    public String getFinanceSecurityUrl() {
        return isFrontParams.getOrDefault(IbankFinanceSecurityUrl.class).value();
    }

    /**
     * Push registration is skipped for demo users and whenever gcmClient reports that the service
     * is unavailable.
     */
    public boolean needPushRegistration() {
        return !session.isDemoUser() && gcmClient.isAvailable();
    }

    /**
     * A first registration shows progress and reports the outcome. With a stored key hash the same
     * chain runs silently, and the view ignores the result. The messaging token is saved as the
     * last device token only after confirmRegister returns true, while the server device token
     * goes to both registerDevice and confirmRegister. An unchanged messaging token makes
     * getTokens fail with "No updates"; that ends in callOnError, which on a silent update does
     * nothing.
     */
    public Subscription registerPush() {
        String pushKeyHash = store.getPushKeyHash();
        // A stored key hash means the device was registered before; update silently
        boolean isUpdating = !TextUtils.isEmpty(pushKeyHash);
        if (!isUpdating) {
            getView().showProgress(false, null, false);
        }
        return getTokens()
                .flatMap(tokens -> getCryptoPhone()
                        .flatMap(it -> registerDevice(it, tokens.first, tokens.second, pushKeyHash))
                        .flatMap(it -> getChallenge(it.first, it.second))
                        .flatMap(pair -> pushApiClient.confirmRegister(pair.first, pair.second, tokens.second).toObservable())
                        .map(result -> {
                            // Only an explicit true records the token. With null or false the old
                            // value stays, so the next call sees a changed token and retries.
                            if (result != null && result.booleanValue()) {
                                store.setLastDeviceToken(tokens.first);
                            }
                            return result;
                        })
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<Boolean>() {
                    @Override
                    protected void callOnNext(MainActivity view, Boolean result) {
                        // On a silent update the view is never touched, whatever the result.
                        if (isUpdating) {
                            return;
                        }
                        view.hideProgress();
                        if (result != null && result.booleanValue()) {
                            view.checkPermissions(true);
                        } else {
                            view.onPushRegistrationError(view.getString(R.string.push_registration_error));
                        }
                    }

                    @Override
                    protected void callOnError(MainActivity view, Throwable e, String errorMsg) {
                        if (!isUpdating) {
                            view.hideProgress();
                            view.onPushRegistrationError(view.getString(R.string.push_registration_error));
                        }
                    }
                });
    }

    /**
     * Notification channels exist only from Android O, so older versions return early. Calling
     * createNotificationChannel with an existing "default" id does not recreate the channel; the
     * platform only updates its name and description.
     */
    public void initNotificationChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) getViewContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            NotificationChannel channel = new NotificationChannel(
                    "default",
                    getAppString(R.string.notification_channel_default),
                    NotificationManager.IMPORTANCE_HIGH
            );
            channel.enableLights(true);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Emits the pair (messaging token, server device token). A null token, or one equal to Store's
     * last device token, ends the chain with an error, so generateDeviceToken runs only for a new
     * messaging token. For example, a stored "abc" and a received "abc" give "No updates", while a
     * received "abd" continues.
     */
    private Observable<Pair<String, String>> getTokens() {
        return gcmClient.getToken()
                .flatMap(it -> {
                    if (it == null) {
                        return Observable.error(new Throwable("No token"));
                    } else if (TextUtils.equals(store.getLastDeviceToken(), it)) {
                        return Observable.error(new Throwable("No updates"));
                    } else {
                        return generateDeviceToken().map(deviceToken -> new Pair<>(it, deviceToken));
                    }
                });
    }

    /**
     * Sends the model, the OS label and a fixed build label to get the server device token. The
     * manufacturer is prefixed unless the model already starts with it, a case-sensitive check:
     * maker "Maker" with model "Phone 5" gives "Maker Phone 5", while model "Maker Phone" stays as
     * it is. A null token or token field becomes an error.
     */
    private Observable<String> generateDeviceToken() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (!model.startsWith(manufacturer)) {
            model = String.format("%1$s %2$s", manufacturer, model);
        }
        String osVersion = String.format("Android %1$s", Build.VERSION.RELEASE);

        return jsonApi.pushDeviceGenerateToken(model, osVersion, "3.26.0-6-g34fab1c7-1805-huawei").flatMapObservable(token -> {
            if (token != null && token.token != null) {
                return Observable.just(token.token);
            } else {
                return Observable.error(new Throwable("No device token"));
            }
        });
    }

    /**
     * Takes the first phone from getCryptoPhones and removes every "+", so "+7123" becomes "7123".
     * A null or empty list ends the chain with an error.
     */
    private Observable<String> getCryptoPhone() {
        return jsonApi.getCryptoPhones().flatMapObservable(it -> {
            if (it == null || it.isEmpty()) {
                return Observable.error(new Throwable("No phones"));
            } else {
                String phone = it.get(0);
                phone = phone.replace("+", "");
                return Observable.just(phone);
            }
        });
    }

    /**
     * Creates a new EC key pair on the secp521r1 curve on each attempt and sends its X.509-encoded
     * public key as hex, together with the phone, both tokens, the install id and the previous
     * push key hash. The key pair travels on with the server's public key to getChallenge, which
     * needs the private half for ECDH; the private key itself is never stored. A missing response
     * or server key becomes an error.
     */
    private Observable<Pair<KeyPair, String>> registerDevice(
            String phone,
            String deviceId,
            String deviceToken,
            String pushKeyHash
    ) {
        KeyPairGenerator kpg;
        try {
            kpg = KeyPairGenerator.getInstance("EC");
            kpg.initialize(new ECGenParameterSpec("secp521r1"));
        } catch (Exception e) {
            return Observable.error(e);
        }
        KeyPair keyPair = kpg.generateKeyPair();
        String clientPublicKey = PushApiUtils.bytesToHex(keyPair.getPublic().getEncoded());

        return pushApiClient.registerDeviceV3(
                phone,
                deviceId,
                gcmClient.getDeviceType(),
                deviceToken,
                store.getInstallId(),
                "PrioPrivatePush",
                clientPublicKey,
                pushKeyHash
        ).flatMapObservable(response -> {
            if (response != null && response.serverPublicKey != null) {
                return Observable.just(new Pair<>(keyPair, response.serverPublicKey));
            }
            return Observable.error(new Throwable("No server public key"));
        });
    }

    /**
     * Decodes the server's hex X.509 public key, runs ECDH with the local private key and derives
     * the push key. The hex of the derived bytes is the secret, and the SHA-1 hex of those bytes
     * is the hash sent to request a challenge. Any crypto failure, such as a malformed server key,
     * becomes an error before any network call.
     */
    private Observable<Pair<String, String>> getChallenge(KeyPair keyPair, String serverPublicKey) {
        String digestHex;
        String hashHex;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("EC");
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(PushApiUtils.hexStringToByteArray(serverPublicKey));
            PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);

            // ECDH with the server key, then HKDF to derive the push key
            KeyAgreement keyAgreement = KeyAgreement.getInstance("ECDH");
            keyAgreement.init(keyPair.getPrivate());
            keyAgreement.doPhase(publicKey, true);

            byte[] secretByte = keyAgreement.generateSecret();
            byte[] derived = HkdfUtils.getDerivedKey(secretByte, KEYRING_MATERIAL);
            hashHex = PushApiUtils.sha1(derived);
            digestHex = PushApiUtils.bytesToHex(derived);
        } catch (Exception e) {
            return Observable.error(e);
        }

        String finalSecretHex = digestHex;
        String finalHashHex = hashHex;
        // The key and hash are saved only once a challenge arrives. registerPush later reads that
        // hash to choose between a first registration and a silent update. The answer is the
        // HMAC-SHA1 of the challenge keyed by the hex secret, paired with the hash for
        // confirmRegister.
        return pushApiClient.getChallenge(finalHashHex).toObservable().map(challenge -> {
            store.setPushKeyHex(finalSecretHex);
            store.setPushKeyHash(finalHashHex);
            String response = PushApiUtils.hmacSha1(challenge, finalSecretHex);
            return new Pair<>(response, finalHashHex);
        });
    }
}

/*
 * Shared login logic for presenters whose view implements LoginInterface. A subclass turns its
 * login response into a Boolean through processData, which records the password-change and pending
 * flags and picks the current customer. loginFinalStep then activates the session, switches the
 * server's customer if one was picked, and loads params, banners, sign type and the previous login
 * time in parallel before calling the view's onLoginSuccess on the main thread. loginCancel undoes
 * a partial login, and abortOnError calls it on any error.
 */
package ru.fenrivex.physical.ui.login.base;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.api.params.IbankApiXmlC2cUrl;
import ru.fenrivex.physical.api.params.IbankEcommerceAllowedOperation;
import ru.fenrivex.physical.api.params.IbankPaymentOnCorporateEnabled;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.IsFrontLoginResponse;
import ru.cytanex.api.model.Banner;
import ru.cytanex.api.model.Customer;
import ru.cytanex.api.model.DeviceParam;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.petitions.http.dto.CustomDocumentField;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;
import ru.cytanex.apijson.server.http.requests.LocalizationRequest;
import ru.cytanex.apijson.user.http.responses.UserGetLastLoginTime;
import ru.cytanex.stomper.Stomper;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

import spike.i.I;

import timber.log.Timber;

public abstract class AbstractLoginPresenter<T extends LoginInterface> extends Presenter<T> {

    /**
     * Customer id that loginFinalStep must switch the server to; 0 means no switch.
     * processCustomers sets it only when the chosen customer differs from the server's current
     * one, and changeCurrentCustomer consumes it.
     */
    protected final AtomicLong currentCustomerId = new AtomicLong();

    protected final IsFrontApi api;
    protected final JsonApi jsonApi;
    protected final Store store;
    protected final GcmClient gcmClient;
    protected final Config config;
    protected final Session session;
    protected final SessionController sessionController;
    protected final IsFrontParams isFrontParams;

    /**
     * Error action for subscribers that undoes a half-finished login through loginCancel; the
     * throwable itself is ignored.
     */
    protected final Action1<Throwable> abortOnError = new AbortOnError();
    protected final AtomicBoolean passwordChangeRequired = new AtomicBoolean();
    protected final AtomicBoolean customerPending = new AtomicBoolean();

    public AbstractLoginPresenter(final IsFrontApi api, final JsonApi jsonApi, final Store store, final GcmClient gcmClient,
        final Session session, final Config config, final SessionController sessionController, final IsFrontParams isFrontParams) {
        this.api = api;
        this.jsonApi = jsonApi;
        this.store = store;
        this.gcmClient = gcmClient;
        this.config = config;
        this.session = session;
        this.sessionController = sessionController;
        this.isFrontParams = isFrontParams;
    }

    /**
     * Demo users skip the push-token reset, saving the user name and notification listening. The
     * JSON client gets the XML client's session id, so both clients use one session. The customer
     * switch runs first, then the four loads in parallel. combineLatest calls its combiner only
     * after every load has emitted, so onLoginSuccess waits for all four, and the combiner's null
     * result is ignored.
     */
    public Subscription loginFinalStep() {
        if (!session.isDemoUser()) {
            if (store.shouldUpdatePushRegistration()) {
                store.setShouldUpdatePushRegistration(false);
                store.setLastDeviceToken(null);
            }

            store.saveUserName(session.getLogin(), session.isForeignUser());

            session.getStomper().setEndpoint(Stomper.generateEndpoint(config.getEndpoint()));
            session.listenStompNotifications();
        }

        session.setActive(true);

        jsonApi.setSessionId(api.getSessionId());

        sessionController.start();

        return changeCurrentCustomer().flatMap(r -> {
                return Observable.combineLatest(loadParams(), loadBanners(), loadSignType(), loadPrevLastLoginTime(),
                    (paramsChanged, banners, signType, prevLastLoginTime) -> {
                        session.setPaymentSignMethod(signType);
                        session.setPrevLastLoginTime(prevLastLoginTime);

                        // This value was loaded by loadParams; an empty or null value leaves the
                        // configured URL unchanged.
                        final String c2cUrl = isFrontParams.get(IbankApiXmlC2cUrl.class).value();
                        if (!TextUtils.isEmpty(c2cUrl)) {
                            config.setC2cUrl(c2cUrl);
                        }

                        return null;
                    });
            }
        ).compose(toMainThread()).subscribe(new PmSub<Object>() {
            @Override protected void callOnNext(final T pm, final Object o) {
                pm.onLoginSuccess();
            }
        });
    }

    /**
     * Also clears the three atomic fields, so a later attempt starts without a stale
     * password-change flag, pending flag or customer switch.
     */
    public void loginCancel() {
        // Reset the session id
        api.setSessionId(null);
        jsonApi.setSessionId(null);
        // Clear the session info
        session.clearData();

        passwordChangeRequired.set(false);
        customerPending.set(false);
        currentCustomerId.set(0);
    }

    public boolean isPasswordChangeRequired() {
        return passwordChangeRequired.get();
    }

    private final class AbortOnError implements Action1<Throwable> {

        @Override public void call(final Throwable throwable) {
            loginCancel();
        }
    }

    public static class LoginRejectedException extends Exception {

        protected LoginRejectedException() {
        }
    }

    /**
     * Foreign users keep the unfiltered list with the server's current id and emit false. For
     * everyone else the list is filtered by type and a current customer is chosen: the lambda
     * matches the server's current id, and filtered.first() is the fallback. A null result is
     * rejected with LoginRejectedException. Example: if the chosen customer has id 7 and the
     * server's current id is 5, currentCustomerId becomes 7, and loginFinalStep later switches to
     * 7. The emitted value is authRequired.
     */
    protected Observable<Boolean> processCustomers(final List<Customer> customers, final long currentCustomerId, final boolean authRequired) {
        if (session.isForeignUser()) {
            session.customers().unsafeSet(customers, currentCustomerId);
            return Observable.just(false);
        }

        final I<Customer> filtered = filterCustomers(customers);

        final Customer current = filtered.maybi().first(customer -> customer.id == currentCustomerId).orReturn(filtered.first());
        if (current == null) {
            return Observable.error(new LoginRejectedException());
        }

        if (current.id != currentCustomerId) {
            this.currentCustomerId.set(current.id);
        }

        session.customers().unsafeSet(filtered.toList(), current.id);

        return Observable.just(authRequired);
    }

    /**
     * Loads three parameter types through isFrontParams.getOrLoad and gathers them into one list,
     * so combineLatest gets a single emission. IbankApiXmlC2cUrl must be among them because
     * loginFinalStep reads it in the combiner.
     */
    public Observable<?> loadParams() {
        return Observable.from(new Class[]{IbankEcommerceAllowedOperation.class,
            IbankPaymentOnCorporateEnabled.class,
            IbankApiXmlC2cUrl.class})
            .map(c -> c)
            .flatMap(isFrontParams::getOrLoad)
            .toList();
    }

    /**
     * Emits only sms or mobile_sign. It emits mobile_sign when the petition info has a signType
     * field whose value is not sms. It emits sms when the value is sms, when the fields or the key
     * are missing, or when the request fails.
     */
    private Observable<String> loadSignType() {
        final PetitionInfoRequest request = new PetitionInfoRequest();
        request.itemCode = "change_doc_sign_type";

        return jsonApi.getPetitionInfo(request).flatMapObservable(petitionInfoResponse -> {
            final Map<String, CustomDocumentField> fields = petitionInfoResponse.fields;
            if (fields != null && fields.containsKey("signType")) {
                if ("sms".equals(petitionInfoResponse.getValue("signType"))) {
                    return Observable.just("sms");
                } else {
                    return Observable.just("mobile_sign");
                }
            } else {
                return Observable.just("sms");
            }
        }).onErrorReturn(throwable -> {
            return "sms";
        });
    }

    /**
     * Demo users skip the request, and request errors become null. Both cases emit null and clear
     * the session value, as does a time that cannot be parsed. The time is parsed as UTC with
     * milliseconds and a literal Z. It is then formatted as day.month.year and hours:minutes in
     * the response's time zone; an unrecognized zone id gives GMT, as TimeZone.getTimeZone does.
     */
    private Observable<String> loadPrevLastLoginTime() {
        final Observable<UserGetLastLoginTime> lastLoginTime = session.isDemoUser() ? Observable.just(null) :
            jsonApi.userGetLastLoginTime().toObservable().onErrorReturn(throwable -> null);

        return lastLoginTime.flatMap(prevLastLoginTime -> {
            if (prevLastLoginTime != null && !TextUtils.isEmpty(prevLastLoginTime.prevLastLoginTime)) {
                Date parsedDate;
                final Locale locale = Locale.getDefault();
                final SimpleDateFormat formatterUtc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale);
                formatterUtc.setTimeZone(TimeZone.getTimeZone("UTC"));
                try {
                    parsedDate = formatterUtc.parse(prevLastLoginTime.prevLastLoginTime);
                } catch (ParseException e) {
                    session.setPrevLastLoginTime(null);
                    return Observable.just(null);
                }
                final TimeZone timeZone = TimeZone.getTimeZone(prevLastLoginTime.timeZone);
                final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", locale);
                dateFormat.setTimeZone(timeZone);
                final String dateString = dateFormat.format(parsedDate);

                final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", locale);
                timeFormat.setTimeZone(timeZone);
                final String timeString = timeFormat.format(parsedDate);

                return getPrevLastLoginTimeLocalization().map(localization -> {
                    final String result = localization + " " + dateString + " в " + timeString;
                    session.setPrevLastLoginTime(result);

                    return result;
                });
            } else {
                session.setPrevLastLoginTime(null);
                return Observable.just(null);
            }
        });
    }

    /**
     * Reads localizations.bankFooter.lastAuth. A failed request, an empty map, a bankFooter that
     * is not a Map, or a lastAuth that is not a String all give the built-in default text.
     */
    private Observable<String> getPrevLastLoginTimeLocalization() {
        final LocalizationRequest request = new LocalizationRequest(null);

        return jsonApi.localization(request).toObservable().onErrorReturn(throwable -> null)
            .map(localizations -> {
                if (localizations == null || localizations.isEmpty()) {
                    // default localization
                    return "Последний вход в личный кабинет был осуществлен";
                }

                final Object bankFooter = localizations.get("bankFooter");
                if (!(bankFooter instanceof Map)) {
                    // default localization
                    return "Последний вход в личный кабинет был осуществлен";
                }

                final Object lastAuth = ((Map) bankFooter).get("lastAuth");
                if (!(lastAuth instanceof String)) {
                    // default localization
                    return "Последний вход в личный кабинет был осуществлен";
                }

                return (String) lastAuth;
            });
    }

    private static final String DEVICE_TYPE_PHONE = "phone";
    private static final String DEVICE_TYPE_TABLET = "tablet";

    /**
     * Called inside loginFinalStep after the customer switch has emitted, so the session's current
     * customer is read at that point. Errors are reported and replaced by an empty list, so
     * combineLatest still gets a value. The list, after the customer's known banners from the
     * store are applied, goes to session.setBanners.
     */
    private Observable<?> loadBanners() {
        final String deviceType = getView().isLargeLayout() ? DEVICE_TYPE_TABLET : DEVICE_TYPE_PHONE;

        final Customer customer = session.getCurrentCustomer();

        return api.banners(customer.type, true, true, deviceType, 1)
            .onErrorReturn(throwable -> {
                reportError(throwable);
                return Collections.emptyList();
            })
            .map(banners -> {
                final Set<String> knownBanners = store.getCustomerKnownBanners(customer.id);
                final I<Banner> i = I.of(banners).exclude(knownBanners, banner -> banner.id);
                return i.toList();
            })
            .doOnNext(session::setBanners);
    }

    /**
     * getAndSet(0) consumes the pending switch, so a second call makes no request. With no pending
     * id it emits 0 at once. Otherwise the server call's emission is what starts loginFinalStep's
     * loads.
     */
    private Observable<?> changeCurrentCustomer() {
        final long currentCustomerId = this.currentCustomerId.getAndSet(0);

        if (currentCustomerId == 0) {
            return Observable.just(0);
        }

        return api.setCurrentCustomer(currentCustomerId, false);
    }

    /**
     * Returns the cached store token if there is one. Otherwise it asks the push client; an error
     * is logged and treated as no token, which falls back to the store's device id. The result is
     * cached, so later calls skip the push client.
     */
    protected Observable<String> getToken() {
        if (store.getDeviceToken() != null) {
            return Observable.just(store.getDeviceToken());
        }

        return gcmClient.getToken()
            .onErrorReturn(throwable -> {
                Timber.e(throwable);
                return null;
            })
            .map(token -> token != null ? token : store.getDeviceId())
            .doOnNext(store::setDeviceToken);
    }

    /**
     * Sent with session creation: OS type from the push client, the store's device id and a fixed
     * version string.
     */
    protected List<DeviceParam> getDeviceParams() {
        return Arrays.asList(
            new DeviceParam("os_type", gcmClient.getDeviceType()),
            new DeviceParam("device_id", store.getDeviceId()),
            new DeviceParam("po_version", "3.26.0-6-g34fab1c7-1805-huawei")
        );
    }

    /**
     * Password-change state is updated only when the response carries it; otherwise the previous
     * value stays. pending is always overwritten. The customer list, the server's current id and
     * authRequired then go to processCustomers.
     */
    protected Func1<IsFrontLoginResponse, Observable<Boolean>> processData() {
        return loginResponse -> {
            if (loginResponse.passwordChange != null) {
                passwordChangeRequired.set(loginResponse.passwordChange.required);
            }

            customerPending.set(loginResponse.pending);

            return processCustomers(loginResponse.customers.list, loginResponse.customers.current, loginResponse.authRequired);
        };
    }

    /**
     * Keeps customers whose type occurs within the string physical; for example, type physical is
     * kept and corporate is dropped.
     */
    private I<Customer> filterCustomers(List<Customer> source) {
        return I.of(source)
            .filter(customer -> "physical".contains(customer.type));
    }
}

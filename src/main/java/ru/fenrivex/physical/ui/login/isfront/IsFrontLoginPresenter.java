/*
 * Runs the login screen's sign-in flow against the IsFront and JSON APIs: it picks a real or demo
 * endpoint, gets a token and creates a session, then requests an SMS code through preIsFrontLogin.
 * isFrontLogin polls the signed login until the server stops asking for a retry, and the flow ends
 * in an auth-code prompt, a password-change dialog or loginFinalStep. The userId field carries the
 * user id from session creation to the pending-customer check and is cleared on cancel. Each stage
 * starts the next from its success callback and registers the new subscription with the view, so
 * the calls run in that order.
 */
package ru.fenrivex.physical.ui.login.isfront;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.util.Pair;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.PmException;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.api.params.IbankFinanceSecurityUrl;
import ru.fenrivex.physical.api.params.IbankSms_optLifeTime;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.ui.login.base.AbstractLoginPresenter;
import ru.fenrivex.physical.ui.utils.ViewUtils;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.CreateIsFrontSessionRequest;
import ru.cytanex.api.http.CreateIsFrontSessionResponse;
import ru.cytanex.api.http.IsFrontLoginRequest;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.reg_by_phone.http.requests.RegByPhoneRequest;
import ru.cytanex.apijson.reg_by_phone.http.responses.RegByPhoneResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IsFrontLoginPresenter extends AbstractLoginPresenter<IsFrontLoginFragment> {


    /**
     * Seconds to wait after each pending answer before checking again; with
     * CHECK_PENDING_RETRY_COUNT at 60 this gives at most 60 checkPending calls and about 300
     * seconds of waiting before the last error is passed on.
     */
    private static final int CHECK_PENDING_DELAY = 5;

    private static final int CHECK_PENDING_RETRY_COUNT = 60;

    /**
     * Set from the create-session response in the main-thread callback, read later by
     * loginFinalStep for processPending, and set to null by loginCancel.
     */
    private final AtomicReference<String> userId = new AtomicReference<>();

    @Inject
    public IsFrontLoginPresenter(IsFrontApi api,
                                 JsonApi jsonApi,
                                 Store store,
                                 GcmClient client,
                                 Session session,
                                 Config config,
                                 SessionController sessionController,
                                 IsFrontParams isFrontParams) {
        super(api, jsonApi, store, client, session, config, sessionController, isFrontParams);
    }


    /**
     * The JSON API uses the same base address with the "api_xml/" segment removed, so an endpoint
     * ending in "api_xml/" becomes its parent path.
     */
    public Subscription login(String login, String password, boolean isForeign) {
        session.setDemoUser(false);
        api.setEndpoint(config.getEndpoint());
        jsonApi.setEndpoint(config.getEndpoint().replace("api_xml/", ""));
        return login(login, password, config.getAppId(), false, isForeign);
    }

    /**
     * Demo sign-in never counts as a foreign user, and its code step is skipped later because
     * isDemo is passed as true.
     */
    public Subscription demoLogin() {
        session.setDemoUser(true);
        api.setEndpoint(config.getDemoEndpoint());
        jsonApi.setEndpoint(config.getDemoEndpoint().replace("api_xml/", ""));
        return login(config.getDemoLogin(), config.getDemoPassword(), config.getDemoAppId(), true, false);
    }


    /**
     * The sign method is set to "sms" before the request is built, because the builder reads it
     * back through session.getSignMethod().
     */
    private Subscription login(String login, String password, String appId, boolean isDemo, boolean isForeign) {
        session.setForeignUser(isForeign);
        session.setSignMethod("sms");

        return getToken()
                .flatMap(token -> {
                    CreateIsFrontSessionRequest request = new CreateIsFrontSessionRequest.Builder()
                            .setLogin(login)
                            .setPassword(password)
                            .setAppId(appId)
                            .setToken(token)
                            .setInstallId(store.getInstallId())
                            .setSignMethod(session.getSignMethod())
                            .setApplicationId(config.getPushAppId())
                            .setDeviceParams(getDeviceParams()).build();
                    return this.api.createIsFrontSession(request);
                })
                .map(r -> {
                    // The session id is copied into the JSON API inside the stream, before the
                    // subscriber runs, so JSON calls made from the success callback already carry
                    // it.
                    jsonApi.setSessionId(r.sessionId);
                    return r;
                })
                .doOnError(abortOnError)
                .compose(toMainThread())
                .subscribe(
                        new PmSub<CreateIsFrontSessionResponse>() {

                            @Override
                            protected void callOnNext(IsFrontLoginFragment view, CreateIsFrontSessionResponse response) {
                                session.setLogin(login);
                                session.setDeviceInfo(response.deviceInfo);
                                userId.set(response.userId);
                                // Passes the session's sign method, which is "sms" at this point,
                                // and the demo flag on to the code-request stage.
                                view.addSubscription(preIsFrontLogin(session.getSignMethod(), isDemo));
                            }

                            @Override
                            protected void callOnError(IsFrontLoginFragment view, Throwable throwable, String message) {
                                // A LOGON_FAILURE error goes to onLoginError with its message;
                                // every other error goes to the base handling.
                                if (throwable instanceof PmException && ((PmException) throwable).is("LOGON_FAILURE")) {
                                    view.onLoginError(message);
                                } else {
                                    super.callOnError(view, throwable, message);
                                }
                            }

                        });
    }

    /**
     * combineLatest emits only after both sources have emitted, which pairs the pre-login code
     * number with the OTP lifetime. If the lifetime parameter fails to load, a default-constructed
     * parameter is used, so that failure does not abort the login.
     */
    public Subscription preIsFrontLogin(String signMethod, boolean isDemo) {

        session.setSignMethod(signMethod);

        return Observable
                .combineLatest(
                        isFrontParams.getOrLoad(IbankSms_optLifeTime.class).onErrorReturn(error -> new IbankSms_optLifeTime()),
                        api.preIsfrontLogin(signMethod),
                        (s, r) -> new Pair<>(r.success.codeNumber, s.value())
                )
                .doOnError(abortOnError)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<Pair<String, Long>>() {
                    @Override
                    protected void callOnNext(IsFrontLoginFragment view, Pair<String, Long> pair) {

                        // In a demo session, or when the server returns no code number, no code is
                        // shown to the user and the configured demo SMS code is submitted at once;
                        // otherwise the view shows code entry with the code number and the
                        // lifetime.
                        if (isDemo || TextUtils.isEmpty(pair.first)) {
                            view.addSubscription(
                                    isFrontLogin(signMethod, config.getDemoSmsCode())
                            );
                        } else {
                            view.onCodeRequested(signMethod, pair.first, pair.second);
                        }
                    }
                });
    }

    public Subscription isFrontLogin(String signMethod, String code) {

        IsFrontLoginRequest request = new IsFrontLoginRequest();
        request.signature = new IsFrontLoginRequest.SignatureIsFrontLogin(signMethod, code);

        // Calls getView() before the request is made, so the view must still be attached here or
        // this throws.
        ViewUtils.gotoMobileSign(getView().getContext(), signMethod);

        // Each response is delayed 3 seconds, and repeat() then sends the request again. takeUntil
        // ends the loop at the first response with retry false, and filter drops the retry
        // responses before them. For example, the answers retry, retry, final make three requests
        // over about 9 seconds, and only the final one reaches processData.
        return api
                .isFrontLogin(request)
                .delay(3, TimeUnit.SECONDS)
                .repeat()
                .takeUntil(r -> !r.retry)
                .filter(r -> !r.retry)
                .flatMap(processData())
                .compose(toMainThread())
                .subscribe(new PmSub<Boolean>() {
                    @Override
                    protected void callOnNext(IsFrontLoginFragment view, Boolean isCheckPending) {
                        // True means the customer must still be checked, so the view asks for an
                        // auth code; otherwise a required password change comes before the final
                        // step.
                        if (isCheckPending) {
                            view.onAuthCodeRequested();
                        } else {
                            if (isPasswordChangeRequired()) {
                                view.showPasswordChangeDialog();
                            } else {
                                view.addSubscription(loginFinalStep());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        reportError(e);

                        IsFrontLoginFragment view = getView();
                        if (view != null) {

                            String message = getErrorMessage(view.getContext(), e);

                            // An INVALID_SIGNATURE error keeps the login open so that the code can
                            // be entered again; any other error cancels the login, which clears
                            // userId, before the view is told. If the view is detached, the error
                            // is only reported.
                            if (e instanceof PmException && ((PmException) e).is("INVALID_SIGNATURE")) {
                                view.onCodeError(message);
                            } else {
                                loginCancel();

                                if (e instanceof LoginRejectedException) {
                                    view.onLoginRejectedError();
                                } else {
                                    view.onLoginError(message);
                                }
                            }
                        }
                    }
                });
    }


    private Subscription processPending(String userId) {

        // A pending answer waits CHECK_PENDING_DELAY seconds and then fails with
        // CheckPendingException so that retry() runs the check again. The retry predicate accepts
        // only that exception and stops once the attempt count reaches CHECK_PENDING_RETRY_COUNT,
        // and any other error is not retried.
        return api
                .checkPending(userId)
                .flatMap(r -> {
                    if (r.pending) {
                        return Observable.
                                timer(CHECK_PENDING_DELAY, TimeUnit.SECONDS)
                                .flatMap(t -> Observable.error(new CheckPendingException()));
                    } else {
                        // Clearing the flag first means a later loginFinalStep call goes straight
                        // to the base step instead of polling again.
                        customerPending.set(false);
                        return Observable.just(true);
                    }
                })
                .retry((n, throwable) -> throwable instanceof CheckPendingException && n < CHECK_PENDING_RETRY_COUNT)
                .doOnError(abortOnError)
                .compose(toMainThread())
                .subscribe(new PmSub<Boolean>() {
                    @Override
                    protected void callOnNext(IsFrontLoginFragment view, Boolean aBoolean) {
                        // Calls the base final step directly, bypassing this class's override and
                        // its pending check.
                        view.addSubscription(IsFrontLoginPresenter.super.loginFinalStep());
                    }
                });
    }

    @Override
    public void loginCancel() {
        super.loginCancel();
        // Runs after the base cancel, so no later final step can poll with the old user id.
        userId.set(null);
    }

    @Override
    public Subscription loginFinalStep() {
        // While customerPending is set, the final step polls checkPending with the stored user id
        // before it goes on to the base final step.
        return customerPending.get()
                ? processPending(userId.get())
                : super.loginFinalStep();
    }


    public boolean checkForFp() {
        return store.isFpAuthEnabled();
    }

    /**
     * True when fingerprint login is off, or when the login equals the last stored user name. For
     * example, with fingerprint on and a last user of "a", the login "b" gives false. The login
     * must not be null, because equals is called on it.
     */
    public boolean checkForFp(String login) {
        return !store.isFpAuthEnabled() || login.equals(store.getLastUserName());
    }

    public void disableFp() {
        store.setFpAuthEnabled(false);
        // Both steps are needed: the flag turns the feature off and the purge removes the stored
        // cipher.
        store.purgeFpCipher();
    }


    /**
     * Used only as a retry signal in processPending, where it marks a customer who is still
     * pending.
     */
    private static class CheckPendingException extends Exception {
    }

    /**
     * True only on API 23 or later, for a user who is neither demo nor foreign, on a device with
     * fingerprint hardware and at least one enrolled fingerprint. A null FingerprintManager gives
     * false.
     */
    public boolean shouldShowLoginMethodActivity() {

        boolean result = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            boolean demo = session.isDemoUser();
            boolean foreignUser = session.isForeignUser();

            if (!demo && !foreignUser) {

                FingerprintManager fm = (FingerprintManager)
                        getViewContext().getSystemService(Context.FINGERPRINT_SERVICE);
                if (fm != null && fm.isHardwareDetected()) {
                    result = fm.hasEnrolledFingerprints();
                }
            }
        }

        return result;
    }


    public Subscription regByPhone(String guid) {

        RegByPhoneRequest request = new RegByPhoneRequest();
        request.guid = guid;

        return jsonApi
                .regByPhone(request)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<RegByPhoneResponse>() {

                    @Override
                    protected void callOnNext(IsFrontLoginFragment view,
                                              RegByPhoneResponse response) {
                        session.setLogin(response.login);
                        // A null message tells the view that registration succeeded; on failure
                        // the login is cleared and the error message is passed instead.
                        view.onRegisteredByPhone(null);
                    }

                    @Override
                    protected void callOnError(IsFrontLoginFragment view,
                                               Throwable e, String message) {
                        session.setLogin(null);
                        view.onRegisteredByPhone(message);
                    }
                });
    }

    public String getFinanceSecurityUrl() {
        // The URL comes from the IsFront parameters through getOrDefault, so nothing needs to be
        // loaded before this call.
        return this.isFrontParams.getOrDefault(IbankFinanceSecurityUrl.class).value();
    }
}

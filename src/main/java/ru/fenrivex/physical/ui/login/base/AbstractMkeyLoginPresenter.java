/*
 * Logs in with a stored mobile key for views implementing LoginMkeyInterface. performLogin hashes
 * the key, gets a push token and creates a session with the hash and device data. It then fetches
 * a challenge, signs it with the key, sends the signed login and passes the response through
 * processData. MkeyLoginSub consumes the resulting Boolean.
 */
package ru.fenrivex.physical.ui.login.base;

import java.util.Locale;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.IsFrontApiUtils;
import ru.cytanex.api.http.CreateIsFrontSessionRequest;
import ru.cytanex.api.http.IsFrontLoginRequest;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;

public abstract class AbstractMkeyLoginPresenter<T extends LoginMkeyInterface> extends AbstractLoginPresenter<T> {

    public class MkeyLoginSub extends PmSub<Boolean> {

        protected MkeyLoginSub() {
            super();
        }

        @Override protected void callOnNext(final T pm, final Boolean aBoolean) {
            // The Boolean is processCustomers' result: true asks the view for a code, and false
            // finishes the login with the subscription tied to the view.
            if (aBoolean) {
                pm.onRequestCode();
            } else {
                pm.addSubscription(loginFinalStep());
            }
        }
    }

    protected AbstractMkeyLoginPresenter(final IsFrontApi api, final JsonApi jsonApi, final Store store, final GcmClient gcmClient,
        final Session session, final Config config, final SessionController sessionController,
        final IsFrontParams isFrontParams) {
        super(api, jsonApi, store, gcmClient, session, config, sessionController, isFrontParams);
    }

    /**
     * An error at any step before processData calls loginCancel, so a failed attempt leaves no
     * session id or customer data behind. Results are delivered on the main thread.
     */
    protected Observable<Boolean> performLogin(final byte[] mkey, final String mobileSignMethod) {
        // The same hash goes into the session request and the pre-login call and is saved to the
        // store; Locale.ROOT keeps the uppercasing independent of the device locale.
        final String hash = IsFrontApiUtils.sha256(mkey).toUpperCase(Locale.ROOT);

        return getToken()
            .map(token -> {
                final CreateIsFrontSessionRequest request =
                    new CreateIsFrontSessionRequest.Builder()
                        .setLogin(store.getLastUserName())
                        .setAppId(config.getAppId())
                        .setInstallId(store.getInstallId())
                        .setMkeyHash(hash)
                        .setToken(token)
                        .setSignMethod(mobileSignMethod)
                        .setApplicationId(config.getPushAppId())
                        .setDeviceParams(getDeviceParams())
                        .build();

                // The raw key travels with the request because the later challenge step signs with
                // it.
                return new LoginData(request, mkey);
            })
            .flatMap(loginData -> api
                .createIsFrontSession(loginData.request)
                .flatMap(response -> {
                    session.setDeviceInfo(response.deviceInfo);
                    session.setLogin(store.getLastUserName());
                    store.setMkeyHash(hash);
                    return api.preIsfrontLogin(mobileSignMethod, hash);
                })
                .flatMap(preLoginResponse -> {
                    // The challenge from the pre-login response is signed with the raw key under
                    // the same sign method used throughout.
                    final String challenge = preLoginResponse.success.challenge;
                    final String signature = IsFrontApiUtils.generateMobileKeySignature(challenge, loginData.key, null);

                    final IsFrontLoginRequest request = new IsFrontLoginRequest();
                    request.signature = new IsFrontLoginRequest.SignatureIsFrontLogin(mobileSignMethod, signature);

                    return api.isFrontLogin(request);
                }))
            .doOnError(throwable ->
                loginCancel()
            )
            .flatMap(processData())
            .compose(toMainThread());
    }

    /**
     * Pairs the session request with the raw key bytes so both reach the later flatMap steps.
     */
    private static final class LoginData {

        final CreateIsFrontSessionRequest request;
        final byte[] key;

        LoginData(final CreateIsFrontSessionRequest request, final byte[] key) {
            this.request = request;
            this.key = key;
        }
    }
}

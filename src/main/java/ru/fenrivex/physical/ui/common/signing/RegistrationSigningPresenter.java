/*
 * Confirms a registration phone and then registers the user. requestCode asks the server to send a
 * code for the guid and shows the returned OTP number. createSendCodeQuery verifies the entered
 * code and submits the registration request only if that succeeds. createRequest must run first,
 * since both calls read the request's guid.
 */
package ru.fenrivex.physical.ui.common.signing;

import javax.inject.Inject;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.otpactions.http.responses.ConfirmRegPhonesResponse;
import ru.cytanex.apijson.user.http.requests.UserRegistrationRequest;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegistrationSigningPresenter extends AbstractSigningPresenter<RegistrationSigningDialog> {
    private final JsonApi jsonApi;
    /**
     * Action name passed to both the confirm and verify calls, so they refer to the same
     * operation.
     */
    private final static String CONFIRM_PHONE_CODE = "confirm_reg_phones";

    private UserRegistrationRequest request;

    @Inject
    public RegistrationSigningPresenter(JsonApi jsonApi, AuthCodeManager codeManager, Session session) {
        super(codeManager, session);
        this.jsonApi = jsonApi;
    }

    @Override
    protected Observable<SendCodeResult> createSendCodeQuery(String code) {
        return jsonApi.verifyRegPhones(CONFIRM_PHONE_CODE, this.request.guid, code)
                // Берем только первый ответ
                .toObservable()
                .take(1)
                .flatMap(codeApi -> {
                    if (codeApi.isSuccessful()) {
                        // Если удачно, то продолжаем выполнять запрос
                        return jsonApi
                                .userRegistration(this.request)
                                .flatMapObservable(response -> Observable.just(new SendCodeResult(response.isSuccessful(), null)));
                    } else {
                        return Observable.error(new Exception());
                    }
                });
    }

    @Override
    protected Subscription requestCode() {
        return jsonApi.confirmRegPhones(CONFIRM_PHONE_CODE, this.request.guid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<ConfirmRegPhonesResponse>() {
                    @Override
                    protected void callOnNext(RegistrationSigningDialog view, ConfirmRegPhonesResponse codeApi) {
                        view.onReceiveCode(codeApi.otpNumber);
                    }
                });
    }

    void createRequest(String guid, String phoneMobile) {
        // Only the mobile phone and guid are set; the other fields stay null.
        this.request = new UserRegistrationRequest(null, null, null, phoneMobile, null, guid);
    }

}

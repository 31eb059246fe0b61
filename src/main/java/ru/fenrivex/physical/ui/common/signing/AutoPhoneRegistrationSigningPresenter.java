/*
 * Presenter for confirming a phone registration. Requesting a code and verifying it both send the
 * same item code and the guid set by the dialog, so setGuid must run before either call.
 */
package ru.fenrivex.physical.ui.common.signing;

import javax.inject.Inject;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.otpactions.http.responses.ConfirmRegPhonesResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AutoPhoneRegistrationSigningPresenter extends AbstractSigningPresenter<AutoPhoneRegistrationSigningDialog> {

    private static final String ITEM_CODE = "confirm_auth_by_phone";

    private final JsonApi jsonApi;
    private String guid;

    @Inject
    public AutoPhoneRegistrationSigningPresenter(final AuthCodeManager authCodeManager, final JsonApi jsonApi,
                                                 final Session session) {
        super(authCodeManager, session);
        this.jsonApi = jsonApi;
    }

    public void setGuid(final String guid) {
        this.guid = guid;
    }

    public String getGuid() {
        return guid;
    }

    @Override
    protected Subscription requestCode() {
        // Runs on the io scheduler and delivers on the main thread. The response's otpNumber
        // becomes the code number shown in the field title.
        return jsonApi.confirmRegPhones(ITEM_CODE, guid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<ConfirmRegPhonesResponse>() {
                    @Override
                    protected void callOnNext(final AutoPhoneRegistrationSigningDialog view, final ConfirmRegPhonesResponse confirmRegPhonesResponse) {
                        view.onReceiveCode(confirmRegPhonesResponse.otpNumber);
                    }
                });
    }

    @Override
    protected Observable<SendCodeResult> createSendCodeQuery(final String value) {
        return jsonApi.verifyRegPhones(ITEM_CODE, guid, value)
                .toObservable()
                .take(1)
                .map(response -> new SendCodeResult(response.isSuccessful(), null));
    }
}

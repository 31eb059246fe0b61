/*
 * Runs the two network steps of SBP phone confirmation through the JSON API. preSignDocumentSms
 * requests a code for a phone and gets back an OTP number. signDocumentSms then submits the SMS
 * code together with an OTP value. Both steps use the confirmation field name held by the base
 * presenter and the draft's petition code. Both run the request on the IO scheduler and deliver
 * results to the attached fragment on the main thread.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import javax.inject.Inject;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.http.JsonSuccessResponse;
import ru.cytanex.apijson.user.http.responses.ConfirmNewPhonesResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SbpVerifyPresenter extends AbstractSbpVerifyPresenter<SbpVerifyFragment> {

    private final JsonApi jsonApi;

    @Inject
    public SbpVerifyPresenter(
        IsFrontApi api,
        JsonApi jsonApi,
        Session session,
        AuthCodeManager authCodeManager,
        Store store) {

        super(api, session, authCodeManager, store);
        this.jsonApi = jsonApi;
    }

    @Override
    public Subscription preSignDocumentSms(String phone, DocumentDraft draft) {
        return jsonApi
            .confirmNewPhones(
                confirmationFieldName,
                draft.petitionCode,
                phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PmSub<ConfirmNewPhonesResponse>() {

                @Override
                protected void callOnNext(SbpVerifyFragment view, ConfirmNewPhonesResponse response) {
                    // The first argument of onPreSignComplete is passed as null; only the
                    // response's otpNumber reaches the fragment.
                    view.onPreSignComplete(null, response.otpNumber);
                }

                @Override
                protected void callOnError(SbpVerifyFragment view, Throwable error, String message) {
                    // Failures of the code request go to the view through confirmationFailed,
                    // along with the message argument the subscriber receives.
                    view.confirmationFailed(error, message);
                }
            });
    }

    @Override
    public Subscription signDocumentSms(String smsCode, DocumentDraft draft, String otp) {
        return jsonApi
            .verifyNewPhones(
                confirmationFieldName,
                draft.petitionCode,
                smsCode,
                otp)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PmSub<JsonSuccessResponse>() {
                @Override
                protected void callOnNext(SbpVerifyFragment view, JsonSuccessResponse response) {
                    view.onSignComplete();
                }

                // This step overrides onError itself rather than callOnError. The error is first
                // passed to reportError and then handled by the presenter's onSignError, instead
                // of being sent straight to a view method.
                @Override
                public void onError(Throwable error) {
                    SbpVerifyPresenter.reportError(error);
                    SbpVerifyPresenter.this.onSignError(error);
                }
            });
    }
}

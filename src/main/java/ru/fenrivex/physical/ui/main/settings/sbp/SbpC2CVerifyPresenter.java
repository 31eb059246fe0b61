/*
 * Runs the C2C phone check as two chained server calls. First the draft's fields are cached under
 * the petition code and the guid from the response is kept here. Then a code is requested for that
 * guid, and the code's number goes to the screen. Verification sends the typed code with the saved
 * guid, and on success appends a "guid" field to the draft before telling the screen. The guid is
 * the state shared between these calls, so verification needs a completed request first.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import java.util.HashMap;

import javax.inject.Inject;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.otpactions.http.responses.ConfirmRegPhonesResponse;
import ru.cytanex.apijson.otpactions.http.responses.StorageCacheResponse;
import ru.cytanex.apijson.http.JsonSuccessResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Confirms the phone of an SBP C2C settings change (petition "confirm_reg_phones"): the draft's
 * fields are stored on the server, which gives a guid; a one-time code is requested for that guid
 * and then verified. The verified guid is added to the draft as its "guid" field.
 */
public class SbpC2CVerifyPresenter extends AbstractSbpVerifyPresenter<SbpC2CVerifyFragment> {

    private final JsonApi jsonApi;
    /**
     * Null until the first storage response arrives; a retry overwrites it with the guid of the
     * new cache entry.
     */
    private String guid;

    @Inject
    public SbpC2CVerifyPresenter(IsFrontApi api, JsonApi jsonApi, Session session,
                                 AuthCodeManager authCodeManager, Store store) {
        super(api, session, authCodeManager, store);
        this.jsonApi = jsonApi;
    }

    @Override
    public Subscription preSignDocumentSms(String paymentId, DocumentDraft draft) {
        HashMap<String, String> data = new HashMap<>();
        for (DocumentDraft.Field field : draft.fields) {
            // Fields with the same name collapse to the last value, because later puts overwrite
            // earlier ones.
            data.put(field.name, field.value);
        }
        return jsonApi.storageCache(draft.petitionCode, data)
                .flatMap((StorageCacheResponse response) -> {
                    // Saved before the code request, because verifyRegPhones later needs this same
                    // guid.
                    guid = response.guid;
                    return jsonApi.confirmRegPhones(draft.petitionCode, guid);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<ConfirmRegPhonesResponse>() {
                    @Override
                    protected void callOnNext(SbpC2CVerifyFragment view, ConfirmRegPhonesResponse response) {
                        // No document id is passed; only the code number from this request reaches
                        // the screen.
                        view.onPreSignComplete(null, response.otpNumber);
                    }

                    @Override
                    protected void callOnError(SbpC2CVerifyFragment view, Throwable error, String message) {
                        // A failure of either the storage call or the code request lands here and
                        // goes back to the form through the host.
                        view.confirmationFailed(error, message);
                    }
                });
    }

    @Override
    public Subscription signDocumentSms(String smsCode, DocumentDraft draft, String otp) {
        return jsonApi.verifyRegPhones(draft.petitionCode, guid, smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<JsonSuccessResponse>() {
                    @Override
                    protected void callOnNext(SbpC2CVerifyFragment view, JsonSuccessResponse response) {
                        DocumentDraft.createField("guid").value(guid).addTo(draft.fields);
                        view.onSignComplete();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Verification errors take the base class's sign-error path rather than
                        // confirmationFailed.
                        onSignError(error);
                    }
                });
    }
}

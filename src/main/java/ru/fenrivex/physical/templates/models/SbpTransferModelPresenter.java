/*
 * Fetches a payee's default bank for a faster-payments transfer. It calls the JSON API on the IO
 * scheduler and handles the response on the Android main thread. The result always goes to the
 * attached SbpTransferModel through onPayeeDefaultBankLoaded. Both overloads return the
 * Subscription so the caller can unsubscribe while the request is still running.
 */
package ru.fenrivex.physical.templates.models;

import java.util.HashMap;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.sbp.http.responses.SbpPayeeDefaultBankResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SbpTransferModelPresenter extends Presenter<SbpTransferModel> {

    private final JsonApi api;

    @Inject
    SbpTransferModelPresenter(JsonApi api) {
        this.api = api;
    }

    /**
     * Sends only the phoneCount value. The response's operationId is always passed back, so the
     * model can match the result to the request it made.
     */
    Subscription getPayeeDefaultBank(String phoneCount) {
        return api.sbpPayeeDefaultBank(phoneCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<SbpPayeeDefaultBankResponse>() {
                    @Override
                    protected void callOnNext(SbpTransferModel model, SbpPayeeDefaultBankResponse response) {
                        // A response without sbpBankInfo still notifies the model, with a null
                        // bank id. The model therefore always gets a callback and has to treat a
                        // null id as "no default bank".
                        if (response.sbpBankInfo != null) {
                            model.onPayeeDefaultBankLoaded(response.operationId, response.sbpBankInfo.bankId);
                        } else {
                            model.onPayeeDefaultBankLoaded(response.operationId, null);
                        }

                    }
                });
    }

    /**
     * Same as the single-argument overload, but it also passes senderId and the extra map to the
     * API. The response handling is identical.
     */
    Subscription getPayeeDefaultBank(String phoneCount, String senderId, HashMap<String, Object> map) {
        return api.sbpPayeeDefaultBank(phoneCount, senderId, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<SbpPayeeDefaultBankResponse>() {
                    @Override
                    protected void callOnNext(SbpTransferModel model, SbpPayeeDefaultBankResponse response) {
                        if (response.sbpBankInfo != null) {
                            model.onPayeeDefaultBankLoaded(response.operationId, response.sbpBankInfo.bankId);
                        } else {
                            model.onPayeeDefaultBankLoaded(response.operationId, null);
                        }
                    }
                });
    }
}

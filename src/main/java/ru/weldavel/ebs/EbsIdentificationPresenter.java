/*
 * Runs the network work for EbsIdentificationFragment on the io scheduler and delivers results on
 * the main thread through PmSub callbacks to the attached view. getUrls merges four front
 * parameters into one Bundle, createEbsSession yields the session url and state, and getEbsResult
 * polls for client data using the secret from a successful verification. Each method returns its
 * Subscription so the fragment can hold it and clear it later.
 */
package ru.weldavel.ebs;

import static ru.weldavel.ebs.EbsIdentificationFragment.CIRCUMSTANCES_URL;
import static ru.weldavel.ebs.EbsIdentificationFragment.MFC_URL;
import static ru.weldavel.ebs.EbsIdentificationFragment.OFFICE_URL;
import static ru.weldavel.ebs.EbsIdentificationFragment.OTHER_BANKS_URL;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.fenrivex.physical.api.params.IbankMFCUrl;
import ru.fenrivex.physical.api.params.IbankOfficeUrl;
import ru.fenrivex.physical.api.params.IbankOtherBanksUrl;
import ru.fenrivex.physical.api.params.IbankTrustGateCircumstancesUrl;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.ebs.CreateEbsSessionResponse;
import ru.cytanex.apijson.ebs.NewUser;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EbsIdentificationPresenter extends Presenter<EbsIdentificationFragment> {

    private final JsonApi jsonApi;
    private final IsFrontParams isFrontParams;

    @Inject
    public EbsIdentificationPresenter(JsonApi api, IsFrontParams isFrontParams) {
        super();
        this.jsonApi = api;
        this.isFrontParams = isFrontParams;
    }

    /**
     * combineLatest emits only after every one of the four sources has produced a value, so
     * setUrlText receives all URLs at once.
     */
    public Subscription getUrls() {
        return Observable
                .combineLatest(
                        isFrontParams.getOrLoad(IbankTrustGateCircumstancesUrl.class),
                        isFrontParams.getOrLoad(IbankOfficeUrl.class),
                        isFrontParams.getOrLoad(IbankMFCUrl.class),
                        isFrontParams.getOrLoad(IbankOtherBanksUrl.class), (circumstances, office, mfc, otherBanks) -> {
                            // Keys match those the fragment reads in setUrlText.
                            Bundle result = new Bundle();
                            result.putString(CIRCUMSTANCES_URL, circumstances.value());
                            result.putString(OFFICE_URL, office.value());
                            result.putString(MFC_URL, mfc.value());
                            result.putString(OTHER_BANKS_URL, otherBanks.value());
                            return result;
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<Bundle>() {
                    @Override
                    protected void callOnNext(EbsIdentificationFragment view, Bundle result) {
                        view.setUrlText(result);
                    }
                });
    }

    Subscription createEbsSession() {
        return jsonApi.createEbsSession()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<CreateEbsSessionResponse>() {
                    @Override
                    protected void callOnNext(EbsIdentificationFragment view, CreateEbsSessionResponse result) {
                        view.onSessionCreated(result.url, result.state);
                    }

                    @Override
                    protected void callOnError(EbsIdentificationFragment view, Throwable t, String code) {
                        // Progress was shown by the fragment before the request, so it is hidden
                        // here before the default error handling runs.
                        view.hideProgress();
                        super.callOnError(view, t, code);
                    }
                });
    }

    // Polls the client info until the server no longer asks for a retry
    Subscription getEbsResult(String secret) {
        // Each round holds the response one second before passing it on, then repeat requests
        // again; the one-minute timeout ends polling with an error if a round takes too long.
        // takeUntil stops after the first response without needRetry, and filter drops the retry
        // responses, so for replies retry, retry, done only the third reaches
        // onSuccessIdentification.
        return jsonApi.getEbsClientInfo(secret, null)
                .toObservable()
                .delay(1000, TimeUnit.MILLISECONDS)
                .timeout(1, TimeUnit.MINUTES)
                .repeat()
                .takeUntil(result -> !result.needRetry)
                .filter(result -> !result.needRetry)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<NewUser>() {
                    @Override
                    protected void callOnNext(EbsIdentificationFragment view, NewUser result) {
                        view.onSuccessIdentification(result);
                    }
                });
    }
}

/*
 * Runs the registration screen's two server calls and feeds the results back to
 * EbsRegistrationFragment. getTermsUrls merges three front parameters into one bundle for setUrls.
 * registerUser sends the state, login and code word, then reports success or field errors. Both do
 * their work on the io scheduler and deliver on the Android main thread, because the callbacks
 * touch views, and both return the Subscription to the fragment.
 */
package ru.weldavel.ebs;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.api.params.IbankAccountTermsUrl;
import ru.fenrivex.physical.api.params.IbankPersonalDataTerms;
import ru.fenrivex.physical.api.params.IbankServiceTermsUrl;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.JsonError;
import ru.cytanex.apijson.http.JsonSuccessResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EbsRegistrationPresenter extends Presenter<EbsRegistrationFragment> {
    private final JsonApi jsonApi;
    private final IsFrontParams isFrontParams;


    @Inject
    public EbsRegistrationPresenter(JsonApi jsonApi, IsFrontParams isFrontParams) {
        this.jsonApi = jsonApi;
        this.isFrontParams = isFrontParams;
    }

    public Subscription getTermsUrls() {
        return loadTermsUrls()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<Bundle>() {
                    @Override
                    protected void callOnNext(EbsRegistrationFragment view, Bundle bundle) {
                        view.setUrls(bundle);
                    }
                });
    }

    private Observable<Bundle> loadTermsUrls() {
        // combineLatest emits only after all three parameters have produced a value, and again
        // whenever any of them produces a new one, so setUrls can run more than once.
        return Observable.combineLatest(
                isFrontParams.getOrLoad(IbankAccountTermsUrl.class),
                isFrontParams.getOrLoad(IbankServiceTermsUrl.class),
                isFrontParams.getOrLoad(IbankPersonalDataTerms.class),
                (accountTermsUrl, serviceTermsUrl, personalDataTerms) -> {
                    Bundle bundle = new Bundle();
                    // The keys are the fragment's constants so that setUrls reads back the same
                    // names.
                    bundle.putString(EbsRegistrationFragment.ACCOUNT_TERMS_URL, accountTermsUrl.value());
                    bundle.putString(EbsRegistrationFragment.SERVICE_TERMS_URL, serviceTermsUrl.value());
                    bundle.putString(EbsRegistrationFragment.PERSONAL_DATA_TERMS_URL, personalDataTerms.value());
                    return bundle;
                }
        );
    }

    Subscription registerUser(String state, String login, String codeWord) {
        return jsonApi.registerUser(state, login, codeWord)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<JsonSuccessResponse>() {
                    @Override
                    protected void callOnNext(EbsRegistrationFragment view, JsonSuccessResponse response) {
                        // Progress is hidden on every response, and an unsuccessful response shows
                        // nothing further.
                        view.hideProgress();

                        if (response.isSuccessful()) {
                            view.showRegistrationSuccess();
                        }
                    }

                    @Override
                    protected void callOnError(EbsRegistrationFragment view, Throwable throwable, String errorMessage) {
                        view.hideProgress();
                        // Only a JsonError carries per-field errors. After they are shown, every
                        // error still goes to the base handling in super.callOnError.
                        if (throwable instanceof JsonError) {
                            JsonError jsonError = (JsonError) throwable;
                            view.showError(jsonError.getErrors());
                        }
                        super.callOnError(view, throwable, errorMessage);
                    }
                });
    }
}

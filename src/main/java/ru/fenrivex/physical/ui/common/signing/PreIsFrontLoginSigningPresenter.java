/*
 * Serves PreIsFrontLoginSigningDialog. requestCode fetches a new pre-login code for the sign
 * method set by setSignMethod and passes it, together with the configured code lifetime, to the
 * dialog, which shows it and locks both resend links. clearPushData disables push for all devices,
 * wipes the push values kept in Store when that succeeds, and reports the outcome to the dialog's
 * onPushDataCleared. Both chains do the network work on the io scheduler and reach the view on the
 * main thread.
 */
package ru.fenrivex.physical.ui.common.signing;

import androidx.core.util.Pair;

import javax.inject.Inject;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.params.IbankSms_optLifeTime;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PreIsFrontLoginSigningPresenter extends AbstractSigningPresenter<PreIsFrontLoginSigningDialog> {
    private final IsFrontApi api;
    private final IsFrontParams isFrontParams;
    private final JsonApi jsonApi;
    private final Store store;

    // Способ подписи
    private String signMethod;


    @Inject
    public PreIsFrontLoginSigningPresenter(
            AuthCodeManager codeManager,
            IsFrontApi api,
            IsFrontParams isFrontParams,
            JsonApi jsonApi,
            Store store,
            Session session) {

        super(codeManager, session);

        this.api = api;
        this.isFrontParams = isFrontParams;
        this.jsonApi = jsonApi;
        this.store = store;
    }

    // Установить способ подписи
    void setSignMethod(String signMethod) {
        this.signMethod = signMethod;
    }

    @Override
    protected Observable<SendCodeResult> createSendCodeQuery(String code) {
        // The dialog's proceed handler passes entered codes to its callbacks, not through this
        // send path.
        throw new UnsupportedOperationException();
    }

    @Override
    protected Subscription requestCode() {
        // combineLatest emits once both sources have emitted, pairing the code number with the
        // lifetime in seconds. A failed parameter load falls back to a default
        // IbankSms_optLifeTime, but a failed preIsfrontLogin call goes to onError.
        return Observable.combineLatest(
                // время жизни кода в секундах; при ошибке загрузки - значение по умолчанию
                isFrontParams.getOrLoad(IbankSms_optLifeTime.class)
                        .onErrorReturn(throwable -> new IbankSms_optLifeTime()),

                // ответ, из которого возьмем код
                api.preIsfrontLogin(this.signMethod),
                (sms_optLifeTime, response) -> new Pair<>(response.success.codeNumber, sms_optLifeTime.value())
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<Pair<String, Long>>() {
                    @Override
                    protected void callOnNext(PreIsFrontLoginSigningDialog view, Pair<String, Long> codeLifeTime) {
                        view.onReceiveCode(codeLifeTime.first);
                        view.lock(codeLifeTime.second, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        reportError(e);
                        PreIsFrontLoginSigningDialog view = getView();
                        if (view != null) {
                            if (isErrorFatal(e))
                                view.onFatalError();
                            else
                                view.onError(getErrorMessage(view.getContext(), e));

                        }
                    }
                });
    }


    Subscription clearPushData() {
        // Stored tokens and keys are cleared only when the server reports success, and that same
        // flag is emitted, so the dialog learns the outcome either way.
        return jsonApi.pushDeviceDisableAll()
                .toObservable()
                // Если удачно, то очистить сохраненные данные push
                .map(pushDeviceDisableAllResponse -> {
                    if (pushDeviceDisableAllResponse.isSuccessful()) {
                        store.setLastDeviceToken(null);
                        store.setDeviceToken(null);
                        store.setPushKeyHex(null);
                        store.setPushKeyHash(null);
                    }
                    return pushDeviceDisableAllResponse.isSuccessful();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<Boolean>() {
                    @Override
                    protected void callOnNext(PreIsFrontLoginSigningDialog view, Boolean deleted) {
                        // A null flag counts as failure.
                        view.onPushDataCleared(deleted != null && deleted);
                    }
                });
    }
}

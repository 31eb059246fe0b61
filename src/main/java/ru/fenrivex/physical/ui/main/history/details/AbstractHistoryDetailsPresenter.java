/*
 * Handles the actions of the history-details screen and reports results back to the attached
 * fragment. It can export a payment document as a PDF into app-specific external storage, save a
 * payment as a template in the customer's default group, or cancel a payment by removing its
 * signature. Each method returns its Rx `Subscription` so the caller can unsubscribe. The work
 * runs on the io scheduler and the results arrive on the main thread. Each result goes through
 * `PmSub`, whose `callOnNext` and `callOnError` receive the current view.
 */
package ru.fenrivex.physical.ui.main.history.details;

import android.net.Uri;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.UriUtils;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.http.SuccessResponse;
import ru.cytanex.api.model.CurrencyExchangePayment;
import ru.cytanex.api.model.Inpayment;
import ru.cytanex.api.model.Payment;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.http.JsonSuccessResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * `T` lets screen-specific fragment subclasses share these actions while their callbacks keep the
 * concrete type.
 */
public class AbstractHistoryDetailsPresenter<T extends AbstractHistoryDetailsFragment> extends Presenter<T> {

    private final IsFrontApi api;
    protected final Session session;
    protected final JsonApi jsonApi;

    @Inject
    public AbstractHistoryDetailsPresenter(IsFrontApi api, Session session, JsonApi jsonApi) {
        this.api = api;
        this.session = session;
        this.jsonApi = jsonApi;
    }

    /**
     * Shows progress before the request starts; both the success and the error callbacks hide it
     * again. The export type is chosen from the runtime class: `CurrencyExchangePayment` gives
     * "currency_exchange_request", `Inpayment` gives "inpayment", and anything else gives
     * "payment".
     */
    public Subscription exportDocument(Payment data) {
        getView().showProgress();
        String s;
        if (data instanceof CurrencyExchangePayment) {
            s = "currency_exchange_request";
        } else if (data instanceof Inpayment) {
            s = "inpayment";
        } else {
            s = "payment";
        }

        // `s` is assigned in several branches and so is not effectively final; this copy lets the
        // lambda below use it in the file name.
        String finalS = s;
        return api.exportDocument(data.id, s, "pdf")
                .map(res -> {
                    try {
                        // The server returns the PDF as Base64 text; flag 0 is Android's default
                        // decoding mode.
                        byte[] pdfAsBytes = Base64.decode(res, 0);
                        // `getExternalFilesDir` returns null when external storage is unavailable;
                        // that case and a failed `mkdirs` both become an `IOException`.
                        File path = getViewContext().getApplicationContext().getExternalFilesDir(null);
                        if (path != null) {
                            if (!path.exists()) {
                                if (!path.mkdirs()) {
                                    throw new IOException();
                                }
                            }
                        } else {
                            throw new IOException();
                        }
                        // Example: a plain payment with number 15 produces "payment_15_" followed
                        // by its date and ".pdf". Exporting the same payment again writes to the
                        // same name, and `FileOutputStream` replaces the earlier file.
                        String fileName = finalS + "_" + data.number + "_" + data.date + ".pdf";
                        File file = new File(path.getAbsolutePath() + File.separator + fileName);
                        FileOutputStream os = new FileOutputStream(file);
                        try {
                            os.write(pdfAsBytes);
                        } finally {
                            os.close();
                        }
                        // The file is converted to a Uri that other apps can open, and that Uri is
                        // handed to `onDownloadCompleted`.
                        return UriUtils.getPublicUri(getViewContext(), file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new RuntimeException("Ошибка загрузки документа!");
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<Uri>() {
                    @Override
                    protected void callOnNext(AbstractHistoryDetailsFragment view, Uri res) {
                        view.hideProgress();

                        view.onDownloadCompleted(res);
                    }

                    @Override
                    protected void callOnError(AbstractHistoryDetailsFragment view, Throwable e, String err) {
                        view.hideProgress();
                        view.onError(err);
                    }
                });
    }

    /**
     * Loads the customer's templates first, only to get the default template group id, then builds
     * a template from the payment's id, type code, payer account and card, and amount under the
     * given name.
     */
    public Subscription saveTemplate(String templateName, Payment data) {
        return session.customerTemplates()
                .firstOrLoad(false, false)
                .flatMap(templates -> {
                    EditPaymentTemplateRequest.Template template = new EditPaymentTemplateRequest.Template();
                    template.paymentId = data.id;
                    template.codePetition = data.typeCode;

                    EditPaymentTemplateRequest req = new EditPaymentTemplateRequest();
                    req.template = template;
                    req.template.groupId = templates.getDefaultTemplateGroupId();

                    req.template.payer = new EditPaymentTemplateRequest.Template.Payer();
                    req.template.payer.account = data.payer.account;
                    req.template.payer.card = data.payer.card;

                    req.template.name = templateName;
                    req.template.amount = data.amount;

                    return api.editPaymentTemplate(req);
                })
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<SuccessResponse>() {
                    @Override
                    protected void callOnNext(T view, SuccessResponse res) {
                        // Asks the session to refresh its cached template list before telling the
                        // view, so other screens see the new template.
                        session.customerTemplates().requestUpdate(true);
                        view.onSavePaymentTemplateCompleted();
                    }

                    @Override
                    protected void callOnError(T view, Throwable e, String err) {
                        // Hides progress and then falls back to the default error handling in
                        // `PmSub`.
                        view.hideProgress();
                        super.callOnError(view, e, err);
                    }
                });
    }

    /**
     * The 500 ms delay holds back the result before it reaches the main thread. A null or
     * unsuccessful response is reported as `onPaymentCanceled(false)`; request errors go to
     * `PmSub`'s default `callOnError`.
     */
    public Subscription cancelPayment(String paymentCode, String sid) {
        return jsonApi.petitionsRemoveSignature(paymentCode, sid).toObservable()
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<JsonSuccessResponse>() {
                    @Override
                    protected void callOnNext(T view, JsonSuccessResponse res) {
                        view.onPaymentCanceled(res != null && res.isSuccessful());
                    }
                });
    }
}

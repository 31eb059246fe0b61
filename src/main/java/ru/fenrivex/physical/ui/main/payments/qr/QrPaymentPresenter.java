/*
 * Turns a scanned QR string into an action on QrPaymentActivity. loadTemplate picks one of four
 * paths by the shape of the URL: a delayed hand-back of app-scheme URLs, an SBP subscription
 * lookup that ends in a Bundle, an SBP payment lookup that ends in a Payment, or a generic server
 * call after an optional cp1251 re-decode. Network calls run on the io scheduler, and results
 * reach the view callbacks on the main thread. The presenter keeps only the two injected API
 * clients and no per-scan state, so each call stands on its own.
 */
package ru.fenrivex.physical.ui.main.payments.qr;

import android.os.Bundle;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.SbpData;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.JsonError;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;
import ru.cytanex.apijson.sbp.dto.QrSubscription;
import ru.cytanex.apijson.sbp.dto.QrSubscriptionState;
import ru.cytanex.apijson.sbp.dto.SbpBankInfo;
import ru.cytanex.apijson.sbp.dto.SbpScenario;
import ru.cytanex.apijson.sbp.http.responses.SbpGetQrDataResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import spike.i.I;

import timber.log.Timber;

public class QrPaymentPresenter extends Presenter<QrPaymentActivity> {

    /**
     * Bundle keys under which the subscription path stores its fields for the activity; a key is
     * present only when its value is non-empty.
     */
    private static final String CURRENCY = "currency";
    private static final String STATE = "state";
    private static final String SUBSCRIPTION_TOKEN = "subscriptionToken";
    private static final String LEGAL_ENTITY_ID = "legalEntityId";
    private static final String SUBSCRIPTION_SERVICE_ID = "subscriptionServiceId";
    private static final String SUBSCRIPTION_SERVICE_NAME = "subscriptionServiceName";
    private static final String MERCHANT_NAME = "merchantName";
    private static final String ACCOUNT = "account";
    private static final String SUBSCRIPTION_PURPOSE = "subscriptionPurpose";
    private static final String LEGAL_NAME = "legalName";
    private static final String QRC_ID = "qrcId";
    /**
     * Not a Bundle key: it is compared case-insensitively with the QR type to tell a static QR
     * from a dynamic one.
     */
    private static final String QRC_TYPE_STAT = "qrstat";
    private static final String REDIRECT_URL = "redirectUrl";
    private static final String MAX_AMOUNT = "maxAmount";
    private static final String SUBSCRIPTION_ID = "subscriptionId";
    /**
     * Public, unlike the other keys; the subscription Bundle holds "true" under it only when the
     * server reports an active subscription for this QR.
     */
    public static final String SUBSCRIPTION_IDENTICAL = "SUBSCRIPTION_IDENTICAL";

    /**
     * Matches a single character in the Unicode range U+0410 to U+044F, so one such letter is
     * enough; Ё and ё fall outside the range.
     */
    private static final Pattern PATTERN_CHECK_ENCODING = Pattern.compile("[А-я]");
    /**
     * Used only by the fallback branch to create a payment from raw QR text; every SBP call goes
     * through jsonApi.
     */
    private final IsFrontApi api;
    private final JsonApi jsonApi;

    @Inject
    public QrPaymentPresenter(IsFrontApi api, JsonApi jsonApi) {
        this.api = api;
        this.jsonApi = jsonApi;
    }

    /**
     * The four branches are tried in order, and the final else catches every other string. The
     * returned Subscription is the caller's handle for cancelling the work.
     */
    public Subscription loadTemplate(final String url) {
        if (url.startsWith("isfront://")) {
            // App-scheme URLs are not resolved here: after a one-second timer the same string is
            // handed back. There is no subscribeOn and no error override on this branch.
            Observable<String> observable = Observable.timer(1, TimeUnit.SECONDS)
                    .map(aLong -> url);
            return observable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PmSub<String>() {
                        @Override
                        protected void callOnNext(QrPaymentActivity v, String s) {
                            v.onWebQrLogin(s);
                        }
                    });
        } else if (url.contains("sub.nspk.ru")) {
            // Subscription QR: the Bundle goes to onReceiveSbpSubscription. Any failure, including
            // the QR data request, only hides progress and shows the generic SBP error.
            return loadSbpSubscriptionQrTemplate(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PmSub<Bundle>() {
                        @Override
                        protected void callOnNext(QrPaymentActivity v, Bundle data) {
                            v.onReceiveSbpSubscription(data);
                        }

                        @Override
                        protected void callOnError(QrPaymentActivity v, Throwable e,
                                                   String url) {
                            v.hideProgress();
                            v.onSbpQrError();
                        }
                    });
        } else if (url.startsWith("http") && url.contains("qr.nspk.ru")) {
            return loadSbpQrTemplate(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PmSub<Payment>() {
                        @Override
                        protected void callOnNext(QrPaymentActivity v, Payment response) {
                            // A QR that already has an operation is routed to the repeat-payment
                            // screen rather than a new payment.
                            if (response.sbpData.hasOperation) {
                                v.onRepeatPayment(response);
                            } else {
                                v.onReceivePayment(response);
                            }
                        }

                        @Override
                        protected void callOnError(QrPaymentActivity v, Throwable e,
                                                   String message) {
                            v.hideProgress();
                            // Only the code of the first error is checked; a "not_activated" code
                            // gets its own screen, and any other error falls through to
                            // onSbpQrError.
                            if (e instanceof JsonError) {
                                JsonError jsonError = (JsonError) e;
                                if (jsonError.errors != null && jsonError.errors.length > 0
                                        && TextUtils.equals(jsonError.errors[0].code, "not_activated")) {
                                    // This url is the scanned string from loadTemplate, because
                                    // this override names its third parameter message instead of
                                    // shadowing url.
                                    v.onNotActivatedTcpError(url);
                                    return;
                                }
                            }
                            v.onSbpQrError();
                        }
                    });
        } else {
            // Without any Cyrillic letter, the text is assumed to be cp1251 bytes misread as
            // cp1252 and is re-decoded, for example "À" (0xC0 in cp1252) becomes "А" (0xC0 in
            // cp1251); text that already has Cyrillic is passed through unchanged.
            return Observable
                    .fromCallable(() -> !checkEncoding(url) ? convertEncoding(url) : url)
                    .onErrorReturn(e -> {
                        Timber.e(e, "loadTemplate:");
                        return url;
                    })
                    .flatMap(s -> QrPaymentPresenter.this.api.createPaymentFromQr(s, "qr"))
                    .map(r -> r.payment)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PmSub<Payment>() {
                        @Override
                        protected void callOnNext(QrPaymentActivity v, Payment response) {
                            v.onReceivePayment(response);
                        }

                        @Override
                        protected void callOnError(QrPaymentActivity v, Throwable e,
                                                   String url) {
                            v.hideProgress();
                            v.onErrorDialog();
                        }
                    });

        }
    }

    /**
     * Two requests in sequence: the QR data is copied into a QrSubscription, then petition info
     * for that QR adds the account, limit, id and active state. The result is flattened into a
     * Bundle of strings for the activity.
     */
    private Observable<Bundle> loadSbpSubscriptionQrTemplate(String url) {
        return jsonApi
                .sbpGetQrData(url)
                .toObservable()
                .flatMap((Func1<SbpGetQrDataResponse, Observable<QrSubscription>>) r -> {
                    QrSubscription qrSubscription = new QrSubscription();

                    qrSubscription.redirectUrl = r.redirectUrl;
                    qrSubscription.qrcId = r.qrcId;
                    qrSubscription.subscriptionPurpose = r.subscriptionPurpose;
                    qrSubscription.currency = r.currency;
                    qrSubscription.subscriptionServiceId = r.subscriptionServiceId;
                    qrSubscription.subscriptionServiceName = r.subscriptionServiceName;
                    qrSubscription.merchantName = r.payeeName;
                    // First guess at the limit, taken from the QR amount; a maxAmount field in the
                    // petition info overwrites it.
                    qrSubscription.maxAmount = r.amount == null ? null : r.amount.toString();
                    qrSubscription.payerIdValue = r.payerIdValue;
                    qrSubscription.legalName = r.legalName;
                    qrSubscription.legalEntityId = r.legalEntityId;

                    PetitionInfoRequest petitionInfoRequest = new PetitionInfoRequest();
                    petitionInfoRequest.itemCode = "sbp_create_subscription";
                    // Links the petition to this QR, e.g. qrcId "AB12" gives "c2b_qrc_AB12".
                    petitionInfoRequest.linkedId = "c2b_qrc_" + r.qrcId;
                    petitionInfoRequest.systemType = "default";

                    return jsonApi
                            .getPetitionInfo(petitionInfoRequest)
                            .toObservable()
                            .onErrorReturn(e -> null)
                            .map(getPetitionInfoResponse -> {
                                // Null response, null fields and an empty map are all skipped, and
                                // the values copied from the QR data are kept.
                                if (getPetitionInfoResponse != null && getPetitionInfoResponse.fields != null && !getPetitionInfoResponse.fields.isEmpty()) {
                                    Object account = getPetitionInfoResponse.fields.get(ACCOUNT);
                                    if (account != null) qrSubscription.accountNumber = String.valueOf(account);
                                    Object maxAmount = getPetitionInfoResponse.fields.get(MAX_AMOUNT);
                                    if (maxAmount != null)
                                        qrSubscription.maxAmount = String.valueOf(maxAmount);
                                    Object subscriptionId = getPetitionInfoResponse.fields.get(SUBSCRIPTION_ID);
                                    if (subscriptionId != null)
                                        qrSubscription.id = String.valueOf(subscriptionId);
                                    Object sub = getPetitionInfoResponse.fields.get("hasActiveSubscription");
                                    // Compares toString() ignoring case, so both a Boolean true
                                    // and the string "TRUE" mark the subscription as already
                                    // active.
                                    if (sub != null && "true".equalsIgnoreCase(sub.toString())) {
                                        qrSubscription.identical = true;
                                        qrSubscription.state = QrSubscriptionState.ACTIVE;
                                    }
                                }

                                return qrSubscription;
                            });
                }).map(subscription -> {
                    Bundle data = new Bundle();

                    // identical is a boxed Boolean, so the null check comes before unboxing.
                    if (subscription.identical != null && subscription.identical)
                        data.putString(SUBSCRIPTION_IDENTICAL, "true");

                    if (!TextUtils.isEmpty(subscription.subscriptionToken))
                        data.putString(SUBSCRIPTION_TOKEN, subscription.subscriptionToken);
                    if (!TextUtils.isEmpty(subscription.currency))
                        data.putString(CURRENCY, subscription.currency);
                    if (subscription.state != null) data.putString(STATE, subscription.state.toString());
                    if (!TextUtils.isEmpty(subscription.legalEntityId))
                        data.putString(LEGAL_ENTITY_ID, subscription.legalEntityId);
                    if (!TextUtils.isEmpty(subscription.subscriptionServiceId))
                        data.putString(SUBSCRIPTION_SERVICE_ID, subscription.subscriptionServiceId);
                    if (!TextUtils.isEmpty(subscription.subscriptionServiceName))
                        data.putString(SUBSCRIPTION_SERVICE_NAME, subscription.subscriptionServiceName);
                    if (!TextUtils.isEmpty(subscription.merchantName))
                        data.putString(MERCHANT_NAME, subscription.merchantName);
                    if (!TextUtils.isEmpty(subscription.legalName))
                        data.putString(LEGAL_NAME, subscription.legalName);
                    if (!TextUtils.isEmpty(subscription.accountNumber))
                        data.putString(ACCOUNT, subscription.accountNumber);
                    if (!TextUtils.isEmpty(subscription.subscriptionPurpose))
                        data.putString(SUBSCRIPTION_PURPOSE, subscription.subscriptionPurpose);
                    if (!TextUtils.isEmpty(subscription.qrcId))
                        data.putString(QRC_ID, subscription.qrcId);
                    if (!TextUtils.isEmpty(subscription.redirectUrl))
                        data.putString(REDIRECT_URL, subscription.redirectUrl);
                    if (!TextUtils.isEmpty(subscription.maxAmount))
                        data.putString(MAX_AMOUNT, subscription.maxAmount);
                    if (!TextUtils.isEmpty(subscription.id))
                        data.putString(SUBSCRIPTION_ID, subscription.id);
                    // Normalises the payer phone: "8 (912) 345-67-89" keeps only digits,
                    // "89123456789"; 11 digits starting with 8 turn the leading 8 into 7, and "+"
                    // is prefixed, giving "+79123456789". A leading "00" is dropped once, so
                    // "0079123456789" also ends as "+79123456789".
                    if (!TextUtils.isEmpty(subscription.payerIdValue)) {
                        String phone = subscription.payerIdValue.replaceAll("[^0-9]", "").replaceAll("^00", "");
                        if (phone.startsWith("8") && phone.length() == 11)
                            phone = phone.replaceFirst("^8", "7");
                        data.putString("payerIdValue", String.format("+%1$s", phone));
                    }
                    return data;
                });
    }

    /**
     * Fetches the QR data, then the SBP bank list for the scenario the QR type implies (static
     * type gives C2BQRS, anything else C2BQRD), and builds a Payment from both. A failure in
     * either request reaches callOnError.
     */
    private Observable<Payment> loadSbpQrTemplate(String url) {
        return jsonApi
                .sbpGetQrData(url)
                .flatMapObservable((Func1<SbpGetQrDataResponse, Observable<Payment>>) r ->
                        jsonApi
                                .sbpBankList(QRC_TYPE_STAT.equalsIgnoreCase(r.qrcType) ? SbpScenario.C2BQRS : SbpScenario.C2BQRD)
                                .toObservable()
                                .map(bankInfoList -> {
                                    Payment payment = new Payment();
                                    if (!TextUtils.isEmpty(r.payerIdValue)) {
                                        String phone = r.payerIdValue.replaceAll("[^0-9]", "").replaceAll("^00", "");
                                        if (phone.startsWith("8") && phone.length() == 11)
                                            phone = phone.replaceFirst("^8", "7");
                                        // Overwrites the response field in place, so the
                                        // normalised phone is what gets copied into sbpData
                                        // further down.
                                        r.payerIdValue = String.format("+%1$s", phone);
                                    }
                                    payment.origin = "qr";
                                    List<SbpBankInfo> bankInfoList1 = I.of(bankInfoList).filter(bankInfo -> bankInfo.bankId.equals(r.memberId)).toList();
                                    // Only the first matching bank is used, and with no match
                                    // bankSystemId stays unset.
                                    if (bankInfoList1 != null && !bankInfoList1.isEmpty()) {
                                        SbpBankInfo bankInfo = bankInfoList1.get(0);
                                        payment.bankSystemId = bankInfo.bankName;
                                    }
                                    payment.amount = r.amount;
                                    payment.currency = r.currency;
                                    payment.purpose = r.paymentPurpose;
                                    payment.sbpData = new SbpData();
                                    payment.sbpData.typeValue = r.qrcId;
                                    payment.sbpData.typeId = r.qrcType;
                                    payment.sbpData.counterpartyName = r.legalName;
                                    payment.sbpData.merchantName = r.payeeName;
                                    payment.sbpData.subscriptionPurpose = r.subscriptionPurpose;
                                    payment.sbpData.redirectUrl = r.redirectUrl;
                                    payment.sbpData.payerIdValue = r.payerIdValue;
                                    payment.sbpData.subscriptionServiceId = r.subscriptionServiceId;
                                    payment.sbpData.subscriptionServiceName = r.subscriptionServiceName;
                                    payment.sbpData.legalEntityId = r.legalEntityId;
                                    payment.sbpData.hasOperation = r.hasOperation;
                                    // sbpType is set only for static QRs; for other types it stays
                                    // at whatever SbpData starts with.
                                    if (QRC_TYPE_STAT.equalsIgnoreCase(r.qrcType)) {
                                        payment.sbpData.sbpType = "c2b_sbp";
                                    }
                                    return payment;
                                })
                );
    }

    // True if the text already contains Cyrillic letters
    private boolean checkEncoding(String data) {
        return PATTERN_CHECK_ENCODING.matcher(data).find();
    }

    // Re-reads text that was decoded as cp1252 as cp1251
    private String convertEncoding(String data) {
        // Characters that cp1252 cannot encode are replaced by getBytes with a substitute byte, so
        // such text cannot be recovered exactly.
        byte[] ch = data.getBytes(Charset.forName("cp1252"));
        return new String(ch, Charset.forName("cp1251"));
    }

}

/*
 * Prepares and submits the form for confirming an SBP pull request. loadTemplate combines SBP
 * accounts, all accounts, the SBP status, the C2CPush bank list and three link parameters into one
 * SbpPullConfirmModel, which modelSubscriber receives on the main thread. createPaymentRequest
 * saves a petition built from the inherited model field and maps the reply to a document draft, so
 * a model must already be loaded when it runs. rejectRequest sends the rejection without reporting
 * back, and the PhoneVerifier methods expose the model, this presenter and the "phone" key.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.params.IbankPersonalDataPolicyUrl;
import ru.fenrivex.physical.api.params.IbankSbpAgreementUrl;
import ru.fenrivex.physical.api.params.IbankSbpTariffsUrl;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.SbpPullConfirmModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.fenrivex.physical.ui.main.settings.sbp.PhoneVerifier;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.sbp.dto.SbpBankInfo;
import ru.cytanex.apijson.sbp.dto.SbpScenario;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.i.I;

public class SbpPullConfirmPresenter extends AbstractDocumentPresenter<SbpPullConfirmFragment, SbpPullConfirmModel>
        implements PhoneVerifier<SbpPullConfirmFragment, SbpPullConfirmPresenter, SbpPullConfirmModel> {

    private final JsonApi jsonApi;
    private final IsFrontParams isFrontParams;
    /**
     * Literal text that a parameter may carry instead of a real link; a URL equal to it is skipped
     * just like an empty one.
     */
    private static final String NULL = "null";

    @Inject
    SbpPullConfirmPresenter(JsonApi jsonApi, IsFrontApi api, IsFrontParams isFrontParams, Session session) {
        super(api, session);
        this.jsonApi = jsonApi;
        this.isFrontParams = isFrontParams;
    }

    Subscription loadTemplate(Bundle defValues) {
        // combineLatest waits until all seven sources have emitted once, then rebuilds the model
        // on every later emission from any of them; it subscribes on io and delivers on the
        // Android main thread.
        return Observable.combineLatest(
                session.sbpAccounts().firstOrLoad(false, false),
                session.accounts().firstOrLoad(false, false),
                jsonApi.sbpStatus(true).toObservable(),
                jsonApi.sbpBankList(SbpScenario.C2CPush).toObservable(),
                isFrontParams.getOrLoad(IbankSbpTariffsUrl.class).map(IbankSbpTariffsUrl::value),
                isFrontParams.getOrLoad(IbankSbpAgreementUrl.class).map(IbankSbpAgreementUrl::value),
                isFrontParams.getOrLoad(IbankPersonalDataPolicyUrl.class).map(IbankPersonalDataPolicyUrl::value),
                (strings, accounts, statusResponse, bankList, tariffUrl, agreementUrl, policyUrl) -> {
                    // Keeps accounts with a non-null number that appears in the SBP account list
                    // (strings), that pass PREDICATE_NO_SP_ACCOUNT and that allow outgoing
                    // transfers; checking for null first keeps contains from seeing a null number.
                    final List<Asset<?>> assetsList = AssetUtils.fromAccounts(accounts)
                            .filter(i -> i.accountNumber() != null)
                            .filter(i -> strings.contains(i.accountNumber()))
                            .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                            .filter(Asset::allowOut)
                            .toList();

                    // A non-null defValues is not copied, so the keys below land in the caller's
                    // bundle, which in SbpPullConfirmFragment is its argument bundle.
                    final Bundle values = defValues == null ? new Bundle() : defValues;
                    // Objects.equals tolerates a missing "bankId" entry, so the comparison does
                    // not throw when the bundle has none.
                    final SbpBankInfo bankInfo = I.of(bankList).first(i -> Objects.equals(i.bankId, values.get("bankId")));

                    final SbpPullConfirmModel.Builder builder = new SbpPullConfirmModel.Builder(getViewContext());

                    // Written as the text "true" only when both allowed and inpaymentsAllowed
                    // hold, the same condition that setSbpEnabled receives below.
                    values.putString("inpaymentsAllowed",String.valueOf(statusResponse.allowed&&statusResponse.inpaymentsAllowed));
                    // The status reply's defaultAccountNumber is stored under "sbpAccountNumber"
                    // here.
                    values.putString("sbpAccountNumber",statusResponse.defaultAccountNumber);
                    values.putString("defaultPullAccountNumber",statusResponse.defaultPullAccountNumber);

                    if(!TextUtils.isEmpty(statusResponse.identifierValue)) {
                        // Digits only, then one leading "00" removed; "00 44 12 3456" becomes
                        // "44123456".
                        String phoneNumber = statusResponse.identifierValue.replaceAll("[^0-9]", "").replaceAll("^00", "");

                        // A number starting with 89, or an 11-digit one starting with 79, goes to
                        // Format.formatPhoneNumber; "8 912 345 67 89" reduces to "89123456789" and
                        // takes this branch, while "44123456" becomes "+44123456".
                        if((phoneNumber.startsWith("89")) || (phoneNumber.startsWith("79") && phoneNumber.length()==11)) {
                            phoneNumber = Format.formatPhoneNumber(phoneNumber);
                        } else {
                            phoneNumber = String.format("+%1$s",phoneNumber);
                        }

                        // Same key as getPhoneFieldName; with an empty identifierValue no phone is
                        // written and any value already in the bundle remains.
                        values.putString("phone", phoneNumber);
                    }
                    if(bankInfo!=null) {
                        values.putString("bankName", bankInfo.bankName);
                    }
                    // A link is added only for a non-empty URL that is not the "null" text, with
                    // the URL passed as the argument of its string resource.
                    if(!TextUtils.isEmpty(tariffUrl) && !NULL.equals(tariffUrl)) {
                        values.putString("tariff_link",
                                getViewContext().getString(R.string.me2me_tarrifs_info, tariffUrl));
                    }
                    if(!TextUtils.isEmpty(agreementUrl) && !NULL.equals(agreementUrl)) {
                        values.putString("sbpAgreementLink",
                                getViewContext().getString(R.string.sbp_agreement_info, agreementUrl));
                    }
                    if(!TextUtils.isEmpty(policyUrl) && !NULL.equals(policyUrl)) {
                        values.putString("dataPolicyLink",
                                getViewContext().getString(R.string.personal_data_info, policyUrl));
                    }

                    builder.putDefaultValues(values);

                    return builder
                            .setSbpEnabled(statusResponse.allowed&& statusResponse.inpaymentsAllowed)
                            .setAssets(assetsList)
                            .build();
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(modelSubscriber());
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(final Date date) {
        // The lambda parameter is the save reply and shadows the field, so this.model refers to
        // the form model; the reply supplies only petitionId.
        return jsonApi.savePetition(model.getPaymentObject()).toObservable()
                .map(model -> createDocumentDraft(model.petitionId, this.model, date));
    }

    public void rejectRequest() {
        // The subscription is not returned and both handlers are empty, so the caller learns
        // nothing about success or failure and the call cannot be cancelled.
        jsonApi.rejectPullRequest().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                netResponse -> {
                },
                throwable -> {
                });

    }

    @Override
    public String getPhoneFieldName() {
        // Must match the key loadTemplate writes the formatted phone number under.
        return "phone";
    }

    @Override
    public SbpPullConfirmModel getModel() {
        return model;
    }

    @Override
    public SbpPullConfirmPresenter getPresenter() {
        return this;
    }
}

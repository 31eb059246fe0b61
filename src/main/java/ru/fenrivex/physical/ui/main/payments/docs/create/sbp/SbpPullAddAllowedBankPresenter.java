/*
 * Prepares and submits the SBP form for adding an allowed bank. loadTemplate combines SBP
 * accounts, all accounts, the SBP status, the bank list for the C2CPush scenario and three link
 * parameters into one SbpPullAddAllowedBankModel, and hands it to modelSubscriber on the main
 * thread. createPaymentRequest saves a petition built from the inherited model field, so a model
 * must already be present when it runs, and turns the reply into a document draft with the fee
 * hidden. The PhoneVerifier methods expose that model, this presenter and the "phone" key, which
 * loadTemplate fills from the status reply.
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
import ru.fenrivex.physical.templates.models.SbpPullAddAllowedBankModel;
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

public class SbpPullAddAllowedBankPresenter extends AbstractDocumentPresenter<SbpPullAddAllowedBankFragment, SbpPullAddAllowedBankModel>
        implements PhoneVerifier<SbpPullAddAllowedBankFragment, SbpPullAddAllowedBankPresenter, SbpPullAddAllowedBankModel> {

    private final JsonApi jsonApi;
    private final IsFrontParams isFrontParams;
    /**
     * Literal text that a parameter may carry instead of a real link; a URL equal to it is treated
     * like an empty one and no link entry is written.
     */
    private static final String NULL = "null";

    @Inject
    SbpPullAddAllowedBankPresenter(JsonApi jsonApi, IsFrontApi api, IsFrontParams isFrontParams, Session session) {
        super(api, session);
        this.jsonApi = jsonApi;
        this.isFrontParams = isFrontParams;
    }

    Subscription loadTemplate(Bundle defValues) {
        // combineLatest emits only after all seven sources have emitted once, then rebuilds the
        // whole model whenever any of them emits again; the work is subscribed on the io scheduler
        // and results are observed on the Android main thread.
        return Observable.combineLatest(
                session.sbpAccounts().firstOrLoad(false, false),
                session.accounts().firstOrLoad(false, false),
                jsonApi.sbpStatus(true).toObservable(),
                jsonApi.sbpBankList(SbpScenario.C2CPush).toObservable(),
                isFrontParams.getOrLoad(IbankSbpTariffsUrl.class).map(IbankSbpTariffsUrl::value),
                isFrontParams.getOrLoad(IbankSbpAgreementUrl.class).map(IbankSbpAgreementUrl::value),
                isFrontParams.getOrLoad(IbankPersonalDataPolicyUrl.class).map(IbankPersonalDataPolicyUrl::value),
                (strings, accounts, statusResponse, bankList, tariffUrl, agreementUrl, policyUrl) -> {
                    // Keeps accounts whose number is non-null, appears in the SBP account list
                    // (strings), passes PREDICATE_NO_SP_ACCOUNT and allows outgoing transfers; the
                    // null check runs first so contains is never asked about a null number.
                    final List<Asset<?>> assetsList = AssetUtils.fromAccounts(accounts)
                            .filter(i -> i.accountNumber() != null)
                            .filter(i -> strings.contains(i.accountNumber()))
                            .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                            .filter(Asset::allowOut)
                            .toList();

                    // A non-null defValues is written into directly rather than copied, so every
                    // emission writes the same keys into the caller's bundle again.
                    final Bundle values = defValues == null ? new Bundle() : defValues;
                    // Objects.equals keeps the bankId comparison null-tolerant, so a bundle
                    // without a "bankId" entry does not throw here.
                    final SbpBankInfo bankInfo = I.of(bankList).first(i -> Objects.equals(i.bankId, values.get("bankId")));

                    final SbpPullAddAllowedBankModel.Builder builder = new SbpPullAddAllowedBankModel.Builder(getViewContext());

                    // "allowed" is stored as the text "true" only when both allowed and
                    // inpaymentsAllowed are set, the same condition later given to setSbpEnabled.
                    values.putString("allowed",String.valueOf(statusResponse.allowed&&statusResponse.inpaymentsAllowed));
                    values.putString("defaultAccountNumber",statusResponse.defaultAccountNumber);
                    values.putString("defaultPullAccountNumber",statusResponse.defaultPullAccountNumber);

                    if (!TextUtils.isEmpty(statusResponse.identifierValue)) {
                        // Keeps digits only, then drops one leading "00"; for example "00 44 12
                        // 3456" becomes "44123456".
                        String phoneNumber = statusResponse.identifierValue.replaceAll("[^0-9]", "").replaceAll("^00", "");

                        // Numbers starting with 89, or 11-digit numbers starting with 79, go to
                        // Format.formatPhoneNumber; "+7 (912) 345-67-89" reduces to "79123456789"
                        // and takes this branch, while "44123456" falls through and becomes
                        // "+44123456".
                        if ((phoneNumber.startsWith("89")) || (phoneNumber.startsWith("79") && phoneNumber.length()==11)) {
                            phoneNumber = Format.formatPhoneNumber(phoneNumber);
                        } else {
                            phoneNumber = String.format("+%1$s", phoneNumber);
                        }

                        // Stored under the key that getPhoneFieldName returns; with an empty
                        // identifierValue nothing is written and any phone already in the bundle
                        // stays.
                        values.putString("phone", phoneNumber);
                    }
                    if(bankInfo!=null) {
                        values.putString("bankName", bankInfo.bankName);
                    }
                    // Each of the three links is added only for a non-empty value other than the
                    // "null" text, with the URL passed as the argument of its string resource.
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
                            .setAssets(assetsList)
                            .setSbpEnabled(statusResponse.allowed&& statusResponse.inpaymentsAllowed)
                            .build();
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(modelSubscriber());
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(final Date date) {
        // The lambda parameter is the save reply and shadows the model field, so this.model is
        // needed for the form model; the draft takes its id from the reply's petitionId.
        return jsonApi.savePetition(model.getPaymentObject()).toObservable().map(model -> {
            DocumentDraft documentDraft = createDocumentDraft(model.petitionId, this.model, date);
            documentDraft.isShowFee=false; //Убираем отображение комиссии
            return documentDraft;
        });
    }

    @Override
    public String getPhoneFieldName() {
        // Must match the key loadTemplate uses for the formatted phone number.
        return "phone";
    }

    @Override
    public SbpPullAddAllowedBankModel getModel() {
        return model;
    }

    @Override
    public SbpPullAddAllowedBankPresenter getPresenter() {
        return this;
    }


}

/*
 * Loads SBP settings into a model, then submits or rejects them. loadTemplate joins seven sources
 * into one SbpaySettingsModel: the SBP account numbers, the session accounts, the SBP status and
 * four link parameters. Its defaults come from the caller's Bundle, which the combiner writes
 * into. createPaymentRequest saves the model's payment object as a petition and turns the reply
 * into an SbpayDocumentDraft. rejectIntent cancels the token intent held by the model, and the
 * PhoneVerifier accessors expose the same model.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.params.IbankPersonalDataPolicyUrl;
import ru.fenrivex.physical.api.params.IbankSbpAgreementUrl;
import ru.fenrivex.physical.api.params.IbankSbpPayTermAndConditionsUrl;
import ru.fenrivex.physical.api.params.IbankSbpTariffsUrl;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.SbpaySettingsModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.fenrivex.physical.ui.main.settings.sbp.PhoneVerifier;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.http.JsonSuccessResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpStatusResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.i.I;

public class SbpaySettingsPresenter extends AbstractDocumentPresenter<SbpaySettingsFragment, SbpaySettingsModel> implements PhoneVerifier<SbpaySettingsFragment, SbpaySettingsPresenter, SbpaySettingsModel> {
    /**
     * Parameter values equal to the text "null" are treated like empty ones, so no link is built
     * from them.
     */
    private static final String NULL = "null";

    /**
     * Serves the SBP status, the petition save and the intent rejection.
     */
    private final JsonApi jsonApi;
    /**
     * Supplies the four link URLs shown on the settings form.
     */
    private final IsFrontParams isFrontParams;

    @Inject
    public SbpaySettingsPresenter(IsFrontApi api, Session session,
                                  JsonApi jsonApi, IsFrontParams isFrontParams) {
        super(api, session);
        this.jsonApi = jsonApi;
        this.isFrontParams = isFrontParams;
    }

    Subscription loadTemplate(Bundle args) {
        Observable<List<String>> sbpAccounts = session.sbpAccounts().firstOrLoad(false, false);
        Observable<List<Account>> accounts = session.accounts().firstOrLoad(false, false);
        Observable<SbpStatusResponse> sbpStatus = jsonApi.sbpStatus(false).toObservable();
        Observable<String> localizationSbpPayTermAndConditionsUrl = isFrontParams.getOrLoad(IbankSbpPayTermAndConditionsUrl.class).map(IbankSbpPayTermAndConditionsUrl::value);
        Observable<String> localizationSbpTariffsUrl = isFrontParams.getOrLoad(IbankSbpTariffsUrl.class).map(IbankSbpTariffsUrl::value);
        Observable<String> localizationSbpAgreementUrl = isFrontParams.getOrLoad(IbankSbpAgreementUrl.class).map(IbankSbpAgreementUrl::value);
        Observable<String> localizationDataPolicyUrl = isFrontParams.getOrLoad(IbankPersonalDataPolicyUrl.class).map(IbankPersonalDataPolicyUrl::value);
        // combineLatest emits only after every one of the seven sources has emitted, and again
        // whenever any of them emits later; each emission reruns this combiner, rewrites args and
        // builds a new model.
        return Observable.combineLatest(sbpAccounts, accounts, sbpStatus, localizationSbpPayTermAndConditionsUrl, localizationSbpTariffsUrl, localizationSbpAgreementUrl, localizationDataPolicyUrl, (numbers, accountList, sbpStatusResponse, urlPayTerm, urlTariffs, urlSbPayAgreement, personalDataPolicyUrl) -> {
            // Only accounts whose non-null number appears in the SBP number list survive, after SP
            // accounts are dropped; e.g. numbers [A] with accounts A and B keep only A's asset.
            List<Asset<?>> assets = AssetUtils.fromAccounts(accountList)
                    .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                    .filter(asset -> asset.accountNumber() != null && numbers.contains(asset.accountNumber()))
                    .toList();
            SbpaySettingsModel.Builder builder = new SbpaySettingsModel.Builder(getViewContext())
                    .setAssets(assets)
                    .setEnabled(sbpStatusResponse.allowed);
            // Values go into the caller's Bundle under the keys later handed to putDefaultValues;
            // an empty status field leaves whatever that key already held.
            if (!TextUtils.isEmpty(sbpStatusResponse.defaultAccountNumber)) {
                args.putString("settings_account", sbpStatusResponse.defaultAccountNumber);
            }
            if (!TextUtils.isEmpty(sbpStatusResponse.defaultPullAccountNumber)) {
                args.putString("pullAccount", sbpStatusResponse.defaultPullAccountNumber);
            }
            if (!TextUtils.isEmpty(sbpStatusResponse.identifierValue)) {
                // Example: "+7 (912) 345-67-89" becomes "79123456789", which has 11 digits and
                // starts with 79, so it goes through Format.formatPhoneNumber; "0044 20 7946"
                // becomes "44207946" and is shown as "+44207946".
                String phone = sbpStatusResponse.identifierValue
                        .replaceAll("[^0-9]", "")
                        .replaceAll("^00", "");
                // Russian numbers get the local format, others are shown as international
                if(phone.startsWith("89") || (phone.startsWith("79") && phone.length() == 11)) {
                    args.putString("phone",
                            Format.formatPhoneNumber(phone)
                    );
                } else {
                    args.putString("phone",
                            String.format("+%1$s", phone)
                    );
                }
            }
            // Each link is wrapped in its localized string resource and stored only when the
            // parameter is non-empty and not the text "null"; otherwise its key stays absent.
            if(!TextUtils.isEmpty(urlPayTerm) && !NULL.equals(urlPayTerm)){
                args.putString("field_term_link", getViewContext().getString(R.string.sbpay_term_and_conditions,urlPayTerm));
            }
            if(!TextUtils.isEmpty(urlTariffs) && !NULL.equals(urlTariffs)){
                args.putString("tariff_link", getViewContext().getString(R.string.me2me_tarrifs_info,urlTariffs));
            }
            if(!TextUtils.isEmpty(urlSbPayAgreement) && !NULL.equals(urlSbPayAgreement)){
                args.putString("sbpAgreementLink", getViewContext().getString(R.string.sbp_agreement_info,urlSbPayAgreement));
            }
            if(!TextUtils.isEmpty(personalDataPolicyUrl) && !NULL.equals(personalDataPolicyUrl)){
                args.putString("dataPolicyLink", getViewContext().getString(R.string.personal_data_info,personalDataPolicyUrl));
            }
            // Defaults are applied after all keys are written, so they include this emission's
            // status and link values.
            builder.putDefaultValues(args);
            return builder.build();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber());
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date date) {
        // savePetition yields a single response; flatMapObservable turns it into the draft stream
        // the base class expects, passing the returned petitionId to fillDocumentDraft.
        return jsonApi.savePetition(model.getPaymentObject())
                .flatMapObservable(response -> {
                    SbpayDocumentDraft documentDraft = (SbpayDocumentDraft) fillDocumentDraft(
                            new SbpayDocumentDraft(),
                            response.petitionId,
                            model,
                            null);
                    // The draft carries the intent id and hides the fee.
                    documentDraft.tokenIntentId = model.getTokenIntentId();
                    documentDraft.isShowFee = false;
                    // Only the first field named account is looked up; without one the draft is
                    // returned as filled.
                    int index = I.of(documentDraft.fields).indexOf(field -> "account".equals(field.name));
                    if (index != -1) {
                        // Replace the account field with one that carries the signing label
                        DocumentDraft.Field field = documentDraft.fields.remove(index);
                        DocumentDraft.Field.Builder fieldBuilder = DocumentDraft.createField(field.name)
                                .label(getAppString(R.string.sbpay_settings_account_title_sign));
                        fieldBuilder
                                .value(field.value)
                                .prettyValue(field.prettyValue);
                        documentDraft.fields.add(index, fieldBuilder
                                .build());
                    }
                    return Observable.just(documentDraft);
                });
    }

    Subscription rejectIntent() {
        // retry(3) resubscribes a few times after an error; then the progress is hidden and the
        // error shown in a toast. A successful response reaches the view one second late.
        return jsonApi.sbppayRejectIntent(model.getTokenIntentId())
                .delay(1, TimeUnit.SECONDS)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<JsonSuccessResponse>() {
                    @Override
                    protected void callOnNext(SbpaySettingsFragment inView, JsonSuccessResponse response) {
                        // A successful rejection is handed to the fragment's rejection handler.
                        inView.onSbpayRejected();
                    }

                    @Override
                    protected void callOnError(SbpaySettingsFragment inView, Throwable e, String message) {
                        // Errors reuse the payment creation error path with the message already
                        // formatted by PmSub.
                        inView.onCreatePaymentError(message);
                    }
                });
    }

    /**
     * The same id that createPaymentRequest copies into the draft and rejectIntent sends.
     */
    String getTokenIntentId() {
        return model.getTokenIntentId();
    }

    @Override
    public SbpaySettingsModel getModel() {
        return model;
    }

    @Override
    public String getPhoneFieldName() {
        // Must match the "phone" key that loadTemplate writes into args, so PhoneVerifier reads
        // the field filled from the SBP status.
        return "phone";
    }

    @Override
    public SbpaySettingsPresenter getPresenter() {
        // Satisfies PhoneVerifier's self-typed presenter accessor.
        return this;
    }

}

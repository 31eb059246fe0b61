/*
 * Builds the SBP settings form and answers the fragment's questions about it. loadData waits for
 * the accounts, the SBP status, the SBP account numbers and three document URLs. It turns them
 * into a SbpSettingsModel whose default values (allowed flag, default accounts, phone, links)
 * prefill the form, and records whether SBP is enabled server side. The fragment later calls
 * isSettingsTurnedOn and isPhoneVerified to decide whether saving needs phone verification;
 * "phone" serves both as the field name and as the default key. Drafts from this presenter never
 * show a fee.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.params.IbankPersonalDataPolicyUrl;
import ru.fenrivex.physical.api.params.IbankSbpAgreementUrl;
import ru.fenrivex.physical.api.params.IbankSbpTariffsUrl;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.models.SbpSettingsModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AbstractCustomPetitionPresenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SbpSettingsPresenter extends AbstractCustomPetitionPresenter<SbpSettingsFragment, SbpSettingsModel> implements
        PhoneVerifier<SbpSettingsFragment, SbpSettingsPresenter, SbpSettingsModel> {

    /**
     * URL parameters are compared against this, because they may hold the literal text null
     * instead of an address.
     */
    private static final String NULL_STRINNG = "null";
    private final JsonApi jsonApi;
    private final IsFrontParams isFrontParams;
    /**
     * Written inside the combining function in loadData, so it stays false until the first model
     * is built and then follows the latest status.
     */
    private boolean isSbpServerSideEnabled;

    @Inject
    public SbpSettingsPresenter(IsFrontApi api, Session session, JsonApi jsonApi, IsFrontParams isFrontParams) {
        super(api, session);
        this.jsonApi = jsonApi;
        this.isFrontParams = isFrontParams;
    }

    Subscription loadData(){
        // combineLatest emits once each of the six sources has produced a value, and again
        // whenever any of them produces a new one, rebuilding the whole model each time.
        return Observable.combineLatest(
                session.accounts().firstOrLoad(false, false),
                jsonApi.sbpStatus(true).toObservable(),
                session.sbpAccounts().firstOrLoad(false, false),
                isFrontParams.getOrLoad(IbankSbpTariffsUrl.class).map(IbankSbpTariffsUrl::value),
                isFrontParams.getOrLoad(IbankSbpAgreementUrl.class).map(IbankSbpAgreementUrl::value),
                isFrontParams.getOrLoad(IbankPersonalDataPolicyUrl.class).map(IbankPersonalDataPolicyUrl::value),
                (accounts, response, sbpAccounts, tariffUrl, sbpTermsUrl, personalDataUrl) -> {
                    // Keeps accounts that pass PREDICATE_NO_SP_ACCOUNT, have a number listed among
                    // the SBP account numbers and allow incoming transfers; an account without a
                    // number is dropped.
                    List<Asset<?>> sbpayAccounts = AssetUtils.fromAccounts(accounts)
                            .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                            .filter(a -> a.accountNumber() != null && sbpAccounts.contains(a.accountNumber()))
                            .filter(Asset::allowIn)
                            .toList();

                    SbpSettingsModel.Builder builder = new SbpSettingsModel.Builder(getViewContext());

                    Bundle defaultValues = new Bundle();

                    // The form defaults are strings, so the flag goes in as its textual form.
                    String allowedValue = String.valueOf(response.inpaymentsAllowed);
                    defaultValues.putString("allowed", allowedValue);

                    isSbpServerSideEnabled = response.allowed;

                    // A default is set only for a non-empty value; otherwise the field gets no
                    // default.
                    if (!TextUtils.isEmpty(response.defaultAccountNumber)) {
                        defaultValues.putString("defaultAccountNumber", response.defaultAccountNumber);
                    }

                    if (!TextUtils.isEmpty(response.defaultPullAccountNumber)) {
                        defaultValues.putString("defaultPullAccountNumber", response.defaultPullAccountNumber);
                    }

                    if (!TextUtils.isEmpty(response.identifierType) && "MTEL".equalsIgnoreCase(response.identifierType)) {
                        // Keeps only the digits and drops one leading 00, e.g. "+7 (916)
                        // 123-45-67" gives 79161234567 and "00 44 20 7946 0000" gives
                        // 442079460000.
                        String phone = response.identifierValue.replaceAll("[^0-9]","").replaceAll("^00", "");
                        // Numbers starting with 89, or 11-digit numbers starting with 79, go
                        // through the local formatter; any other number just gets a plus, so
                        // 442079460000 becomes +442079460000.
                        if (phone.startsWith("89") || (phone.startsWith("79") && phone.length() == 11)) {
                            defaultValues.putString("phone", Format.formatPhoneNumber(phone));
                        } else {
                            defaultValues.putString("phone", String.format("+%1$s", phone));
                        }
                    }

                    // Each link is added only when its URL is non-empty and not the literal null;
                    // the URL fills the placeholder of the matching string resource.
                    if ((!TextUtils.isEmpty(tariffUrl)) && !NULL_STRINNG.equals(tariffUrl)) {
                        defaultValues.putString("tariff_link", getViewContext().getString(R.string.me2me_tarrifs_info, tariffUrl));
                    }

                    if ((!TextUtils.isEmpty(sbpTermsUrl)) && !NULL_STRINNG.equals(sbpTermsUrl)) {
                        defaultValues.putString("sbpTermsLink", getViewContext().getString(R.string.sbp_agreement_info, sbpTermsUrl));
                    }

                    if ((!TextUtils.isEmpty(personalDataUrl)) && !NULL_STRINNG.equals(personalDataUrl)) {
                        defaultValues.putString("dataPolicyLink", getViewContext().getString(R.string.personal_data_info, personalDataUrl));
                    }

                    builder.putDefaultValues(defaultValues);
                    builder.setAssets(sbpayAccounts);
                    return builder.build();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber());
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date date) {
        // Reuses the parent's draft and only switches off the fee display.
        return super.createPaymentRequest(date)
                .map(documentDraft -> {
                    documentDraft.isShowFee = false;
                    return documentDraft;
                });
    }

    /**
     * Builds the draft locally, without a request: two description fields holding the caller's
     * caption and the notice that SBP sent a one-time password by SMS.
     */
    public DocumentDraft defaultBankOperation(String label) {
        DocumentDraft dd = new DocumentDraft();
        dd.fields.add(DocumentDraft.createField("desc").label(label).build());
        dd.fields.add(DocumentDraft.createField("desc")
                .label("Вам направлен одноразовый пароль в SMS-сообщение от СБП")
                .build());
        dd.isShowFee = false;
        return dd;
    }

    @Override
    public SbpSettingsModel getModel() {
        return model;
    }

    public boolean isSettingsTurnedOn() {
        // Reads the current model, so it works only after a model has been received;
        // onPaymentCreated calls it after a draft exists.
        return model.isSettingsTurnedOn();
    }

    /**
     * Counts as verified when the form has no phone view, or when its value has the digits of the
     * "phone" default set in loadData.
     */
    @Override
    public boolean isPhoneVerified() {
        String fieldName = getPhoneFieldName();
        TemplateView view = model.getViewByFieldName(fieldName);
        if (view == null) {
            return true;
        }
        String newPhone = view.getValue() == null ? null : view.getValue();

        String oldPhone = model.getFieldDefaultValue(model.getFieldByName(fieldName));
        // The default is formatted ("+7 (916) 123-45-67") and the view gives "+79161234567": digits are compared.
        return TextUtils.equals(newPhone == null ? null : newPhone.replaceAll("[^0-9]", ""),
                oldPhone == null ? null : oldPhone.replaceAll("[^0-9]", ""));
    }

    public boolean isSbpServerSideEnabled() {
        return isSbpServerSideEnabled;
    }

    @Override
    public String getPhoneFieldName() {
        // Must match the "phone" key that loadData uses for the default, or isPhoneVerified would
        // compare against no default.
        return "phone";
    }

    @Override
    public SbpSettingsPresenter getPresenter() {
        // Satisfies the PhoneVerifier contract by returning this presenter itself.
        return this;
    }

}

/*
 * Prepares the SBP QR transfer form and turns it into a saved petition draft. loadTemplate
 * combines SBP accounts, customer accounts, cards, a timeout parameter and a defaults bundle from
 * getDefaultValues. That bundle merges SBP status, link texts and a phone number into the incoming
 * defaults, then passes through checkIdentical, which may ask the server whether an active
 * subscription exists for the QR code. checkIdentical sets the identical flag that
 * createPaymentRequest copies into the draft, so the template must load first. Server validation
 * errors are shown on matching form fields where a view exists.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.params.IbankPersonalDataPolicyUrl;
import ru.fenrivex.physical.api.params.IbankSbpAgreementUrl;
import ru.fenrivex.physical.api.params.IbankSbpC2bRedirectTimeout;
import ru.fenrivex.physical.api.params.IbankSbpC2bTcb2_14Timeout;
import ru.fenrivex.physical.api.params.IbankSbpTariffsUrl;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.models.SbpQrTransferModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.fenrivex.physical.ui.main.settings.sbp.PhoneVerifier;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.JsonError;
import ru.cytanex.apijson.http.HttpJsonModel;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SbpQrTransferPresenter extends AbstractDocumentPresenter<SbpQrTransferFragment, SbpQrTransferModel>
        implements PhoneVerifier<SbpQrTransferFragment, SbpQrTransferPresenter, SbpQrTransferModel> {

    /**
     * The literal text "null" is treated like a missing parameter value.
     */
    private static final String NULL = "null";
    /**
     * Set by checkIdentical when the server reports an active subscription for the QR code, and
     * copied into each draft.
     */
    private boolean identical = false;

    private final JsonApi jsonApi;

    private final IsFrontParams isFrontParams;

    @Inject
    public SbpQrTransferPresenter(Session session, IsFrontApi api, JsonApi jsonApi, IsFrontParams isFrontParams) {
        super(api, session);
        this.jsonApi = jsonApi;
        this.isFrontParams = isFrontParams;
    }

    Subscription loadTemplate(Bundle defaultValues) {
        // Builds a model only after all five sources have emitted, and again whenever any source
        // emits. Assets come from accounts plus cards, dropping card accounts with open cards, SP
        // accounts, entries without an account number or not in the SBP list, and those that
        // disallow outgoing payments.
        return Observable.combineLatest(
                session.sbpAccounts().firstOrLoad(false, false),
                session.accounts().firstOrLoad(false, false),
                isFrontParams.getOrLoad(IbankSbpC2bTcb2_14Timeout.class),
                session.cards().firstOrLoad(false, false),
                getDefaultValues(defaultValues),
                (accounts, list, prms,  cards, defaults) -> {
                    // фильтруем сет список счетов
                    final List<Asset<?>> assets = AssetUtils.from(list, cards)
                            .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS)
                            .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                            .filter(asset -> asset.accountNumber() != null && accounts.contains(asset.accountNumber()))
                            .filter(Asset::allowOut)
                            .toList();
                    // определение состояния блока
                    final SbpQrTransferModel.Builder builder = new SbpQrTransferModel.Builder(getViewContext());
                    // The SBP state is true only when getDefaultValues stored "allowed" as "true";
                    // a missing key counts as "false".
                    builder.setSbpState("true".equals(defaults.getString("allowed", "false")));
                    builder.putDefaultValues(defaults);
                    builder.setAssets(assets);
                    final SbpQrTransferModel model = builder.build();
                    model.registerEventListener(listener);
                    return model;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber());
    }

    /**
     * Fetches the SBP status and the three link parameters together, fills the defaults from them,
     * then passes the bundle through checkIdentical.
     */
    private Observable<Bundle> getDefaultValues(Bundle bundle) {
        return Observable.combineLatest(
                jsonApi.sbpStatus(false).toObservable(),
                isFrontParams.getOrLoad(IbankSbpTariffsUrl.class)
                        .map(IbankSbpTariffsUrl::value),
                isFrontParams.getOrLoad(IbankSbpAgreementUrl.class)
                        .map(IbankSbpAgreementUrl::value),
                isFrontParams.getOrLoad(IbankPersonalDataPolicyUrl.class)
                        .map(IbankPersonalDataPolicyUrl::value),
                (status, tariffs, agreement, policy) -> {
                    // A non-null argument is written into directly, so the caller's bundle gains
                    // these keys.
                    Bundle defaults = bundle;

                    if (defaults == null) {
                        defaults = new Bundle();
                    }
                    defaults.putString("allowed", status.allowed ? "true" : "false");

                    // Each link text is added only when its parameter is non-empty and not "null",
                    // so a missing link leaves its key absent.
                    if (!TextUtils.isEmpty(tariffs) && !NULL.equals(tariffs)) {
                        defaults.putString("tariff_link", getViewContext().getString(R.string.me2me_tarrifs_info, tariffs));
                    }
                    if (!TextUtils.isEmpty(agreement) && !NULL.equals(agreement)) {
                        defaults.putString("sbpTermsLink", getViewContext().getString(R.string.sbp_agreement_info, agreement));
                    }
                    if (!TextUtils.isEmpty(policy) && !NULL.equals(policy)) {
                        defaults.putString("dataPolicyLink", getViewContext().getString(R.string.personal_data_info, policy));
                    }

                    // When SBP is not allowed and a payer identifier was passed in, it is moved to
                    // "phone" and the phone is locked in settings; otherwise the phone comes from
                    // the status identifier when one is present.
                    if (!status.allowed && defaults.containsKey("payerIdValue")) {
                        defaults.putString("phone", defaults.getString("payerIdValue"));
                        defaults.remove("payerIdValue");
                        defaults.putBoolean("settingsPhoneLocked", true);
                    } else if (!TextUtils.isEmpty(status.identifierValue)) {
                        // Keep only digits, then drop one leading "00". For example "+7 (912)
                        // 345-67-89" gives "79123456789", eleven digits starting with 79, so it
                        // goes through Format.formatPhoneNumber. "0044 20 7946" gives "44207946"
                        // and becomes "+44207946". A value starting with 89 is formatted whatever
                        // its length.
                        final String value = status.identifierValue.replaceAll("[^0-9]", "").replaceAll("^00", "");
                        if (value.startsWith("89") || (value.startsWith("79") && value.length() == 11)) {
                            defaults.putString("phone", Format.formatPhoneNumber(value));
                        } else {
                            defaults.putString("phone", String.format("+%1$s", value));
                        }
                    }
                    // Default account numbers are copied even when null; the payer account is
                    // preset only when SBP is allowed.
                    defaults.putString("account", status.defaultAccountNumber);
                    defaults.putString("pullAccount", status.defaultPullAccountNumber);
                    if (status.allowed) {
                        defaults.putString("payer.account", status.defaultPullAccountNumber);
                    }
                    return defaults;
                }).flatMap(this::checkIdentical);
    }

    /**
     * Queries the server only for a dynamic QR code ("qrdyn", any case) whose extra_url and
     * subscriptionPurpose are non-empty; any other bundle passes through unchanged.
     */
    private Observable<Bundle> checkIdentical(Bundle defaults) {
        if (defaults == null) {
            return Observable.just(new Bundle());
        }
        final String qrcId = defaults.getString("extra_url");
        if (TextUtils.isEmpty(qrcId)) {
            return Observable.just(defaults);
        }
        final String qrcType = defaults.getString("qrcType");
        if (!"qrdyn".equalsIgnoreCase(qrcType)) {
            return Observable.just(defaults);
        }
        if (TextUtils.isEmpty(defaults.getString("subscriptionPurpose"))) {
            return Observable.just(defaults);
        }

        PetitionInfoRequest request = new PetitionInfoRequest();
        request.itemCode = "sbp_create_subscription";
        // The petition is looked up by the QR identifier prefixed with "c2b_qrc_".
        request.linkedId = "c2b_qrc_" + qrcId;
        request.systemType = "default";

        return jsonApi.getPetitionInfo(request)
                .toObservable()
                .onErrorReturn(throwable -> null)
                .map(info -> {
                    if (info != null && info.fields != null && !info.fields.isEmpty()) {
                        Object idObj = info.fields.get("hasActiveSubscription");
                        // When there is an active subscription, the purpose is removed from the
                        // defaults and later drafts carry identical = true.
                        if (idObj != null && "true".equalsIgnoreCase(idObj.toString())) {
                            defaults.remove("subscriptionPurpose");
                            identical = true;
                        }
                    }
                    return defaults;
                });
    }

    private final TemplateModel.EventListener listener = new TemplateModel.EventListener() {
        @Override
        public void onFieldValueChanged(String field, String value) {
            // Events after the view is gone are ignored, and only "cancel" and "settings" lead
            // anywhere.
            final SbpQrTransferFragment fragment = getView();
            if (fragment == null) {
                return;
            }
            switch (field) {
                case "cancel":
                    fragment.cancel();
                    break;
                case "settings":
                    fragment.showSettings();
                    break;
            }
        }
    };

    @Override
    public void detach() {
        // model is null until a template is delivered; unregistering before the base detach stops
        // further callbacks.
        if (model != null) {
            model.unregisterEventListener(listener);
        }
        super.detach();
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date date) {
        // The saved petition becomes a draft carrying the model's SBP operation id, redirect URL,
        // QR id and petition code, plus the identical flag.
        return jsonApi.savePetition(model.getPaymentObject())
                .map(response -> {
                    final SbpDocumentDraft draft = (SbpDocumentDraft) fillDocumentDraft(new SbpDocumentDraft(), response.petitionId, model, null);

                    draft.sbpOperationId = model.getSbpOperationId();
                    draft.redirectUrl = model.getRedirectUrl();
                    draft.qrcId = model.getQrcId();
                    draft.petitionCode = model.getPetitionCode();
                    draft.identical = identical;

                    return draft;
                })
                .flatMapObservable(draft -> {
                    // Without a redirect URL the draft is emitted at once; otherwise the redirect
                    // timeout parameter is loaded, and a failed load leaves redirectTimeout null.
                    if (draft.redirectUrl == null) {
                        return Observable.just(draft);
                    }

                    return isFrontParams.getOrLoad(IbankSbpC2bRedirectTimeout.class)
                            .onErrorReturn(throwable -> null)
                            .map(it -> {
                                draft.redirectTimeout = it == null ? null : it.value();
                                return draft;
                            });
                });
    }

    @Override
    public void onCreatePaymentError(SbpQrTransferFragment target, Throwable throwable, String requestCode) {
        // Only JsonError gets field mapping; every other error goes to the base handler.
        if (throwable instanceof JsonError) {
            final HashMap<String, String> errorMessage = new HashMap<>();
            // Errors with empty messages are skipped; when two share a field, the later message
            // wins.
            for (HttpJsonModel error : ((JsonError) throwable).errors) {
                if (!TextUtils.isEmpty(error.message)) {
                    errorMessage.put(error.field, error.message);
                }
            }
            if (!errorMessage.isEmpty()) {
                for (Map.Entry<String, String> stringStringEntry : errorMessage.entrySet()) {
                    // A message whose field has a view in the model is shown on that view. One
                    // with a null or unknown field goes to the fragment as a general error, once
                    // for each such entry.
                    if (stringStringEntry.getKey() != null && model.getViewByFieldName(stringStringEntry.getKey()) != null) {
                        model.getViewByFieldName(stringStringEntry.getKey()).showError(stringStringEntry.getValue());
                        target.hideProgress();
                    } else {
                        target.onCreatePaymentError(stringStringEntry.getValue());
                    }
                }
            } else {
                // Every message was empty, so a generic validation text is shown instead.
                target.onCreatePaymentError(getViewContext().getString(R.string.payments_error_validation));
            }
        } else {
            super.onCreatePaymentError(target, throwable, requestCode);
        }
    }

    /**
     * Read by the fragment's done and needs a delivered model.
     */
    String getRedirectUrl() {
        return model.getRedirectUrl();
    }

    @Override
    public SbpQrTransferModel getModel() {
        return model;
    }

    @Override
    public String getPhoneFieldName() {
        // The phone field key, the same "phone" key that getDefaultValues fills.
        return "phone";
    }

    @Override
    public SbpQrTransferPresenter getPresenter() {
        return this;
    }
}

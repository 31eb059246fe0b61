/*
 * Builds the model for the SBP subscription creation form from six sources combined into one
 * result. The fragment's default-values bundle is filled in place with accounts, phone and link
 * texts taken from the account lists, the SBP status response and three link parameters, and then
 * passed to the model builder. The model reaches the fragment through modelSubscriber from the
 * base presenter. The presenter also serves as its own PhoneVerifier, naming "phone" as the field
 * to verify.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.create;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.params.IbankPersonalDataPolicyUrl;
import ru.fenrivex.physical.api.params.IbankSbpAgreementUrl;
import ru.fenrivex.physical.api.params.IbankSbpTariffsUrl;
import ru.fenrivex.physical.subscriptions.sbp.AbstractSbpSubscriptionPresenter;
import ru.fenrivex.physical.subscriptions.sbp.templates.models.SbpCreateSubscriptionModel;
import ru.fenrivex.physical.ui.main.settings.sbp.PhoneVerifier;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SbpCreateSubscriptionPresenter
        extends AbstractSbpSubscriptionPresenter<SbpCreateSubscriptionFragment, SbpCreateSubscriptionModel>
        implements PhoneVerifier<SbpCreateSubscriptionFragment, SbpCreateSubscriptionPresenter, SbpCreateSubscriptionModel> {


    /**
     * Link parameters equal to the literal text "null" are treated as missing, just like empty
     * ones.
     */
    private static final String NULL = "null";

    @Inject
    public SbpCreateSubscriptionPresenter(JsonApi api, IsFrontApi isFrontApi, Session session,
            IsFrontParams isFrontParams) {
        super(api, isFrontApi, session, isFrontParams);
    }

    /**
     * combineLatest calls the function below only after all six sources have emitted, and again
     * whenever any of them emits later; each run writes into the same defaultValues bundle.
     */
    Subscription loadTemplate(final Bundle defaultValues) {
        return Observable.combineLatest(
                session.accounts().firstOrLoad(false, false),
                session.sbpAccounts().firstOrLoad(false, false),
                api.sbpStatus(false).toObservable(),
                isFrontParams.getOrLoad(IbankSbpTariffsUrl.class).map(IbankSbpTariffsUrl::value),
                isFrontParams.getOrLoad(IbankSbpAgreementUrl.class).map(IbankSbpAgreementUrl::value),
                isFrontParams.getOrLoad(IbankPersonalDataPolicyUrl.class).map(IbankPersonalDataPolicyUrl::value),
                (accountsList, sbpAccountsList, sbpStatusResponse, tariffs, agreement, policy) -> {
                    // Only accounts that pass PREDICATE_NO_SP_ACCOUNT, have a number and appear in
                    // the SBP account list are offered; an account with a null number is always
                    // dropped.
                    List<Asset<?>> assets = AssetUtils.fromAccounts(accountsList)
                                                   .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                                                   .filter(asset -> asset.accountNumber() != null
                                                           && sbpAccountsList.contains(
                                                                 asset.accountNumber()))
                                                   .toList();
                    // The status response's default accounts overwrite whatever the caller put
                    // under these keys.
                    defaultValues.putString("pullAccount", sbpStatusResponse.defaultPullAccountNumber);
                    defaultValues.putString("sbpAccount", sbpStatusResponse.defaultAccountNumber);

                    // When SBP is not allowed, a caller-supplied payerIdValue becomes the phone
                    // and the field is locked. The key is then removed, so a later run on the same
                    // bundle takes the identifier branch instead.
                    if (!sbpStatusResponse.allowed && defaultValues.containsKey("payerIdValue")) {
                        defaultValues.putString("phone", defaultValues.getString("payerIdValue"));
                        defaultValues.remove("payerIdValue");
                        defaultValues.putBoolean("settingsPhoneLocked", true);
                    } else if (!TextUtils.isEmpty(sbpStatusResponse.identifierValue)) {
                        // Non-digits are stripped, then a leading "00"; for example "+7 (999)
                        // 123-45-67" becomes "79991234567" (11 digits, starts with 79) and goes to
                        // Format.formatPhoneNumber, while "0044 20 1234" becomes "44201234" and is
                        // stored as "+44201234".
                        final String phoneValue = sbpStatusResponse.identifierValue
                                .replaceAll("[^0-9]", "").replaceAll("^00", "");
                        if (phoneValue.startsWith("89") || (phoneValue.startsWith("79")
                                && phoneValue.length() == 11)) {
                            defaultValues.putString("phone", Format.formatPhoneNumber(phoneValue));
                        } else {
                            defaultValues.putString("phone", String.format("+%1$s", phoneValue));
                        }
                    }
                    // Each link text is built from a string resource with the parameter value
                    // filled in, and is added only when the value is present.
                    if (!TextUtils.isEmpty(tariffs) && !NULL.equals(tariffs)) {
                        defaultValues.putString("link", getViewContext().getString(R.string.me2me_tarrifs_info, tariffs));
                    }
                    if (!TextUtils.isEmpty(agreement) && !NULL.equals(agreement)) {
                        defaultValues.putString("sbpTermsLink",
                                getViewContext().getString(R.string.sbp_agreement_info, agreement));
                    }
                    if (!TextUtils.isEmpty(policy) && !NULL.equals(policy)) {
                        defaultValues.putString("dataPolicyLink",
                                getViewContext().getString(R.string.personal_data_info, policy));
                    }

                    // Allowed is set from the status response so the model knows whether SBP is
                    // enabled for this user.
                    SbpCreateSubscriptionModel.Builder builder = new SbpCreateSubscriptionModel.Builder(
                            getViewContext());
                    builder.setAssets(assets);
                    builder.putDefaultValues(defaultValues);
                    builder.setAllowed(sbpStatusResponse.allowed);
                    return builder.build();
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(modelSubscriber());
    }

    @Override
    public SbpCreateSubscriptionModel getModel() {
        return model;
    }

    @Override
    public String getPhoneFieldName() {
        // Must match the "phone" key written into defaultValues above and used by the fragment
        // when it asks for verification.
        return "phone";
    }

    @Override
    public SbpCreateSubscriptionPresenter getPresenter() {
        // Returns itself so the PhoneVerifier logic can reach this presenter's model and view.
        return this;
    }
}

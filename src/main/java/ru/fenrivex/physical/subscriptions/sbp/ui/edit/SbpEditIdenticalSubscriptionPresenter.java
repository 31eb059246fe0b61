/*
 * Builds the data for the identical-edit screen and submits it. loadTemplate turns the SBP status
 * response and the argument bundle into a draft of read-only fields plus a list of SBP settings
 * fields, adds a redirect timeout when a redirect URL is given, and passes both to the fragment's
 * onTemplateLoaded on the main thread. loadAccounts merges two account lists and sends the
 * SBP-enabled accounts to onAccountsLoaded. createPayment saves a petition from the chosen account
 * and the bundle and reports the petition id to onPaymentCreated. Each method returns its
 * Subscription, which the fragment registers with addSubscription.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.edit;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.params.IbankSbpC2bRedirectTimeout;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;
import ru.cytanex.apijson.petitions.http.responses.PetitionsSaveResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SbpEditIdenticalSubscriptionPresenter extends Presenter<SbpEditIdenticalSubscriptionFragment> {
    private final IsFrontParams isFrontParams;
    private final Session session;
    private final JsonApi jsonApi;

    @Inject
    public SbpEditIdenticalSubscriptionPresenter(
            Session session,
            IsFrontParams isFrontParams,
            JsonApi jsonApi
    ) {
        this.session = session;
        this.isFrontParams = isFrontParams;
        this.jsonApi = jsonApi;
    }

    Subscription loadTemplate(final Bundle args) {
        // A failed status request becomes null, so the template still loads, just without the
        // settings fields.
        return jsonApi.sbpStatus(false).toObservable().onErrorReturn(error -> null).map(response -> {
            SbpDocumentDraft documentDraft = new SbpDocumentDraft();
            // The same code is sent as itemCode in createPayment.
            documentDraft.petitionCode = "sbp_edit_subscription";
            documentDraft.redirectUrl = args.getString("redirectUrl");

            documentDraft.feeCurrency = "RUB";
            // Kept hidden at first; the fragment turns both flags on after the base start step.
            documentDraft.isShowDocumentName = false;
            documentDraft.isShowFee = false;

            // Fields are added in this order: merchant, legal name, purpose, service, maximum
            // amount. The fragment counts only the first two when it places the account field, so
            // the account sits directly after them.
            if (args.containsKey("merchantName")) {
                DocumentDraft.Field.Builder fieldBuilder = DocumentDraft.createField("merchantName")
                        .label(getAppString(R.string.sbp_subscription_merchant_name))
                        .value(args.getString("merchantName"));

                documentDraft.fields.add(fieldBuilder.build());
            }

            if (args.containsKey("legalName")) {
                DocumentDraft.Field.Builder fieldBuilder = DocumentDraft.createField("legalName")
                        .label(getAppString(R.string.sbp_subscription_legal_name))
                        .value(args.getString("legalName"));

                documentDraft.fields.add(fieldBuilder.build());
            }

            if (args.containsKey("subscriptionPurpose")) {
                DocumentDraft.Field.Builder fieldBuilder = DocumentDraft.createField("subscriptionPurpose")
                        .label(getAppString(R.string.sbp_subscription_purpose))
                        .value(args.getString("subscriptionPurpose"));

                documentDraft.fields.add(fieldBuilder.build());
            }

            if (args.containsKey("subscriptionServiceName")) {
                DocumentDraft.Field.Builder fieldBuilder = DocumentDraft.createField("subscriptionServiceName")
                        .label(getAppString(R.string.sbp_subscription_service_name))
                        .value(args.getString("subscriptionServiceName"));

                documentDraft.fields.add(fieldBuilder.build());
            }

            if (args.containsKey("maxAmount")) {
                final String maxAmount;
                // Formats the maximum amount with the given currency when the bundle has one, and
                // with the default format otherwise.
                if (args.containsKey("currency")) {
                    maxAmount = Format.amount(
                            args.getString("maxAmount"),
                            args.getString("currency")
                    );
                } else {
                    maxAmount = Format.amount(args.getString("maxAmount"));
                }

                DocumentDraft.Field.Builder fieldBuilder = DocumentDraft.createField("maxAmount")
                        .label(getAppString(R.string.sbp_subscription_max_amount))
                        .value(maxAmount);

                documentDraft.fields.add(fieldBuilder.build());
            }

            // When the status call failed, the pair carries null in place of the settings fields.
            if (response == null) {
                return new Pair<SbpDocumentDraft, List<DocumentDraft.Field>>(documentDraft, null);
            }

            List<DocumentDraft.Field> infoFields = new ArrayList<>();
            DocumentDraft.Field.Builder fieldBuilder = DocumentDraft.createField("allowed")
                    .label(getAppString(R.string.me2me_confirm_settings_inpayments_allowed_title));
            // The allowed flag is shown as checked or unchecked text, not as a checkbox.
            if (response.allowed) {
                fieldBuilder = fieldBuilder.value(getAppString(R.string.tcheckbox_checked));
            } else {
                fieldBuilder = fieldBuilder.value(getAppString(R.string.tcheckbox_unchecked));
            }

            infoFields.add(fieldBuilder.build());
            infoFields.add(
                    DocumentDraft.createField("defaultPullAccountNumber")
                            .label(getAppString(R.string.me2me_confirm_settings_default_pull_account_number))
                            .value(Format.accountNumber(response.defaultPullAccountNumber))
                            .build()
            );
            infoFields.add(
                    DocumentDraft.createField("defaultAccountNumber")
                            .label(getAppString(R.string.me2me_confirm_settings_sbp_account_number))
                            .value(Format.accountNumber(response.defaultAccountNumber))
                            .build()
            );
            DocumentDraft.Field.Builder identifierBuilder = DocumentDraft.createField("identifierType")
                    .label(getAppString(R.string.number_sbp_not_allowed));
            // If the identifier is empty, the field keeps only its label.
            if (!TextUtils.isEmpty(response.identifierValue)) {
                // Strips every non-digit, then a leading 00. Example: "+7 (912) 345-67-89" becomes
                // "79123456789", and "00 44 20 7946 0000" becomes "442079460000".
                String phoneNumber = response.identifierValue.replaceAll("[^0-9]", "")
                        .replaceAll("^00", "");

                boolean isPhoneValid = phoneNumber.startsWith("79") || phoneNumber.startsWith("89");
                // Only an 11-digit number starting with 79 or 89 goes through formatPhoneNumber.
                // "79123456789" does; "442079460000" fails and is shown as "+442079460000".
                if (isPhoneValid && phoneNumber.length() == 11) {
                    phoneNumber = Format.formatPhoneNumber(phoneNumber);
                } else {
                    phoneNumber = String.format("+%1$s", phoneNumber);
                }
                identifierBuilder = identifierBuilder.value(phoneNumber);
            }
            infoFields.add(identifierBuilder.build());

            return new Pair<>(documentDraft, infoFields);
        }).flatMap(response -> {
            // The timeout parameter is fetched only when a redirect URL key is present; otherwise
            // the pair passes through unchanged.
            if (args.containsKey("redirectUrl")) {
                return isFrontParams.getOrLoad(IbankSbpC2bRedirectTimeout.class)
                        .onErrorReturn(e -> null)
                        .map(sbpRedirectTimeout -> {
                            // A failed or missing parameter gives a 10000 ms countdown.
                            response.first.redirectTimeout = sbpRedirectTimeout == null ? 10000
                                    : sbpRedirectTimeout.value();
                            return response;
                        });
            } else {
                return Observable.just(response);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PmSub<Pair<SbpDocumentDraft,
                List<DocumentDraft.Field>>>() {
            @Override
            protected void callOnNext(
                    SbpEditIdenticalSubscriptionFragment view, Pair<SbpDocumentDraft,
                    List<DocumentDraft.Field>> data
            ) {
                view.onTemplateLoaded(data.first, data.second);
            }
        });
    }

    Subscription loadAccounts() {
        // combineLatest emits once both sources have emitted. Errors in either source become null
        // instead of ending the stream.
        return Observable.combineLatest(
                session.accounts().firstOrLoad(false, false).onErrorReturn(e -> null),
                session.sbpAccounts().firstOrLoad(false, false).onErrorReturn(e -> null),
                (itemResponse, SbpAccounts) -> {
                    // No SBP accounts, or a failure loading them, gives an empty list, and the
                    // picker is left empty.
                    if (SbpAccounts == null || SbpAccounts.isEmpty()) {
                        return new ArrayList<Asset<?>>();
                    }
                    // Keeps accounts that pass PREDICATE_NO_SP_ACCOUNT, have a number and appear
                    // among the SBP account numbers.
                    return AssetUtils.fromAccounts(itemResponse).filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                            .filter(it -> it.accountNumber() != null)
                            .filter(it -> SbpAccounts.contains(it.accountNumber()))
                            .toList();
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PmSub<List<Asset<?>>>() {
            @Override
            protected void callOnNext(SbpEditIdenticalSubscriptionFragment view, List<Asset<?>> t) {
                view.onAccountsLoaded(t);
            }
        });
    }

    Subscription createPayment(String account, Bundle args) {
        final PetitionsSaveRequest req = new PetitionsSaveRequest();
        req.itemCode = "sbp_edit_subscription";
        // Sets autoSave on the save request.
        req.autoSave = true;
        req.fields = new HashMap<>();
        // A blank account is left out of the request rather than sent empty.
        if (!TextUtils.isEmpty(account)) {
            req.fields.put("account", account);
        }

        if (args.containsKey("merchantName")) {
            req.fields.put("merchantName", args.getString("merchantName"));
        }

        if (args.containsKey("subscriptionPurpose")) {
            req.fields.put("subscriptionPurpose", args.getString("subscriptionPurpose"));
        }

        if (args.containsKey("maxAmount")) {
            req.fields.put("maxAmount", args.getString("maxAmount"));
        }

        if (args.containsKey("qrcId")) {
            req.fields.put("qrcId", args.getString("qrcId"));
        }

        // The service name is sent only together with its id; either one alone is dropped.
        if (args.containsKey("subscriptionServiceName") && args.containsKey("subscriptionServiceId")) {
            req.fields.put("subscriptionServiceName", args.getString("subscriptionServiceName"));
            req.fields.put("subscriptionServiceId", args.getString("subscriptionServiceId"));
        }

        if (args.containsKey("subscriptionToken")) {
            req.fields.put("subscriptionToken", args.getString("subscriptionToken"));
        }

        if (args.containsKey("subscriptionId")) {
            req.fields.put("subscriptionId", args.getString("subscriptionId"));
        }

        if (args.containsKey("state")) {
            req.fields.put("state", args.getString("state"));
        }

        if (args.containsKey("qrcId")) {
            req.fields.put("qrcId", args.getString("qrcId"));
        }

        // Unlike the loaders, this call has no onErrorReturn, so a failed save never reaches
        // onPaymentCreated.
        return jsonApi.savePetition(req)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<PetitionsSaveResponse>() {
                    @Override
                    protected void callOnNext(SbpEditIdenticalSubscriptionFragment view, PetitionsSaveResponse res) {
                        view.onPaymentCreated(res.petitionId);
                    }
                });
    }
}

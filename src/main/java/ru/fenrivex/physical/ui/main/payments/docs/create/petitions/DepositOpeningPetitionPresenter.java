/*
 * Drives the deposit-opening petition from form loading to the draft shown before signing.
 * loadData combines accounts, cards, deposits and, when there are at least two deposit terms, an
 * agreement link, into a model with funding assets, settings and defaults. createPaymentRequest
 * saves the petition and then asks for its "sign_form" info under item code "open_deposit". It
 * turns the saved id and the info into a DocumentDraft without a fee. When the server supplies a
 * conversion rate description, that description is added as an extra field.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.params.IbankDepositsAgreementLink;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.DepositOpeningPetition;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.DepositCalcSettings;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.dto.CustomDocumentField;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;
import ru.cytanex.apijson.petitions.http.responses.PetitionInfoResponse;

import rx.Observable;
import rx.Subscription;

public class DepositOpeningPetitionPresenter extends AbstractDocumentPresenter<DepositOpeningPetitionFragment, DepositOpeningPetition> {

  /**
   * Used both for saving the petition and for reading its sign-form info.
   */
  private final JsonApi jsonApi;

  /**
   * Source of the deposit agreement link parameter.
   */
  private final IsFrontParams isFrontParams;

  @Inject
  public DepositOpeningPetitionPresenter(IsFrontApi api, Session session, JsonApi jsonApi, IsFrontParams isFrontParams) {
    super(api, session);
    this.jsonApi = jsonApi;
    this.isFrontParams = isFrontParams;
  }

  @Override
  protected Observable<DocumentDraft> createPaymentRequest(Date invokedAt) {
    return jsonApi.savePetition(model.getPaymentObject())
            .flatMap(response -> {
              PetitionInfoRequest request = new PetitionInfoRequest();
              request.petitionId = response.petitionId;
              request.itemCode = "open_deposit";
              request.templateType = "sign_form";
              request.systemType = "default";
              return jsonApi.getPetitionInfo(request)
                      .map(petitionInfoResponse -> new Pair<>(response.petitionId, petitionInfoResponse));
            })
            .map(pair -> {
              String petitionId = pair.first;
              PetitionInfoResponse response = pair.second;
              DocumentDraft draft = createDocumentDraft(petitionId, model, invokedAt);
              draft.isShowFee = false;
              String convRateDesc = null;
              // The rate field is read only when the entry is a CustomDocumentField. Any other
              // type, or a missing entry, leaves convRateDesc null.
              Object inf = response.fields.get("convRateDesc");
              if (inf instanceof CustomDocumentField) {
                convRateDesc = ((CustomDocumentField) inf).value;
              }
              // TextUtils.isEmpty is true for both null and "", so the rate row is added only when
              // there is text to show.
              if (!TextUtils.isEmpty(convRateDesc)) {
                DocumentDraft.createField("convRateDesc")
                        .label(getAppString(R.string.open_deposit_currency_rate))
                        .value(convRateDesc)
                        .addTo(draft.fields);
              }
              return draft;
            })
            .toObservable();
  }

  /**
   * settings must be non-null, because its times list is read first.
   */
  public Subscription loadData(DepositCalcSettings settings, Bundle defaultValues) {
    final Observable<IbankDepositsAgreementLink> depositConditionsObservable;
    // The agreement link is requested only when times has two or more entries. For example, one
    // term gives Observable.just(null). Because of onErrorReturn, a failed load also gives null
    // instead of failing the combined stream.
    if (settings.times == null || settings.times.size() < 2)
      depositConditionsObservable = Observable.just(null);
    else
      depositConditionsObservable = isFrontParams.getOrLoad(IbankDepositsAgreementLink.class)
              .onErrorReturn(throwable -> null);
    return Observable.combineLatest(
            session.accounts().firstOrLoad(false, false),
            session.cards().firstOrLoad(false, false),
            session.deposits().firstOrLoad(false, false),
            depositConditionsObservable,
            (accounts, cards, deposits, conditions) -> {
              // The funding list is filtered by the four AssetUtils predicates, then copy(), then
              // allowOut and the positive-balance predicate. Finally each remaining asset is
              // mapped through despoitAccountToDepositAsset with the loaded deposits.
              List<Asset<?>> assets = AssetUtils.from(accounts, cards)
                      .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS)
                      .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                      .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                      .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                      .copy()
                      .filter(Asset::allowOut)
                      .filter(AssetUtils.PREDICATE_POSITIVE_BALANCE)
                      .map(AssetUtils.despoitAccountToDepositAsset(deposits))
                      .toList();

              final Bundle bundle;
              if (defaultValues == null) {
                bundle = new Bundle();
              } else {
                // Copying the Bundle keeps the put below from changing the caller's Bundle, which
                // is the fragment's argument.
                bundle = new Bundle(defaultValues);
              }
              // This replaces any supplied "depositTime" default, whatever the caller passed.
              bundle.putString("depositTime", "@@empty");
              final DepositOpeningPetition.Builder builder =
                      new DepositOpeningPetition.Builder(getViewContext());
              builder.putDefaultValues(bundle);
              builder.setIsFrontApi(api);
              builder.setAssetsFrom(assets);
              builder.setSettings(settings);
              // A null link from the branch above leaves the builder's conditions null.
              builder.setConditions(conditions == null ? null : conditions.value());
              return builder.build();
            }
    )
    .compose(toMainThread())
    .subscribe(modelSubscriber());
  }

  /**
   * Read by the fragment after each model arrives. Returning false keeps the user on the form.
   */
  boolean proceedToSignStep() {
    return false;
  }
}

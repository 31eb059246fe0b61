/*
 * Prepares and submits the petition to close an account. loadData combines the session's accounts
 * and cards with the server's close_account petition info for that account. From them it builds an
 * AccountClosePetition model, which reaches the model subscriber on the main thread.
 * createPaymentRequest submits through the custom petition call and hides the document name and
 * fee in the draft.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.AccountClosePetition;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Account;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.dto.CustomDocumentField;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountClosePetitionPresenter
    extends AbstractCustomPetitionPresenter<AccountClosePetitionFragment, AccountClosePetition> {

  private final JsonApi jsonApi;

  @Inject
  public AccountClosePetitionPresenter(IsFrontApi api, Session session, JsonApi jsonApi) {
    super(api, session);
    this.jsonApi = jsonApi;
  }

  public Subscription loadData(Account data) {

    PetitionInfoRequest request = new PetitionInfoRequest();
    request.itemCode = "close_account";
    // Links the request to the account being closed; an account number "123" gives "account_123".
    request.linkedId = "account_" + data.number;

    // combineLatest emits only after all three sources have emitted, and again whenever any of
    // them emits anew, rebuilding the model each time.
    return Observable.combineLatest(
        session.accounts().firstOrLoad(false, false),
        session.cards().firstOrLoad(false, false),
        jsonApi.getPetitionInfo(request).toObservable(),
        (accounts, cards, response) -> {

          // target assets are only offered when there is a balance to transfer
          List<Asset<?>> assets = new ArrayList<>();
          // A zero or negative available balance leaves the list empty. Otherwise an asset is kept
          // only if it accepts incoming funds, is not the account being closed, and passes the
          // PREDICATE_NO_FOREIGN, PREDICATE_OPEN_CARDS, PREDICATE_NO_CARD_ACCOUNTS and
          // PREDICATE_NO_SP_ACCOUNT filters.
          if (data.availableBalance.doubleValue() > 0) {
            assets = AssetUtils.from(accounts, cards)
                .filter(Asset::allowIn)
                .filter(asset -> asset == null || !asset.accountNumber().equals(data.number))
                .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS)
                .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                .toList();
          }

          // The builder needs the view's context, so a view should be attached when the combined
          // result arrives.
          AccountClosePetition.Builder builder = new AccountClosePetition.Builder(getViewContext());
          builder.setIsFrontApi(api);
          builder.putDefaultValues(getDefaultValues(response.fields));
          builder.setAssets(assets);
          return builder.build();
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(modelSubscriber());
  }

  /**
   * Replaces the base version instead of calling it, so the fee copying is repeated here before
   * both display flags are turned off.
   */
  @Override
  protected Observable<DocumentDraft> createPaymentRequest(Date affectingDate) {
    return api.createCustomPetition(model.getPaymentObject())
        .map(response -> {
          DocumentDraft documentDraft = createDocumentDraft(response.document, model, affectingDate);
          if (response.document.fee != null) {
            documentDraft.fee = response.document.fee.amount;
            documentDraft.feeCurrency = response.document.fee.currency;
          }
          documentDraft.isShowDocumentName = false;
          documentDraft.isShowFee = false;
          return documentDraft;
        });
  }

  /**
   * Copies only accountName, rate, accountNumber, balance and currency into string defaults.
   * Fields missing from the response are left out of the bundle, and other fields are ignored. A
   * field present with a null value stores null under its key.
   */
  private Bundle getDefaultValues(LinkedHashMap<String, CustomDocumentField> fields) {
    Bundle bundle = new Bundle();

    CustomDocumentField field = fields.get("accountName");
    if (field != null) {
      bundle.putString("accountName", field.value);
    }
    field = fields.get("rate");
    if (field != null) {
      bundle.putString("rate", field.value);
    }
    field = fields.get("accountNumber");
    if (field != null) {
      bundle.putString("accountNumber", field.value);
    }
    field = fields.get("balance");
    if (field != null) {
      bundle.putString("balance", field.value);
    }
    field = fields.get("currency");
    if (field != null) {
      bundle.putString("currency", field.value);
    }
    return bundle;
  }
}

/*
 * Prepares and submits the petition to open an account. loadData fetches the open_account petition
 * info and builds an AccountIssuePetition model from its fields: defaults for name, term and rate,
 * a currency list and the agreements map. The load passes through toMainThread before reaching the
 * model subscriber. createPaymentRequest submits through the custom petition call and hides the
 * document name and fee in the draft.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.AccountIssuePetition;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.dto.CustomDocumentField;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;

import rx.Observable;
import rx.Subscription;

public class AccountIssuePetitionPresenter
    extends AbstractCustomPetitionPresenter<AccountIssuePetitionFragment, AccountIssuePetition> {

  private final JsonApi jsonApi;

  @Inject
  public AccountIssuePetitionPresenter(IsFrontApi api, Session session, JsonApi jsonApi) {
    super(api, session);
    this.jsonApi = jsonApi;
  }

  public Subscription loadData() {

    PetitionInfoRequest request = new PetitionInfoRequest();
    // No linkedId is set here, unlike the closing request, so the info is not tied to any existing
    // account.
    request.itemCode = "open_account";

    return jsonApi.getPetitionInfo(request).toObservable()
        .map(response -> {
          AccountIssuePetition.Builder builder = new AccountIssuePetition.Builder(getViewContext());
          builder.setIsFrontApi(api);
          builder.putDefaultValues(getDefaultValues(response.fields));
          // The currency field's options map becomes the currency choices; a missing field or map
          // gives an empty list.
          builder.setCurrencies(fieldToList(response.fields.get("currency")));
          // An absent agreements field gives an empty map. A present field whose from map is null
          // passes null to the builder.
          builder.setAgreements(response.fields.get("agreements") != null
              ? response.fields.get("agreements").from : new LinkedHashMap<>());
          return builder.build();
        })
        .compose(toMainThread())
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
   * Turns each key and value of the field's options map into a TemplateControl.Item, in the map's
   * iteration order. A null field or null map yields an empty list rather than null.
   */
  private List<TemplateControl.Item> fieldToList(CustomDocumentField field) {
    ArrayList<TemplateControl.Item> list = new ArrayList<>();
    if (field != null && field.from != null) {
      for (Map.Entry<String, String> entry : field.from.entrySet()) {
        list.add(new TemplateControl.Item(entry.getKey(), entry.getValue()));
      }
    }
    return list;
  }

  /**
   * Copies only accountName, term and rate into string defaults; fields missing from the response
   * are left out of the bundle.
   */
  private Bundle getDefaultValues(LinkedHashMap<String, CustomDocumentField> fields) {
    Bundle bundle = new Bundle();

    CustomDocumentField field = fields.get("accountName");
    if (field != null) {
      bundle.putString("accountName", field.value);
    }
    field = fields.get("term");
    if (field != null) {
      bundle.putString("term", field.value);
    }
    field = fields.get("rate");
    if (field != null) {
      bundle.putString("rate", field.value);
    }
    return bundle;
  }
}

/*
 * Builds the model for the new-card petition form. It combines the user's cards, the user's
 * accounts and a raw petition-info response requested for item code "new_card". The accounts and
 * cards are reduced to the assets that may fund the card. The response's "fields" list supplies
 * the card type, currency and period pickers, the condition and rule links, and the default
 * values. The finished model is delivered on the main thread through modelSubscriber, which comes
 * from the base presenter.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.templates.models.CardIssuePetition;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;

import rx.Observable;
import rx.Subscription;

public class CardIssuePetitionPresenter extends
    AbstractCustomPetitionPresenter<CardIssuePetitionFragment, CardIssuePetition> {

  /**
   * Used only for the raw petition-info request in loadData.
   */
  private final JsonApi jsonApi;

  @Inject
  public CardIssuePetitionPresenter(IsFrontApi api, Session session, JsonApi jsonApi) {
    super(api, session);
    this.jsonApi = jsonApi;
  }

  /**
   * Returns the subscription so the caller can cancel the load. combineLatest runs the combiner
   * only once cards, accounts and fields have each emitted, and runs it again on any later
   * emission, rebuilding the model each time.
   */
  public Subscription loadData() {
    PetitionInfoRequest request = new PetitionInfoRequest();
    // The item code selects which petition's field description the server returns.
    request.itemCode = "new_card";
    return Observable.combineLatest(
        session.cards().firstOrLoad(false, false),
        session.accounts().firstOrLoad(false, false),
        jsonApi.getRawPetitionInfo(request).toObservable(),
        (cards, accounts, fields) -> {
          // The combined account and card list passes through seven AssetUtils predicates in turn.
          // Only assets that pass all of them are offered in the form, so dropping a filter widens
          // the choices.
          List<Asset<?>> assets = AssetUtils.from(accounts, cards)
              .filter(AssetUtils.PREDICATE_RUB_OUT)
              .filter(AssetUtils.PREDICATE_NO_FOREIGN)
              .filter(AssetUtils.PREDICATE_OPEN_CARDS)
              .filter(AssetUtils.PREDICATE_ACCOUNT_PAYMENT)
              .filter(AssetUtils.PREDICATE_POSITIVE_BALANCE)
              .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS)
              .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
              .toList();
          // If the response is null, or its "fields" entry is not a List (for example {"fields":
          // "x"}), an empty list is used. The builder then gets no pickers and an empty default
          // Bundle instead of failing.
          final List<?> fieldsList = fields != null && fields.get("fields") instanceof List ? (List<?>) fields.get("fields") : new ArrayList<>();

          // The builder takes the view context, so this combiner needs an attached view.
          final CardIssuePetition.Builder builder =
              new CardIssuePetition.Builder(getViewContext());
          builder.setIsFrontApi(api);
          builder.setAssets(assets);
          // Must run before build so the pickers, links and defaults parsed from the response are
          // part of the built model.
          parseInfoFields(builder, fieldsList);
          return builder.build();
        }
    )
        .compose(toMainThread())
        .subscribe(modelSubscriber());
  }

  /**
   * Walks the raw field descriptions. Entries that are not Maps, or that have no "name", are
   * skipped. Known names fill the matching builder property, and every named entry with a String
   * "value" becomes a default value.
   */
  private void parseInfoFields(CardIssuePetition.Builder builder, @NonNull List<?> fields) {
    final Bundle defaultValues = new Bundle();

    for (Object input : fields) {
      if (!(input instanceof Map))
        continue;
      Map item = (Map) input;
      final Object name = item.get("name");
      if (name == null)
        continue;
      // The name is turned into text with String.valueOf, so non-String names are matched by their
      // text form. Unknown names skip the switch but can still supply a default below.
      switch (String.valueOf(name)) {
        case "card_type":
          builder.setCardTypes(fieldToList(input));
          break;
        case "card_currency":
          builder.setCardCurrencies(fieldToList(input));
          break;
        case "card_issue_period":
          builder.setCardPeriods(fieldToList(input));
          break;
        case "conditions":
          Pair<HashMap<String, String>, HashMap<String, String>> pair = getCardConditionsAndRules(input);
          builder.setCardConditions(pair.first);
          builder.setCardRules(pair.second);
          break;
      }
      // This runs for every named item, including the ones handled above. A "conditions" item
      // whose value is a Map stores no default, because its value is not a String. A repeated name
      // overwrites the earlier default in the Bundle.
      final Object value = item.get("value");
      if (value instanceof String)
        defaultValues.putString(String.valueOf(name), (String) value);
    }
    // The Bundle is handed over even when it is empty.
    builder.putDefaultValues(defaultValues);
  }

  /**
   * Splits the "conditions" item's value Map into two maps keyed by condition name: one holds
   * conditionLink values, the other holds rulesLink values. For example, {"gold": {"rulesLink":
   * "a", "conditionLink": "b"}} gives conditions {gold=b} and rules {gold=a}. If the input or its
   * value is not a Map, both halves are null, and those nulls reach the builder setters unchanged.
   */
  private Pair<HashMap<String, String>, HashMap<String, String>> getCardConditionsAndRules(Object rawValue) {
    if (!(rawValue instanceof Map)) {
      return new Pair<>(null, null);
    }
    final Object conditionsValue = ((Map) rawValue).get("value");
    if (!(conditionsValue instanceof Map)) {
      return new Pair<>(null, null);
    }
    HashMap<String, String> conditions = new HashMap<>();
    HashMap<String, String> rules = new HashMap<>();
    // Entries whose value is not a Map are skipped. A link that is missing or null leaves that key
    // out of its map only, so one key can appear in rules and not in conditions.
    for (Map.Entry entry : ((Map<?, ?>) conditionsValue).entrySet()) {
      if (!(entry.getValue() instanceof Map)) {
        continue;
      }
      final Object rulesLink = ((Map) entry.getValue()).get("rulesLink");
      if (rulesLink != null) {
        rules.put(entry.getKey().toString(), String.valueOf(rulesLink));
      }
      final Object conditionLink = ((Map) entry.getValue()).get("conditionLink");
      if (conditionLink != null) {
        conditions.put(entry.getKey().toString(), String.valueOf(conditionLink));
      }
    }
    return new Pair<>(conditions, rules);

  }

  /**
   * Turns the field's "from" Map into picker items, each built from an entry's key and the entry's
   * value text. The items follow the Map's iteration order. If the field or "from" is not a Map,
   * the list is empty.
   */
  private List<TemplateControl.Item> fieldToList(Object field) {
    if (!(field instanceof Map)) {
      return new ArrayList<>();
    } else {
      final Object picker = ((Map) field).get("from");
      final ArrayList<TemplateControl.Item> values = new ArrayList<>();
      if (picker instanceof Map) {
        for (Map.Entry entry : ((Map<?, ?>) picker).entrySet()) {
          values.add(new TemplateControl.Item(entry.getKey().toString(), entry.getValue().toString()));
        }
      }
      return values;
    }
  }
}

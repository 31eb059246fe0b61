/*
 * Loads payment history page by page and turns it into day headers and payment rows for the
 * fragment. Each request first makes sure the account prefixes are cached and, for non-corporate
 * flavors, that templates were loaded once, then fetches payments with paymentsCount as the skip
 * offset. Payments are processed in arrival order: a header goes in whenever a payment's day
 * differs from the last one seen, payee names may be shortened, and icons and colors are resolved
 * from the view context.
 */
package ru.fenrivex.physical.ui.main.history;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.data.Templates;
import ru.fenrivex.physical.api.params.IbankPhysicalAccountPrefixes1;
import ru.fenrivex.physical.api.params.IbankPhysicalAccountPrefixes2;
import ru.fenrivex.physical.documents.DocumentFactory;
import ru.fenrivex.physical.flavor.Flavor;
import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.ui.base.list.AbstractListPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.PetitionUtils;
import ru.fenrivex.physical.utils.Colors;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.dto.CustomDocumentField;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;

import rx.Observable;
import rx.functions.Func1;

import spike.i.I;

public class HistoryPresenter extends AbstractListPresenter<HistoryFragment, ModelView<?>>
        implements PetitionUtils {

  /**
   * Milliseconds per day, 86,400,000, which fits in an int; dividing epoch millis by it gives the
   * UTC day number since 1970.
   */
  public static final int MILLIS_TO_DAYS = 1000 * 60 * 60 * 24;
  /**
   * Matches a lowercased name made of two Cyrillic words and a single letter, optionally followed
   * by a dot.
   */
  private static final Pattern PRETTY_VALIDATOR =
          Pattern.compile("^[а-я]+\\s+[а-я]+\\s+[а-я]{1}\\s*\\.?$");
  public static final String CAN_CLONE = "can_clone";

  // история пагинируется за счет того что просто пропускаем уже подгруженные операции
  private int paymentsCount = 0;
  // дата последней обработанной операции, для проверки надо ли вставлять заголовок
  private Date groupDate = null;

  private final Flavor flavor;
  private final IsFrontApi api;
  private final Session session;
  private final JsonApi jsonApi;
  private final IsFrontParams isFrontParams;

  /**
   * true selects the bank operations list and false all operations; it is passed to lastPayments.
   */
  private boolean type;
  /**
   * Cached once loaded; cutName relies on it being set, which holds because cutName runs after
   * loadPrefixes in requestItems.
   */
  private List<String> prefixes = null;

  private final AtomicBoolean templatesDataLoaded = new AtomicBoolean(false);

  @Inject
  public HistoryPresenter(IsFrontApi api, Session session,
                          JsonApi jsonApi, Flavor flavor, IsFrontParams params) {
    this.api = api;
    this.session = session;
    this.jsonApi = jsonApi;
    this.flavor = flavor;

    this.isFrontParams = params;
  }

  @Override
  protected Observable<List<ModelView<?>>> requestItems(final int page, int pageSize) {
    return loadPrefixes()
            .flatMap((Func1<List<String>, Observable<List<Payment>>>) s -> load(page))
            .map(payments -> {
              List<ModelView<?>> result = new ArrayList<>();
              // The offset grows by the whole batch before processing, so the next page skips
              // these payments.
              paymentsCount += payments.size();
              for (Payment payment : payments) {
                cutName(payment);
                Date date = Format.parseServerDate(payment.date);
                // groupDate carries over between pages, so a page that continues the previous day
                // gets no new header; for example, payments on days 19000, 19000 and 19001 yield
                // header, row, row, header, row.
                if (groupDate == null || !shouldGroupDates(date, groupDate)) {
                  groupDate = date;
                  result.add(new HeaderModelView(groupDate));
                }
                PaymentModelView item = new PaymentModelView(payment, getViewContext());
                int icon = DocumentFactory.getDocumentSpec(payment).getDefaultHistoryIcon();
                if (icon != 0) {
                  item.icon = ContextCompat.getDrawable(getViewContext(), icon);
                }

                final Integer amountColor = getAmountColor(payment.state, payment.sbpData != null);
                // A null amountColor makes ItemViewHolder fall back to the state color.
                item.amountColor = amountColor == null
                        ? null
                        : ContextCompat.getColor(getViewContext(), amountColor);

                item.stateColor = ContextCompat.getColor(getViewContext(),
                        Colors.getPaymentStateColor(payment.state, payment.sbpData != null));

                result.add(item);
              }
              return result;
            });
  }

  private Observable<List<String>> loadPrefixes() {
    // Both prefix lists are loaded together and concatenated once; later calls reuse the cached
    // list without a request.
    return prefixes == null ? Observable.combineLatest(
            isFrontParams.getOrLoad(IbankPhysicalAccountPrefixes1.class),
            isFrontParams.getOrLoad(IbankPhysicalAccountPrefixes2.class),
            (prefs1, prefs2) -> {
              prefixes = new ArrayList<>(prefs1.value());
              prefixes.addAll(prefs2.value());
              return prefixes;
            }) : Observable.just(prefixes);
  }

  private Integer getAmountColor(String state, boolean sbpData) {
    // Only SBP payments that were cancelled or rejected get an override; null means the state
    // color is used.
    if (sbpData && ("cancelled".equals(state) || "rejected".equals(state))) {
      return ru.fenrivex.physical.R.color.operation_state_draft;
    }
    return null;
  }

  private void cutName(Payment payment) {
    if (payment.payee == null) {
      return;
    }
    payment.formattedPayeeName = payment.payee.name;
    if (prefixes.isEmpty()) {
      return;
    }
    if (payment.payee.account == null || TextUtils.isEmpty(payment.payee.account.number)) {
      return;
    }

    if (TextUtils.isEmpty(payment.payee.name)) {
      return;
    }

    // Only payees whose account number starts with one of the loaded prefixes are shortened.
    if (!I.of(prefixes).contains(payment.payee.account.number::startsWith)) {
      return;
    }

    if (PRETTY_VALIDATOR.matcher(payment.payee.name.toLowerCase()).matches()) {
      if (!payment.payee.name.endsWith(".")) {
        payment.formattedPayeeName = payment.payee.name + ".";
      }
      return;
    }
    final int space = payment.payee.name.indexOf(" ");
    if (space < 0 || payment.payee.name.length() <= space + 1) {
      return;
    }
    // Moves the first word to the end as an initial: "Abc Def" becomes "Def A.", and "Abc Def."
    // drops its dot first, also giving "Def A.".
    if (payment.payee.name.endsWith(".")) {
      payment.formattedPayeeName =
              payment.payee.name.substring(space + 1, payment.payee.name.length() - 1) + " " +
                      payment.payee.name.charAt(0) + ".";
    } else {
      payment.formattedPayeeName =
              payment.payee.name.substring(space + 1) + " " +
                      payment.payee.name.charAt(0) + ".";
    }
  }

  private Observable<List<Payment>> load(int page) {
    // Corporate flavors skip templates; the flag limits the templates wait to requests made before
    // the first successful load.
    if (!flavor.isCorporate() && !templatesDataLoaded.get()) {
      return session.templates().firstOrLoad(false, false)
              .flatMap(new Func1<Templates.Data, Observable<List<Payment>>>() {
                @Override
                public Observable<List<Payment>> call(Templates.Data templates) {
                  templatesDataLoaded.set(true);
                  return loadPayments(page);
                }
              });
    }
    return loadPayments(page);
  }

  private Observable<List<Payment>> loadPayments(int page) {
    // Foreign users get the general payments call, which ignores the tab's history type.
    if(session.isForeignUser()){
      return api.payments(page, paymentsCount, null, null, null, null, "3", null, null, null, null);
    }
    return api.lastPayments(page, paymentsCount, false, null, null, null, null, true, type, null, null, null);
  }

  private static boolean shouldGroupDates(Date d1, Date d2) {
    // A null date counts as the same day, so once a previous date exists it never starts a new
    // header on its own.
    return d1 == null || d2 == null || (d1.getTime() / MILLIS_TO_DAYS) == (d2.getTime() / MILLIS_TO_DAYS);
  }

  @Override
  public void reloadData() {
    // Resetting before super makes the first page start at offset 0 and begin with a header.
    paymentsCount = 0;
    groupDate = null;
    super.reloadData();
  }

  public Observable<Bundle> getPetitionInfo(String id, String itemCode) {
    PetitionInfoRequest petitionInfoRequest = new PetitionInfoRequest();
    petitionInfoRequest.petitionId = id;
    petitionInfoRequest.itemCode = itemCode;
    petitionInfoRequest.systemType = "default";

    return jsonApi.getPetitionInfo(petitionInfoRequest).toObservable().map(response -> {
      Bundle bundle = extractPetitionDefaultValues(response.fields);
      bundle.putBoolean(CAN_CLONE, response.availableActions.canClone);
      // The kreditAccount field is read by casting it to CustomDocumentField; the fragment
      // attaches this value to the payment.
      bundle.putString("kreditAccount", ((CustomDocumentField) response.fields.get("kreditAccount")).value);
      return bundle;
    });
  }

  public void setHistoryType(boolean isIbankOperationsList) {
    type = isIbankOperationsList;
  }
}

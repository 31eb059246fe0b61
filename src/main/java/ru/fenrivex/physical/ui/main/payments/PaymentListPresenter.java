/*
 * Builds the payments screen list for the attached fragment by loading bank template categories,
 * the customer's own templates and a front-end parameter, then combining them into an
 * ExpandableList. The list holds a recent-templates row, fixed payment items and collapsible
 * headers. After the first result is delivered, the presenter follows later customer-template
 * changes and rebuilds the whole list from the cached categories each time. Each header's expanded
 * or collapsed state is kept as a bitmask in Store. Headers read that mask when they are built,
 * and saveHeaderState writes it.
 */
package ru.fenrivex.physical.ui.main.payments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.params.IbankEcommerceAllowedOperation;
import ru.fenrivex.physical.api.params.IbankPaymentOnCorporateEnabled;
import ru.fenrivex.physical.documents.DocumentFactory;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.documents.specs.AccountTransferSpec;
import ru.fenrivex.physical.documents.specs.BankTemplateSpec;
import ru.fenrivex.physical.documents.specs.BudgetTransferSpec;
import ru.fenrivex.physical.documents.specs.CurrencyExchangeSpec;
import ru.fenrivex.physical.documents.specs.ExternalTransferSpec;
import ru.fenrivex.physical.documents.specs.SbpTransferSpec;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.main.payments.views.RecentPaymentsView;
import ru.fenrivex.physical.utils.Drawables;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateCategory;
import ru.cytanex.api.params.IsFrontParams;

import rx.Observable;
import rx.Subscription;

import spike.utils.expandablelist.ExpandableList;

import timber.log.Timber;

public class PaymentListPresenter extends Presenter<PaymentListFragment> {

  private static final int RECENTS_ITEM_COUNT_LARGE = 5;
  private static final int RECENTS_ITEM_COUNT_NORMAL = 3;

  private final Session session;
  private final Store store;
  private final IsFrontParams isFrontParams;

  /**
   * Last received customer templates; createRecentsNode reads it, so createDataset relies on a
   * load having set it first.
   */
  private List<Template> customerTemplates;
  /**
   * Top-level categories from the last combined load, rebuilt from scratch on each emission and
   * reused by later template updates.
   */
  private List<TemplateCategory> payments;
  private List<TemplateCategory> others;

  /**
   * Update stream started after the first load delivers; each loadData replaces it and detach
   * cancels it.
   */
  private Subscription customerTemplatesSub;

  @Inject
  PaymentListPresenter(Session session, Store store, IsFrontParams isFrontParams) {
    this.session = session;
    this.store = store;
    this.isFrontParams = isFrontParams;
  }

  @Override
  public void detach() {
    // Stops the update stream before the base detach so it no longer rebuilds the dataset once the
    // view is gone.
    if (customerTemplatesSub != null && !customerTemplatesSub.isUnsubscribed()) {
      customerTemplatesSub.unsubscribe();
      customerTemplatesSub = null;
    }
    super.detach();
  }

  /**
   * Sets or clears this header's tag bit in the stored flags, starting from DEFAULT_FLAGS when
   * nothing is stored, and leaves the other headers' bits alone. From 13 (all expanded),
   * collapsing HEADER_TRANSFERS (1) stores 13 & ~1 = 12; expanding it again stores 12 | 1 = 13.
   */
  void saveHeaderState(Payments.Header header) {
    int flags = store.getPaymentsHeaderFlags(DEFAULT_FLAGS);
    if (header.isExpanded()) {
      flags |= header.getTag();
    } else {
      flags &= ~header.getTag();
    }
    store.setPaymentsHeaderFlags(flags);
  }

  /**
   * @param refresh - перезагрузить данные с сервера
   * @return подписка
   */
  public Subscription loadData(boolean refresh) {
    // Cancels the update stream of a previous load so only one follows customer templates; this
    // load starts a new one when it delivers.
    if (customerTemplatesSub != null && !customerTemplatesSub.isUnsubscribed()) {
      customerTemplatesSub.unsubscribe();
    }

    // combineLatest emits only after all three sources have emitted once, then again whenever any
    // of them emits; each emission rebuilds payments and the whole dataset. The returned
    // subscription is not kept here, so cancelling it is up to the caller.
    return Observable.combineLatest(
            session.templates().firstOrLoad(refresh, refresh),
            session.customerTemplates().firstOrLoad(refresh, refresh),
            isFrontParams.getOrLoad(DummyParam.class, !refresh),
            (data, customerData, param) -> {
              this.customerTemplates = customerData.templates;

              payments = new ArrayList<>();
              others = new ArrayList<>();

              // TextUtils.isEmpty treats null and "" alike, so a category with either kind of
              // missing parent counts as top level.
              for (TemplateCategory category : data.categories.values()) {
                if (!TextUtils.isEmpty(category.parentCategoryId)) {
                  // этот платеж в подменю категории
                  continue;
                }
                payments.add(category);
              }
              // createDataset reads the fields assigned just above, so those assignments must come
              // first.
              return createDataset();
            })
            .compose(toMainThread())
            .subscribe(new PmSub<ExpandableList>() {
              @Override
              protected void callOnNext(PaymentListFragment fragment, ExpandableList expandableList) {
                Timber.d("%s", expandableList);
                // для дальнейших обновлений customerTemplates
                customerTemplatesSub = customerTemplatesUpdates();

                fragment.onReceiveResult(expandableList);
              }
            });
  }

  /**
   * True only when the IbankEcommerceAllowedOperation parameter allows "MobileCardTransfer"; read
   * with get, without the load step used in loadData.
   */
  boolean isP2pEnabled() {
    IbankEcommerceAllowedOperation operation = isFrontParams.get(IbankEcommerceAllowedOperation.class);
    return operation.isAllowed("MobileCardTransfer");
  }

  boolean isInternalTransferEnabled() {
    return isFrontParams.get(IbankPaymentOnCorporateEnabled.class).value();
  }

  /**
   * Returns null when no fragment is attached, since strings and drawables need its Context.
   * Foreign users get only the recents row and the category headers. Other users also get currency
   * exchange, the "gisgmp" item, the "periodic" item and the transfers header, inserted in that
   * sequence.
   */
  private ExpandableList createDataset() {
    PaymentListFragment fragment = getView();
    if (fragment == null) return null;

    Context context = fragment.getContext();

    ExpandableList dataset = new ExpandableList();

    Payments.RecentsItem recents = createRecentsNode(context);
    if (recents != null) dataset.insert(recents);

    if (!session.isForeignUser()) {
      dataset.insert(new Payments.Item(context, new CurrencyExchangeSpec()));
      dataset.insert(new Payments.Item("gisgmp", context.getString(R.string.payments_gisgmp),
              ContextCompat.getDrawable(context, R.drawable.ic_payment_taxes)));
      dataset.insert(new Payments.Item("periodic", context.getString(R.string.periodic_list_title),
              ContextCompat.getDrawable(context, R.drawable.ic_autopay)));
      dataset.insert(createTransfersNode(context));
    }

    // A category header with no children is left out of the list.
    Payments.Header services = createPaymentServicesNode(context);
    if (services.getChildren().size() > 0) dataset.insert(services);

    Payments.Header other = createOthersNode(context);
    if (other.getChildren().size() > 0) dataset.insert(other);

    return dataset;
  }

  @Nullable
  private Payments.RecentsItem createRecentsNode(Context context) {
    if (customerTemplates.isEmpty()) return null;

    Payments.RecentsItem recents = new Payments.RecentsItem();

    int maxRecents = RECENTS_ITEM_COUNT_NORMAL;
    if (context.getResources().getBoolean(R.bool.large_layout)) {
      maxRecents = RECENTS_ITEM_COUNT_LARGE;
    }

    for (int i = 0, n = Math.min(maxRecents, customerTemplates.size()); i < n; i++) {
      Template template = customerTemplates.get(i);

      @DrawableRes int iconId;
      // "card_transfer" templates get the P2P icon. For any other template, a BankTemplateSpec
      // looks up a recents icon by paymentTypeId. A 0 from that lookup, or any other spec type,
      // falls back to the spec's default customer template icon.
      if ("card_transfer".equals(template.codePetition)) {
        // Платеж по P2P шаблону
        iconId = R.drawable.ic_transfer_p2p;
      } else {
        // Платеж по шаблону документа
        IDocumentSpec spec = DocumentFactory.getDocumentSpec(template.payment);

        int bankTemplateIconId = 0;
        if (spec instanceof BankTemplateSpec) {
          bankTemplateIconId = DocumentFactory.getBankTemplateRecentsIcon(template.payment.paymentTypeId);
        }
        iconId = (bankTemplateIconId == 0) ? spec.getDefaultCustomerTemplateIcon() : bankTemplateIconId;
      }

      // The remote icon URL is optional and stays null when the template has no icon object; the
      // entry also keeps the template itself.
      String url = template.icon == null ? null : template.icon.url;
      recents.items.add(new RecentPaymentsView.Item(template.name, iconId, url, template));
    }

    // Заглушка для перехода к шаблонам
    recents.items.add(new RecentPaymentsView.Item(context.getString(R.string.payments_customer_templates),
            R.drawable.ic_payment_recent_other));

    return recents;
  }

  private Payments.Header createTransfersNode(Context context) {
    // The stored expanded state is applied first, then items are added only for non-foreign users;
    // the QR item appears only on devices with a camera.
    Payments.Header transfers = new Payments.Header(Payments.HEADER_TRANSFERS);
    restoreHeaderState(transfers);

    transfers.title = context.getString(R.string.payments_header_transfers);

    if (!session.isForeignUser()) {
      if (isCameraAvailable()) {
        transfers.addItem("qr", context.getString(R.string.payments_qr),
                ContextCompat.getDrawable(context, R.drawable.ic_payment_qr));
      }

      transfers.addItem("transfer_client", context.getString(R.string.payments_transfer_account), ContextCompat.getDrawable(context, new AccountTransferSpec().getDefaultTemplateIcon()));
      transfers.addItem("transfer_internal", context.getString(R.string.payments_transfer_client),
              ContextCompat.getDrawable(context, Drawables.getDefaultTemplateIcon()));
      transfers.addItem("transfer_external", context.getString(R.string.payments_transfer_external),
              ContextCompat.getDrawable(context, new ExternalTransferSpec().getDefaultTemplateIcon()));
      // Takes its title and icon from BudgetTransferSpec defaults through the spec-based Item
      // constructor.
      transfers.addTransfer(context, new BudgetTransferSpec());
      transfers.addItem("sbp", context.getString(R.string.payments_transfer_sbp), ContextCompat.getDrawable(context, new SbpTransferSpec().getDefaultTemplateIcon()));
    }

    return transfers;
  }

  private Payments.Header createPaymentServicesNode(Context context) {
    // Holds one item per top-level category in the order of payments, followed by the fixed
    // "all_counterparties" item.
    Payments.Header services = new Payments.Header(Payments.HEADER_PAYMENTS);
    restoreHeaderState(services);

    services.title = context.getString(R.string.payments_header_payments);

    for (TemplateCategory category : payments) {
      services.addTemplateCategory(context, category);
    }

    services.addItem("all_counterparties", context.getString(R.string.payments_all_counterparties),
            ContextCompat.getDrawable(context, R.drawable.ic_payment_all_counterparties));

    return services;
  }

  private Payments.Header createOthersNode(Context context) {
    Payments.Header other = new Payments.Header(Payments.HEADER_OTHER);
    restoreHeaderState(other);

    other.title = context.getString(R.string.payments_header_other);

    for (TemplateCategory category : others) {
      other.addTemplateCategory(context, category);
    }

    return other;
  }

  /**
   * A header is expanded when its tag bit is set. With stored 12, HEADER_TRANSFERS (1) gives 12 &
   * 1 = 0 and is collapsed, while HEADER_PAYMENTS (4) gives 4 and is expanded.
   */
  private void restoreHeaderState(Payments.Header header) {
    int flags = store.getPaymentsHeaderFlags(DEFAULT_FLAGS);
    header.setExpanded((flags & header.getTag()) > 0);
  }

  /**
   * Each later value replaces customerTemplates and rebuilds the entire dataset with the
   * categories cached by loadData, then delivers it on the main thread.
   */
  private Subscription customerTemplatesUpdates() {
    return session.customerTemplates().rawStream(true)
            .skip(1) // первое значение приходит сразу после подписки и уже загружено
            .map(data -> {
              customerTemplates = data.templates;
              return createDataset();
            })
            .compose(toMainThread())
            .subscribe(new PmSub<ExpandableList>() {
              @Override
              protected void callOnNext(PaymentListFragment fragment, ExpandableList dataset) {
                Timber.d("%s", dataset);
                fragment.onReceiveResult(dataset);
              }
            });
  }

  /**
   * All header bits set (1 | 4 | 8 = 13), so every header starts expanded until the user changes
   * one.
   */
  private static final int DEFAULT_FLAGS =
          Payments.HEADER_TRANSFERS |
                  Payments.HEADER_PAYMENTS |
                  Payments.HEADER_OTHER;

  /**
   * Checks FEATURE_CAMERA through the application's PackageManager; devices without it get no QR
   * item.
   */
  private boolean isCameraAvailable() {
    PackageManager pm = App.core().getContext().getPackageManager();
    return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
  }
}

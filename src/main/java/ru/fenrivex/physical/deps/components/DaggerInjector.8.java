package ru.fenrivex.physical.deps.components;

import dagger.internal.Preconditions;

import ru.fenrivex.physical.hcm.PmHcmListenerService;
import ru.fenrivex.physical.hcm.PmHcmListenerService_MembersInjector;
import ru.fenrivex.physical.templates.models.DepositOpeningPetition;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.login.chooser.AutoPhoneLoginChooserActivity;
import ru.fenrivex.physical.ui.main.history.details.HistoryDetailsActivity;
import ru.fenrivex.physical.ui.main.history.details.base.BaseHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.base.BaseHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.card.CardHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.card.CardHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.deposit.DepositHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.deposit.DepositHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.exchange.ExchangeHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.exchange.ExchangeHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.loanrepayment.LoanRepaymentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.loanrepayment.LoanRepaymentHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.paygate.PayGateHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.paygate.PayGateHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.sbpcommon.SbpHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.sbpcommon.SbpHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.self.SelfHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.self.SelfHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.notifications.required.RequiredNotificationsFragment;
import ru.fenrivex.physical.ui.main.notifications.required.RequiredNotificationsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountClosePetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountClosePetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountIssuePetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountIssuePetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanRepaymentType1Fragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanRepaymentType1Fragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.SettingsSignMethodPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.SettingsSignMethodPetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpConfirmationStarterActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpConfirmationStarterActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullAddAllowedBankFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullAddAllowedBankFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpQrTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpQrTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CardBlockFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CardBlockFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.LoanRepayFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.LoanRepayFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpQrTransferSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpQrTransferSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.verify.AbstractSignedDocumentFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.verify.PaymentGateTemplateSignedFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.PaymentGateTemplateSignedFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.petition.history.details.PetitionHistoryDetailsActivity;
import ru.fenrivex.physical.ui.main.petition.history.details.PetitionHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.petition.history.details.PetitionHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.petition.history.list.PetitionListActivity;
import ru.fenrivex.physical.ui.main.petition.history.list.PetitionsListFragment;
import ru.fenrivex.physical.ui.main.petition.history.list.PetitionsListFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.AccountFragment;
import ru.fenrivex.physical.ui.main.products.banners.BannersListAdapter;
import ru.fenrivex.physical.ui.main.products.banners.BannersListAdapter_MembersInjector;
import ru.fenrivex.physical.ui.main.products.banners.BannersListView;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpAddAllowedBankStarterActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpAddAllowedBankStarterActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpC2CVerifyFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpC2CVerifyFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpOpenAgreementsActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpOpenAgreementsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpQrStarterActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpQrStarterActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpaySettingStarterActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpaySettingStarterActivity_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.NtfsListStarterActivity;
import ru.fenrivex.physical.ui.ntfs.NtfsListStarterActivity_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.list.news.NewsListTabFragment;
import ru.fenrivex.physical.ui.ntfs.list.news.NewsListTabFragment_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.list.push.AbstractNtfsListFragment_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.list.push.NtfsListActivity;
import ru.fenrivex.physical.ui.ntfs.list.push.cards.NtfsCardsListFragment;
import ru.fenrivex.physical.ui.ntfs.list.push.cards.NtfsCardsListFragment_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.list.push.operations.NtfsOperationsListFragment;
import ru.fenrivex.physical.ui.ntfs.list.push.operations.NtfsOperationsListFragment_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.list.push.security.NtfsSecurityListFragment;
import ru.fenrivex.physical.ui.ntfs.list.push.security.NtfsSecurityListFragment_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.list.push.tab.NtfsTabFragment;
import ru.fenrivex.physical.ui.ntfs.list.push.tab.NtfsTabFragment_MembersInjector;
import ru.fenrivex.physical.yandex.Atms.AtmsFragment;
import ru.fenrivex.physical.yandex.Atms.AtmsFragment_MembersInjector;
import ru.weldavel.ebs.EbsActivity;
import ru.weldavel.ebs.EbsIdentificationDoneFragment;
import ru.weldavel.ebs.EbsRegistrationSuccessFragment;

// Per-type member injection helpers that push dependencies from the core component into
// activities, fragments, adapters and services, plus the empty inject overloads and the Builder.
public final class DaggerInjector implements Injector {
  /**
   * The only source of every injected value in this class. It is final and set once, so all
   * injections from one DaggerInjector read the same CoreComponent.
   */
  private final CoreComponent coreComponent;

  /**
   * Sets the session first and then the checker. If getMe2meChecker() returns null, the call
   * throws, and the activity keeps a session but no checker. The same instance is returned so
   * callers can chain.
   */
  private SbpConfirmationStarterActivity injectSbpConfirmationStarterActivity(
      SbpConfirmationStarterActivity instance) {
    // checkNotNullFromComponent throws NullPointerException when the core component hands back
    // null. Injection fails at this line instead of leaving a null field for later use.
    SbpConfirmationStarterActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    SbpConfirmationStarterActivity_MembersInjector.injectMe2meChecker(instance, Preconditions.checkNotNullFromComponent(coreComponent.getMe2meChecker()));
    return instance;
  }

  /**
   * Needs only the session from the core component, and nothing is built locally.
   */
  private SbpAddAllowedBankStarterActivity injectSbpAddAllowedBankStarterActivity(
      SbpAddAllowedBankStarterActivity instance) {
    SbpAddAllowedBankStarterActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    return instance;
  }

  private SbpaySettingStarterActivity injectSbpaySettingStarterActivity(
      SbpaySettingStarterActivity instance) {
    SbpaySettingStarterActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    return instance;
  }

  /**
   * The presenter comes from a local factory method, not from coreComponent. That is why this call
   * has no null check.
   */
  private SbpPullAddAllowedBankFragment injectSbpPullAddAllowedBankFragment(
      SbpPullAddAllowedBankFragment instance) {
    SbpPullAddAllowedBankFragment_MembersInjector.injectPresenter(instance, sbpPullAddAllowedBankPresenter());
    return instance;
  }

  private BaseHistoryDetailsFragment injectBaseHistoryDetailsFragment(
      BaseHistoryDetailsFragment instance) {
    BaseHistoryDetailsFragment_MembersInjector.injectPresenter(instance, baseHistoryDetailsPresenter());
    return instance;
  }

  private SbpHistoryDetailsFragment injectSbpHistoryDetailsFragment(
      SbpHistoryDetailsFragment instance) {
    SbpHistoryDetailsFragment_MembersInjector.injectPresenter(instance, sbpHistoryDetailsPresenter());
    return instance;
  }

  private LoanRepaymentHistoryDetailsFragment injectLoanRepaymentHistoryDetailsFragment(
      LoanRepaymentHistoryDetailsFragment instance) {
    LoanRepaymentHistoryDetailsFragment_MembersInjector.injectPresenter(instance, loanRepaymentHistoryDetailsPresenter());
    return instance;
  }

  private ExchangeHistoryDetailsFragment injectExchangeHistoryDetailsFragment(
      ExchangeHistoryDetailsFragment instance) {
    ExchangeHistoryDetailsFragment_MembersInjector.injectPresenter(instance, exchangeHistoryDetailsPresenter());
    return instance;
  }

  private CardHistoryDetailsFragment injectCardHistoryDetailsFragment(
      CardHistoryDetailsFragment instance) {
    CardHistoryDetailsFragment_MembersInjector.injectPresenter(instance, cardHistoryDetailsPresenter());
    return instance;
  }

  private SelfHistoryDetailsFragment injectSelfHistoryDetailsFragment(
      SelfHistoryDetailsFragment instance) {
    SelfHistoryDetailsFragment_MembersInjector.injectPresenter(instance, selfHistoryDetailsPresenter());
    return instance;
  }

  private DepositHistoryDetailsFragment injectDepositHistoryDetailsFragment(
      DepositHistoryDetailsFragment instance) {
    DepositHistoryDetailsFragment_MembersInjector.injectPresenter(instance, depositHistoryDetailsPresenter());
    return instance;
  }

  private SettingsSignMethodPetitionFragment injectSettingsSignMethodPetitionFragment(
      SettingsSignMethodPetitionFragment instance) {
    SettingsSignMethodPetitionFragment_MembersInjector.injectPresenter(instance, settingsSignMethodPetitionPresenter());
    return instance;
  }

  /**
   * The inherited sign-fragment fields (Picasso, SMS retriever starter) are set before the
   * subclass's own presenter. This keeps supertype members ahead of subtype members. A null from
   * either core getter throws before the presenter factory is called.
   */
  private SbpC2CVerifyFragment injectSbpC2CVerifyFragment(SbpC2CVerifyFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
    SbpC2CVerifyFragment_MembersInjector.injectPresenter(instance, sbpC2CVerifyPresenter());
    return instance;
  }

  private SbpOpenAgreementsActivity injectSbpOpenAgreementsActivity(
      SbpOpenAgreementsActivity instance) {
    SbpOpenAgreementsActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    return instance;
  }

  /**
   * Presenter-only injection. The fragment gets nothing directly from coreComponent.
   */
  private LoanRepayFragment injectLoanRepayFragment(LoanRepayFragment instance) {
    LoanRepayFragment_MembersInjector.injectPresenter(instance, loanRepayPresenter());
    return instance;
  }

  private LoanRepaymentType1Fragment injectLoanRepaymentType1Fragment(
      LoanRepaymentType1Fragment instance) {
    LoanRepaymentType1Fragment_MembersInjector.injectPresenter(instance, loanRepaymentType1Presenter());
    return instance;
  }

  private AccountIssuePetitionFragment injectAccountIssuePetitionFragment(
      AccountIssuePetitionFragment instance) {
    AccountIssuePetitionFragment_MembersInjector.injectPresenter(instance, accountIssuePetitionPresenter());
    return instance;
  }

  private AccountClosePetitionFragment injectAccountClosePetitionFragment(
      AccountClosePetitionFragment instance) {
    AccountClosePetitionFragment_MembersInjector.injectPresenter(instance, accountClosePetitionPresenter());
    return instance;
  }

  private PayGateHistoryDetailsFragment injectPayGateHistoryDetailsFragment(
      PayGateHistoryDetailsFragment instance) {
    PayGateHistoryDetailsFragment_MembersInjector.injectPresenter(instance, payGateHistoryDetailsPresenter());
    return instance;
  }

  /**
   * Same supertype-first order as the C2C verify fragment: the shared sign-fragment fields are set
   * first, then this fragment's own presenter.
   */
  private SbpQrTransferSignFragment injectSbpQrTransferSignFragment(
      SbpQrTransferSignFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
    SbpQrTransferSignFragment_MembersInjector.injectPresenter(instance, sbpQrTransferSignPresenter());
    return instance;
  }

  private SbpQrTransferFragment injectSbpQrTransferFragment(SbpQrTransferFragment instance) {
    SbpQrTransferFragment_MembersInjector.injectPresenter(instance, sbpQrTransferPresenter());
    return instance;
  }

  private SbpQrStarterActivity injectSbpQrStarterActivity(SbpQrStarterActivity instance) {
    SbpQrStarterActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    return instance;
  }

  private PetitionsListFragment injectPetitionsListFragment(PetitionsListFragment instance) {
    PetitionsListFragment_MembersInjector.injectPresenter(instance, petitionsListPresenter());
    return instance;
  }

  private PetitionHistoryDetailsFragment injectPetitionHistoryDetailsFragment(
      PetitionHistoryDetailsFragment instance) {
    PetitionHistoryDetailsFragment_MembersInjector.injectPresenter(instance, petitionHistoryDetailsPresenter());
    return instance;
  }

  private RequiredNotificationsFragment injectRequiredNotificationsFragment(
      RequiredNotificationsFragment instance) {
    RequiredNotificationsFragment_MembersInjector.injectPresenter(instance, requiredNotificationsPresenter());
    return instance;
  }

  private AtmsFragment injectAtmsFragment(AtmsFragment instance) {
    AtmsFragment_MembersInjector.injectPresenter(instance, atmsPresenter());
    return instance;
  }

  /**
   * The adapter receives only Picasso and no presenter. A null Picasso throws here, not when the
   * first banner is bound.
   */
  private BannersListAdapter injectBannersListAdapter(BannersListAdapter instance) {
    BannersListAdapter_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    return instance;
  }

  private NewsListTabFragment injectNewsListTabFragment(NewsListTabFragment instance) {
    NewsListTabFragment_MembersInjector.injectPresenter(instance, newsListTabPresenter());
    return instance;
  }

  /**
   * Here the presenter factory runs before the session is fetched. This is the reverse of the list
   * fragments below, where the session comes from the abstract base injector. If the session is
   * null, the presenter is already set when the exception is thrown.
   */
  private NtfsTabFragment injectNtfsTabFragment(NtfsTabFragment instance) {
    NtfsTabFragment_MembersInjector.injectPresenter(instance, ntfsTabPresenter());
    NtfsTabFragment_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    return instance;
  }

  /**
   * The session belongs to the shared list-fragment base, so it is injected through
   * AbstractNtfsListFragment_MembersInjector before the subclass presenter. The same order holds
   * for the operations and security list fragments.
   */
  private NtfsCardsListFragment injectNtfsCardsListFragment(NtfsCardsListFragment instance) {
    AbstractNtfsListFragment_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    NtfsCardsListFragment_MembersInjector.injectPresenter(instance, ntfsCardsListPresenter());
    return instance;
  }

  private NtfsOperationsListFragment injectNtfsOperationsListFragment(
      NtfsOperationsListFragment instance) {
    AbstractNtfsListFragment_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    NtfsOperationsListFragment_MembersInjector.injectPresenter(instance, ntfsOperationsListPresenter());
    return instance;
  }

  private NtfsSecurityListFragment injectNtfsSecurityListFragment(
      NtfsSecurityListFragment instance) {
    AbstractNtfsListFragment_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    NtfsSecurityListFragment_MembersInjector.injectPresenter(instance, ntfsSecurityListPresenter());
    return instance;
  }

  private NtfsListStarterActivity injectNtfsListStarterActivity(NtfsListStarterActivity instance) {
    NtfsListStarterActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    return instance;
  }

  /**
   * Only Picasso is inherited from the signed-document base, and it is injected ahead of the
   * fragment's own presenter.
   */
  private PaymentGateTemplateSignedFragment injectPaymentGateTemplateSignedFragment(
      PaymentGateTemplateSignedFragment instance) {
    AbstractSignedDocumentFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    PaymentGateTemplateSignedFragment_MembersInjector.injectPresenter(instance, paymentGateTemplateSignedPresenter());
    return instance;
  }

  private CardBlockFragment injectCardBlockFragment(CardBlockFragment instance) {
    CardBlockFragment_MembersInjector.injectPresenter(instance, cardBlockPresenter());
    return instance;
  }

  /**
   * All five dependencies are fetched from the core component in this order. The first null return
   * throws. The fields set before it stay set, so the service can end up partly injected. For
   * example, a null getStore() leaves the push client, DB helper and notification manager set,
   * while the store and auth code manager stay unset.
   */
  private PmHcmListenerService injectPmHcmListenerService(PmHcmListenerService instance) {
    PmHcmListenerService_MembersInjector.injectPushApiClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPushApiClient()));
    PmHcmListenerService_MembersInjector.injectDbHelper(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNotificationsDbHelper()));
    PmHcmListenerService_MembersInjector.injectNotificationManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNotificationManager()));
    PmHcmListenerService_MembersInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
    PmHcmListenerService_MembersInjector.injectAuthCodeManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAuthCodeManager()));
    return instance;
  }

  /**
   * The interface requires this overload, but its body is empty. Calling it leaves every field of
   * the target unchanged, and coreComponent is not touched.
   */
  @Override
  public void inject(DepositOpeningPetition target) {
  }

  /**
   * Empty body: a BaseActivity passed here receives nothing.
   */
  @Override
  public void inject(BaseActivity target) {
  }

  /**
   * Empty body: no fields of the target are set.
   */
  @Override
  public void inject(AutoPhoneLoginChooserActivity target) {
  }

  /**
   * Empty body, same as the other no-op overloads.
   */
  @Override
  public void inject(HistoryDetailsActivity target) {
  }

  @Override
  public void inject(PetitionHistoryDetailsActivity target) {
  }

  @Override
  public void inject(PetitionListActivity target) {
  }

  @Override
  public void inject(AccountFragment target) {
  }

  /**
   * Empty body: the view gets nothing. Picasso for banners reaches only BannersListAdapter,
   * through injectBannersListAdapter.
   */
  @Override
  public void inject(BannersListView target) {
  }

  @Override
  public void inject(NtfsListActivity target) {
  }

  /**
   * Empty body: the activity is accepted and left untouched.
   */
  @Override
  public void inject(EbsActivity ebsActivity) {
  }

  @Override
  public void inject(EbsIdentificationDoneFragment target) {
  }

  @Override
  public void inject(EbsRegistrationSuccessFragment target) {
  }

  /**
   * Collects the single required CoreComponent and then builds the injector.
   */
  public static final class Builder {
    private CoreComponent coreComponent;

    /**
     * The constructor is private, so code outside this class cannot create a Builder with new.
     */
    private Builder() {
    }

    /**
     * Rejects null immediately with a NullPointerException, so a null component never reaches
     * build(). Calling this again replaces the previous value.
     */
    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    /**
     * Each call creates a new DaggerInjector that shares the same CoreComponent reference.
     */
    public Injector build() {
      // Throws IllegalStateException naming CoreComponent if coreComponent(...) was never called.
      // Together with the null check in the setter, this means the constructor always receives a
      // non-null component.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new DaggerInjector(coreComponent);
    }
  }
}

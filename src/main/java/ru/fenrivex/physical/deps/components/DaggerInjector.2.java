package ru.fenrivex.physical.deps.components;

import dagger.internal.Preconditions;
import ru.fenrivex.physical.ui.aboutapp.AboutAppActivity;
import ru.fenrivex.physical.ui.banknotes.BanknotesActivity;
import ru.fenrivex.physical.ui.common.news.NewsItemActivity;
import ru.fenrivex.physical.ui.common.signing.AuthDialog;
import ru.fenrivex.physical.ui.common.signing.DocumentSigningDialog;
import ru.fenrivex.physical.ui.common.signing.PreIsFrontLoginSigningDialog;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.info.recovery.PasswordRecoveryActivity;
import ru.fenrivex.physical.ui.info.register.auto.phone.AutoAccountPhoneRegistrationFragment;
import ru.fenrivex.physical.ui.info.register.auto.phone.AutoCardPhoneRegistrationFragment;
import ru.fenrivex.physical.ui.landing.BaseLandingActivity;
import ru.fenrivex.physical.ui.login.LoginHolderFragment;
import ru.fenrivex.physical.ui.login.chooser.LoginMethodChooserActivity;
import ru.fenrivex.physical.ui.login.fp.AutoPhoneFingerprintEnrollActivity;
import ru.fenrivex.physical.ui.login.fp.FingerprintActivity;
import ru.fenrivex.physical.ui.login.isfront.IsFrontLoginFragment;
import ru.fenrivex.physical.ui.login.pin.AutoPhonePinEnrollFragment;
import ru.fenrivex.physical.ui.login.pin.PinEnrollActivity;
import ru.fenrivex.physical.ui.login.pin.PinEnrollFragment;
import ru.fenrivex.physical.ui.login.pin.PinLoginFragment;
import ru.fenrivex.physical.ui.login.qr.WebLoginByQrActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.banners.BannerFragment;
import ru.fenrivex.physical.ui.main.banners.BannersActivity;
import ru.fenrivex.physical.ui.main.history.HistoryFragment;
import ru.fenrivex.physical.ui.main.history.details.card.CardHistoryDetailsPresenter;
import ru.fenrivex.physical.ui.main.history.details.deposit.DepositHistoryDetailsPresenter;
import ru.fenrivex.physical.ui.main.history.details.exchange.ExchangeHistoryDetailsPresenter;
import ru.fenrivex.physical.ui.main.history.details.paygate.PayGateHistoryDetailsPresenter;
import ru.fenrivex.physical.ui.main.history.details.self.SelfHistoryDetailsPresenter;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageListFragment;
import ru.fenrivex.physical.ui.main.messaging.create.CreateMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageListFragment;
import ru.fenrivex.physical.ui.main.notifications.required.RequiredNotificationsPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountClosePetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountIssuePetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanRepaymentType1Presenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.SettingsSignMethodPetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpQrTransferPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpaySettingsFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CardBlockPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.LoanRepayPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpQrTransferSignPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.verify.PaymentGateTemplateSignedPresenter;
import ru.fenrivex.physical.ui.main.payments.periodic.PeriodicListFragment;
import ru.fenrivex.physical.ui.main.petition.history.details.PetitionHistoryDetailsPresenter;
import ru.fenrivex.physical.ui.main.petition.history.list.PetitionsListPresenter;
import ru.fenrivex.physical.ui.main.products.BaseProductsFragment;
import ru.fenrivex.physical.ui.main.products.accounts.AccountPagerActivity;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountRequisitesTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountStatementTab;
import ru.fenrivex.physical.ui.main.products.cards.BaseCardFragment;
import ru.fenrivex.physical.ui.main.products.cards.CardPagerActivity;
import ru.fenrivex.physical.ui.main.products.cards.tabs.CardStatementTab;
import ru.fenrivex.physical.ui.main.products.deposits.DepositPagerActivity;
import ru.fenrivex.physical.ui.main.products.loancards.LoanCardPagerActivity;
import ru.fenrivex.physical.ui.main.products.loancards.tabs.LoanCardPropertiesTab;
import ru.fenrivex.physical.ui.main.products.loans.LoanPagerActivity;
import ru.fenrivex.physical.ui.main.products.loans.payments.LoanPaymentsActivity;
import ru.fenrivex.physical.ui.main.settings.SettingsActivity;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangeLoginFragment;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangePasswordFragment;
import ru.fenrivex.physical.ui.main.settings.notifications.CustomerNtfsActivity;
import ru.fenrivex.physical.ui.main.settings.notifications.UserNtfsActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpC2CVerifyPresenter;
import ru.fenrivex.physical.ui.main.settings.tariffs.TariffsHelperDialog;
import ru.fenrivex.physical.ui.ntfs.NotificationsMainActivity;
import ru.fenrivex.physical.ui.ntfs.list.news.NewsListTabPresenter;
import ru.fenrivex.physical.ui.ntfs.list.push.cards.NtfsCardsListPresenter;
import ru.fenrivex.physical.ui.ntfs.list.push.operations.NtfsOperationsListPresenter;
import ru.fenrivex.physical.ui.ntfs.list.push.security.NtfsSecurityListPresenter;
import ru.fenrivex.physical.ui.ntfs.list.push.tab.NtfsTabPresenter;
import ru.fenrivex.physical.ui.ntfs.register.NtfsConfirmDeviceFragment;
import ru.fenrivex.physical.ui.ntfs.register.NtfsRegisterDeviceFragment;
import ru.fenrivex.physical.ui.ntfs.view.NtfsItemViewActivity;
import ru.fenrivex.physical.ui.splash.SplashActivity;
import ru.fenrivex.physical.yandex.Atms.AtmsPresenter;
import ru.fenrivex.physical.yandex.Atms.AtmsPresenter_Factory;

/*
 * Builds the presenters from the core component and routes each screen's inject call
 * to its matching member-injection method.
 */
public final class DaggerInjector implements Injector {
  /**
   * Every factory below reads its collaborators from this component each time it runs. This class
   * keeps no copies, so each presenter gets whatever the component's getters return at that
   * moment.
   */
  private final CoreComponent coreComponent;

  /**
   * A call builds a new presenter every time. Nothing is stored or reused here, so two screens
   * never share a presenter through this class. Each getter result goes through
   * checkNotNullFromComponent, which throws NullPointerException at build time if the component
   * returns null. A presenter is therefore never built with a null dependency. Arguments follow
   * this constructor's order: IsFrontApi, Session, JsonApi.
   */
  private CardHistoryDetailsPresenter cardHistoryDetailsPresenter() {
    return new CardHistoryDetailsPresenter(
        Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getSession()),
        Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Same three dependencies in the same order as the card history presenter. Keep them matched to
   * this constructor if either one changes.
   */
  private SelfHistoryDetailsPresenter selfHistoryDetailsPresenter() {
    return new SelfHistoryDetailsPresenter(
        Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getSession()),
        Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Same IsFrontApi, Session, JsonApi order as the other history detail presenters.
   */
  private DepositHistoryDetailsPresenter depositHistoryDetailsPresenter() {
    return new DepositHistoryDetailsPresenter(
        Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getSession()),
        Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Same IsFrontApi, Session, JsonApi order as the other history detail presenters.
   */
  private ExchangeHistoryDetailsPresenter exchangeHistoryDetailsPresenter() {
    return new ExchangeHistoryDetailsPresenter(
        Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getSession()),
        Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Same IsFrontApi, Session, JsonApi order as the other history detail presenters.
   */
  private PayGateHistoryDetailsPresenter payGateHistoryDetailsPresenter() {
    return new PayGateHistoryDetailsPresenter(
        Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getSession()),
        Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Here JsonApi comes before Session, unlike the history presenters. Copying arguments from a
   * neighbouring factory needs the order checked against this constructor.
   */
  private SettingsSignMethodPetitionPresenter settingsSignMethodPetitionPresenter() {
    return new SettingsSignMethodPetitionPresenter(
        Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Five dependencies. It needs the auth code manager and the store on top of the API and session
   * trio. A null from either getter fails here, before the presenter exists.
   */
  private SbpC2CVerifyPresenter sbpC2CVerifyPresenter() {
    return new SbpC2CVerifyPresenter(
        Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getSession()),
        Preconditions.checkNotNullFromComponent(coreComponent.getAuthCodeManager()),
        Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
  }

  /**
   * Same IsFrontApi, JsonApi, Session order as the sign-method petition presenter.
   */
  private LoanRepayPresenter loanRepayPresenter() {
    return new LoanRepayPresenter(
        Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Same IsFrontApi, JsonApi, Session order as the loan repay presenter.
   */
  private LoanRepaymentType1Presenter loanRepaymentType1Presenter() {
    return new LoanRepaymentType1Presenter(
        Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Back to the IsFrontApi, Session, JsonApi order used by the history presenters.
   */
  private AccountIssuePetitionPresenter accountIssuePetitionPresenter() {
    return new AccountIssuePetitionPresenter(
        Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getSession()),
        Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Same IsFrontApi, Session, JsonApi order as the account issue petition presenter.
   */
  private AccountClosePetitionPresenter accountClosePetitionPresenter() {
    return new AccountClosePetitionPresenter(
        Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getSession()),
        Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * Only two dependencies. This presenter takes no JsonApi.
   */
  private CardBlockPresenter cardBlockPresenter() {
    return new CardBlockPresenter(
        Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * JsonApi only. Neither the session nor IsFrontApi is passed.
   */
  private PetitionsListPresenter petitionsListPresenter() {
    return new PetitionsListPresenter(
        Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * IsFrontApi, Session, JsonApi order, matching the history detail presenters.
   */
  private PetitionHistoryDetailsPresenter petitionHistoryDetailsPresenter() {
    return new PetitionHistoryDetailsPresenter(
        Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getSession()),
        Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * JsonApi only, like the petitions list presenter.
   */
  private RequiredNotificationsPresenter requiredNotificationsPresenter() {
    return new RequiredNotificationsPresenter(
        Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()));
  }

  /**
   * IsFrontParams is added as the last argument, after the usual API and session trio.
   */
  private PaymentGateTemplateSignedPresenter paymentGateTemplateSignedPresenter() {
    return new PaymentGateTemplateSignedPresenter(
        Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getSession()),
        Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontParams()));
  }

  /**
   * Six dependencies. IsFrontParams sits third, before the session, which differs from the
   * template-signed presenter where it comes last. The auth code manager and store come at the
   * end.
   */
  private SbpQrTransferSignPresenter sbpQrTransferSignPresenter() {
    return new SbpQrTransferSignPresenter(
        Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontParams()),
        Preconditions.checkNotNullFromComponent(coreComponent.getSession()),
        Preconditions.checkNotNullFromComponent(coreComponent.getAuthCodeManager()),
        Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
  }

  /**
   * The session comes first here, ahead of both APIs. IsFrontParams comes last.
   */
  private SbpQrTransferPresenter sbpQrTransferPresenter() {
    return new SbpQrTransferPresenter(
        Preconditions.checkNotNullFromComponent(coreComponent.getSession()),
        Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontParams()));
  }

  /**
   * Built through the factory's static newInstance instead of a direct constructor call. The
   * argument order must match newInstance's parameters.
   */
  private AtmsPresenter atmsPresenter() {
    return AtmsPresenter_Factory.newInstance(
        Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getLocationManager()));
  }

  /**
   * The flavor sits between the API and the session. A null flavor fails here like any other
   * dependency.
   */
  private NewsListTabPresenter newsListTabPresenter() {
    return new NewsListTabPresenter(
        Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getFlavor()),
        Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Session only. It takes no API.
   */
  private NtfsTabPresenter ntfsTabPresenter() {
    return new NtfsTabPresenter(
        Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * The three push-notification list presenters all take JsonApi and then Session.
   */
  private NtfsCardsListPresenter ntfsCardsListPresenter() {
    return new NtfsCardsListPresenter(
        Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Same JsonApi, Session order as the cards list presenter.
   */
  private NtfsOperationsListPresenter ntfsOperationsListPresenter() {
    return new NtfsOperationsListPresenter(
        Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Same JsonApi, Session order as the cards list presenter.
   */
  private NtfsSecurityListPresenter ntfsSecurityListPresenter() {
    return new NtfsSecurityListPresenter(
        Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()),
        Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
  }

  /**
   * Each inject overload only hands the screen to its member-injection method. Java picks the
   * overload at compile time from the declared type of the argument, not its runtime class. Keep
   * each overload paired with the method named after the same type.
   */
  @Override
  public void inject(BanknotesActivity activity) {
    injectBanknotesActivity(activity);
  }

  @Override
  public void inject(AboutAppActivity activity) {
    injectAboutAppActivity(activity);
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public void inject(InfoActivity activity) {
    injectInfoActivity(activity);
  }

  /**
   * This overload takes a base type. A caller reaches it whenever the argument's declared type is
   * BaseLandingActivity or a type with no closer overload.
   */
  @Override
  public void inject(BaseLandingActivity activity) {
    injectBaseLandingActivity(activity);
  }

  @Override
  public void inject(NewsItemActivity activity) {
    injectNewsItemActivity(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(AccountPagerActivity activity) {
    injectAccountPagerActivity(activity);
  }

  @Override
  public void inject(CardPagerActivity activity) {
    injectCardPagerActivity(activity);
  }

  @Override
  public void inject(DepositPagerActivity activity) {
    injectDepositPagerActivity(activity);
  }

  @Override
  public void inject(LoanPagerActivity activity) {
    injectLoanPagerActivity(activity);
  }

  @Override
  public void inject(LoanPaymentsActivity activity) {
    injectLoanPaymentsActivity(activity);
  }

  @Override
  public void inject(LoanCardPagerActivity activity) {
    injectLoanCardPagerActivity(activity);
  }

  @Override
  public void inject(PasswordRecoveryActivity activity) {
    injectPasswordRecoveryActivity(activity);
  }

  @Override
  public void inject(SettingsActivity activity) {
    injectSettingsActivity(activity);
  }

  @Override
  public void inject(CustomerNtfsActivity activity) {
    injectCustomerNtfsActivity(activity);
  }

  @Override
  public void inject(UserNtfsActivity activity) {
    injectUserNtfsActivity(activity);
  }

  @Override
  public void inject(BannersActivity activity) {
    injectBannersActivity(activity);
  }

  @Override
  public void inject(NtfsItemViewActivity activity) {
    injectNtfsItemViewActivity(activity);
  }

  @Override
  public void inject(NotificationsMainActivity activity) {
    injectNotificationsMainActivity(activity);
  }

  @Override
  public void inject(BankMessageActivity activity) {
    injectBankMessageActivity(activity);
  }

  @Override
  public void inject(CustomerMessageActivity activity) {
    injectCustomerMessageActivity(activity);
  }

  @Override
  public void inject(CreateMessageActivity activity) {
    injectCreateMessageActivity(activity);
  }

  @Override
  public void inject(PinEnrollActivity activity) {
    injectPinEnrollActivity(activity);
  }

  @Override
  public void inject(FingerprintActivity activity) {
    injectFingerprintActivity(activity);
  }

  /**
   * Java picks among overloads from the caller's declared type. A screen passed in as
   * AbstractMessageActivity lands here even when its runtime class has its own overload, such as
   * the bank or customer message screens.
   */
  @Override
  public void inject(AbstractMessageActivity activity) {
    injectAbstractMessageActivity(activity);
  }

  @Override
  public void inject(LoginMethodChooserActivity activity) {
    injectLoginMethodChooserActivity(activity);
  }

  @Override
  public void inject(WebLoginByQrActivity activity) {
    injectWebLoginByQrActivity(activity);
  }

  @Override
  public void inject(AutoPhoneFingerprintEnrollActivity activity) {
    injectAutoPhoneFingerprintEnrollActivity(activity);
  }

  /**
   * Base-type overload. Selection follows the declared argument type, so a subclass passed in
   * under its own type only arrives here if no overload matches that type more closely.
   */
  @Override
  public void inject(BaseCardFragment fragment) {
    injectBaseCardFragment(fragment);
  }

  @Override
  public void inject(IsFrontLoginFragment fragment) {
    injectIsFrontLoginFragment(fragment);
  }

  @Override
  public void inject(AutoAccountPhoneRegistrationFragment fragment) {
    injectAutoAccountPhoneRegistrationFragment(fragment);
  }

  @Override
  public void inject(AutoCardPhoneRegistrationFragment fragment) {
    injectAutoCardPhoneRegistrationFragment(fragment);
  }

  @Override
  public void inject(PinLoginFragment fragment) {
    injectPinLoginFragment(fragment);
  }

  @Override
  public void inject(PinEnrollFragment fragment) {
    injectPinEnrollFragment(fragment);
  }

  @Override
  public void inject(AutoPhonePinEnrollFragment fragment) {
    injectAutoPhonePinEnrollFragment(fragment);
  }

  /**
   * Base-type overload. Selection follows the declared argument type, as with the card fragment
   * base.
   */
  @Override
  public void inject(BaseProductsFragment fragment) {
    injectBaseProductsFragment(fragment);
  }

  @Override
  public void inject(LoginHolderFragment fragment) {
    injectLoginHolderFragment(fragment);
  }

  @Override
  public void inject(HistoryFragment fragment) {
    injectHistoryFragment(fragment);
  }

  @Override
  public void inject(PeriodicListFragment fragment) {
    injectPeriodicListFragment(fragment);
  }

  @Override
  public void inject(ChangeLoginFragment fragment) {
    injectChangeLoginFragment(fragment);
  }

  @Override
  public void inject(ChangePasswordFragment fragment) {
    injectChangePasswordFragment(fragment);
  }

  @Override
  public void inject(BannerFragment fragment) {
    injectBannerFragment(fragment);
  }

  @Override
  public void inject(NtfsRegisterDeviceFragment fragment) {
    injectNtfsRegisterDeviceFragment(fragment);
  }

  @Override
  public void inject(NtfsConfirmDeviceFragment fragment) {
    injectNtfsConfirmDeviceFragment(fragment);
  }

  @Override
  public void inject(BankMessageListFragment fragment) {
    injectBankMessageListFragment(fragment);
  }

  @Override
  public void inject(CustomerMessageListFragment fragment) {
    injectCustomerMessageListFragment(fragment);
  }

  @Override
  public void inject(SbpaySettingsFragment fragment) {
    injectSbpaySettingsFragment(fragment);
  }

  /**
   * Tabs, fragments, activities and dialogs each get their own overload. A new screen type needs
   * one here, or a call with it resolves to a base-type overload or fails to compile.
   */
  @Override
  public void inject(CardStatementTab tab) {
    injectCardStatementTab(tab);
  }

  @Override
  public void inject(AccountStatementTab tab) {
    injectAccountStatementTab(tab);
  }

  @Override
  public void inject(AccountRequisitesTab tab) {
    injectAccountRequisitesTab(tab);
  }

  @Override
  public void inject(LoanCardPropertiesTab tab) {
    injectLoanCardPropertiesTab(tab);
  }

  @Override
  public void inject(AuthDialog dialog) {
    injectAuthDialog(dialog);
  }

  @Override
  public void inject(DocumentSigningDialog dialog) {
    injectDocumentSigningDialog(dialog);
  }

  @Override
  public void inject(PreIsFrontLoginSigningDialog dialog) {
    injectPreIsFrontLoginSigningDialog(dialog);
  }

  @Override
  public void inject(TariffsHelperDialog dialog) {
    injectTariffsHelperDialog(dialog);
  }
}

package ru.fenrivex.physical.deps.components;

import dagger.internal.Preconditions;
import ru.fenrivex.physical.ui.common.signing.AuthDialog;
import ru.fenrivex.physical.ui.common.signing.AuthDialog_MembersInjector;
import ru.fenrivex.physical.ui.common.signing.AutoPhoneRegistrationSigningDialog;
import ru.fenrivex.physical.ui.common.signing.AutoPhoneRegistrationSigningDialog_MembersInjector;
import ru.fenrivex.physical.ui.common.signing.DocumentSigningDialog;
import ru.fenrivex.physical.ui.common.signing.DocumentSigningDialog_MembersInjector;
import ru.fenrivex.physical.ui.common.signing.PreIsFrontLoginSigningDialog;
import ru.fenrivex.physical.ui.common.signing.PreIsFrontLoginSigningDialog_MembersInjector;
import ru.fenrivex.physical.ui.common.signing.RegistrationSigningDialog;
import ru.fenrivex.physical.ui.common.signing.RegistrationSigningDialog_MembersInjector;
import ru.fenrivex.physical.ui.info.register.auto.AutoRegistrationActivity;
import ru.fenrivex.physical.ui.info.register.auto.AutoRegistrationActivity_MembersInjector;
import ru.fenrivex.physical.ui.info.register.auto.phone.AutoAccountPhoneRegistrationFragment;
import ru.fenrivex.physical.ui.info.register.auto.phone.AutoAccountPhoneRegistrationFragment_MembersInjector;
import ru.fenrivex.physical.ui.info.register.auto.phone.AutoCardPhoneRegistrationFragment;
import ru.fenrivex.physical.ui.info.register.auto.phone.AutoCardPhoneRegistrationFragment_MembersInjector;
import ru.fenrivex.physical.ui.login.LoginHolderFragment;
import ru.fenrivex.physical.ui.login.LoginHolderFragment_MembersInjector;
import ru.fenrivex.physical.ui.login.isfront.IsFrontLoginFragment;
import ru.fenrivex.physical.ui.login.isfront.IsFrontLoginFragment_MembersInjector;
import ru.fenrivex.physical.ui.login.passwd.ChangePasswordDialog;
import ru.fenrivex.physical.ui.login.passwd.ChangePasswordDialog_MembersInjector;
import ru.fenrivex.physical.ui.login.pin.AutoPhonePinEnrollFragment;
import ru.fenrivex.physical.ui.login.pin.AutoPhonePinEnrollFragment_MembersInjector;
import ru.fenrivex.physical.ui.login.pin.PinEnrollFragment;
import ru.fenrivex.physical.ui.login.pin.PinEnrollFragment_MembersInjector;
import ru.fenrivex.physical.ui.login.pin.PinLoginFragment;
import ru.fenrivex.physical.ui.login.pin.PinLoginFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.banners.BannerFragment;
import ru.fenrivex.physical.ui.main.banners.BannerFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.HistoryFragment;
import ru.fenrivex.physical.ui.main.history.HistoryFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageListFragment;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageListFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageListFragment;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageListFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpaySettingsFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpaySettingsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpChargeListActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpChargeListActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpDataActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpDataActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpRequestListActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpRequestListActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.periodic.PeriodicListFragment;
import ru.fenrivex.physical.ui.main.payments.periodic.PeriodicListFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.photodesk.PhotodeskActivity;
import ru.fenrivex.physical.ui.main.payments.photodesk.PhotodeskActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.photodesk.PhotodeskPaymentActivity;
import ru.fenrivex.physical.ui.main.payments.photodesk.PhotodeskPaymentActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.photodesk.history.PhotodeskHistoryActivity;
import ru.fenrivex.physical.ui.main.payments.photodesk.history.PhotodeskHistoryActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.qr.AbstractQrScanActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.qr.QrPaymentActivity;
import ru.fenrivex.physical.ui.main.payments.qr.QrPaymentActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryActivity;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesActivity;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.BaseProductsFragment;
import ru.fenrivex.physical.ui.main.products.BaseProductsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountRequisitesTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountRequisitesTab_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountStatementTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountStatementTab_MembersInjector;
import ru.fenrivex.physical.ui.main.products.cards.tabs.CardStatementTab;
import ru.fenrivex.physical.ui.main.products.cards.tabs.CardStatementTab_MembersInjector;
import ru.fenrivex.physical.ui.main.products.deposits.opening.DepositSettingsActivity;
import ru.fenrivex.physical.ui.main.products.deposits.opening.DepositSettingsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loancards.tabs.LoanCardPropertiesTab;
import ru.fenrivex.physical.ui.main.products.loancards.tabs.LoanCardPropertiesTab_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loans.LoanPlanPaymentActivity;
import ru.fenrivex.physical.ui.main.products.loans.LoanPlanPaymentActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loans.calc.LoanCalcActivity;
import ru.fenrivex.physical.ui.main.products.loans.calc.LoanCalcActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loans.petitions.LoanPetitionsActivity;
import ru.fenrivex.physical.ui.main.products.loans.petitions.LoanPetitionsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.questionnaires.QuestionaryListActivity;
import ru.fenrivex.physical.ui.main.questionnaires.QuestionaryListActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangeLoginFragment;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangeLoginFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangePasswordFragment;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangePasswordFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.requisites.CustomerDetailsActivity;
import ru.fenrivex.physical.ui.main.settings.requisites.CustomerDetailsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.tariffs.TariffsHelperDialog;
import ru.fenrivex.physical.ui.main.settings.tariffs.TariffsHelperDialog_MembersInjector;
import ru.fenrivex.physical.ui.main.webservices.list.WebServiceListActivity;
import ru.fenrivex.physical.ui.main.webservices.list.WebServiceListActivity_MembersInjector;
import ru.fenrivex.physical.ui.nagnews.NagReaderActivity;
import ru.fenrivex.physical.ui.nagnews.NagReaderActivity_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.register.NtfsConfirmDeviceFragment;
import ru.fenrivex.physical.ui.ntfs.register.NtfsConfirmDeviceFragment_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.register.NtfsRegisterDeviceFragment;
import ru.fenrivex.physical.ui.ntfs.register.NtfsRegisterDeviceFragment_MembersInjector;

/**
 * Fills the dependency fields of screens. Each inject method takes a fragment, dialog or activity
 * that already exists, sets its fields through the matching members injector, and returns the same
 * instance. No screen object is constructed here.
 */
public final class DaggerInjector implements Injector {

  /**
   * Source of every shared dependency used below: config, store, session, Picasso and the QR
   * camera widget. It is final, so every injection made by one DaggerInjector draws from the same
   * core component.
   */
  private final CoreComponent coreComponent;

  /**
   * Sets four members. The presenter comes from this class's own provider method; config, store
   * and session come straight from the core component on every call, with nothing cached here. If
   * the store or session is null, the setters before it have already run, so the fragment is left
   * partly injected when the exception propagates.
   */
  private IsFrontLoginFragment injectIsFrontLoginFragment(IsFrontLoginFragment instance) {
    IsFrontLoginFragment_MembersInjector.injectPresenter(instance, isFrontLoginPresenter());
    // checkNotNullFromComponent throws NullPointerException when the core component returns null.
    // A missing config, store or session therefore fails during injection, not later when the
    // fragment first reads the field.
    IsFrontLoginFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.getConfig()));
    IsFrontLoginFragment_MembersInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
    IsFrontLoginFragment_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    return instance;
  }

  /**
   * The account and card phone registration fragments take different presenter providers even
   * though each sets only a presenter.
   */
  private AutoAccountPhoneRegistrationFragment injectAutoAccountPhoneRegistrationFragment(AutoAccountPhoneRegistrationFragment instance) {
    AutoAccountPhoneRegistrationFragment_MembersInjector.injectPresenter(instance, autoAccountPhoneRegistrationPresenter());
    return instance;
  }

  private AutoCardPhoneRegistrationFragment injectAutoCardPhoneRegistrationFragment(AutoCardPhoneRegistrationFragment instance) {
    AutoCardPhoneRegistrationFragment_MembersInjector.injectPresenter(instance, autoCardPhoneRegistrationPresenter());
    return instance;
  }

  /**
   * Presenter-only injections such as this one read nothing from the core component directly. Any
   * null check for them happens inside the presenter provider, not in this method.
   */
  private PinLoginFragment injectPinLoginFragment(PinLoginFragment instance) {
    PinLoginFragment_MembersInjector.injectPresenter(instance, pinLoginPresenter());
    return instance;
  }

  /**
   * Unlike AutoPhonePinEnrollFragment, this fragment also receives the config. A null config from
   * the core component makes PIN enrolment injection throw after the presenter is already set.
   */
  private PinEnrollFragment injectPinEnrollFragment(PinEnrollFragment instance) {
    PinEnrollFragment_MembersInjector.injectPresenter(instance, pinEnrollPresenter());
    PinEnrollFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.getConfig()));
    return instance;
  }

  private AutoPhonePinEnrollFragment injectAutoPhonePinEnrollFragment(AutoPhonePinEnrollFragment instance) {
    AutoPhonePinEnrollFragment_MembersInjector.injectPresenter(instance, autoPhonePinEnrollPresenter());
    return instance;
  }

  private BaseProductsFragment injectBaseProductsFragment(BaseProductsFragment instance) {
    BaseProductsFragment_MembersInjector.injectPresenter(instance, baseProductsPresenter());
    return instance;
  }

  /**
   * The store is read from the core component at injection time and is not held in a field of this
   * class. Each injected fragment gets whatever getStore() returns at that moment.
   */
  private LoginHolderFragment injectLoginHolderFragment(LoginHolderFragment instance) {
    LoginHolderFragment_MembersInjector.injectPresenter(instance, loginHolderPresenter());
    LoginHolderFragment_MembersInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
    return instance;
  }

  /**
   * The history presenter is the only member. Fragment state is not touched, so injecting the same
   * instance again only replaces the presenter field.
   */
  private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
    HistoryFragment_MembersInjector.injectPresenter(instance, historyPresenter());
    return instance;
  }

  private PeriodicListFragment injectPeriodicListFragment(PeriodicListFragment instance) {
    PeriodicListFragment_MembersInjector.injectPresenter(instance, periodicListPresenter());
    return instance;
  }

  private ChangeLoginFragment injectChangeLoginFragment(ChangeLoginFragment instance) {
    ChangeLoginFragment_MembersInjector.injectPresenter(instance, changeLoginPresenter());
    return instance;
  }

  private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
    ChangePasswordFragment_MembersInjector.injectPresenter(instance, changePasswordPresenter());
    return instance;
  }

  /**
   * No presenter is set for banners; Picasso is the only member. A null from getPicasso() throws
   * NullPointerException here.
   */
  private BannerFragment injectBannerFragment(BannerFragment instance) {
    BannerFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    return instance;
  }

  private NtfsRegisterDeviceFragment injectNtfsRegisterDeviceFragment(NtfsRegisterDeviceFragment instance) {
    NtfsRegisterDeviceFragment_MembersInjector.injectPresenter(instance, ntfsRegisterDevicePresenter());
    return instance;
  }

  private NtfsConfirmDeviceFragment injectNtfsConfirmDeviceFragment(NtfsConfirmDeviceFragment instance) {
    NtfsConfirmDeviceFragment_MembersInjector.injectPresenter(instance, ntfsConfirmDevicePresenter());
    return instance;
  }

  private BankMessageListFragment injectBankMessageListFragment(BankMessageListFragment instance) {
    BankMessageListFragment_MembersInjector.injectPresenter(instance, bankMessageListPresenter());
    return instance;
  }

  private CustomerMessageListFragment injectCustomerMessageListFragment(CustomerMessageListFragment instance) {
    CustomerMessageListFragment_MembersInjector.injectPresenter(instance, customerMessageListPresenter());
    return instance;
  }

  private SbpaySettingsFragment injectSbpaySettingsFragment(SbpaySettingsFragment instance) {
    SbpaySettingsFragment_MembersInjector.injectPresenter(instance, sbpaySettingsPresenter());
    return instance;
  }

  /**
   * Card and account statement tabs use separate presenter providers. A change to one provider
   * does not reach the other through this class.
   */
  private CardStatementTab injectCardStatementTab(CardStatementTab instance) {
    CardStatementTab_MembersInjector.injectPresenter(instance, cardStatementPresenter());
    return instance;
  }

  private AccountStatementTab injectAccountStatementTab(AccountStatementTab instance) {
    AccountStatementTab_MembersInjector.injectPresenter(instance, accountStatementPresenter());
    return instance;
  }

  private AccountRequisitesTab injectAccountRequisitesTab(AccountRequisitesTab instance) {
    AccountRequisitesTab_MembersInjector.injectPresenter(instance, accountRequisitesPresenter());
    return instance;
  }

  private LoanCardPropertiesTab injectLoanCardPropertiesTab(LoanCardPropertiesTab instance) {
    LoanCardPropertiesTab_MembersInjector.injectPresenter(instance, loanCardPropertiesTabPresenter());
    return instance;
  }

  /**
   * Each signing or auth dialog gets its presenter from its own provider method. None of them
   * receives config, store or session directly from this class.
   */
  private AuthDialog injectAuthDialog(AuthDialog instance) {
    AuthDialog_MembersInjector.injectPresenter(instance, authPresenter());
    return instance;
  }

  private DocumentSigningDialog injectDocumentSigningDialog(DocumentSigningDialog instance) {
    DocumentSigningDialog_MembersInjector.injectPresenter(instance, documentSigningPresenter());
    return instance;
  }

  /**
   * The presenter comes from preIsFrontLoginSigningPresenter(), a different provider from the one
   * used for IsFrontLoginFragment. Changing one login presenter does not change the other through
   * this class.
   */
  private PreIsFrontLoginSigningDialog injectPreIsFrontLoginSigningDialog(
      PreIsFrontLoginSigningDialog instance) {
    PreIsFrontLoginSigningDialog_MembersInjector.injectPresenter(instance, preIsFrontLoginSigningPresenter());
    return instance;
  }

  private TariffsHelperDialog injectTariffsHelperDialog(TariffsHelperDialog instance) {
    TariffsHelperDialog_MembersInjector.injectPresenter(instance, tariffsHelperDialogPresenter());
    return instance;
  }

  private ChangePasswordDialog injectChangePasswordDialog(ChangePasswordDialog instance) {
    ChangePasswordDialog_MembersInjector.injectPresenter(instance, changePasswordDialogPresenter());
    return instance;
  }

  private RegistrationSigningDialog injectRegistrationSigningDialog(RegistrationSigningDialog instance) {
    RegistrationSigningDialog_MembersInjector.injectPresenter(instance, registrationSigningPresenter());
    return instance;
  }

  /**
   * Uses its own provider, separate from RegistrationSigningDialog. Both dialogs receive only a
   * presenter.
   */
  private AutoPhoneRegistrationSigningDialog injectAutoPhoneRegistrationSigningDialog(
      AutoPhoneRegistrationSigningDialog instance) {
    AutoPhoneRegistrationSigningDialog_MembersInjector.injectPresenter(instance, autoPhoneRegistrationSigningPresenter());
    return instance;
  }

  private NagReaderActivity injectNagReaderActivity(NagReaderActivity instance) {
    NagReaderActivity_MembersInjector.injectPresenter(instance, nagReaderPresenter());
    return instance;
  }

  private CustomerDetailsActivity injectCustomerDetailsActivity(CustomerDetailsActivity instance) {
    CustomerDetailsActivity_MembersInjector.injectPresenter(instance, customerDetailsPresenter());
    return instance;
  }

  /**
   * The camera widget belongs to the QR scanning base activity, so it is set through that base
   * class's members injector. This activity's own injector is used here only for the presenter, so
   * removing the first call leaves the widget field unset. A null widget from the core component
   * throws before the presenter is written.
   */
  private QrPaymentActivity injectQrPaymentActivity(QrPaymentActivity instance) {
    AbstractQrScanActivity_MembersInjector.injectQrCameraWidget(instance, Preconditions.checkNotNullFromComponent(coreComponent.getQrCameraWidget()));
    QrPaymentActivity_MembersInjector.injectPresenter(instance, qrPaymentPresenter());
    return instance;
  }

  private BankTemplateCategoryActivity injectBankTemplateCategoryActivity(
      BankTemplateCategoryActivity instance) {
    BankTemplateCategoryActivity_MembersInjector.injectPresenter(instance, bankTemplateCategoryActivityPresenter());
    return instance;
  }

  private CustomerTemplatesActivity injectCustomerTemplatesActivity(
      CustomerTemplatesActivity instance) {
    CustomerTemplatesActivity_MembersInjector.injectPresenter(instance, customerTemplatesActivityPresenter());
    return instance;
  }

  private GisgmpDataActivity injectGisgmpDataActivity(GisgmpDataActivity instance) {
    GisgmpDataActivity_MembersInjector.injectPresenter(instance, gisgmpDataPresenter());
    return instance;
  }

  private GisgmpRequestListActivity injectGisgmpRequestListActivity(
      GisgmpRequestListActivity instance) {
    GisgmpRequestListActivity_MembersInjector.injectPresenter(instance, gisgmpRequestListPresenter());
    return instance;
  }

  /**
   * Each GIS GMP screen (data, request list, charge list) has its own presenter provider. The
   * three are injected independently and share nothing set by this class.
   */
  private GisgmpChargeListActivity injectGisgmpChargeListActivity(
      GisgmpChargeListActivity instance) {
    GisgmpChargeListActivity_MembersInjector.injectPresenter(instance, gisgmpChargeListPresenter());
    return instance;
  }

  /**
   * PhotodeskActivity receives only a presenter. PhotodeskPaymentActivity below additionally
   * receives Picasso, so only the payment screen can fail on a null Picasso.
   */
  private PhotodeskActivity injectPhotodeskActivity(PhotodeskActivity instance) {
    PhotodeskActivity_MembersInjector.injectPresenter(instance, photodeskPresenter());
    return instance;
  }

  private PhotodeskPaymentActivity injectPhotodeskPaymentActivity(
      PhotodeskPaymentActivity instance) {
    // The presenter is set before Picasso. A null Picasso from the core component throws after the
    // presenter field has been written, leaving the activity partly injected.
    PhotodeskPaymentActivity_MembersInjector.injectPresenter(instance, photodeskPaymentPresenter());
    PhotodeskPaymentActivity_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    return instance;
  }

  private PhotodeskHistoryActivity injectPhotodeskHistoryActivity(
      PhotodeskHistoryActivity instance) {
    PhotodeskHistoryActivity_MembersInjector.injectPresenter(instance, photodeskHistoryActivityPresenter());
    return instance;
  }

  private LoanPetitionsActivity injectLoanPetitionsActivity(LoanPetitionsActivity instance) {
    LoanPetitionsActivity_MembersInjector.injectPresenter(instance, loanPetitionsPresenter());
    return instance;
  }

  /**
   * Registration activity injection sets only the presenter. Signing during auto registration is
   * injected separately through the auto phone registration signing dialog.
   */
  private AutoRegistrationActivity injectAutoRegistrationActivity(
      AutoRegistrationActivity instance) {
    AutoRegistrationActivity_MembersInjector.injectPresenter(instance, autoRegistrationPresenter());
    return instance;
  }

  private LoanPlanPaymentActivity injectLoanPlanPaymentActivity(LoanPlanPaymentActivity instance) {
    LoanPlanPaymentActivity_MembersInjector.injectPresenter(instance, loanPlanPaymentPresenter());
    return instance;
  }

  private DepositSettingsActivity injectDepositSettingsActivity(DepositSettingsActivity instance) {
    DepositSettingsActivity_MembersInjector.injectPresenter(instance, depositSettingsPresenter());
    return instance;
  }

  /**
   * Only the session is set; this activity receives no presenter from this class. A null session
   * fails here rather than at first use.
   */
  private DocumentActivity injectDocumentActivity(DocumentActivity instance) {
    DocumentActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    return instance;
  }

  /**
   * Presenter-only, like the other list activities in this class. A second call on the same
   * instance replaces the presenter rather than adding one.
   */
  private QuestionaryListActivity injectQuestionaryListActivity(QuestionaryListActivity instance) {
    QuestionaryListActivity_MembersInjector.injectPresenter(instance, questionaryListPresenter());
    return instance;
  }

  private LoanCalcActivity injectLoanCalcActivity(LoanCalcActivity instance) {
    LoanCalcActivity_MembersInjector.injectPresenter(instance, loanCalcPresenter());
    return instance;
  }

  /**
   * Returns the instance it was given, as every inject method here does, so a call can be used
   * inline where the screen object is needed.
   */
  private WebServiceListActivity injectWebServiceListActivity(WebServiceListActivity instance) {
    WebServiceListActivity_MembersInjector.injectPresenter(instance, webServiceListPresenter());
    return instance;
  }
}

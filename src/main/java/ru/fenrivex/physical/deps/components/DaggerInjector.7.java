package ru.fenrivex.physical.deps.components;

import dagger.internal.Preconditions;
import ru.fenrivex.physical.revokepetition.ui.LoanRevokePetitionFragment;
import ru.fenrivex.physical.revokepetition.ui.LoanRevokePetitionFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.c2b.SbpC2bSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.c2b.SbpC2bSubscriptionSigningFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionSigningFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionSigningFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditIdenticalSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditIdenticalSubscriptionFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionSigningFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.SbpSubscriptionsListFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.SbpSubscriptionsListFragment_MembersInjector;
import ru.fenrivex.physical.templates.models.GoldenCrownTransferModel;
import ru.fenrivex.physical.templates.models.GoldenCrownTransferModel_MembersInjector;
import ru.fenrivex.physical.templates.models.PaymentGateTemplateModel;
import ru.fenrivex.physical.templates.models.PaymentGateTemplateModel_MembersInjector;
import ru.fenrivex.physical.templates.models.SbpTransferModel;
import ru.fenrivex.physical.templates.models.SbpTransferModel_MembersInjector;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TAmount_MembersInjector;
import ru.fenrivex.physical.templates.views.TBicEdit;
import ru.fenrivex.physical.templates.views.TBicEdit_MembersInjector;
import ru.fenrivex.physical.ui.common.cardsave.SaveForeignCardDialog;
import ru.fenrivex.physical.ui.common.cardsave.SaveForeignCardDialog_MembersInjector;
import ru.fenrivex.physical.ui.common.invite.InviteFriendDialog;
import ru.fenrivex.physical.ui.common.invite.InviteFriendDialog_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoyaltyPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoyaltyPetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullConfirmFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullConfirmFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.PaymentGateTemplateFieldsFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.PaymentGateTemplateFieldsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.PaymentGateTemplateFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.PaymentGateTemplateFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpPullSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpPullSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.verify.AbstractSignedDocumentFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SignedDocumentFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.photodesk.history.PhotodeskHistoryAdapter;
import ru.fenrivex.physical.ui.main.payments.photodesk.history.PhotodeskHistoryAdapter_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryAdapter;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryAdapter_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesAdapter;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesAdapter_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.views.RecentPaymentsView;
import ru.fenrivex.physical.ui.main.payments.views.RecentPaymentsView_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.actions.AccountRenameAction;
import ru.fenrivex.physical.ui.main.products.accounts.actions.AccountRenameAction_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.actions.SaveAccountRequisitesAction;
import ru.fenrivex.physical.ui.main.products.accounts.actions.SaveAccountRequisitesAction_MembersInjector;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardRemoveAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardRemoveAction_MembersInjector;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardRenameAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardRenameAction_MembersInjector;
import ru.fenrivex.physical.ui.main.products.cards.actions.SaveCardQrRequisitesAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.SaveCardQrRequisitesAction_MembersInjector;
import ru.fenrivex.physical.ui.main.products.cards.actions.SaveCardRequisitesAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.SaveCardRequisitesAction_MembersInjector;
import ru.fenrivex.physical.ui.main.products.deposits.actions.DepositRenameAction;
import ru.fenrivex.physical.ui.main.products.deposits.actions.DepositRenameAction_MembersInjector;
import ru.fenrivex.physical.ui.main.products.deposits.actions.SaveDepositRequisitesAction;
import ru.fenrivex.physical.ui.main.products.deposits.actions.SaveDepositRequisitesAction_MembersInjector;
import ru.fenrivex.physical.ui.main.products.deposits.opening.helper.OpenDepositDialog;
import ru.fenrivex.physical.ui.main.products.deposits.opening.helper.OpenDepositDialog_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loans.tabs.LoanStatementTab;
import ru.fenrivex.physical.ui.main.products.loans.tabs.LoanStatementTab_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankDialog;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankDialog_MembersInjector;
import ru.fenrivex.physical.ui.widgets.country.PmCountryPhoneField;
import ru.fenrivex.physical.ui.widgets.country.PmCountryPhoneField_MembersInjector;

/**
 * Fills the injectable members of fragments, dialogs, views, adapters, actions and template models
 * that were built elsewhere. Each inject method writes fields into the object it is given, returns
 * that same object, and never constructs the target itself.
 */
public final class DaggerInjector implements Injector {
  /**
   * The single source of shared dependencies: Picasso, the session, the API, the session
   * controller, the SMS retriever starter and the input method manager. Every value read from it
   * goes through Dagger's checkNotNullFromComponent, so a null from a provision method throws at
   * injection time instead of leaving a null field behind.
   */
  private final CoreComponent coreComponent;

  /**
   * Presenter-only targets follow one pattern: a single call that sets the presenter from this
   * component's factory method. The instance is returned unchanged so callers can use the result
   * directly.
   */
  private LoyaltyPetitionFragment injectLoyaltyPetitionFragment(LoyaltyPetitionFragment instance) {
    LoyaltyPetitionFragment_MembersInjector.injectPresenter(instance, loyaltyPetitionPresenter());
    return instance;
  }

  private PaymentGateTemplateFieldsFragment injectPaymentGateTemplateFieldsFragment(PaymentGateTemplateFieldsFragment instance) {
    PaymentGateTemplateFieldsFragment_MembersInjector.injectPresenter(
        instance, paymentGateTemplateFieldsPresenter());
    return instance;
  }

  private PaymentGateTemplateFragment injectPaymentGateTemplateFragment(PaymentGateTemplateFragment instance) {
    PaymentGateTemplateFragment_MembersInjector.injectPresenter(instance, paymentGateTemplatePresenter());
    return instance;
  }

  private LoanRevokePetitionFragment injectLoanRevokePetitionFragment(LoanRevokePetitionFragment instance) {
    LoanRevokePetitionFragment_MembersInjector.injectPresenter(instance, loanRevokePetitionPresenter());
    return instance;
  }

  private SbpDefaultBankDialog injectSbpDefaultBankDialog(SbpDefaultBankDialog instance) {
    SbpDefaultBankDialog_MembersInjector.injectPresenter(instance, sbpDefaultBankDialogPresenter());
    return instance;
  }

  private OpenDepositDialog injectOpenDepositDialog(OpenDepositDialog instance) {
    OpenDepositDialog_MembersInjector.injectPresenter(instance, openDepositDialogPresenter());
    return instance;
  }

  private InviteFriendDialog injectInviteFriendDialog(InviteFriendDialog instance) {
    InviteFriendDialog_MembersInjector.injectPresenter(instance, inviteFriendDialogPresenter());
    return instance;
  }

  private SaveForeignCardDialog injectSaveForeignCardDialog(SaveForeignCardDialog instance) {
    SaveForeignCardDialog_MembersInjector.injectPresenter(instance, saveForeignCardDialogPresenter());
    return instance;
  }

  private SbpC2bSubscriptionSigningFragment injectSbpC2bSubscriptionSigningFragment(SbpC2bSubscriptionSigningFragment instance) {
    // Signing fragments share AbstractDocumentSignFragment. Its Picasso and SMS retriever fields
    // are set first, following the class hierarchy from base to subclass, and the subclass
    // presenter comes last. Keep this order and these two base calls when adding another signing
    // fragment; leaving them out leaves the base fields unset, because no other call here fills
    // them.
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
    SbpC2bSubscriptionSigningFragment_MembersInjector.injectPresenter(
        instance, sbpC2bSubscriptionSigningPresenter());
    return instance;
  }

  /**
   * Same base-then-subclass sequence as the other signing fragments; only the presenter factory
   * differs.
   */
  private SbpDeleteSubscriptionSigningFragment injectSbpDeleteSubscriptionSigningFragment(SbpDeleteSubscriptionSigningFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
    SbpDeleteSubscriptionSigningFragment_MembersInjector.injectPresenter(
        instance, sbpDeleteSubscriptionSigningPresenter());
    return instance;
  }

  /**
   * Same base-then-subclass sequence as the other signing fragments; only the presenter factory
   * differs.
   */
  private SbpCreateSubscriptionSigningFragment injectSbpCreateSubscriptionSigningFragment(SbpCreateSubscriptionSigningFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
    SbpCreateSubscriptionSigningFragment_MembersInjector.injectPresenter(
        instance, sbpCreateSubscriptionSigningPresenter());
    return instance;
  }

  /**
   * Same base-then-subclass sequence as the other signing fragments; only the presenter factory
   * differs.
   */
  private SbpEditSubscriptionSigningFragment injectSbpEditSubscriptionSigningFragment(SbpEditSubscriptionSigningFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
    SbpEditSubscriptionSigningFragment_MembersInjector.injectPresenter(
        instance, sbpEditSubscriptionSigningPresenter());
    return instance;
  }

  private SbpCreateSubscriptionFragment injectSbpCreateSubscriptionFragment(SbpCreateSubscriptionFragment instance) {
    SbpCreateSubscriptionFragment_MembersInjector.injectPresenter(instance, sbpCreateSubscriptionPresenter());
    return instance;
  }

  private SbpDeleteSubscriptionFragment injectSbpDeleteSubscriptionFragment(SbpDeleteSubscriptionFragment instance) {
    SbpDeleteSubscriptionFragment_MembersInjector.injectPresenter(instance, sbpDeleteSubscriptionPresenter());
    return instance;
  }

  private SbpEditSubscriptionFragment injectSbpEditSubscriptionFragment(SbpEditSubscriptionFragment instance) {
    SbpEditSubscriptionFragment_MembersInjector.injectPresenter(instance, sbpEditSubscriptionPresenter());
    return instance;
  }

  /**
   * This fragment sits on a three-level chain: AbstractSignedDocumentFragment, then
   * SignedDocumentFragment, then itself. Each level gets its own injector call, outermost first,
   * so it receives Picasso but no SMS retriever starter.
   */
  private SbpEditIdenticalSubscriptionFragment injectSbpEditIdenticalSubscriptionFragment(SbpEditIdenticalSubscriptionFragment instance) {
    AbstractSignedDocumentFragment_MembersInjector.injectPicasso(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    // The parent SignedDocumentFragment presenter and the subclass presenter on the next line are
    // two separate fields filled by two different factory methods. Both must stay; dropping either
    // leaves that level's presenter unset.
    SignedDocumentFragment_MembersInjector.injectPresenter(instance, signedDocumentPresenter());
    SbpEditIdenticalSubscriptionFragment_MembersInjector.injectPresenter(
        instance, sbpEditIdenticalSubscriptionPresenter());
    return instance;
  }

  private SbpSubscriptionsListFragment injectSbpSubscriptionsListFragment(SbpSubscriptionsListFragment instance) {
    SbpSubscriptionsListFragment_MembersInjector.injectPresenter(instance, sbpSubscriptionsListPresenter());
    return instance;
  }

  /**
   * Adapters take only Picasso from the core component and get no presenter.
   */
  private BankTemplateCategoryAdapter injectBankTemplateCategoryAdapter(BankTemplateCategoryAdapter instance) {
    BankTemplateCategoryAdapter_MembersInjector.injectPicasso(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    return instance;
  }

  private CustomerTemplatesAdapter injectCustomerTemplatesAdapter(CustomerTemplatesAdapter instance) {
    CustomerTemplatesAdapter_MembersInjector.injectPicasso(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    return instance;
  }

  private PhotodeskHistoryAdapter injectPhotodeskHistoryAdapter(PhotodeskHistoryAdapter instance) {
    PhotodeskHistoryAdapter_MembersInjector.injectPicasso(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    return instance;
  }

  /**
   * Picasso is set before the country dictionary presenter, the same dependency-first order used
   * for the fragments above.
   */
  private PmCountryPhoneField injectPmCountryPhoneField(PmCountryPhoneField instance) {
    PmCountryPhoneField_MembersInjector.injectPicasso(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    PmCountryPhoneField_MembersInjector.injectPresenter(instance, countryDictionaryPresenter());
    return instance;
  }

  private TBicEdit injectTBicEdit(TBicEdit instance) {
    TBicEdit_MembersInjector.injectPresenter(instance, tBicEditPresenter());
    return instance;
  }

  /**
   * TAmount's only dependency is the Android InputMethodManager, taken from the core component and
   * checked for null like the other core values.
   */
  private TAmount injectTAmount(TAmount instance) {
    TAmount_MembersInjector.injectImm(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getInputMethodManager()));
    return instance;
  }

  /**
   * Like the adapters, this view needs only Picasso.
   */
  private RecentPaymentsView injectRecentPaymentsView(RecentPaymentsView instance) {
    RecentPaymentsView_MembersInjector.injectPicasso(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    return instance;
  }

  private GoldenCrownTransferModel injectGoldenCrownTransferModel(GoldenCrownTransferModel instance) {
    GoldenCrownTransferModel_MembersInjector.injectPresenter(instance, goldenCrownTransferModelPresenter());
    return instance;
  }

  private SbpTransferModel injectSbpTransferModel(SbpTransferModel instance) {
    SbpTransferModel_MembersInjector.injectPresenter(instance, sbpTransferModelPresenter());
    return instance;
  }

  /**
   * The rename actions take the API and the session straight from the core component and have no
   * presenter. Card, deposit and account renaming all use the same two calls.
   */
  private CardRenameAction injectCardRenameAction(CardRenameAction instance) {
    CardRenameAction_MembersInjector.injectApi(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()));
    CardRenameAction_MembersInjector.injectSession(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    return instance;
  }

  /**
   * Unlike the rename actions, card removal also receives the session controller. A new action
   * copied from the rename pattern will not get it unless it is added here.
   */
  private CardRemoveAction injectCardRemoveAction(CardRemoveAction instance) {
    CardRemoveAction_MembersInjector.injectApi(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()));
    CardRemoveAction_MembersInjector.injectSession(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    CardRemoveAction_MembersInjector.injectSessionController(
        instance,
        Preconditions.checkNotNullFromComponent(coreComponent.getSessionController()));
    return instance;
  }

  private DepositRenameAction injectDepositRenameAction(DepositRenameAction instance) {
    DepositRenameAction_MembersInjector.injectApi(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()));
    DepositRenameAction_MembersInjector.injectSession(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    return instance;
  }

  /**
   * Requisites-saving actions get a presenter instead of raw API and session objects, unlike the
   * rename and remove actions above.
   */
  private SaveCardRequisitesAction injectSaveCardRequisitesAction(SaveCardRequisitesAction instance) {
    SaveCardRequisitesAction_MembersInjector.injectPresenter(instance, saveCardRequisitesPresenter());
    return instance;
  }

  private SaveDepositRequisitesAction injectSaveDepositRequisitesAction(SaveDepositRequisitesAction instance) {
    SaveDepositRequisitesAction_MembersInjector.injectPresenter(instance, saveDepositRequisitesPresenter());
    return instance;
  }

  private SaveAccountRequisitesAction injectSaveAccountRequisitesAction(SaveAccountRequisitesAction instance) {
    SaveAccountRequisitesAction_MembersInjector.injectPresenter(instance, saveAccountRequisitesPresenter());
    return instance;
  }

  private SaveCardQrRequisitesAction injectSaveCardQrRequisitesAction(SaveCardQrRequisitesAction instance) {
    SaveCardQrRequisitesAction_MembersInjector.injectPresenter(instance, saveCardQrRequisitesActionPresenter());
    return instance;
  }

  private PaymentGateTemplateModel injectPaymentGateTemplateModel(PaymentGateTemplateModel instance) {
    PaymentGateTemplateModel_MembersInjector.injectPresenter(instance, paymentGateTemplateModelPresenter());
    return instance;
  }

  private AccountRenameAction injectAccountRenameAction(AccountRenameAction instance) {
    AccountRenameAction_MembersInjector.injectApi(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()));
    AccountRenameAction_MembersInjector.injectSession(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    return instance;
  }

  private LoanStatementTab injectLoanStatementTab(LoanStatementTab instance) {
    LoanStatementTab_MembersInjector.injectPresenter(instance, loanStatementPresenter());
    return instance;
  }

  private SbpPullFragment injectSbpPullFragment(SbpPullFragment instance) {
    SbpPullFragment_MembersInjector.injectPresenter(instance, sbpPullPresenter());
    return instance;
  }

  /**
   * This pull signing fragment extends the same AbstractDocumentSignFragment base as the
   * subscription signing fragments, so it needs the same two base calls before its presenter.
   */
  private SbpPullSignFragment injectSbpPullSignFragment(SbpPullSignFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
    SbpPullSignFragment_MembersInjector.injectPresenter(instance, sbpPullSignPresenter());
    return instance;
  }

  /**
   * The confirm step is a plain presenter-only fragment and gets none of the signing base fields.
   */
  private SbpPullConfirmFragment injectSbpPullConfirmFragment(SbpPullConfirmFragment instance) {
    SbpPullConfirmFragment_MembersInjector.injectPresenter(instance, sbpPullConfirmPresenter());
    return instance;
  }

}

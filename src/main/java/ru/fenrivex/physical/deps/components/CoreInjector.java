/*
 * Declares a single injector contract: one void inject overload for each screen, dialog, adapter,
 * view, action or model type imported above, on top of whatever BaseInjector declares. A caller
 * hands its own instance to the matching overload, and the implementing class, not shown here,
 * decides what to do with it. The interface holds no state and needs no call order among its
 * methods. The Java compiler picks each overload from the static type of the argument, so the type
 * a caller's reference is declared with decides which method runs.
 */
package ru.fenrivex.physical.deps.components;

import ru.fenrivex.physical.revokepetition.ui.LoanRevokePetitionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.SbpSubscriptionActivity;
import ru.fenrivex.physical.subscriptions.sbp.ui.c2b.SbpC2bSubscriptionSignedFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.c2b.SbpC2bSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditIdenticalSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.SbpSubscriptionsListFragment;
import ru.fenrivex.physical.templates.models.DepositOpeningPetition;
import ru.fenrivex.physical.templates.models.GoldenCrownTransferModel;
import ru.fenrivex.physical.templates.models.PaymentGateTemplateModel;
import ru.fenrivex.physical.templates.models.SbpTransferModel;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TBicEdit;
import ru.fenrivex.physical.ui.common.cardsave.SaveForeignCardDialog;
import ru.fenrivex.physical.ui.common.invite.InviteFriendDialog;
import ru.fenrivex.physical.ui.common.rates.CurrencyRatesFragment;
import ru.fenrivex.physical.ui.info.register.auto.AutoRegistrationActivity;
import ru.fenrivex.physical.ui.main.history.details.HistoryDetailsActivity;
import ru.fenrivex.physical.ui.main.history.details.base.BaseHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.card.CardHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.deposit.DepositHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.exchange.ExchangeHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.loanrepayment.LoanRepaymentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.paygate.PayGateHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.sbpcommon.SbpHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.self.SelfHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.notifications.required.RequiredNotificationsFragment;
import ru.fenrivex.physical.ui.main.payments.PaymentListFragment;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountClosePetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountIssuePetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CardIssuePetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseCardPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseDepositPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.DepositOpeningPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanOpeningPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanRepaymentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanRepaymentType1Fragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoyaltyPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.SettingsSignMethodPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpConfirmationStarterActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullAddAllowedBankFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullConfirmFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpQrTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplateFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.PaymentGateTemplateFieldsFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.PaymentGateTemplateFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.AccountTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.BudgetTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CardBlockFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CardTransferByAccountFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CurrencyExchangeFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.ExternalTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferFragmentLegacy;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.LoanRepayFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByCardFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByPhoneFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.EcommerceDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpPullSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpQrTransferSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpTransferSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpaySettingsSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.PaymentGateTemplateSignedFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpQrSignedDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpaySettingsSignedDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SignedDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpChargeListActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpDataActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpRequestListActivity;
import ru.fenrivex.physical.ui.main.payments.photodesk.PhotodeskActivity;
import ru.fenrivex.physical.ui.main.payments.photodesk.PhotodeskPaymentActivity;
import ru.fenrivex.physical.ui.main.payments.photodesk.history.PhotodeskHistoryActivity;
import ru.fenrivex.physical.ui.main.payments.photodesk.history.PhotodeskHistoryAdapter;
import ru.fenrivex.physical.ui.main.payments.qr.QrPaymentActivity;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryActivity;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryAdapter;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesActivity;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesAdapter;
import ru.fenrivex.physical.ui.main.payments.views.RecentPaymentsView;
import ru.fenrivex.physical.ui.main.petition.history.details.PetitionHistoryDetailsActivity;
import ru.fenrivex.physical.ui.main.petition.history.details.PetitionHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.petition.history.list.PetitionListActivity;
import ru.fenrivex.physical.ui.main.petition.history.list.PetitionsListFragment;
import ru.fenrivex.physical.ui.main.products.accounts.AccountFragment;
import ru.fenrivex.physical.ui.main.products.accounts.actions.AccountRenameAction;
import ru.fenrivex.physical.ui.main.products.accounts.actions.SaveAccountRequisitesAction;
import ru.fenrivex.physical.ui.main.products.banners.BannersListAdapter;
import ru.fenrivex.physical.ui.main.products.banners.BannersListView;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardRemoveAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardRenameAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.SaveCardQrRequisitesAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.SaveCardRequisitesAction;
import ru.fenrivex.physical.ui.main.products.deposits.actions.DepositRenameAction;
import ru.fenrivex.physical.ui.main.products.deposits.actions.SaveDepositRequisitesAction;
import ru.fenrivex.physical.ui.main.products.deposits.opening.DepositSettingsActivity;
import ru.fenrivex.physical.ui.main.products.deposits.opening.helper.OpenDepositDialog;
import ru.fenrivex.physical.ui.main.products.loans.LoanPlanPaymentActivity;
import ru.fenrivex.physical.ui.main.products.loans.calc.LoanCalcActivity;
import ru.fenrivex.physical.ui.main.products.loans.petitions.LoanPetitionsActivity;
import ru.fenrivex.physical.ui.main.products.loans.tabs.LoanStatementTab;
import ru.fenrivex.physical.ui.main.questionnaires.QuestionaryListActivity;
import ru.fenrivex.physical.ui.main.settings.requisites.CustomerDetailsActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpAddAllowedBankStarterActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpC2CVerifyFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankDialog;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpOpenAgreementsActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpQrStarterActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpSettingsFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpUpdatePullBankListFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpVerifyFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpayAccountsFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpaySettingStarterActivity;
import ru.fenrivex.physical.ui.main.webservices.detail.WebServiceDetailActivity;
import ru.fenrivex.physical.ui.main.webservices.edit.WebServiceEditorActivity;
import ru.fenrivex.physical.ui.main.webservices.list.WebServiceListActivity;
import ru.fenrivex.physical.ui.ntfs.NtfsListStarterActivity;
import ru.fenrivex.physical.ui.ntfs.list.news.NewsListTabFragment;
import ru.fenrivex.physical.ui.ntfs.list.push.cards.NtfsCardsListFragment;
import ru.fenrivex.physical.ui.ntfs.list.push.operations.NtfsOperationsListFragment;
import ru.fenrivex.physical.ui.ntfs.list.push.security.NtfsSecurityListFragment;
import ru.fenrivex.physical.ui.ntfs.list.push.tab.NtfsTabFragment;
import ru.fenrivex.physical.ui.widgets.country.PmCountryPhoneField;
import ru.fenrivex.physical.yandex.Atms.AtmsFragment;
import ru.weldavel.ebs.EbsActivity;
import ru.weldavel.ebs.EbsIdentificationDoneFragment;
import ru.weldavel.ebs.EbsIdentificationFragment;
import ru.weldavel.ebs.EbsRegistrationFragment;
import ru.weldavel.ebs.EbsRegistrationSuccessFragment;

/**
 * Overloads declared here join those inherited from BaseInjector into one set, and the compiler
 * resolves a call against that whole set. A call with a class that has no overload of its own
 * still compiles if the class is a subtype of exactly one listed type, and it then binds to that
 * supertype's method. If a class is a subtype of two listed types and neither is more specific,
 * the call fails to compile as ambiguous. A bare literal null argument is ambiguous across these
 * overloads and never compiles; a typed null reference compiles against its declared type.
 */
public interface CoreInjector extends BaseInjector {

    /**
     * LoanRevokePetitionFragment sits in its own package, apart from the other petition fragments
     * further down, but it resolves the same way: only an argument whose static type is this
     * fragment, or a subtype with no closer overload, reaches this method.
     */
    void inject(LoanRevokePetitionFragment loanRevokePetitionFragment);

    void inject(SbpSubscriptionActivity sbpSubscriptionActivity);

    /**
     * The subscription flows come in pairs, such as a form fragment and a matching signing
     * fragment, or the c2b signing and signed fragments. Each class in a pair has its own
     * overload, so a new step added to one of these flows needs a new method here, or its calls
     * will bind elsewhere or fail to compile.
     */
    void inject(SbpC2bSubscriptionSignedFragment sbpC2bSubscriptionSignedFragment);

    void inject(SbpC2bSubscriptionSigningFragment sbpC2bSubscriptionSigningFragment);

    void inject(SbpCreateSubscriptionFragment sbpCreateSubscriptionFragment);

    void inject(SbpCreateSubscriptionSigningFragment sbpCreateSubscriptionSigningFragment);

    void inject(SbpDeleteSubscriptionFragment sbpDeleteSubscriptionFragment);

    void inject(SbpDeleteSubscriptionSigningFragment sbpDeleteSubscriptionSigningFragment);

    /**
     * SbpEditIdenticalSubscriptionFragment and SbpEditSubscriptionFragment are separate overloads.
     * A reference typed as one never reaches the other's method unless one class extends the
     * other.
     */
    void inject(SbpEditIdenticalSubscriptionFragment sbpEditIdenticalSubscriptionFragment);

    void inject(SbpEditSubscriptionFragment sbpEditSubscriptionFragment);

    void inject(SbpEditSubscriptionSigningFragment sbpEditSubscriptionSigningFragment);

    void inject(SbpSubscriptionsListFragment sbpSubscriptionsListFragment);

    /**
     * These parameters are template model types rather than screens, so members are handed over
     * for plain objects as well. The caller that creates such a model is the one that must pass it
     * here before the model relies on what the implementation supplies.
     */
    void inject(DepositOpeningPetition depositOpeningPetition);

    void inject(GoldenCrownTransferModel goldenCrownTransferModel);

    void inject(PaymentGateTemplateModel paymentGateTemplateModel);

    void inject(SbpTransferModel sbpTransferModel);

    /**
     * TAmount and TBicEdit are view types, so the view itself calls inject, or its host does, with
     * no fragment or activity in between.
     */
    void inject(TAmount tAmount);

    /**
     * The parameter name amount has no effect on overload choice. Only the declared type TBicEdit
     * decides which calls land here, the same as with every other parameter name in this
     * interface.
     */
    void inject(TBicEdit amount);

    /**
     * The two dialog types each get a distinct overload. A dialog subclass that is added without
     * its own method binds here only if it extends one of these classes.
     */
    void inject(SaveForeignCardDialog foreignCardDialog);

    void inject(InviteFriendDialog inviteFriendDialog);

    void inject(CurrencyRatesFragment currencyRatesFragment);

    void inject(AutoRegistrationActivity autoRegistrationActivity);

    /**
     * HistoryDetailsActivity is listed separately from the history detail fragments below, so the
     * activity and each fragment it hosts must make their own calls.
     */
    void inject(HistoryDetailsActivity historyDetailsActivity);

    /**
     * A reference declared as BaseHistoryDetailsFragment resolves to this method even when the
     * object at runtime is one of the specific detail fragments that follow. A caller that wants a
     * specific overload must hold a reference of that specific type.
     */
    void inject(BaseHistoryDetailsFragment baseHistoryDetailsFragment);

    void inject(CardHistoryDetailsFragment cardHistoryDetailsFragment);

    void inject(DepositHistoryDetailsFragment depositHistoryDetailsFragment);

    void inject(ExchangeHistoryDetailsFragment exchangeHistoryDetailsFragment);

    void inject(LoanRepaymentHistoryDetailsFragment loanRepaymentHistoryDetailsFragment);

    void inject(PayGateHistoryDetailsFragment payGateHistoryDetailsFragment);

    void inject(SbpHistoryDetailsFragment sbpHistoryDetailsFragment);

    void inject(SelfHistoryDetailsFragment selfHistoryDetailsFragment);

    void inject(RequiredNotificationsFragment requiredNotificationsFragment);

    /**
     * The parameter name paymentsFragment differs from the class name PaymentListFragment.
     * Resolution goes by the type alone.
     */
    void inject(PaymentListFragment paymentsFragment);

    /**
     * DocumentActivity has its own overload, apart from the create, sign and verify fragments
     * declared below. Each of those fragment classes resolves to its own method.
     */
    void inject(DocumentActivity documentActivity);

    /**
     * The petition fragments that open, close or change accounts, cards, deposits, loans, loyalty
     * and sign-method settings each have one overload. Adding a petition screen in this package
     * means adding a method alongside these.
     */
    void inject(AccountClosePetitionFragment accountClosePetitionFragment);

    void inject(AccountIssuePetitionFragment accountIssuePetitionFragment);

    void inject(CardIssuePetitionFragment cardIssuePetitionFragment);

    void inject(CloseCardPetitionFragment closeCardPetitionFragment);

    void inject(CloseDepositPetitionFragment closeDepositPetitionFragment);

    void inject(DepositOpeningPetitionFragment depositOpeningPetitionFragment);

    void inject(LoanOpeningPetitionFragment loanOpeningPetitionFragment);

    /**
     * LoanRepaymentFragment and LoanRepaymentType1Fragment are separate overloads, so a reference
     * typed as one of them never binds to the other's method, unless one extends the other.
     */
    void inject(LoanRepaymentFragment loanRepaymentFragment);

    void inject(LoanRepaymentType1Fragment loanRepaymentType1Fragment);

    void inject(LoyaltyPetitionFragment loyaltyPetition);

    void inject(SettingsSignMethodPetitionFragment settingsSignMethodPetitionFragment);

    /**
     * These fast-payment creation types, an activity and several fragments, are resolved one by
     * one. The activity's call does not reach the fragments it starts, so each must pass itself
     * in.
     */
    void inject(SbpConfirmationStarterActivity sbpConfirmationStarterActivity);

    void inject(SbpPullAddAllowedBankFragment sbpPullAddAllowedBankFragment);

    void inject(SbpPullConfirmFragment sbpPullConfirmFragment);

    void inject(SbpPullFragment sbpPullFragment);

    /**
     * The parameter is named sbpPullFragment, but the declared type is SbpQrTransferFragment.
     * Calls with an SbpPullFragment reference still go to the method above.
     */
    void inject(SbpQrTransferFragment sbpPullFragment);

    void inject(SbpTransferFragment sbpTransferFragment);

    /**
     * Bank template and payment-gate template fragments use their own overloads, apart from
     * PaymentGateTemplateModel above. The model and its fragments therefore each need their own
     * call.
     */
    void inject(BankTemplateFragment bankTemplateFragment);

    void inject(PaymentGateTemplateFieldsFragment paygateTemplateFieldsFragment);

    void inject(PaymentGateTemplateFragment paymentGateTemplateFragment);

    /**
     * Each transfer screen resolves by its own class, including CardBlockFragment, which is
     * grouped with the transfers here.
     */
    void inject(AccountTransferFragment accountTransferFragment);

    void inject(BudgetTransferFragment budgetTransferFragment);

    void inject(CardBlockFragment cardBlockFragment);

    void inject(CardTransferByAccountFragment cardTransferByAccountFragment);

    void inject(CurrencyExchangeFragment currencyExchangeFragment);

    void inject(ExternalTransferFragment externalTransferFragment);

    void inject(InternalTransferFragment internalTransferFragment);

    /**
     * InternalTransferFragmentLegacy and InternalTransferFragment both stay declared, so either
     * class can be passed in, and each reaches only its own method unless one extends the other.
     */
    void inject(InternalTransferFragmentLegacy internalTransferFragmentLegacy);

    void inject(LoanRepayFragment loanRepayFragment);

    void inject(TransferByCardFragment transferByCardFragment);

    void inject(TransferByPhoneFragment transferByPhoneFragment);

    /**
     * The sign fragments, one default, one for e-commerce and several fast-payment variants, are
     * separate overloads. A new signing variant with no method of its own binds to a supertype's
     * overload if it has exactly one, and otherwise does not compile.
     */
    void inject(DefaultDocumentSignFragment defaultDocumentSignFragment);

    void inject(EcommerceDocumentSignFragment ecommerceDocumentSignFragment);

    void inject(SbpPullSignFragment sbpPullSignFragment);

    void inject(SbpQrTransferSignFragment sbpQrTransferSignFragment);

    void inject(SbpTransferSignFragment sbpTransferSignFragment);

    void inject(SbpaySettingsSignFragment sbpaySettingsSignFragment);

    /**
     * The verify-package fragments shown after signing have one method each.
     * SignedDocumentFragment is listed last, so a more specific signed-document type is resolved
     * to its own overload, provided the caller's reference is declared with that type.
     */
    void inject(PaymentGateTemplateSignedFragment paymentGateTemplateSignedFragment);

    void inject(SbpQrSignedDocumentFragment sbpQrSignedDocumentFragment);

    void inject(SbpaySettingsSignedDocumentFragment sbpaySettingsSignedDocumentFragment);

    void inject(SignedDocumentFragment signedDocumentFragment);

    /**
     * The three GIS GMP activities each call their own overload. None of them is a fragment, so
     * they pass themselves in directly.
     */
    void inject(GisgmpChargeListActivity gisgmpChargeListActivity);

    void inject(GisgmpDataActivity gisgmpDataActivity);

    void inject(GisgmpRequestListActivity gisgmpRequestListActivity);

    /**
     * The photodesk activities and the history adapter are grouped here. The adapter is a separate
     * object that must make its own call; an inject call from its host activity resolves to the
     * activity's method, not to this adapter's.
     */
    void inject(PhotodeskActivity photodeskActivity);

    void inject(PhotodeskPaymentActivity photodeskPaymentActivity);

    void inject(PhotodeskHistoryActivity photodeskHistoryActivity);

    void inject(PhotodeskHistoryAdapter photodeskHistoryAdapter);

    void inject(QrPaymentActivity qrPaymentActivity);

    /**
     * Bank template category and customer template screens each pair an activity with an adapter,
     * and both members of a pair have distinct overloads. Each object has to be passed in by
     * whoever creates it.
     */
    void inject(BankTemplateCategoryActivity bankTemplateCategoryActivity);

    void inject(BankTemplateCategoryAdapter bankTemplateCategoryAdapter);

    void inject(CustomerTemplatesActivity customerTemplatesActivity);

    void inject(CustomerTemplatesAdapter customerTemplatesAdapter);

    /**
     * RecentPaymentsView is a view type with its own overload, like the template views above, so
     * it is handed over without going through a fragment.
     */
    void inject(RecentPaymentsView recentPaymentsView);

    /**
     * The petition history detail and list flows each pair an activity with a fragment. Four
     * overloads here, so each of the four classes resolves independently.
     */
    void inject(PetitionHistoryDetailsActivity petitionHistoryDetailsActivity);

    void inject(PetitionHistoryDetailsFragment petitionHistoryDetailsFragment);

    void inject(PetitionListActivity petitionListActivity);

    void inject(PetitionsListFragment petitionsListFragment);

    /**
     * AccountFragment comes first among the product types, followed by action classes for renaming
     * and saving requisites. These actions are objects distinct from the screens and make their
     * own calls.
     */
    void inject(AccountFragment accountFragment);

    void inject(AccountRenameAction accountRenameAction);

    void inject(SaveAccountRequisitesAction saveAccountRequisitesAction);

    /**
     * BannersListAdapter and BannersListView are distinct overloads, so the view and the adapter
     * it shows are each passed in separately.
     */
    void inject(BannersListAdapter bannersListAdapter);

    void inject(BannersListView bannersListView);

    /**
     * The card actions cover remove, rename and saving requisites in plain and QR form. Each
     * action class reaches only its own method.
     */
    void inject(CardRemoveAction cardRemoveAction);

    void inject(CardRenameAction cardRenameAction);

    void inject(SaveCardQrRequisitesAction saveCardQrRequisitesAction);

    void inject(SaveCardRequisitesAction saveCardRequisitesAction);

    void inject(DepositRenameAction depositRenameAction);

    void inject(SaveDepositRequisitesAction saveDepositRequisitesAction);

    /**
     * Deposit settings and the open-deposit dialog are separate from
     * DepositOpeningPetitionFragment above, so each of these three classes has its own method.
     */
    void inject(DepositSettingsActivity depositSettingsActivity);

    void inject(OpenDepositDialog openDepositDialog);

    void inject(LoanPlanPaymentActivity loanPlanPaymentActivity);

    /**
     * The parameter name activity does not affect dispatch; only the declared type
     * LoanCalcActivity does.
     */
    void inject(LoanCalcActivity activity);

    void inject(LoanPetitionsActivity loanPetitionsActivity);

    /**
     * LoanStatementTab gets its own overload, apart from the loan activities around it.
     */
    void inject(LoanStatementTab loanStatementTab);

    /**
     * The questionnaire list and customer details activities each have a single overload, with no
     * fragment counterpart declared here.
     */
    void inject(QuestionaryListActivity questionaryListActivity);

    void inject(CustomerDetailsActivity customerDetailsActivity);

    /**
     * The fast-payment settings types mix starter activities, verify fragments, a dialog and
     * account and bank-list fragments. SbpDefaultBankDialog and SbpDefaultBankFragment are
     * distinct overloads even though they share a prefix, so neither call reaches the other's
     * method.
     */
    void inject(SbpAddAllowedBankStarterActivity sbpAddAllowedBankStarterActivity);

    void inject(SbpC2CVerifyFragment sbpC2CVerifyFragment);

    void inject(SbpDefaultBankDialog sbpDefaultBankDialog);

    void inject(SbpDefaultBankFragment sbpDefaultBankFragment);

    void inject(SbpOpenAgreementsActivity sbpOpenAgreementsActivity);

    void inject(SbpQrStarterActivity sbpQrStarterActivity);

    void inject(SbpSettingsFragment sbpSettingsFragment);

    void inject(SbpUpdatePullBankListFragment sbpUpdatePullBankListFragment);

    void inject(SbpVerifyFragment sbpVerifyFragment);

    void inject(SbpayAccountsFragment sbpayAccountsFragment);

    void inject(SbpaySettingStarterActivity sbpaySettingStarterActivity);

    /**
     * The web service detail, editor and list activities each resolve to their own method.
     */
    void inject(WebServiceDetailActivity webServiceDetailActivity);

    void inject(WebServiceEditorActivity webServiceEditorActivity);

    void inject(WebServiceListActivity webServiceListActivity);

    /**
     * The notifications starter activity and its tab fragments are listed one by one.
     * NtfsTabFragment has a method of its own, separate from the cards, operations and security
     * list fragments, so a list fragment typed as its own class never binds here.
     */
    void inject(NtfsListStarterActivity ntfsListStarterActivity);

    void inject(NewsListTabFragment newsListTabFragment);

    void inject(NtfsCardsListFragment ntfsCardsListFragment);

    void inject(NtfsOperationsListFragment ntfsOperationsListFragment);

    void inject(NtfsSecurityListFragment ntfsSecurityListFragment);

    void inject(NtfsTabFragment ntfsTabFragment);

    /**
     * PmCountryPhoneField is a widget type, so the field passes itself in rather than relying on
     * its host screen.
     */
    void inject(PmCountryPhoneField pmCountryPhoneField);

    /**
     * AtmsFragment is the last type from ru.fenrivex.physical; the overloads after it take types
     * from the ru.weldavel.ebs package.
     */
    void inject(AtmsFragment atmsFragment);

    /**
     * The Ebs types come from the ru.weldavel.ebs package, outside ru.fenrivex.physical. This
     * interface therefore needs that package on the classpath to compile, even for callers that
     * never use the Ebs screens.
     */
    void inject(EbsActivity ebsActivity);

    /**
     * The Ebs identification and registration fragments each have their own overload, apart from
     * EbsActivity. The activity and each fragment it shows need separate calls.
     */
    void inject(EbsIdentificationDoneFragment ebsIdentificationDoneFragment);

    void inject(EbsIdentificationFragment ebsIdentificationFragment);

    void inject(EbsRegistrationFragment ebsRegistrationFragment);

    /**
     * EbsRegistrationSuccessFragment closes the overload list. A new Ebs screen needs its own
     * method here unless it extends one of these types and may bind to that method.
     */
    void inject(EbsRegistrationSuccessFragment ebsRegistrationSuccessFragment);
}

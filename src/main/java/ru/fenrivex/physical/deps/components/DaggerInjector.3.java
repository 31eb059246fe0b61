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
import ru.fenrivex.physical.templates.models.GoldenCrownTransferModel;
import ru.fenrivex.physical.templates.models.PaymentGateTemplateModel;
import ru.fenrivex.physical.templates.models.SbpTransferModel;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TBicEdit;
import ru.fenrivex.physical.ui.common.cardsave.SaveForeignCardDialog;
import ru.fenrivex.physical.ui.common.invite.InviteFriendDialog;
import ru.fenrivex.physical.ui.common.rates.CurrencyRatesFragment;
import ru.fenrivex.physical.ui.common.signing.AutoPhoneRegistrationSigningDialog;
import ru.fenrivex.physical.ui.common.signing.RegistrationSigningDialog;
import ru.fenrivex.physical.ui.info.register.auto.AutoRegistrationActivity;
import ru.fenrivex.physical.ui.login.passwd.ChangePasswordDialog;
import ru.fenrivex.physical.ui.main.payments.PaymentListFragment;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CardIssuePetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseCardPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseDepositPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.DepositOpeningPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanChangeLimitPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanOpeningPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanRepaymentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoyaltyPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullConfirmFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplateFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.PaymentGateTemplateFieldsFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.PaymentGateTemplateFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.AccountTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.BudgetTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CardTransferByAccountFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CurrencyExchangeFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.ExternalTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferFragmentLegacy;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.MetalExchangeFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByCardFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByPhoneFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.EcommerceDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpPullSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpTransferSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpaySettingsSignFragment;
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
import ru.fenrivex.physical.ui.main.products.accounts.actions.AccountRenameAction;
import ru.fenrivex.physical.ui.main.products.accounts.actions.SaveAccountRequisitesAction;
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
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankDialog;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpSettingsFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpUpdatePullBankListFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpVerifyFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpayAccountsFragment;
import ru.fenrivex.physical.ui.main.webservices.detail.WebServiceDetailActivity;
import ru.fenrivex.physical.ui.main.webservices.edit.WebServiceEditorActivity;
import ru.fenrivex.physical.ui.main.webservices.list.WebServiceListActivity;
import ru.fenrivex.physical.ui.nagnews.NagReaderActivity;
import ru.fenrivex.physical.ui.widgets.country.PmCountryPhoneField;
import ru.weldavel.ebs.EbsIdentificationFragment;
import ru.weldavel.ebs.EbsRegistrationFragment;

/**
 * Exposes one inject overload per target type, and each overload hands the instance to a helper
 * named after that type. Java picks the overload at compile time from the argument's declared
 * type, not its runtime class. A subclass instance passed as its own type therefore goes to the
 * nearest overload declared for one of its supertypes, unless it has an overload of its own.
 */
public final class DaggerInjector implements Injector {

    @Override
    public void inject(ChangePasswordDialog dialog) {
        // The argument is passed on unchanged and nothing is checked here. A null reaches the
        // helper as it is.
        injectChangePasswordDialog(dialog);
    }

    @Override
    public void inject(RegistrationSigningDialog dialog) {
        injectRegistrationSigningDialog(dialog);
    }

    @Override
    public void inject(AutoPhoneRegistrationSigningDialog dialog) {
        injectAutoPhoneRegistrationSigningDialog(dialog);
    }

    @Override
    public void inject(NagReaderActivity activity) {
        injectNagReaderActivity(activity);
    }

    @Override
    public void inject(CustomerDetailsActivity activity) {
        injectCustomerDetailsActivity(activity);
    }

    @Override
    public void inject(QrPaymentActivity activity) {
        injectQrPaymentActivity(activity);
    }

    @Override
    public void inject(BankTemplateCategoryActivity activity) {
        injectBankTemplateCategoryActivity(activity);
    }

    @Override
    public void inject(CustomerTemplatesActivity activity) {
        injectCustomerTemplatesActivity(activity);
    }

    @Override
    public void inject(GisgmpDataActivity activity) {
        injectGisgmpDataActivity(activity);
    }

    @Override
    public void inject(GisgmpRequestListActivity activity) {
        injectGisgmpRequestListActivity(activity);
    }

    @Override
    public void inject(GisgmpChargeListActivity activity) {
        injectGisgmpChargeListActivity(activity);
    }

    @Override
    public void inject(PhotodeskActivity activity) {
        injectPhotodeskActivity(activity);
    }

    @Override
    public void inject(PhotodeskPaymentActivity activity) {
        injectPhotodeskPaymentActivity(activity);
    }

    @Override
    public void inject(PhotodeskHistoryActivity activity) {
        injectPhotodeskHistoryActivity(activity);
    }

    @Override
    public void inject(LoanPetitionsActivity activity) {
        injectLoanPetitionsActivity(activity);
    }

    @Override
    public void inject(AutoRegistrationActivity activity) {
        injectAutoRegistrationActivity(activity);
    }

    @Override
    public void inject(LoanPlanPaymentActivity activity) {
        injectLoanPlanPaymentActivity(activity);
    }

    @Override
    public void inject(DepositSettingsActivity activity) {
        injectDepositSettingsActivity(activity);
    }

    @Override
    public void inject(DocumentActivity activity) {
        injectDocumentActivity(activity);
    }

    @Override
    public void inject(QuestionaryListActivity activity) {
        injectQuestionaryListActivity(activity);
    }

    @Override
    public void inject(LoanCalcActivity activity) {
        injectLoanCalcActivity(activity);
    }

    @Override
    public void inject(WebServiceListActivity activity) {
        injectWebServiceListActivity(activity);
    }

    @Override
    public void inject(WebServiceDetailActivity activity) {
        injectWebServiceDetailActivity(activity);
    }

    @Override
    public void inject(WebServiceEditorActivity activity) {
        injectWebServiceEditorActivity(activity);
    }

    @Override
    public void inject(SbpSubscriptionActivity activity) {
        injectSbpSubscriptionActivity(activity);
    }

    /**
     * Types from ru.weldavel.ebs are injected through the same interface as the app's own
     * screens, so that package depends on Injector keeping these two overloads.
     */
    @Override
    public void inject(EbsRegistrationFragment fragment) {
        injectEbsRegistrationFragment(fragment);
    }

    @Override
    public void inject(EbsIdentificationFragment fragment) {
        injectEbsIdentificationFragment(fragment);
    }

    @Override
    public void inject(SbpSettingsFragment fragment) {
        injectSbpSettingsFragment(fragment);
    }

    @Override
    public void inject(CurrencyRatesFragment fragment) {
        injectCurrencyRatesFragment(fragment);
    }

    @Override
    public void inject(PaymentListFragment fragment) {
        injectPaymentListFragment(fragment);
    }

    @Override
    public void inject(TransferByPhoneFragment fragment) {
        injectTransferByPhoneFragment(fragment);
    }

    @Override
    public void inject(TransferByCardFragment fragment) {
        injectTransferByCardFragment(fragment);
    }

    @Override
    public void inject(CardTransferByAccountFragment fragment) {
        injectCardTransferByAccountFragment(fragment);
    }

    @Override
    public void inject(DepositOpeningPetitionFragment fragment) {
        injectDepositOpeningPetitionFragment(fragment);
    }

    @Override
    public void inject(DefaultDocumentSignFragment fragment) {
        injectDefaultDocumentSignFragment(fragment);
    }

    @Override
    public void inject(SbpaySettingsSignFragment fragment) {
        injectSbpaySettingsSignFragment(fragment);
    }

    @Override
    public void inject(SbpVerifyFragment fragment) {
        injectSbpVerifyFragment(fragment);
    }

    @Override
    public void inject(SbpDefaultBankFragment fragment) {
        injectSbpDefaultBankFragment(fragment);
    }

    @Override
    public void inject(SbpayAccountsFragment fragment) {
        injectSbpayAccountsFragment(fragment);
    }

    @Override
    public void inject(SbpTransferFragment fragment) {
        injectSbpTransferFragment(fragment);
    }

    @Override
    public void inject(SbpTransferSignFragment fragment) {
        injectSbpTransferSignFragment(fragment);
    }

    @Override
    public void inject(BankTemplateFragment fragment) {
        injectBankTemplateFragment(fragment);
    }

    @Override
    public void inject(AccountTransferFragment fragment) {
        injectAccountTransferFragment(fragment);
    }

    /**
     * InternalTransferFragment and InternalTransferFragmentLegacy have separate overloads. A call
     * binds to whichever one matches the reference's declared type, so each class must be passed
     * as itself to reach its own helper.
     */
    @Override
    public void inject(InternalTransferFragment fragment) {
        injectInternalTransferFragment(fragment);
    }

    @Override
    public void inject(InternalTransferFragmentLegacy fragment) {
        injectInternalTransferFragmentLegacy(fragment);
    }

    @Override
    public void inject(ExternalTransferFragment fragment) {
        injectExternalTransferFragment(fragment);
    }

    @Override
    public void inject(BudgetTransferFragment fragment) {
        injectBudgetTransferFragment(fragment);
    }

    @Override
    public void inject(CurrencyExchangeFragment fragment) {
        injectCurrencyExchangeFragment(fragment);
    }

    @Override
    public void inject(MetalExchangeFragment fragment) {
        injectMetalExchangeFragment(fragment);
    }

    /**
     * The signed-document screens each have their own overload rather than sharing
     * SignedDocumentFragment's. A caller holding one of them through a wider reference type may
     * bind to a different overload than intended.
     */
    @Override
    public void inject(SignedDocumentFragment fragment) {
        injectSignedDocumentFragment(fragment);
    }

    @Override
    public void inject(SbpaySettingsSignedDocumentFragment fragment) {
        injectSbpaySettingsSignedDocumentFragment(fragment);
    }

    @Override
    public void inject(SbpQrSignedDocumentFragment fragment) {
        injectSbpQrSignedDocumentFragment(fragment);
    }

    @Override
    public void inject(SbpC2bSubscriptionSignedFragment fragment) {
        injectSbpC2bSubscriptionSignedFragment(fragment);
    }

    @Override
    public void inject(SbpUpdatePullBankListFragment fragment) {
        injectSbpUpdatePullBankListFragment(fragment);
    }

    @Override
    public void inject(CloseCardPetitionFragment fragment) {
        injectCloseCardPetitionFragment(fragment);
    }

    @Override
    public void inject(CloseDepositPetitionFragment fragment) {
        injectCloseDepositPetitionFragment(fragment);
    }

    @Override
    public void inject(LoanOpeningPetitionFragment fragment) {
        injectLoanOpeningPetitionFragment(fragment);
    }

    @Override
    public void inject(CardIssuePetitionFragment fragment) {
        injectCardIssuePetitionFragment(fragment);
    }

    @Override
    public void inject(LoanChangeLimitPetitionFragment fragment) {
        injectLoanChangeLimitPetitionFragment(fragment);
    }

    @Override
    public void inject(LoanRepaymentFragment fragment) {
        injectLoanRepaymentFragment(fragment);
    }

    @Override
    public void inject(EcommerceDocumentSignFragment fragment) {
        injectEcommerceDocumentSignFragment(fragment);
    }

    @Override
    public void inject(LoyaltyPetitionFragment fragment) {
        injectLoyaltyPetitionFragment(fragment);
    }

    @Override
    public void inject(PaymentGateTemplateFieldsFragment fragment) {
        injectPaymentGateTemplateFieldsFragment(fragment);
    }

    @Override
    public void inject(PaymentGateTemplateFragment fragment) {
        injectPaymentGateTemplateFragment(fragment);
    }

    @Override
    public void inject(LoanRevokePetitionFragment fragment) {
        injectLoanRevokePetitionFragment(fragment);
    }

    @Override
    public void inject(SbpDefaultBankDialog dialog) {
        injectSbpDefaultBankDialog(dialog);
    }

    @Override
    public void inject(OpenDepositDialog dialog) {
        injectOpenDepositDialog(dialog);
    }

    @Override
    public void inject(InviteFriendDialog dialog) {
        injectInviteFriendDialog(dialog);
    }

    @Override
    public void inject(SaveForeignCardDialog dialog) {
        injectSaveForeignCardDialog(dialog);
    }

    /**
     * The subscription flow keeps separate signing and signed types, each with its own overload
     * and helper. Moving a screen between these types changes which helper is used.
     */
    @Override
    public void inject(SbpC2bSubscriptionSigningFragment fragment) {
        injectSbpC2bSubscriptionSigningFragment(fragment);
    }

    @Override
    public void inject(SbpDeleteSubscriptionSigningFragment fragment) {
        injectSbpDeleteSubscriptionSigningFragment(fragment);
    }

    @Override
    public void inject(SbpCreateSubscriptionSigningFragment fragment) {
        injectSbpCreateSubscriptionSigningFragment(fragment);
    }

    @Override
    public void inject(SbpEditSubscriptionSigningFragment fragment) {
        injectSbpEditSubscriptionSigningFragment(fragment);
    }

    @Override
    public void inject(SbpCreateSubscriptionFragment fragment) {
        injectSbpCreateSubscriptionFragment(fragment);
    }

    @Override
    public void inject(SbpDeleteSubscriptionFragment fragment) {
        injectSbpDeleteSubscriptionFragment(fragment);
    }

    @Override
    public void inject(SbpEditSubscriptionFragment fragment) {
        injectSbpEditSubscriptionFragment(fragment);
    }

    @Override
    public void inject(SbpEditIdenticalSubscriptionFragment fragment) {
        injectSbpEditIdenticalSubscriptionFragment(fragment);
    }

    @Override
    public void inject(SbpSubscriptionsListFragment fragment) {
        injectSbpSubscriptionsListFragment(fragment);
    }

    /**
     * Adapters, input fields, views, template models and product actions go through the same path
     * as activities and fragments. Whoever creates one of these must call the matching overload
     * for it.
     */
    @Override
    public void inject(BankTemplateCategoryAdapter adapter) {
        injectBankTemplateCategoryAdapter(adapter);
    }

    @Override
    public void inject(CustomerTemplatesAdapter adapter) {
        injectCustomerTemplatesAdapter(adapter);
    }

    @Override
    public void inject(PhotodeskHistoryAdapter adapter) {
        injectPhotodeskHistoryAdapter(adapter);
    }

    @Override
    public void inject(PmCountryPhoneField field) {
        injectPmCountryPhoneField(field);
    }

    @Override
    public void inject(TBicEdit field) {
        injectTBicEdit(field);
    }

    @Override
    public void inject(TAmount field) {
        injectTAmount(field);
    }

    @Override
    public void inject(RecentPaymentsView view) {
        injectRecentPaymentsView(view);
    }

    @Override
    public void inject(GoldenCrownTransferModel model) {
        injectGoldenCrownTransferModel(model);
    }

    @Override
    public void inject(SbpTransferModel model) {
        injectSbpTransferModel(model);
    }

    @Override
    public void inject(CardRenameAction action) {
        injectCardRenameAction(action);
    }

    @Override
    public void inject(CardRemoveAction action) {
        injectCardRemoveAction(action);
    }

    @Override
    public void inject(DepositRenameAction action) {
        injectDepositRenameAction(action);
    }

    @Override
    public void inject(SaveCardRequisitesAction action) {
        injectSaveCardRequisitesAction(action);
    }

    @Override
    public void inject(SaveDepositRequisitesAction action) {
        injectSaveDepositRequisitesAction(action);
    }

    @Override
    public void inject(SaveAccountRequisitesAction action) {
        injectSaveAccountRequisitesAction(action);
    }

    @Override
    public void inject(SaveCardQrRequisitesAction action) {
        injectSaveCardQrRequisitesAction(action);
    }

    @Override
    public void inject(PaymentGateTemplateModel model) {
        injectPaymentGateTemplateModel(model);
    }

    @Override
    public void inject(AccountRenameAction action) {
        injectAccountRenameAction(action);
    }

    /**
     * This overload names its parameter after the type. The forwarding is the same as in every
     * other overload.
     */
    @Override
    public void inject(LoanStatementTab loanStatementTab) {
        injectLoanStatementTab(loanStatementTab);
    }

    /**
     * The pull flow has three overloads, one each for entry, signing and confirmation. Each screen
     * must call inject with its own type to reach its own helper.
     */
    @Override
    public void inject(SbpPullFragment fragment) {
        injectSbpPullFragment(fragment);
    }

    @Override
    public void inject(SbpPullSignFragment fragment) {
        injectSbpPullSignFragment(fragment);
    }

    @Override
    public void inject(SbpPullConfirmFragment fragment) {
        injectSbpPullConfirmFragment(fragment);
    }
}

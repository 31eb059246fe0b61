package ru.fenrivex.physical.deps.components;

import dagger.internal.Preconditions;
import ru.fenrivex.physical.subscriptions.sbp.ui.SbpSubscriptionActivity;
import ru.fenrivex.physical.subscriptions.sbp.ui.SbpSubscriptionActivity_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.c2b.SbpC2bSubscriptionSignedFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.c2b.SbpC2bSubscriptionSignedFragment_MembersInjector;
import ru.fenrivex.physical.ui.common.rates.CurrencyRatesFragment;
import ru.fenrivex.physical.ui.common.rates.CurrencyRatesFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.PaymentListFragment;
import ru.fenrivex.physical.ui.main.payments.PaymentListFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CardIssuePetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CardIssuePetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseCardPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseCardPetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseDepositPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseDepositPetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.DepositOpeningPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.DepositOpeningPetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanChangeLimitPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanChangeLimitPetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanOpeningPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanOpeningPetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanRepaymentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanRepaymentFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplateFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplateFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.AccountTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.AccountTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.BudgetTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.BudgetTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CardTransferByAccountFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CardTransferByAccountFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CurrencyExchangeFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CurrencyExchangeFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.ExternalTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.ExternalTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferFragmentLegacy;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferFragmentLegacy_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.MetalExchangeFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.MetalExchangeFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByCardFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByCardFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByPhoneFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByPhoneFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultDocumentSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.EcommerceDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.EcommerceDocumentSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpTransferSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpTransferSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpaySettingsSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpaySettingsSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.verify.AbstractSignedDocumentFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpQrSignedDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpQrSignedDocumentFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpaySettingsSignedDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpaySettingsSignedDocumentFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SignedDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SignedDocumentFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpSettingsFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpSettingsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpUpdatePullBankListFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpUpdatePullBankListFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpVerifyFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpVerifyFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpayAccountsFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpayAccountsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.webservices.detail.WebServiceDetailActivity;
import ru.fenrivex.physical.ui.main.webservices.detail.WebServiceDetailActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.webservices.edit.WebServiceEditorActivity;
import ru.fenrivex.physical.ui.main.webservices.edit.WebServiceEditorActivity_MembersInjector;
import ru.weldavel.ebs.EbsIdentificationFragment;
import ru.weldavel.ebs.EbsIdentificationFragment_MembersInjector;
import ru.weldavel.ebs.EbsRegistrationFragment;
import ru.weldavel.ebs.EbsRegistrationFragment_MembersInjector;

/**
 * Injector implementation that fills the fields of activities and fragments through their
 * MembersInjector helpers. Presenters come from this class's own factory methods. Shared services
 * (clipboard, session, session controller, config, Picasso, SMS retriever starter) come from
 * coreComponent. Each inject method returns the same instance it was given, so a caller can use
 * the result in place.
 */
public final class DaggerInjector implements Injector {
    /**
     * Source of objects shared across screens. Every value read from it is wrapped in
     * checkNotNullFromComponent, so a null from the core component throws NullPointerException
     * while the screen is being injected, not later when the field is first used.
     */
    private final CoreComponent coreComponent;

    /**
     * Sets the presenter first, then the clipboard manager taken from the core component.
     */
    private WebServiceDetailActivity injectWebServiceDetailActivity(WebServiceDetailActivity instance) {
        WebServiceDetailActivity_MembersInjector.injectPresenter(instance, webServiceDetailPresenter());
        WebServiceDetailActivity_MembersInjector.injectClipboardManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.getClipboardManager()));
        return instance;
    }

    private WebServiceEditorActivity injectWebServiceEditorActivity(WebServiceEditorActivity instance) {
        WebServiceEditorActivity_MembersInjector.injectPresenter(instance, webServiceEditorPresenter());
        return instance;
    }

    /**
     * The session is set through DocumentActivity's injector, which only compiles because
     * SbpSubscriptionActivity is a DocumentActivity subtype. Base-class fields are set before the
     * subclass's own session controller.
     */
    private SbpSubscriptionActivity injectSbpSubscriptionActivity(SbpSubscriptionActivity instance) {
        DocumentActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        SbpSubscriptionActivity_MembersInjector.injectSessionController(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSessionController()));
        return instance;
    }

    private EbsRegistrationFragment injectEbsRegistrationFragment(EbsRegistrationFragment instance) {
        EbsRegistrationFragment_MembersInjector.injectPresenter(instance, ebsRegistrationPresenter());
        return instance;
    }

    private EbsIdentificationFragment injectEbsIdentificationFragment(EbsIdentificationFragment instance) {
        EbsIdentificationFragment_MembersInjector.injectPresenter(instance, ebsIdentificationPresenter());
        return instance;
    }

    private SbpSettingsFragment injectSbpSettingsFragment(SbpSettingsFragment instance) {
        SbpSettingsFragment_MembersInjector.injectPresenter(instance, sbpSettingsPresenter());
        return instance;
    }

    private CurrencyRatesFragment injectCurrencyRatesFragment(CurrencyRatesFragment instance) {
        CurrencyRatesFragment_MembersInjector.injectPresenter(instance, currencyRatesPresenter());
        return instance;
    }

    /**
     * Besides its presenter, this fragment gets the config from the core component, checked for
     * null like every core value.
     */
    private PaymentListFragment injectPaymentListFragment(PaymentListFragment instance) {
        PaymentListFragment_MembersInjector.injectPresenter(instance, paymentListPresenter());
        PaymentListFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.getConfig()));
        return instance;
    }

    private TransferByPhoneFragment injectTransferByPhoneFragment(TransferByPhoneFragment instance) {
        TransferByPhoneFragment_MembersInjector.injectPresenter(instance, transferByPhonePresenter());
        return instance;
    }

    private TransferByCardFragment injectTransferByCardFragment(TransferByCardFragment instance) {
        TransferByCardFragment_MembersInjector.injectPresenter(instance, transferByCardPresenter());
        return instance;
    }

    private CardTransferByAccountFragment injectCardTransferByAccountFragment(CardTransferByAccountFragment instance) {
        CardTransferByAccountFragment_MembersInjector.injectPresenter(instance, cardTransferByAccountPresenter());
        return instance;
    }

    private DepositOpeningPetitionFragment injectDepositOpeningPetitionFragment(DepositOpeningPetitionFragment instance) {
        DepositOpeningPetitionFragment_MembersInjector.injectPresenter(instance, depositOpeningPetitionPresenter());
        return instance;
    }

    /**
     * Sign fragments first get the two AbstractDocumentSignFragment fields (Picasso and the SMS
     * retriever starter), then their own presenter. Six methods repeat these two lines: this one,
     * SbpaySettingsSign, SbpVerify, SbpDefaultBank, SbpTransferSign and EcommerceDocumentSign. A
     * field added to or removed from the base class has to be changed in all six.
     */
    private DefaultDocumentSignFragment injectDefaultDocumentSignFragment(DefaultDocumentSignFragment instance) {
        AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
        DefaultDocumentSignFragment_MembersInjector.injectPresenter(instance, defaultDocumentSignPresenter());
        return instance;
    }

    private SbpaySettingsSignFragment injectSbpaySettingsSignFragment(SbpaySettingsSignFragment instance) {
        AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
        SbpaySettingsSignFragment_MembersInjector.injectPresenter(instance, sbpaySettingsSignPresenter());
        return instance;
    }

    /**
     * SbpVerifyFragment sits in the settings package but is injected through
     * AbstractDocumentSignFragment's injector, so it must stay a subtype of it. The same holds for
     * SbpDefaultBankFragment below.
     */
    private SbpVerifyFragment injectSbpVerifyFragment(SbpVerifyFragment instance) {
        AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
        SbpVerifyFragment_MembersInjector.injectPresenter(instance, sbpVerifyPresenter());
        return instance;
    }

    private SbpDefaultBankFragment injectSbpDefaultBankFragment(SbpDefaultBankFragment instance) {
        AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
        SbpDefaultBankFragment_MembersInjector.injectPresenter(instance, sbpDefaultBankPresenter());
        return instance;
    }

    /**
     * Presenter only; this settings fragment takes no base sign fields.
     */
    private SbpayAccountsFragment injectSbpayAccountsFragment(SbpayAccountsFragment instance) {
        SbpayAccountsFragment_MembersInjector.injectPresenter(instance, sbpayAccountsPresenter());
        return instance;
    }

    private SbpTransferFragment injectSbpTransferFragment(SbpTransferFragment instance) {
        SbpTransferFragment_MembersInjector.injectPresenter(instance, sbpTransferPresenter());
        return instance;
    }

    private SbpTransferSignFragment injectSbpTransferSignFragment(SbpTransferSignFragment instance) {
        AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
        SbpTransferSignFragment_MembersInjector.injectPresenter(instance, sbpTransferSignPresenter());
        return instance;
    }

    private BankTemplateFragment injectBankTemplateFragment(BankTemplateFragment instance) {
        BankTemplateFragment_MembersInjector.injectPresenter(instance, bankTemplatePresenter());
        return instance;
    }

    private AccountTransferFragment injectAccountTransferFragment(AccountTransferFragment instance) {
        AccountTransferFragment_MembersInjector.injectPresenter(instance, accountTransferPresenter());
        return instance;
    }

    private InternalTransferFragment injectInternalTransferFragment(InternalTransferFragment instance) {
        InternalTransferFragment_MembersInjector.injectPresenter(instance, internalTransferPresenter());
        return instance;
    }

    /**
     * The legacy fragment is paired with internalTransferPresenterLegacy and the current one with
     * internalTransferPresenter. Each presenter goes to its own fragment class, and the two are
     * not interchangeable here.
     */
    private InternalTransferFragmentLegacy injectInternalTransferFragmentLegacy(InternalTransferFragmentLegacy instance) {
        InternalTransferFragmentLegacy_MembersInjector.injectPresenter(instance, internalTransferPresenterLegacy());
        return instance;
    }

    private ExternalTransferFragment injectExternalTransferFragment(ExternalTransferFragment instance) {
        ExternalTransferFragment_MembersInjector.injectPresenter(instance, externalTransferPresenter());
        return instance;
    }

    private BudgetTransferFragment injectBudgetTransferFragment(BudgetTransferFragment instance) {
        BudgetTransferFragment_MembersInjector.injectPresenter(instance, budgetTransferPresenter());
        return instance;
    }

    private CurrencyExchangeFragment injectCurrencyExchangeFragment(CurrencyExchangeFragment instance) {
        CurrencyExchangeFragment_MembersInjector.injectPresenter(instance, currencyExchangePresenter());
        return instance;
    }

    private MetalExchangeFragment injectMetalExchangeFragment(MetalExchangeFragment instance) {
        MetalExchangeFragment_MembersInjector.injectPresenter(instance, metalExchangePresenter());
        return instance;
    }

    /**
     * Signed-document fragments get AbstractSignedDocumentFragment's Picasso before any presenter.
     * Unlike the sign fragments, no SMS retriever starter is set on them. Four methods repeat this
     * line, so a change to the base class touches all of them.
     */
    private SignedDocumentFragment injectSignedDocumentFragment(SignedDocumentFragment instance) {
        AbstractSignedDocumentFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        SignedDocumentFragment_MembersInjector.injectPresenter(instance, signedDocumentPresenter());
        return instance;
    }

    /**
     * This fragment receives Picasso and its own presenter only. No signedDocumentPresenter is
     * assigned to it here.
     */
    private SbpaySettingsSignedDocumentFragment injectSbpaySettingsSignedDocumentFragment(SbpaySettingsSignedDocumentFragment instance) {
        AbstractSignedDocumentFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        SbpaySettingsSignedDocumentFragment_MembersInjector.injectPresenter(instance, sbpaySettingsSignedDocumentPresenter());
        return instance;
    }

    /**
     * Injected at three levels: the abstract base (Picasso), SignedDocumentFragment
     * (signedDocumentPresenter) and the fragment itself (sbpQrSignedDocumentPresenter). Calling
     * SignedDocumentFragment's injector on this instance requires it to be a
     * SignedDocumentFragment subtype.
     */
    private SbpQrSignedDocumentFragment injectSbpQrSignedDocumentFragment(SbpQrSignedDocumentFragment instance) {
        AbstractSignedDocumentFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        // Both presenter fields are filled, the inherited one first. Dropping this line leaves the
        // inherited presenter field unassigned by this method, even though the subclass's own
        // presenter is still set.
        SignedDocumentFragment_MembersInjector.injectPresenter(instance, signedDocumentPresenter());
        SbpQrSignedDocumentFragment_MembersInjector.injectPresenter(instance, sbpQrSignedDocumentPresenter());
        return instance;
    }

    /**
     * Same three-level pattern as the QR fragment: Picasso, then the inherited
     * signedDocumentPresenter, then the subscription-specific presenter.
     */
    private SbpC2bSubscriptionSignedFragment injectSbpC2bSubscriptionSignedFragment(SbpC2bSubscriptionSignedFragment instance) {
        AbstractSignedDocumentFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        // The inherited presenter is set before the subclass presenter, matching base-to-subclass
        // order; both calls are needed for both fields to be filled.
        SignedDocumentFragment_MembersInjector.injectPresenter(instance, signedDocumentPresenter());
        SbpC2bSubscriptionSignedFragment_MembersInjector.injectPresenter(instance, sbpC2bSubscriptionSignedPresenter());
        return instance;
    }

    /**
     * Presenter only; this settings fragment uses neither the sign nor the signed-document base
     * injectors.
     */
    private SbpUpdatePullBankListFragment injectSbpUpdatePullBankListFragment(SbpUpdatePullBankListFragment instance) {
        SbpUpdatePullBankListFragment_MembersInjector.injectPresenter(instance, sbpUpdatePullBankListPresenter());
        return instance;
    }

    private CloseCardPetitionFragment injectCloseCardPetitionFragment(CloseCardPetitionFragment instance) {
        CloseCardPetitionFragment_MembersInjector.injectPresenter(instance, closeCardPetitionPresenter());
        return instance;
    }

    private CloseDepositPetitionFragment injectCloseDepositPetitionFragment(CloseDepositPetitionFragment instance) {
        CloseDepositPetitionFragment_MembersInjector.injectPresenter(instance, closeDepositPetitionPresenter());
        return instance;
    }

    private LoanOpeningPetitionFragment injectLoanOpeningPetitionFragment(LoanOpeningPetitionFragment instance) {
        LoanOpeningPetitionFragment_MembersInjector.injectPresenter(instance, loanOpeningPetitionPresenter());
        return instance;
    }

    private CardIssuePetitionFragment injectCardIssuePetitionFragment(CardIssuePetitionFragment instance) {
        CardIssuePetitionFragment_MembersInjector.injectPresenter(instance, cardIssuePetitionPresenter());
        return instance;
    }

    private LoanChangeLimitPetitionFragment injectLoanChangeLimitPetitionFragment(LoanChangeLimitPetitionFragment instance) {
        LoanChangeLimitPetitionFragment_MembersInjector.injectPresenter(instance, loanChangeLimitPetitionPresenter());
        return instance;
    }

    private LoanRepaymentFragment injectLoanRepaymentFragment(LoanRepaymentFragment instance) {
        LoanRepaymentFragment_MembersInjector.injectPresenter(instance, loanRepaymentPresenter());
        return instance;
    }

    /**
     * Same base-first order as the other sign fragments: Picasso and the SMS retriever starter,
     * then the ecommerce presenter.
     */
    private EcommerceDocumentSignFragment injectEcommerceDocumentSignFragment(EcommerceDocumentSignFragment instance) {
        AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
        EcommerceDocumentSignFragment_MembersInjector.injectPresenter(instance, ecommerceDocumentSignPresenter());
        return instance;
    }
}

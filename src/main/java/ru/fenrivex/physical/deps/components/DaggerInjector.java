package ru.fenrivex.physical.deps.components;

import static dagger.internal.Preconditions.checkNotNullFromComponent;

import ru.fenrivex.physical.revokepetition.ui.LoanRevokePetitionPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.c2b.SbpC2bSubscriptionSignedPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.c2b.SbpC2bSubscriptionSigningPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionSigningPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionSigningPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditIdenticalSubscriptionPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionSigningPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.SbpSubscriptionsListPresenter;
import ru.fenrivex.physical.templates.models.GoldenCrownTransferModelPresenter;
import ru.fenrivex.physical.templates.models.PaymentGateTemplateModelPresenter_Factory;
import ru.fenrivex.physical.templates.models.SbpTransferModelPresenter_Factory;
import ru.fenrivex.physical.templates.views.TBicEditPresenter;
import ru.fenrivex.physical.ui.common.cardsave.SaveForeignCardDialogPresenter;
import ru.fenrivex.physical.ui.common.invite.InviteFriendDialogPresenter;
import ru.fenrivex.physical.ui.main.history.details.base.BaseHistoryDetailsPresenter;
import ru.fenrivex.physical.ui.main.history.details.loanrepayment.LoanRepaymentHistoryDetailsPresenter;
import ru.fenrivex.physical.ui.main.history.details.sbpcommon.SbpHistoryDetailsPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CardIssuePetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseCardPetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseDepositPetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanChangeLimitPetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanOpeningPetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanRepaymentPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoyaltyPetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullAddAllowedBankPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullAddAllowedBankPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullConfirmPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullConfirmPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.PaymentGateTemplateFieldsPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.PaymentGateTemplatePresenter;
import ru.fenrivex.physical.ui.main.payments.docs.sign.EcommerceDocumentSignPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpPullSignPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpQrSignedDocumentPresenter;
import ru.fenrivex.physical.ui.main.products.accounts.actions.SaveAccountRequisitesPresenter;
import ru.fenrivex.physical.ui.main.products.accounts.actions.SaveDepositRequisitesPresenter;
import ru.fenrivex.physical.ui.main.products.cards.actions.SaveCardQrRequisitesActionPresenter;
import ru.fenrivex.physical.ui.main.products.cards.actions.SaveCardRequisitesPresenter;
import ru.fenrivex.physical.ui.main.products.deposits.opening.helper.OpenDepositDialogPresenter;
import ru.fenrivex.physical.ui.main.products.loans.tabs.LoanStatementPresenter;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankDialogPresenter;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpUpdatePullBankListPresenter;
import ru.fenrivex.physical.ui.widgets.country.CountryDictionaryPresenter_Factory;

/**
 * Private factory methods that build presenters from the core component's dependencies.
 */
public final class DaggerInjector implements Injector {
    /**
     * Every dependency below comes from this component. Each getter is called again for every
     * presenter built, and nothing here keeps the result or the presenter. So every call returns a
     * new presenter, and whether two presenters share an instance depends only on what the
     * component returns.
     */
    private final CoreComponent coreComponent;

    /**
     * checkNotNullFromComponent throws a NullPointerException when the component returns null. A
     * missing dependency therefore fails here, while the presenter is being built, rather than
     * later inside it. Every argument in this class goes through that check.
     */
    private SbpQrSignedDocumentPresenter sbpQrSignedDocumentPresenter() {
        return new SbpQrSignedDocumentPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * Same argument list and order as sbpQrSignedDocumentPresenter.
     */
    private SbpC2bSubscriptionSignedPresenter sbpC2bSubscriptionSignedPresenter() {
        return new SbpC2bSubscriptionSignedPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * Like the signed-document presenters but without the front params.
     */
    private SbpUpdatePullBankListPresenter sbpUpdatePullBankListPresenter() {
        return new SbpUpdatePullBankListPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Only the front API and the session; the deposit and loan limit petitions take the same pair.
     */
    private CloseCardPetitionPresenter closeCardPetitionPresenter() {
        return new CloseCardPetitionPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    private CloseDepositPetitionPresenter closeDepositPetitionPresenter() {
        return new CloseDepositPetitionPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * JSON API before session, the reverse of cardIssuePetitionPresenter.
     */
    private LoanOpeningPetitionPresenter loanOpeningPetitionPresenter() {
        return new LoanOpeningPetitionPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * The session comes before the JSON API here, the reverse of loanOpeningPetitionPresenter. The
     * order follows this presenter's own constructor.
     */
    private CardIssuePetitionPresenter cardIssuePetitionPresenter() {
        return new CardIssuePetitionPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    private LoanChangeLimitPetitionPresenter loanChangeLimitPetitionPresenter() {
        return new LoanChangeLimitPetitionPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * JSON API before session, as in loanOpeningPetitionPresenter.
     */
    private LoanRepaymentPresenter loanRepaymentPresenter() {
        return new LoanRepaymentPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * The only non-SBP presenter here that gets the auth code manager and the store.
     */
    private EcommerceDocumentSignPresenter ecommerceDocumentSignPresenter() {
        return new EcommerceDocumentSignPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getAuthCodeManager()),
                checkNotNullFromComponent(coreComponent.getStore()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * Front params last, after the session.
     */
    private LoyaltyPetitionPresenter loyaltyPetitionPresenter() {
        return new LoyaltyPetitionPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * The JSON API comes first here, unlike paymentGateTemplatePresenter.
     */
    private PaymentGateTemplateFieldsPresenter paymentGateTemplateFieldsPresenter() {
        return new PaymentGateTemplateFieldsPresenter(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * JSON API before session, while the fields presenter below leads with the JSON API.
     */
    private PaymentGateTemplatePresenter paymentGateTemplatePresenter() {
        return new PaymentGateTemplatePresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Session before JSON API, as in cardIssuePetitionPresenter.
     */
    private LoanRevokePetitionPresenter loanRevokePetitionPresenter() {
        return new LoanRevokePetitionPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * Takes the auth code manager but no front API.
     */
    private SbpDefaultBankDialogPresenter sbpDefaultBankDialogPresenter() {
        return new SbpDefaultBankDialogPresenter(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getAuthCodeManager()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Front API and front params only, with no session.
     */
    private OpenDepositDialogPresenter openDepositDialogPresenter() {
        return new OpenDepositDialogPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * The front API is its only dependency.
     */
    private InviteFriendDialogPresenter inviteFriendDialogPresenter() {
        return new InviteFriendDialogPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()));
    }

    /**
     * Front API and session only.
     */
    private SaveForeignCardDialogPresenter saveForeignCardDialogPresenter() {
        return new SaveForeignCardDialogPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Takes the same six dependencies as sbpPullSignPresenter, in the same order.
     */
    private SbpC2bSubscriptionSigningPresenter sbpC2bSubscriptionSigningPresenter() {
        return new SbpC2bSubscriptionSigningPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getAuthCodeManager()),
                checkNotNullFromComponent(coreComponent.getStore()));
    }

    /**
     * The delete, create and edit signing presenters take the same six arguments in the same
     * order. These are the only ones here that get the notification manager and the notifications
     * DB helper.
     */
    private SbpDeleteSubscriptionSigningPresenter sbpDeleteSubscriptionSigningPresenter() {
        return new SbpDeleteSubscriptionSigningPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getAuthCodeManager()),
                checkNotNullFromComponent(coreComponent.getStore()),
                checkNotNullFromComponent(coreComponent.getNotificationManager()),
                checkNotNullFromComponent(coreComponent.getNotificationsDbHelper()));
    }

    /**
     * Same argument list as sbpDeleteSubscriptionSigningPresenter.
     */
    private SbpCreateSubscriptionSigningPresenter sbpCreateSubscriptionSigningPresenter() {
        return new SbpCreateSubscriptionSigningPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getAuthCodeManager()),
                checkNotNullFromComponent(coreComponent.getStore()),
                checkNotNullFromComponent(coreComponent.getNotificationManager()),
                checkNotNullFromComponent(coreComponent.getNotificationsDbHelper()));
    }

    /**
     * Same argument list as the other two subscription signing presenters.
     */
    private SbpEditSubscriptionSigningPresenter sbpEditSubscriptionSigningPresenter() {
        return new SbpEditSubscriptionSigningPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getAuthCodeManager()),
                checkNotNullFromComponent(coreComponent.getStore()),
                checkNotNullFromComponent(coreComponent.getNotificationManager()),
                checkNotNullFromComponent(coreComponent.getNotificationsDbHelper()));
    }

    /**
     * The JSON API comes first here, before the front API, while the signing presenters lead with
     * the front API.
     */
    private SbpCreateSubscriptionPresenter sbpCreateSubscriptionPresenter() {
        return new SbpCreateSubscriptionPresenter(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * Same argument order as sbpCreateSubscriptionPresenter.
     */
    private SbpDeleteSubscriptionPresenter sbpDeleteSubscriptionPresenter() {
        return new SbpDeleteSubscriptionPresenter(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * Same argument order as sbpCreateSubscriptionPresenter.
     */
    private SbpEditSubscriptionPresenter sbpEditSubscriptionPresenter() {
        return new SbpEditSubscriptionPresenter(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * Takes no front API, and the session comes first, unlike the other edit presenter.
     */
    private SbpEditIdenticalSubscriptionPresenter sbpEditIdenticalSubscriptionPresenter() {
        return new SbpEditIdenticalSubscriptionPresenter(
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()),
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * Needs only the JSON API and the session.
     */
    private SbpSubscriptionsListPresenter sbpSubscriptionsListPresenter() {
        return new SbpSubscriptionsListPresenter(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * The return type is Object, so a caller gets no compile-time presenter type and has to cast.
     * The presenter is built through the factory's static newInstance, with the session as its
     * only argument.
     */
    private Object countryDictionaryPresenter() {
        return CountryDictionaryPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * The front API is its only dependency.
     */
    private TBicEditPresenter tBicEditPresenter() {
        return new TBicEditPresenter(checkNotNullFromComponent(coreComponent.getIsFrontApi()));
    }

    /**
     * The front API is its only dependency.
     */
    private GoldenCrownTransferModelPresenter goldenCrownTransferModelPresenter() {
        return new GoldenCrownTransferModelPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()));
    }

    /**
     * The return type is Object, as with countryDictionaryPresenter, so callers must cast. The
     * presenter is built through the factory's newInstance with the JSON API only.
     */
    private Object sbpTransferModelPresenter() {
        return SbpTransferModelPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * The requisites presenters for cards, deposits and accounts each take only the JSON API.
     */
    private SaveCardRequisitesPresenter saveCardRequisitesPresenter() {
        return new SaveCardRequisitesPresenter(
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    private SaveDepositRequisitesPresenter saveDepositRequisitesPresenter() {
        return new SaveDepositRequisitesPresenter(
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    private SaveAccountRequisitesPresenter saveAccountRequisitesPresenter() {
        return new SaveAccountRequisitesPresenter(
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * Unlike the other requisites presenters, this one takes only the session.
     */
    private SaveCardQrRequisitesActionPresenter saveCardQrRequisitesActionPresenter() {
        return new SaveCardQrRequisitesActionPresenter(
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * The return type is Object, so callers must cast. The presenter is built through the
     * factory's newInstance with the JSON API as its single argument.
     */
    private Object paymentGateTemplateModelPresenter() {
        return PaymentGateTemplateModelPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * The JSON API is its only dependency.
     */
    private LoanStatementPresenter loanStatementPresenter() {
        return new LoanStatementPresenter(checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * Built through the factory's newInstance instead of a constructor. The arguments are
     * positional, so this order (JSON API, front API, front params, session) has to follow the
     * factory's signature.
     */
    private SbpPullPresenter sbpPullPresenter() {
        return SbpPullPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Adds the auth code manager and store to the four pull dependencies. The front API comes
     * first here, unlike the factory-built pull presenters.
     */
    private SbpPullSignPresenter sbpPullSignPresenter() {
        return new SbpPullSignPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getAuthCodeManager()),
                checkNotNullFromComponent(coreComponent.getStore()));
    }

    /**
     * Same factory route and same argument order as sbpPullPresenter.
     */
    private SbpPullConfirmPresenter sbpPullConfirmPresenter() {
        return SbpPullConfirmPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Same factory route and same argument order as sbpPullPresenter and sbpPullConfirmPresenter.
     */
    private SbpPullAddAllowedBankPresenter sbpPullAddAllowedBankPresenter() {
        return SbpPullAddAllowedBankPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Session before JSON API. The SBP and loan repayment variants below use the same order.
     */
    private BaseHistoryDetailsPresenter baseHistoryDetailsPresenter() {
        return new BaseHistoryDetailsPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * Same argument order as baseHistoryDetailsPresenter.
     */
    private SbpHistoryDetailsPresenter sbpHistoryDetailsPresenter() {
        return new SbpHistoryDetailsPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * Same argument order as baseHistoryDetailsPresenter.
     */
    private LoanRepaymentHistoryDetailsPresenter loanRepaymentHistoryDetailsPresenter() {
        return new LoanRepaymentHistoryDetailsPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }
}

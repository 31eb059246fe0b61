/*
 * Fills the dependency fields of already-built screens, views, adapters, actions, template models
 * and one push service. Each public inject overload forwards its argument to a private helper. The
 * helper writes values through that type's MembersInjector class and takes presenters from the
 * matching presenter method. Every value is fetched from the single CoreComponent at the moment it
 * is needed and passed through Dagger's checkNotNullFromComponent, which throws
 * NullPointerException on null. For a subtype, fields declared by a base helper are written before
 * the type's own presenter. Instances come only from builder().coreComponent(...).build(), and
 * some overloads have empty bodies that set nothing.
 */
package ru.fenrivex.physical.deps.components;

import static dagger.internal.Preconditions.checkNotNullFromComponent;

import dagger.internal.Preconditions;

import ru.fenrivex.physical.hcm.PmHcmListenerService;
import ru.fenrivex.physical.hcm.PmHcmListenerService_MembersInjector;
import ru.fenrivex.physical.revokepetition.ui.LoanRevokePetitionFragment;
import ru.fenrivex.physical.revokepetition.ui.LoanRevokePetitionFragment_MembersInjector;
import ru.fenrivex.physical.revokepetition.ui.LoanRevokePetitionPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.SbpSubscriptionActivity;
import ru.fenrivex.physical.subscriptions.sbp.ui.SbpSubscriptionActivity_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.c2b.SbpC2bSubscriptionSignedFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.c2b.SbpC2bSubscriptionSignedFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.c2b.SbpC2bSubscriptionSignedPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.c2b.SbpC2bSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.c2b.SbpC2bSubscriptionSigningFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.c2b.SbpC2bSubscriptionSigningPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionSigningFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionSigningPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionSigningFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionSigningPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditIdenticalSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditIdenticalSubscriptionFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditIdenticalSubscriptionPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionSigningFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionSigningFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.edit.SbpEditSubscriptionSigningPresenter;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.SbpSubscriptionsListFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.SbpSubscriptionsListFragment_MembersInjector;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.SbpSubscriptionsListPresenter;
import ru.fenrivex.physical.templates.models.DepositOpeningPetition;
import ru.fenrivex.physical.templates.models.GoldenCrownTransferModel;
import ru.fenrivex.physical.templates.models.GoldenCrownTransferModelPresenter;
import ru.fenrivex.physical.templates.models.GoldenCrownTransferModel_MembersInjector;
import ru.fenrivex.physical.templates.models.PaymentGateTemplateModel;
import ru.fenrivex.physical.templates.models.PaymentGateTemplateModelPresenter_Factory;
import ru.fenrivex.physical.templates.models.PaymentGateTemplateModel_MembersInjector;
import ru.fenrivex.physical.templates.models.SbpTransferModel;
import ru.fenrivex.physical.templates.models.SbpTransferModelPresenter_Factory;
import ru.fenrivex.physical.templates.models.SbpTransferModel_MembersInjector;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TAmount_MembersInjector;
import ru.fenrivex.physical.templates.views.TBicEdit;
import ru.fenrivex.physical.templates.views.TBicEditPresenter;
import ru.fenrivex.physical.templates.views.TBicEdit_MembersInjector;
import ru.fenrivex.physical.ui.aboutapp.AboutAppActivity;
import ru.fenrivex.physical.ui.aboutapp.AboutAppActivity_MembersInjector;
import ru.fenrivex.physical.ui.banknotes.BanknotesActivity;
import ru.fenrivex.physical.ui.banknotes.BanknotesActivity_MembersInjector;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.common.cardsave.SaveForeignCardDialog;
import ru.fenrivex.physical.ui.common.cardsave.SaveForeignCardDialogPresenter;
import ru.fenrivex.physical.ui.common.cardsave.SaveForeignCardDialog_MembersInjector;
import ru.fenrivex.physical.ui.common.invite.InviteFriendDialog;
import ru.fenrivex.physical.ui.common.invite.InviteFriendDialogPresenter;
import ru.fenrivex.physical.ui.common.invite.InviteFriendDialog_MembersInjector;
import ru.fenrivex.physical.ui.common.news.NewsItemActivity;
import ru.fenrivex.physical.ui.common.news.NewsItemActivity_MembersInjector;
import ru.fenrivex.physical.ui.common.rates.CurrencyRatesFragment;
import ru.fenrivex.physical.ui.common.rates.CurrencyRatesFragment_MembersInjector;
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
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.info.InfoActivity_MembersInjector;
import ru.fenrivex.physical.ui.info.recovery.PasswordRecoveryActivity;
import ru.fenrivex.physical.ui.info.recovery.PasswordRecoveryActivity_MembersInjector;
import ru.fenrivex.physical.ui.info.register.auto.AutoRegistrationActivity;
import ru.fenrivex.physical.ui.info.register.auto.AutoRegistrationActivity_MembersInjector;
import ru.fenrivex.physical.ui.info.register.auto.phone.AutoAccountPhoneRegistrationFragment;
import ru.fenrivex.physical.ui.info.register.auto.phone.AutoAccountPhoneRegistrationFragment_MembersInjector;
import ru.fenrivex.physical.ui.info.register.auto.phone.AutoCardPhoneRegistrationFragment;
import ru.fenrivex.physical.ui.info.register.auto.phone.AutoCardPhoneRegistrationFragment_MembersInjector;
import ru.fenrivex.physical.ui.landing.BaseLandingActivity;
import ru.fenrivex.physical.ui.landing.BaseLandingActivity_MembersInjector;
import ru.fenrivex.physical.ui.login.LoginHolderFragment;
import ru.fenrivex.physical.ui.login.LoginHolderFragment_MembersInjector;
import ru.fenrivex.physical.ui.login.chooser.AutoPhoneLoginChooserActivity;
import ru.fenrivex.physical.ui.login.chooser.LoginMethodChooserActivity;
import ru.fenrivex.physical.ui.login.chooser.LoginMethodChooserActivity_MembersInjector;
import ru.fenrivex.physical.ui.login.fp.AutoPhoneFingerprintEnrollActivity;
import ru.fenrivex.physical.ui.login.fp.AutoPhoneFingerprintEnrollActivity_MembersInjector;
import ru.fenrivex.physical.ui.login.fp.FingerprintActivity;
import ru.fenrivex.physical.ui.login.fp.FingerprintActivity_MembersInjector;
import ru.fenrivex.physical.ui.login.isfront.IsFrontLoginFragment;
import ru.fenrivex.physical.ui.login.isfront.IsFrontLoginFragment_MembersInjector;
import ru.fenrivex.physical.ui.login.passwd.ChangePasswordDialog;
import ru.fenrivex.physical.ui.login.passwd.ChangePasswordDialog_MembersInjector;
import ru.fenrivex.physical.ui.login.pin.AutoPhonePinEnrollFragment;
import ru.fenrivex.physical.ui.login.pin.AutoPhonePinEnrollFragment_MembersInjector;
import ru.fenrivex.physical.ui.login.pin.PinEnrollActivity;
import ru.fenrivex.physical.ui.login.pin.PinEnrollActivity_MembersInjector;
import ru.fenrivex.physical.ui.login.pin.PinEnrollFragment;
import ru.fenrivex.physical.ui.login.pin.PinEnrollFragment_MembersInjector;
import ru.fenrivex.physical.ui.login.pin.PinLoginFragment;
import ru.fenrivex.physical.ui.login.pin.PinLoginFragment_MembersInjector;
import ru.fenrivex.physical.ui.login.qr.WebLoginByQrActivity;
import ru.fenrivex.physical.ui.login.qr.WebLoginByQrActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.MainActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.banners.BannerFragment;
import ru.fenrivex.physical.ui.main.banners.BannerFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.banners.BannersActivity;
import ru.fenrivex.physical.ui.main.banners.BannersActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.history.HistoryFragment;
import ru.fenrivex.physical.ui.main.history.HistoryFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.HistoryDetailsActivity;
import ru.fenrivex.physical.ui.main.history.details.base.BaseHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.base.BaseHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.base.BaseHistoryDetailsPresenter;
import ru.fenrivex.physical.ui.main.history.details.card.CardHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.card.CardHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.card.CardHistoryDetailsPresenter;
import ru.fenrivex.physical.ui.main.history.details.deposit.DepositHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.deposit.DepositHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.deposit.DepositHistoryDetailsPresenter;
import ru.fenrivex.physical.ui.main.history.details.exchange.ExchangeHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.exchange.ExchangeHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.exchange.ExchangeHistoryDetailsPresenter;
import ru.fenrivex.physical.ui.main.history.details.loanrepayment.LoanRepaymentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.loanrepayment.LoanRepaymentHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.loanrepayment.LoanRepaymentHistoryDetailsPresenter;
import ru.fenrivex.physical.ui.main.history.details.paygate.PayGateHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.paygate.PayGateHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.paygate.PayGateHistoryDetailsPresenter;
import ru.fenrivex.physical.ui.main.history.details.sbpcommon.SbpHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.sbpcommon.SbpHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.sbpcommon.SbpHistoryDetailsPresenter;
import ru.fenrivex.physical.ui.main.history.details.self.SelfHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.self.SelfHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.self.SelfHistoryDetailsPresenter;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageListFragment;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageListFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.messaging.create.CreateMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.create.CreateMessageActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageListFragment;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageListFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.notifications.required.RequiredNotificationsFragment;
import ru.fenrivex.physical.ui.main.notifications.required.RequiredNotificationsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.notifications.required.RequiredNotificationsPresenter;
import ru.fenrivex.physical.ui.main.payments.PaymentListFragment;
import ru.fenrivex.physical.ui.main.payments.PaymentListFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountClosePetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountClosePetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountClosePetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountIssuePetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountIssuePetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountIssuePetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CardIssuePetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CardIssuePetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CardIssuePetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseCardPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseCardPetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseCardPetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseDepositPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseDepositPetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseDepositPetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.DepositOpeningPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.DepositOpeningPetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanOpeningPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanOpeningPetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanOpeningPetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanRepaymentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanRepaymentFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanRepaymentPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanRepaymentType1Fragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanRepaymentType1Fragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanRepaymentType1Presenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoyaltyPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoyaltyPetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoyaltyPetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.SettingsSignMethodPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.SettingsSignMethodPetitionFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.SettingsSignMethodPetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpConfirmationStarterActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpConfirmationStarterActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullAddAllowedBankFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullAddAllowedBankFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullAddAllowedBankPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullAddAllowedBankPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullConfirmFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullConfirmFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullConfirmPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullConfirmPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpQrTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpQrTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpQrTransferPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpaySettingsFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpaySettingsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplateFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplateFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.PaymentGateTemplateFieldsFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.PaymentGateTemplateFieldsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.PaymentGateTemplateFieldsPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.PaymentGateTemplateFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.PaymentGateTemplateFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.PaymentGateTemplatePresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.AccountTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.AccountTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.BudgetTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.BudgetTransferFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CardBlockFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CardBlockFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CardBlockPresenter;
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
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.LoanRepayFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.LoanRepayFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.LoanRepayPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByCardFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByCardFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByPhoneFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByPhoneFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultDocumentSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.EcommerceDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.EcommerceDocumentSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.EcommerceDocumentSignPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpPullSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpPullSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpPullSignPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpQrTransferSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpQrTransferSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpQrTransferSignPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpTransferSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpTransferSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpaySettingsSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpaySettingsSignFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.verify.AbstractSignedDocumentFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.verify.PaymentGateTemplateSignedFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.PaymentGateTemplateSignedFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.verify.PaymentGateTemplateSignedPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpQrSignedDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpQrSignedDocumentFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpQrSignedDocumentPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpaySettingsSignedDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpaySettingsSignedDocumentFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SignedDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SignedDocumentFragment_MembersInjector;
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
import ru.fenrivex.physical.ui.main.payments.photodesk.history.PhotodeskHistoryAdapter;
import ru.fenrivex.physical.ui.main.payments.photodesk.history.PhotodeskHistoryAdapter_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.qr.AbstractQrScanActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.qr.QrPaymentActivity;
import ru.fenrivex.physical.ui.main.payments.qr.QrPaymentActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryActivity;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryAdapter;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryAdapter_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesActivity;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesAdapter;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesAdapter_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.views.RecentPaymentsView;
import ru.fenrivex.physical.ui.main.payments.views.RecentPaymentsView_MembersInjector;
import ru.fenrivex.physical.ui.main.petition.history.details.PetitionHistoryDetailsActivity;
import ru.fenrivex.physical.ui.main.petition.history.details.PetitionHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.petition.history.details.PetitionHistoryDetailsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.petition.history.details.PetitionHistoryDetailsPresenter;
import ru.fenrivex.physical.ui.main.petition.history.list.PetitionListActivity;
import ru.fenrivex.physical.ui.main.petition.history.list.PetitionsListFragment;
import ru.fenrivex.physical.ui.main.petition.history.list.PetitionsListFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.petition.history.list.PetitionsListPresenter;
import ru.fenrivex.physical.ui.main.products.BaseProductsFragment;
import ru.fenrivex.physical.ui.main.products.BaseProductsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.AccountFragment;
import ru.fenrivex.physical.ui.main.products.accounts.AccountPagerActivity;
import ru.fenrivex.physical.ui.main.products.accounts.AccountPagerActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.actions.AccountRenameAction;
import ru.fenrivex.physical.ui.main.products.accounts.actions.AccountRenameAction_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.actions.SaveAccountRequisitesAction;
import ru.fenrivex.physical.ui.main.products.accounts.actions.SaveAccountRequisitesAction_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.actions.SaveAccountRequisitesPresenter;
import ru.fenrivex.physical.ui.main.products.accounts.actions.SaveDepositRequisitesPresenter;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountRequisitesTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountRequisitesTab_MembersInjector;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountStatementTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountStatementTab_MembersInjector;
import ru.fenrivex.physical.ui.main.products.banners.BannersListAdapter;
import ru.fenrivex.physical.ui.main.products.banners.BannersListAdapter_MembersInjector;
import ru.fenrivex.physical.ui.main.products.banners.BannersListView;
import ru.fenrivex.physical.ui.main.products.cards.BaseCardFragment;
import ru.fenrivex.physical.ui.main.products.cards.BaseCardFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.products.cards.CardPagerActivity;
import ru.fenrivex.physical.ui.main.products.cards.CardPagerActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardRemoveAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardRemoveAction_MembersInjector;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardRenameAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardRenameAction_MembersInjector;
import ru.fenrivex.physical.ui.main.products.cards.actions.SaveCardQrRequisitesAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.SaveCardQrRequisitesActionPresenter;
import ru.fenrivex.physical.ui.main.products.cards.actions.SaveCardQrRequisitesAction_MembersInjector;
import ru.fenrivex.physical.ui.main.products.cards.actions.SaveCardRequisitesAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.SaveCardRequisitesAction_MembersInjector;
import ru.fenrivex.physical.ui.main.products.cards.actions.SaveCardRequisitesPresenter;
import ru.fenrivex.physical.ui.main.products.cards.tabs.CardStatementTab;
import ru.fenrivex.physical.ui.main.products.cards.tabs.CardStatementTab_MembersInjector;
import ru.fenrivex.physical.ui.main.products.deposits.DepositPagerActivity;
import ru.fenrivex.physical.ui.main.products.deposits.DepositPagerActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.deposits.actions.DepositRenameAction;
import ru.fenrivex.physical.ui.main.products.deposits.actions.DepositRenameAction_MembersInjector;
import ru.fenrivex.physical.ui.main.products.deposits.actions.SaveDepositRequisitesAction;
import ru.fenrivex.physical.ui.main.products.deposits.actions.SaveDepositRequisitesAction_MembersInjector;
import ru.fenrivex.physical.ui.main.products.deposits.opening.DepositSettingsActivity;
import ru.fenrivex.physical.ui.main.products.deposits.opening.DepositSettingsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.deposits.opening.helper.OpenDepositDialog;
import ru.fenrivex.physical.ui.main.products.deposits.opening.helper.OpenDepositDialogPresenter;
import ru.fenrivex.physical.ui.main.products.deposits.opening.helper.OpenDepositDialog_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loancards.LoanCardPagerActivity;
import ru.fenrivex.physical.ui.main.products.loancards.LoanCardPagerActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loancards.tabs.LoanCardPropertiesTab;
import ru.fenrivex.physical.ui.main.products.loancards.tabs.LoanCardPropertiesTab_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loans.LoanPagerActivity;
import ru.fenrivex.physical.ui.main.products.loans.LoanPagerActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loans.LoanPlanPaymentActivity;
import ru.fenrivex.physical.ui.main.products.loans.LoanPlanPaymentActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loans.calc.LoanCalcActivity;
import ru.fenrivex.physical.ui.main.products.loans.calc.LoanCalcActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loans.payments.LoanPaymentsActivity;
import ru.fenrivex.physical.ui.main.products.loans.payments.LoanPaymentsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loans.petitions.LoanPetitionsActivity;
import ru.fenrivex.physical.ui.main.products.loans.petitions.LoanPetitionsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loans.tabs.LoanStatementPresenter;
import ru.fenrivex.physical.ui.main.products.loans.tabs.LoanStatementTab;
import ru.fenrivex.physical.ui.main.products.loans.tabs.LoanStatementTab_MembersInjector;
import ru.fenrivex.physical.ui.main.questionnaires.QuestionaryListActivity;
import ru.fenrivex.physical.ui.main.questionnaires.QuestionaryListActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.SettingsActivity;
import ru.fenrivex.physical.ui.main.settings.SettingsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangeLoginFragment;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangeLoginFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangePasswordFragment;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangePasswordFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.notifications.CustomerNtfsActivity;
import ru.fenrivex.physical.ui.main.settings.notifications.CustomerNtfsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.notifications.UserNtfsActivity;
import ru.fenrivex.physical.ui.main.settings.notifications.UserNtfsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.requisites.CustomerDetailsActivity;
import ru.fenrivex.physical.ui.main.settings.requisites.CustomerDetailsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpAddAllowedBankStarterActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpAddAllowedBankStarterActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpC2CVerifyFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpC2CVerifyFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpC2CVerifyPresenter;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankDialog;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankDialogPresenter;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankDialog_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpOpenAgreementsActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpOpenAgreementsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpQrStarterActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpQrStarterActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpSettingsFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpSettingsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpUpdatePullBankListFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpUpdatePullBankListFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpUpdatePullBankListPresenter;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpVerifyFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpVerifyFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpayAccountsFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpayAccountsFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpaySettingStarterActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpaySettingStarterActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.tariffs.TariffsHelperDialog;
import ru.fenrivex.physical.ui.main.settings.tariffs.TariffsHelperDialog_MembersInjector;
import ru.fenrivex.physical.ui.main.webservices.detail.WebServiceDetailActivity;
import ru.fenrivex.physical.ui.main.webservices.detail.WebServiceDetailActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.webservices.edit.WebServiceEditorActivity;
import ru.fenrivex.physical.ui.main.webservices.edit.WebServiceEditorActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.webservices.list.WebServiceListActivity;
import ru.fenrivex.physical.ui.main.webservices.list.WebServiceListActivity_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.NotificationsMainActivity;
import ru.fenrivex.physical.ui.ntfs.NotificationsMainActivity_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.NtfsListStarterActivity;
import ru.fenrivex.physical.ui.ntfs.NtfsListStarterActivity_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.list.news.NewsListTabFragment;
import ru.fenrivex.physical.ui.ntfs.list.news.NewsListTabFragment_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.list.news.NewsListTabPresenter;
import ru.fenrivex.physical.ui.ntfs.list.push.AbstractNtfsListFragment_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.list.push.NtfsListActivity;
import ru.fenrivex.physical.ui.ntfs.list.push.cards.NtfsCardsListFragment;
import ru.fenrivex.physical.ui.ntfs.list.push.cards.NtfsCardsListFragment_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.list.push.cards.NtfsCardsListPresenter;
import ru.fenrivex.physical.ui.ntfs.list.push.operations.NtfsOperationsListFragment;
import ru.fenrivex.physical.ui.ntfs.list.push.operations.NtfsOperationsListFragment_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.list.push.operations.NtfsOperationsListPresenter;
import ru.fenrivex.physical.ui.ntfs.list.push.security.NtfsSecurityListFragment;
import ru.fenrivex.physical.ui.ntfs.list.push.security.NtfsSecurityListFragment_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.list.push.security.NtfsSecurityListPresenter;
import ru.fenrivex.physical.ui.ntfs.list.push.tab.NtfsTabFragment;
import ru.fenrivex.physical.ui.ntfs.list.push.tab.NtfsTabFragment_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.list.push.tab.NtfsTabPresenter;
import ru.fenrivex.physical.ui.ntfs.register.NtfsConfirmDeviceFragment;
import ru.fenrivex.physical.ui.ntfs.register.NtfsConfirmDeviceFragment_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.register.NtfsRegisterDeviceFragment;
import ru.fenrivex.physical.ui.ntfs.register.NtfsRegisterDeviceFragment_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.view.NtfsItemViewActivity;
import ru.fenrivex.physical.ui.ntfs.view.NtfsItemViewActivity_MembersInjector;
import ru.fenrivex.physical.ui.splash.SplashActivity;
import ru.fenrivex.physical.ui.splash.SplashActivity_MembersInjector;
import ru.fenrivex.physical.ui.widgets.country.CountryDictionaryPresenter_Factory;
import ru.fenrivex.physical.ui.widgets.country.PmCountryPhoneField;
import ru.fenrivex.physical.ui.widgets.country.PmCountryPhoneField_MembersInjector;
import ru.fenrivex.physical.yandex.Atms.AtmsFragment;
import ru.fenrivex.physical.yandex.Atms.AtmsFragment_MembersInjector;
import ru.fenrivex.physical.yandex.Atms.AtmsPresenter;
import ru.fenrivex.physical.yandex.Atms.AtmsPresenter_Factory;
import ru.weldavel.ebs.EbsActivity;
import ru.weldavel.ebs.EbsIdentificationDoneFragment;
import ru.weldavel.ebs.EbsIdentificationFragment;
import ru.weldavel.ebs.EbsIdentificationFragment_MembersInjector;
import ru.weldavel.ebs.EbsRegistrationFragment;
import ru.weldavel.ebs.EbsRegistrationFragment_MembersInjector;
import ru.weldavel.ebs.EbsRegistrationSuccessFragment;
import ru.fenrivex.physical.ui.aboutapp.AboutAppPresenter;
import ru.fenrivex.physical.ui.aboutapp.AboutAppPresenter_Factory;
import ru.fenrivex.physical.ui.banknotes.BanknotesPresenter;
import ru.fenrivex.physical.ui.banknotes.BanknotesPresenter_Factory;
import ru.fenrivex.physical.ui.common.rates.CurrencyRatesPresenter;
import ru.fenrivex.physical.ui.common.rates.CurrencyRatesPresenter_Factory;
import ru.fenrivex.physical.ui.common.signing.AuthPresenter;
import ru.fenrivex.physical.ui.common.signing.AutoPhoneRegistrationSigningPresenter;
import ru.fenrivex.physical.ui.common.signing.AutoPhoneRegistrationSigningPresenter_Factory;
import ru.fenrivex.physical.ui.common.signing.DocumentSigningPresenter;
import ru.fenrivex.physical.ui.common.signing.PreIsFrontLoginSigningPresenter;
import ru.fenrivex.physical.ui.common.signing.PreIsFrontLoginSigningPresenter_Factory;
import ru.fenrivex.physical.ui.common.signing.RegistrationSigningPresenter;
import ru.fenrivex.physical.ui.common.signing.RegistrationSigningPresenter_Factory;
import ru.fenrivex.physical.ui.info.InfoPresenter;
import ru.fenrivex.physical.ui.info.InfoPresenter_Factory;
import ru.fenrivex.physical.ui.info.register.auto.AutoRegistrationPresenter;
import ru.fenrivex.physical.ui.info.register.auto.AutoRegistrationPresenter_Factory;
import ru.fenrivex.physical.ui.info.register.auto.phone.AutoAccountPhoneRegistrationPresenter;
import ru.fenrivex.physical.ui.info.register.auto.phone.AutoAccountPhoneRegistrationPresenter_Factory;
import ru.fenrivex.physical.ui.info.register.auto.phone.AutoCardPhoneRegistrationPresenter;
import ru.fenrivex.physical.ui.info.register.auto.phone.AutoCardPhoneRegistrationPresenter_Factory;
import ru.fenrivex.physical.ui.login.LoginHolderPresenter;
import ru.fenrivex.physical.ui.login.LoginHolderPresenter_Factory;
import ru.fenrivex.physical.ui.login.fp.AutoPhoneFingerprintEnrollPresenter;
import ru.fenrivex.physical.ui.login.fp.AutoPhoneFingerprintEnrollPresenter_Factory;
import ru.fenrivex.physical.ui.login.fp.FingerprintPresenter;
import ru.fenrivex.physical.ui.login.fp.FingerprintPresenter_Factory;
import ru.fenrivex.physical.ui.login.isfront.IsFrontLoginPresenter;
import ru.fenrivex.physical.ui.login.isfront.IsFrontLoginPresenter_Factory;
import ru.fenrivex.physical.ui.login.pin.AutoPhonePinEnrollPresenter;
import ru.fenrivex.physical.ui.login.pin.AutoPhonePinEnrollPresenter_Factory;
import ru.fenrivex.physical.ui.login.pin.PinLoginPresenter;
import ru.fenrivex.physical.ui.login.pin.PinLoginPresenter_Factory;
import ru.fenrivex.physical.ui.login.qr.WebLoginByQrPresenter;
import ru.fenrivex.physical.ui.main.MainPresenter;
import ru.fenrivex.physical.ui.main.MainPresenter_Factory;
import ru.fenrivex.physical.ui.main.history.HistoryPresenter;
import ru.fenrivex.physical.ui.main.history.HistoryPresenter_Factory;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageActivityPresenter;
import ru.fenrivex.physical.ui.main.payments.PaymentListPresenter;
import ru.fenrivex.physical.ui.main.payments.PaymentListPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.DepositOpeningPetitionPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.DepositOpeningPetitionPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpaySettingsPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpaySettingsPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplatePresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplatePresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.AccountTransferPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.AccountTransferPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.BudgetTransferPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.BudgetTransferPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CardTransferByAccountPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CardTransferByAccountPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CurrencyExchangePresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CurrencyExchangePresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.ExternalTransferPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.ExternalTransferPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferPresenterLegacy;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferPresenterLegacy_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByCardPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByCardPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByPhonePresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByPhonePresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpaySettingsSignedDocumentPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpaySettingsSignedDocumentPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SignedDocumentPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SignedDocumentPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpDataPresenter;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpRequestListPresenter;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpRequestListPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.periodic.PeriodicListPresenter;
import ru.fenrivex.physical.ui.main.payments.periodic.PeriodicListPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.photodesk.PhotodeskPaymentPresenter;
import ru.fenrivex.physical.ui.main.payments.photodesk.PhotodeskPaymentPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.photodesk.PhotodeskPresenter;
import ru.fenrivex.physical.ui.main.payments.photodesk.PhotodeskPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.photodesk.history.PhotodeskHistoryActivityPresenter;
import ru.fenrivex.physical.ui.main.payments.photodesk.history.PhotodeskHistoryActivityPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.qr.QrPaymentPresenter;
import ru.fenrivex.physical.ui.main.payments.qr.QrPaymentPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryActivityPresenter;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryActivityPresenter_Factory;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesActivityPresenter;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesActivityPresenter_Factory;
import ru.fenrivex.physical.ui.main.products.BaseProductsPresenter;
import ru.fenrivex.physical.ui.main.products.BaseProductsPresenter_Factory;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountRequisitesPresenter;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountRequisitesPresenter_Factory;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountStatementPresenter;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountStatementPresenter_Factory;
import ru.fenrivex.physical.ui.main.products.cards.BaseCardPresenter;
import ru.fenrivex.physical.ui.main.products.cards.BaseCardPresenter_Factory;
import ru.fenrivex.physical.ui.main.products.cards.tabs.CardStatementPresenter;
import ru.fenrivex.physical.ui.main.products.cards.tabs.CardStatementPresenter_Factory;
import ru.fenrivex.physical.ui.main.products.deposits.opening.DepositSettingsPresenter;
import ru.fenrivex.physical.ui.main.products.loancards.tabs.LoanCardPropertiesTabPresenter;
import ru.fenrivex.physical.ui.main.products.loans.LoanPlanPaymentPresenter;
import ru.fenrivex.physical.ui.main.products.loans.LoanPlanPaymentPresenter_Factory;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangeLoginPresenter;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangeLoginPresenter_Factory;
import ru.fenrivex.physical.ui.main.settings.credentials.ChangePasswordPresenter;
import ru.fenrivex.physical.ui.main.settings.notifications.CustomerNtfsPresenter;
import ru.fenrivex.physical.ui.main.settings.notifications.CustomerNtfsPresenter_Factory;
import ru.fenrivex.physical.ui.main.settings.requisites.CustomerDetailsPresenter;
import ru.fenrivex.physical.ui.main.settings.requisites.CustomerDetailsPresenter_Factory;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpDefaultBankPresenter;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpSettingsPresenter;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpVerifyPresenter;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpayAccountsPresenter;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpayAccountsPresenter_Factory;
import ru.fenrivex.physical.ui.main.webservices.edit.WebServiceEditorPresenter;
import ru.fenrivex.physical.ui.main.webservices.edit.WebServiceEditorPresenter_Factory;
import ru.fenrivex.physical.ui.main.webservices.list.WebServiceListPresenter;
import ru.fenrivex.physical.ui.main.webservices.list.WebServiceListPresenter_Factory;
import ru.fenrivex.physical.ui.ntfs.NotificationMainPresenter;
import ru.fenrivex.physical.ui.ntfs.NotificationMainPresenter_Factory;
import ru.fenrivex.physical.ui.ntfs.register.NtfsConfirmDevicePresenter;
import ru.fenrivex.physical.ui.ntfs.register.NtfsConfirmDevicePresenter_Factory;
import ru.fenrivex.physical.ui.ntfs.register.NtfsRegisterDevicePresenter;
import ru.fenrivex.physical.ui.ntfs.register.NtfsRegisterDevicePresenter_Factory;
import ru.fenrivex.physical.ui.ntfs.view.NtfsItemViewPresenter;
import ru.fenrivex.physical.ui.ntfs.view.NtfsItemViewPresenter_Factory;
import ru.fenrivex.physical.ui.splash.SplashPresenter;
import ru.fenrivex.physical.ui.splash.SplashPresenter_Factory;
import ru.weldavel.ebs.EbsIdentificationPresenter;
import ru.weldavel.ebs.EbsIdentificationPresenter_Factory;
import ru.weldavel.ebs.EbsRegistrationPresenter;
import ru.weldavel.ebs.EbsRegistrationPresenter_Factory;
import ru.fenrivex.physical.ui.common.news.NewsItemPresenter;
import ru.fenrivex.physical.ui.info.recovery.PasswordRecoveryPresenter;
import ru.fenrivex.physical.ui.login.passwd.ChangePasswordDialogPresenter;
import ru.fenrivex.physical.ui.login.pin.PinEnrollPresenter;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageListPresenter;
import ru.fenrivex.physical.ui.main.messaging.create.CreateMessageActivityPresenter;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageActivityPresenter;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageListPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultDocumentSignPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpTransferSignPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpaySettingsSignPresenter;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpChargeListPresenter;
import ru.fenrivex.physical.ui.main.products.loans.calc.LoanCalcPresenter;
import ru.fenrivex.physical.ui.main.products.loans.payments.LoanPaymentsPresenter;
import ru.fenrivex.physical.ui.main.products.loans.petitions.LoanPetitionsPresenter;
import ru.fenrivex.physical.ui.main.questionnaires.QuestionaryListPresenter;
import ru.fenrivex.physical.ui.main.settings.notifications.UserNtfsPresenter;
import ru.fenrivex.physical.ui.main.settings.tariffs.TariffsHelperDialogPresenter;
import ru.fenrivex.physical.ui.main.webservices.detail.WebServiceDetailPresenter;

/**
 * Private factory methods that build presenters from the core component's dependencies.
 *
 * Builds the presenters from the core component and routes each screen's inject call
 * to its matching member-injection method.
 *
 * Exposes one inject overload per target type, and each overload hands the instance to a helper
 * named after that type. Java picks the overload at compile time from the argument's declared
 * type, not its runtime class. A subclass instance passed as its own type therefore goes to the
 * nearest overload declared for one of its supertypes, unless it has an overload of its own.
 *
 * Sets the dependency fields of activities, fragments, an adapter and a service after those
 * objects have been constructed. Shared objects such as the store, session, session controller and
 * config come from coreComponent, each null-checked. Presenters come from the presenter methods
 * called alongside them.
 *
 * Fills the dependency fields of screens. Each inject method takes a fragment, dialog or activity
 * that already exists, sets its fields through the matching members injector, and returns the same
 * instance. No screen object is constructed here.
 *
 * Injector implementation that fills the fields of activities and fragments through their
 * MembersInjector helpers. Presenters come from this class's own factory methods. Shared services
 * (clipboard, session, session controller, config, Picasso, SMS retriever starter) come from
 * coreComponent. Each inject method returns the same instance it was given, so a caller can use
 * the result in place.
 *
 * Fills the injectable members of fragments, dialogs, views, adapters, actions and template models
 * that were built elsewhere. Each inject method writes fields into the object it is given, returns
 * that same object, and never constructs the target itself.
 *
 * Per-type member injection helpers that push dependencies from the core component into
 * activities, fragments, adapters and services, plus the empty inject overloads and the Builder.
 */
public final class DaggerInjector implements Injector {
    /**
     * Every dependency below comes from this component. Each getter is called again for every
     * presenter built, and nothing here keeps the result or the presenter. So every call returns a
     * new presenter, and whether two presenters share an instance depends only on what the
     * component returns.
     *
     * This is the only source of shared dependencies here. It is final, so every injection through
     * one DaggerInjector draws from the same component.
     */
    private final CoreComponent coreComponent;

    /**
     * Private, so instances come only from Builder.build(), which always supplies a non-null
     * CoreComponent.
     */
    private DaggerInjector(CoreComponent coreComponentParam) {
        // The only work the constructor does is this assignment. No getter on the component runs
        // here; each is called lazily inside a presenter method or helper. A component whose
        // getters would return null therefore still builds an injector, and the failure surfaces
        // later, at the first inject call that needs the missing value.
        this.coreComponent = coreComponentParam;
    }

    /**
     * Usage is DaggerInjector.builder().coreComponent(core).build(). Skipping the setter makes
     * build() throw IllegalStateException. Passing null to the setter throws NullPointerException
     * immediately, before build() is reached.
     */
    public static Builder builder() {
        // Each call hands out a fresh Builder, so separate callers never share a partly configured
        // builder. The Builder constructor is private, so this static method is the only way code
        // outside this class can obtain one.
        return new Builder();
    }

    /**
     * Builds the presenter that injectSbpQrSignedDocumentFragment writes after the
     * SignedDocumentPresenter from signedDocumentPresenter(). Its four arguments match
     * signedDocumentPresenter's in both values and order (IsFrontApi, JsonApi, Session,
     * IsFrontParams). It calls the constructor directly instead of going through a factory's
     * newInstance.
     */
    private SbpQrSignedDocumentPresenter sbpQrSignedDocumentPresenter() {
        // Java evaluates these arguments left to right. If getJsonApi() returns null,
        // getIsFrontApi() has already been called and checked, checkNotNullFromComponent throws
        // NullPointerException, and getSession() and getIsFrontParams() are never called. No
        // presenter exists afterwards, and the fragment being injected has not been touched by
        // this call.
        return new SbpQrSignedDocumentPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * Called only from injectSbpC2bSubscriptionSignedFragment, where its result is written after a
     * SignedDocumentPresenter. Its argument list is identical to sbpQrSignedDocumentPresenter's,
     * so the two methods differ only in the class they construct.
     */
    private SbpC2bSubscriptionSignedPresenter sbpC2bSubscriptionSignedPresenter() {
        return new SbpC2bSubscriptionSignedPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * Takes three values and no IsFrontParams. Its only consumer is
     * injectSbpUpdatePullBankListFragment, which sets nothing else on that fragment, so this
     * presenter is the fragment's entire injected state.
     */
    private SbpUpdatePullBankListPresenter sbpUpdatePullBankListPresenter() {
        return new SbpUpdatePullBankListPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * One of the smallest petition presenters: only IsFrontApi and Session, with no JsonApi.
     * Compare cardIssuePetitionPresenter, which passes JsonApi as a third argument after Session.
     * Used by injectCloseCardPetitionFragment.
     */
    private CloseCardPetitionPresenter closeCardPetitionPresenter() {
        return new CloseCardPetitionPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Same two values in the same order as closeCardPetitionPresenter. A null from getIsFrontApi()
     * throws before getSession() is ever requested.
     */
    private CloseDepositPetitionPresenter closeDepositPetitionPresenter() {
        return new CloseDepositPetitionPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * The order here is IsFrontApi, JsonApi, Session, while cardIssuePetitionPresenter and
     * loanRevokePetitionPresenter pass Session before JsonApi. Each list follows its own
     * presenter's constructor, so a neighbouring argument list must not be copied here without
     * checking that constructor's parameter order.
     */
    private LoanOpeningPetitionPresenter loanOpeningPetitionPresenter() {
        return new LoanOpeningPetitionPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Session comes second and JsonApi third, the reverse of loanOpeningPetitionPresenter above.
     * Its only consumer is injectCardIssuePetitionFragment, which writes nothing but this
     * presenter.
     */
    private CardIssuePetitionPresenter cardIssuePetitionPresenter() {
        return new CardIssuePetitionPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * Same three values and order as loanOpeningPetitionPresenter, loanRepayPresenter and
     * loanRepaymentType1Presenter. Each of those builds a different presenter class, and each is
     * used by its own fragment helper.
     */
    private LoanRepaymentPresenter loanRepaymentPresenter() {
        return new LoanRepaymentPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Unlike the plain petition presenters, the signing presenters also take the AuthCodeManager
     * and the Store; this one takes five values and no JsonApi.
     * injectEcommerceDocumentSignFragment writes Picasso and the SMS retriever starter before
     * calling this method. A null from getAuthCodeManager() or getStore() therefore throws after
     * those two fields are already set on the fragment.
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
     * Takes IsFrontApi, Session and IsFrontParams, and no JsonApi. Used only by
     * injectLoyaltyPetitionFragment.
     */
    private LoyaltyPetitionPresenter loyaltyPetitionPresenter() {
        return new LoyaltyPetitionPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * JsonApi comes first here, ahead of IsFrontApi, which is the reverse of
     * paymentGateTemplatePresenter below. The fields presenter also needs IsFrontParams, which the
     * template presenter does not take.
     */
    private PaymentGateTemplateFieldsPresenter paymentGateTemplateFieldsPresenter() {
        return new PaymentGateTemplateFieldsPresenter(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * Three values in the order IsFrontApi, JsonApi, Session. Its result goes only to
     * PaymentGateTemplateFragment through injectPaymentGateTemplateFragment.
     */
    private PaymentGateTemplatePresenter paymentGateTemplatePresenter() {
        return new PaymentGateTemplatePresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Same values and order as cardIssuePetitionPresenter (IsFrontApi, Session, JsonApi). Its only
     * caller is the helper for LoanRevokePetitionFragment.
     */
    private LoanRevokePetitionPresenter loanRevokePetitionPresenter() {
        return new LoanRevokePetitionPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * Takes AuthCodeManager but no IsFrontApi or Store. sbpDefaultBankPresenter further down,
     * which SbpDefaultBankFragment uses, takes both. The dialog and the fragment therefore get
     * presenters of different classes built from different sets of component values.
     */
    private SbpDefaultBankDialogPresenter sbpDefaultBankDialogPresenter() {
        return new SbpDefaultBankDialogPresenter(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getAuthCodeManager()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * One of the presenters built without a Session: it takes only IsFrontApi and IsFrontParams.
     * The component's session is never requested when an OpenDepositDialog is injected.
     */
    private OpenDepositDialogPresenter openDepositDialogPresenter() {
        return new OpenDepositDialogPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * Takes a single dependency. If the component returns null for IsFrontApi,
     * injectInviteFriendDialog throws before the dialog's presenter field is written.
     */
    private InviteFriendDialogPresenter inviteFriendDialogPresenter() {
        return new InviteFriendDialogPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()));
    }

    /**
     * IsFrontApi then Session, the same pair closeCardPetitionPresenter uses, but for the
     * foreign-card dialog.
     */
    private SaveForeignCardDialogPresenter saveForeignCardDialogPresenter() {
        return new SaveForeignCardDialogPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Takes six values in the order IsFrontApi, JsonApi, IsFrontParams, Session, AuthCodeManager,
     * Store. sbpPullSignPresenter, sbpQrTransferSignPresenter and sbpTransferSignPresenter use the
     * same order. The subscription-signing helper writes Picasso and the SMS retriever starter
     * before this presenter is built.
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
     * Replaces JsonApi and IsFrontParams with the notification manager and the notifications
     * database helper. The create and edit signing presenters below take exactly these six values
     * in exactly this order.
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
     * Argument list identical to sbpDeleteSubscriptionSigningPresenter's. Only the constructed
     * class and the fragment that receives it differ.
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
     * The third presenter with the IsFrontApi, Session, AuthCodeManager, Store,
     * NotificationManager, NotificationsDbHelper list. It is used by
     * injectSbpEditSubscriptionSigningFragment after that helper writes Picasso and the SMS
     * retriever starter.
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
     * Takes JsonApi, IsFrontApi, Session and IsFrontParams. The delete and edit subscription
     * presenters that follow use the same list verbatim, so those three screens draw the same four
     * component values on every build.
     */
    private SbpCreateSubscriptionPresenter sbpCreateSubscriptionPresenter() {
        return new SbpCreateSubscriptionPresenter(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * Same four values and order as sbpCreateSubscriptionPresenter. Consumed only by
     * injectSbpDeleteSubscriptionFragment.
     */
    private SbpDeleteSubscriptionPresenter sbpDeleteSubscriptionPresenter() {
        return new SbpDeleteSubscriptionPresenter(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * Same four values and order as the create and delete subscription presenters. It is the whole
     * injected state of SbpEditSubscriptionFragment.
     */
    private SbpEditSubscriptionPresenter sbpEditSubscriptionPresenter() {
        return new SbpEditSubscriptionPresenter(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * Starts with Session and takes no IsFrontApi. injectSbpEditIdenticalSubscriptionFragment also
     * writes a SignedDocumentPresenter into the same fragment, so this method and
     * signedDocumentPresenter() both run on every injection of that fragment.
     */
    private SbpEditIdenticalSubscriptionPresenter sbpEditIdenticalSubscriptionPresenter() {
        return new SbpEditIdenticalSubscriptionPresenter(
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()),
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * Takes JsonApi and Session only. The list fragment's helper writes nothing besides this
     * presenter.
     */
    private SbpSubscriptionsListPresenter sbpSubscriptionsListPresenter() {
        return new SbpSubscriptionsListPresenter(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Declared to return Object, so this class never names the presenter's type. For
     * injectPmCountryPhoneField to compile, PmCountryPhoneField_MembersInjector.injectPresenter
     * must accept an Object argument. The factory receives only the Session.
     */
    private Object countryDictionaryPresenter() {
        return CountryDictionaryPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * The presenter for the TBicEdit view takes only IsFrontApi and is built with the constructor,
     * not a factory.
     */
    private TBicEditPresenter tBicEditPresenter() {
        return new TBicEditPresenter(checkNotNullFromComponent(coreComponent.getIsFrontApi()));
    }

    /**
     * Single IsFrontApi argument. injectGoldenCrownTransferModel sets nothing on that model except
     * this presenter.
     */
    private GoldenCrownTransferModelPresenter goldenCrownTransferModelPresenter() {
        return new GoldenCrownTransferModelPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()));
    }

    /**
     * Returns Object, like countryDictionaryPresenter, so
     * SbpTransferModel_MembersInjector.injectPresenter must take an Object argument. Built from
     * JsonApi alone through the factory's static newInstance.
     */
    private Object sbpTransferModelPresenter() {
        return SbpTransferModelPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * JsonApi only. This and the account and deposit requisites presenters below each take this
     * single value but construct different classes.
     */
    private SaveCardRequisitesPresenter saveCardRequisitesPresenter() {
        return new SaveCardRequisitesPresenter(
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * Same single JsonApi argument as the card and account requisites presenters.
     * injectSaveDepositRequisitesAction is its only consumer.
     */
    private SaveDepositRequisitesPresenter saveDepositRequisitesPresenter() {
        return new SaveDepositRequisitesPresenter(
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * Third of the one-argument requisites presenters. Its result goes to
     * SaveAccountRequisitesAction.
     */
    private SaveAccountRequisitesPresenter saveAccountRequisitesPresenter() {
        return new SaveAccountRequisitesPresenter(
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * Unlike the other requisites presenters, the QR requisites presenter takes the Session
     * instead of JsonApi.
     */
    private SaveCardQrRequisitesActionPresenter saveCardQrRequisitesActionPresenter() {
        return new SaveCardQrRequisitesActionPresenter(
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Returns Object, so PaymentGateTemplateModel_MembersInjector.injectPresenter must accept an
     * Object argument. Built from JsonApi alone.
     */
    private Object paymentGateTemplateModelPresenter() {
        return PaymentGateTemplateModelPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * JsonApi only, via the constructor. Used by injectLoanStatementTab.
     */
    private LoanStatementPresenter loanStatementPresenter() {
        return new LoanStatementPresenter(checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * Returns the concrete presenter type even though it goes through
     * SbpPullPresenter_Factory.newInstance. The order is JsonApi, IsFrontApi, IsFrontParams,
     * Session, the same as sbpPullConfirmPresenter and sbpPullAddAllowedBankPresenter.
     */
    private SbpPullPresenter sbpPullPresenter() {
        // A null from getIsFrontParams() throws after JsonApi and IsFrontApi have been fetched,
        // and getSession() is never called for this build.
        return SbpPullPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Same six-value list as the other SBP signing presenters. injectSbpPullSignFragment writes
     * Picasso and the SMS retriever starter before calling it.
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
     * Identical argument list to sbpPullPresenter; only the factory class and the presenter type
     * differ.
     */
    private SbpPullConfirmPresenter sbpPullConfirmPresenter() {
        return SbpPullConfirmPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * The third SBP pull presenter with the JsonApi, IsFrontApi, IsFrontParams, Session list.
     * Consumed by injectSbpPullAddAllowedBankFragment.
     */
    private SbpPullAddAllowedBankPresenter sbpPullAddAllowedBankPresenter() {
        return SbpPullAddAllowedBankPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Takes IsFrontApi, Session, JsonApi. Each history-details presenter in this block, and
     * petitionHistoryDetailsPresenter, takes these three in this order, but each constructs its
     * own class. This base presenter is used only when the argument's declared type is
     * BaseHistoryDetailsFragment.
     */
    private BaseHistoryDetailsPresenter baseHistoryDetailsPresenter() {
        return new BaseHistoryDetailsPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * Same three values as baseHistoryDetailsPresenter. The SBP history details helper writes only
     * this presenter.
     */
    private SbpHistoryDetailsPresenter sbpHistoryDetailsPresenter() {
        return new SbpHistoryDetailsPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * Same IsFrontApi, Session, JsonApi list, building the loan repayment details presenter.
     */
    private LoanRepaymentHistoryDetailsPresenter loanRepaymentHistoryDetailsPresenter() {
        return new LoanRepaymentHistoryDetailsPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * Uses the class-qualified Preconditions.checkNotNullFromComponent. That is the same static
     * method the unqualified calls above reach through the static import, so a null still throws
     * NullPointerException in the same way.
     */
    private CardHistoryDetailsPresenter cardHistoryDetailsPresenter() {
        return new CardHistoryDetailsPresenter(
                Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                Preconditions.checkNotNullFromComponent(coreComponent.getSession()),
                Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * Same three values and order as the other history-details presenters; only the class
     * constructed differs.
     */
    private SelfHistoryDetailsPresenter selfHistoryDetailsPresenter() {
        return new SelfHistoryDetailsPresenter(
                Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                Preconditions.checkNotNullFromComponent(coreComponent.getSession()),
                Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * Deposit history details use the same IsFrontApi, Session, JsonApi list.
     */
    private DepositHistoryDetailsPresenter depositHistoryDetailsPresenter() {
        return new DepositHistoryDetailsPresenter(
                Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                Preconditions.checkNotNullFromComponent(coreComponent.getSession()),
                Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * Exchange history details use the same three-value list as the card, self and deposit
     * variants.
     */
    private ExchangeHistoryDetailsPresenter exchangeHistoryDetailsPresenter() {
        return new ExchangeHistoryDetailsPresenter(
                Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                Preconditions.checkNotNullFromComponent(coreComponent.getSession()),
                Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * Pay-gate history details use the same list. The result is written by
     * injectPayGateHistoryDetailsFragment.
     */
    private PayGateHistoryDetailsPresenter payGateHistoryDetailsPresenter() {
        return new PayGateHistoryDetailsPresenter(
                Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                Preconditions.checkNotNullFromComponent(coreComponent.getSession()),
                Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * IsFrontApi, JsonApi, Session: JsonApi comes before Session here, unlike the history-details
     * presenters above.
     */
    private SettingsSignMethodPetitionPresenter settingsSignMethodPetitionPresenter() {
        return new SettingsSignMethodPetitionPresenter(
                Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()),
                Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Takes five values in the same order as sbpVerifyPresenter and sbpDefaultBankPresenter
     * (IsFrontApi, JsonApi, Session, AuthCodeManager, Store). injectSbpC2CVerifyFragment writes
     * Picasso and the SMS retriever starter first.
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
     * Same three values in the same order as loanRepaymentType1Presenter and
     * loanOpeningPetitionPresenter.
     */
    private LoanRepayPresenter loanRepayPresenter() {
        return new LoanRepayPresenter(
                Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()),
                Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Identical list to loanRepayPresenter; the two screens get separate presenter classes.
     */
    private LoanRepaymentType1Presenter loanRepaymentType1Presenter() {
        return new LoanRepaymentType1Presenter(
                Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()),
                Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * IsFrontApi, Session, JsonApi, the same list as accountClosePetitionPresenter below.
     */
    private AccountIssuePetitionPresenter accountIssuePetitionPresenter() {
        return new AccountIssuePetitionPresenter(
                Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                Preconditions.checkNotNullFromComponent(coreComponent.getSession()),
                Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * Same values and order as accountIssuePetitionPresenter. Used by the account-close petition
     * fragment.
     */
    private AccountClosePetitionPresenter accountClosePetitionPresenter() {
        return new AccountClosePetitionPresenter(
                Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                Preconditions.checkNotNullFromComponent(coreComponent.getSession()),
                Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * IsFrontApi and Session only, like closeCardPetitionPresenter, but built for the card-block
     * transfer screen.
     */
    private CardBlockPresenter cardBlockPresenter() {
        return new CardBlockPresenter(
                Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * The petitions list needs only JsonApi, while the petition details presenter below takes
     * three values.
     */
    private PetitionsListPresenter petitionsListPresenter() {
        return new PetitionsListPresenter(
                Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * Same IsFrontApi, Session, JsonApi list as the history-details presenters.
     */
    private PetitionHistoryDetailsPresenter petitionHistoryDetailsPresenter() {
        return new PetitionHistoryDetailsPresenter(
                Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                Preconditions.checkNotNullFromComponent(coreComponent.getSession()),
                Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * JsonApi only. The required-notifications fragment receives nothing besides this presenter.
     */
    private RequiredNotificationsPresenter requiredNotificationsPresenter() {
        return new RequiredNotificationsPresenter(
                Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * Same four values in the same order as signedDocumentPresenter. Unlike the SBP QR and C2B
     * signed fragments, injectPaymentGateTemplateSignedFragment does not also write a
     * SignedDocumentPresenter; it writes Picasso and then only this presenter.
     */
    private PaymentGateTemplateSignedPresenter paymentGateTemplateSignedPresenter() {
        return new PaymentGateTemplateSignedPresenter(
                Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()),
                Preconditions.checkNotNullFromComponent(coreComponent.getSession()),
                Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * Six values in the shared SBP-signing order, ending with AuthCodeManager and Store.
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
     * Starts with Session, then IsFrontApi, JsonApi and IsFrontParams. sbpTransferPresenter and
     * the SBP pull presenters put Session last.
     */
    private SbpQrTransferPresenter sbpQrTransferPresenter() {
        return new SbpQrTransferPresenter(
                Preconditions.checkNotNullFromComponent(coreComponent.getSession()),
                Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()),
                Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * Takes the LocationManager alongside IsFrontApi and is built through
     * AtmsPresenter_Factory.newInstance. The ATMs fragment gets only this presenter.
     */
    private AtmsPresenter atmsPresenter() {
        return AtmsPresenter_Factory.newInstance(
                Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                Preconditions.checkNotNullFromComponent(coreComponent.getLocationManager()));
    }

    /**
     * Takes IsFrontApi, Flavor and Session; the Flavor value sits between the two others in the
     * constructor's order.
     */
    private NewsListTabPresenter newsListTabPresenter() {
        return new NewsListTabPresenter(
                Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                Preconditions.checkNotNullFromComponent(coreComponent.getFlavor()),
                Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Session only. injectNtfsTabFragment also fetches the Session separately for its own session
     * field, so getSession() is called twice per injection of that fragment.
     */
    private NtfsTabPresenter ntfsTabPresenter() {
        return new NtfsTabPresenter(
                Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * JsonApi and Session. Its helper first writes the session through
     * AbstractNtfsListFragment_MembersInjector, so the component's session getter runs twice for
     * each injection.
     */
    private NtfsCardsListPresenter ntfsCardsListPresenter() {
        return new NtfsCardsListPresenter(
                Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()),
                Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Same two values as ntfsCardsListPresenter, for the operations list.
     */
    private NtfsOperationsListPresenter ntfsOperationsListPresenter() {
        return new NtfsOperationsListPresenter(
                Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()),
                Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Same JsonApi, Session pair as the other notification list presenters, for the security list.
     */
    private NtfsSecurityListPresenter ntfsSecurityListPresenter() {
        return new NtfsSecurityListPresenter(
                Preconditions.checkNotNullFromComponent(coreComponent.getJsonApi()),
                Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Session comes before IsFrontApi here, the reverse of most presenters in this class. Built
     * through BanknotesPresenter_Factory.newInstance.
     */
    private BanknotesPresenter banknotesPresenter() {
        return BanknotesPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontApi()));
    }

    /**
     * Session and IsFrontParams. The About screen's helper sets only this presenter.
     */
    private AboutAppPresenter aboutAppPresenter() {
        return AboutAppPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * Takes IsFrontApi, Config, Store and Session. The Splash screen's helper writes nothing else,
     * so all four values reach that screen through this presenter.
     */
    private SplashPresenter splashPresenter() {
        return SplashPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getConfig()),
                checkNotNullFromComponent(coreComponent.getStore()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Nine values, fetched in this order. The first null stops construction. For example, a null
     * from getGcmClient() means config, params, API, flavor, updater and store were already
     * fetched and checked, and the location manager and session are never requested.
     */
    private InfoPresenter infoPresenter() {
        return InfoPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getConfig()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()),
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getFlavor()),
                checkNotNullFromComponent(coreComponent.getAppUpdater()),
                checkNotNullFromComponent(coreComponent.getStore()),
                checkNotNullFromComponent(coreComponent.getGcmClient()),
                checkNotNullFromComponent(coreComponent.getLocationManager()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * The widest presenter here, with thirteen values including Context, SessionController,
     * Me2meChecker and PushApiClient. injectMainActivity then fetches the Session again for the
     * activity's own field, so getSession() runs twice per main-screen injection.
     */
    private MainPresenter mainPresenter() {
        return MainPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getContext()),
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getSessionController()),
                checkNotNullFromComponent(coreComponent.getStore()),
                checkNotNullFromComponent(coreComponent.getLocationManager()),
                checkNotNullFromComponent(coreComponent.getMe2meChecker()),
                checkNotNullFromComponent(coreComponent.getConfig()),
                checkNotNullFromComponent(coreComponent.getFlavor()),
                checkNotNullFromComponent(coreComponent.getGcmClient()),
                checkNotNullFromComponent(coreComponent.getPushApiClient()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * IsFrontApi only, via CustomerNtfsPresenter_Factory.newInstance. UserNtfsPresenter, further
     * down, also takes IsFrontApi only but is built with its constructor.
     */
    private CustomerNtfsPresenter customerNtfsPresenter() {
        return CustomerNtfsPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()));
    }

    /**
     * JsonApi and the notifications database helper. injectNtfsItemViewActivity writes this
     * presenter first and the session second.
     */
    private NtfsItemViewPresenter ntfsItemViewPresenter() {
        return NtfsItemViewPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getNotificationsDbHelper()));
    }

    /**
     * JsonApi, Session and the notifications database helper, in that order.
     */
    private NotificationMainPresenter notificationMainPresenter() {
        return NotificationMainPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getNotificationsDbHelper()));
    }

    /**
     * Context comes first, followed by IsFrontApi, JsonApi and Store.
     * customerMessageActivityPresenter takes the same values minus JsonApi.
     */
    private BankMessageActivityPresenter bankMessageActivityPresenter() {
        return new BankMessageActivityPresenter(
                checkNotNullFromComponent(coreComponent.getContext()),
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getStore()));
    }

    /**
     * Eight values in the same order as isFrontLoginPresenter. pinLoginPresenter uses the same set
     * but moves Session ahead of Store, so the three lists are not interchangeable.
     */
    private FingerprintPresenter fingerprintPresenter() {
        return FingerprintPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getStore()),
                checkNotNullFromComponent(coreComponent.getGcmClient()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getConfig()),
                checkNotNullFromComponent(coreComponent.getSessionController()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * JsonApi only; the QR web-login activity gets nothing but this presenter.
     */
    private WebLoginByQrPresenter webLoginByQrPresenter() {
        return new WebLoginByQrPresenter(
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * JsonApi, Store, Session, the same list and order as autoPhonePinEnrollPresenter.
     */
    private AutoPhoneFingerprintEnrollPresenter autoPhoneFingerprintEnrollPresenter() {
        return AutoPhoneFingerprintEnrollPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getStore()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * IsFrontApi, Session, IsFrontParams. Used by injectBaseCardFragment when the declared type is
     * BaseCardFragment.
     */
    private BaseCardPresenter baseCardPresenter() {
        return BaseCardPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * Same eight values as fingerprintPresenter. The IsFrontLogin helper additionally writes
     * Config, Store and Session into the fragment, so each of those three getters runs twice per
     * injection.
     */
    private IsFrontLoginPresenter isFrontLoginPresenter() {
        return IsFrontLoginPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getStore()),
                checkNotNullFromComponent(coreComponent.getGcmClient()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getConfig()),
                checkNotNullFromComponent(coreComponent.getSessionController()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * JsonApi, Store, Config, Session, GcmClient, the same list as
     * autoCardPhoneRegistrationPresenter.
     */
    private AutoAccountPhoneRegistrationPresenter autoAccountPhoneRegistrationPresenter() {
        return AutoAccountPhoneRegistrationPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getStore()),
                checkNotNullFromComponent(coreComponent.getConfig()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getGcmClient()));
    }

    /**
     * Identical argument list to autoAccountPhoneRegistrationPresenter, for the card-based
     * registration path.
     */
    private AutoCardPhoneRegistrationPresenter autoCardPhoneRegistrationPresenter() {
        return AutoCardPhoneRegistrationPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getStore()),
                checkNotNullFromComponent(coreComponent.getConfig()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getGcmClient()));
    }

    /**
     * Same eight values as fingerprintPresenter and isFrontLoginPresenter, but Session comes
     * third, before Store and GcmClient.
     */
    private PinLoginPresenter pinLoginPresenter() {
        return PinLoginPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getStore()),
                checkNotNullFromComponent(coreComponent.getGcmClient()),
                checkNotNullFromComponent(coreComponent.getConfig()),
                checkNotNullFromComponent(coreComponent.getSessionController()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * JsonApi, Store, Session, matching autoPhoneFingerprintEnrollPresenter.
     */
    private AutoPhonePinEnrollPresenter autoPhonePinEnrollPresenter() {
        return AutoPhonePinEnrollPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getStore()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Takes five values ending with Flavor. Used by injectBaseProductsFragment.
     */
    private BaseProductsPresenter baseProductsPresenter() {
        return BaseProductsPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getStore()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()),
                checkNotNullFromComponent(coreComponent.getFlavor()));
    }

    /**
     * Only the Me2meChecker. The login holder helper writes the Store separately after this
     * presenter.
     */
    private LoginHolderPresenter loginHolderPresenter() {
        return LoginHolderPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getMe2meChecker()));
    }

    /**
     * IsFrontApi, Session, JsonApi, Flavor, IsFrontParams, in that order.
     */
    private HistoryPresenter historyPresenter() {
        return HistoryPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getFlavor()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * JsonApi and Session. The periodic payments list fragment receives only this presenter.
     */
    private PeriodicListPresenter periodicListPresenter() {
        return PeriodicListPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Takes four values ending with JsonApi; Store sits between Session and JsonApi.
     */
    private ChangeLoginPresenter changeLoginPresenter() {
        return ChangeLoginPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getStore()),
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * IsFrontApi and Store, built with the constructor. changePasswordDialogPresenter, used by the
     * dialog, takes IsFrontApi only.
     */
    private ChangePasswordPresenter changePasswordPresenter() {
        return new ChangePasswordPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getStore()));
    }

    /**
     * The PushApiClient comes first here, then Store and GcmClient. No Session is involved.
     */
    private NtfsRegisterDevicePresenter ntfsRegisterDevicePresenter() {
        return NtfsRegisterDevicePresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getPushApiClient()),
                checkNotNullFromComponent(coreComponent.getStore()),
                checkNotNullFromComponent(coreComponent.getGcmClient()));
    }

    /**
     * PushApiClient and Store like ntfsRegisterDevicePresenter, but the third value is the
     * notifications database helper instead of GcmClient.
     */
    private NtfsConfirmDevicePresenter ntfsConfirmDevicePresenter() {
        return NtfsConfirmDevicePresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getPushApiClient()),
                checkNotNullFromComponent(coreComponent.getStore()),
                checkNotNullFromComponent(coreComponent.getNotificationsDbHelper()));
    }

    /**
     * IsFrontApi, Session, JsonApi, IsFrontParams, the same order as sbpSettingsPresenter.
     */
    private SbpaySettingsPresenter sbpaySettingsPresenter() {
        return SbpaySettingsPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * IsFrontApi, Session, Flavor, the same list as accountStatementPresenter.
     */
    private CardStatementPresenter cardStatementPresenter() {
        return CardStatementPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getFlavor()));
    }

    /**
     * Identical list to cardStatementPresenter, building the account statement presenter.
     */
    private AccountStatementPresenter accountStatementPresenter() {
        return AccountStatementPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getFlavor()));
    }

    /**
     * IsFrontApi and Session only. The account requisites tab gets nothing else.
     */
    private AccountRequisitesPresenter accountRequisitesPresenter() {
        return AccountRequisitesPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * IsFrontParams is this presenter's only dependency.
     */
    private LoanCardPropertiesTabPresenter loanCardPropertiesTabPresenter() {
        return new LoanCardPropertiesTabPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * IsFrontApi, Session, AuthCodeManager, the same list as documentSigningPresenter.
     */
    private AuthPresenter authPresenter() {
        return new AuthPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getAuthCodeManager()));
    }

    /**
     * Same three values as authPresenter; the document signing dialog receives only this
     * presenter.
     */
    private DocumentSigningPresenter documentSigningPresenter() {
        return new DocumentSigningPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getAuthCodeManager()));
    }

    /**
     * AuthCodeManager comes first among six values here, unlike the other signing presenters,
     * which lead with IsFrontApi or JsonApi.
     */
    private PreIsFrontLoginSigningPresenter preIsFrontLoginSigningPresenter() {
        return PreIsFrontLoginSigningPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getAuthCodeManager()),
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getStore()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * JsonApi, AuthCodeManager, Session. autoPhoneRegistrationSigningPresenter takes the same
     * three values but puts AuthCodeManager first.
     */
    private RegistrationSigningPresenter registrationSigningPresenter() {
        return RegistrationSigningPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getAuthCodeManager()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * AuthCodeManager, JsonApi, Session: the same set as registrationSigningPresenter in a
     * different order, matching this factory's parameters.
     */
    private AutoPhoneRegistrationSigningPresenter autoPhoneRegistrationSigningPresenter() {
        return AutoPhoneRegistrationSigningPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getAuthCodeManager()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Session comes before JsonApi for the customer details presenter.
     */
    private CustomerDetailsPresenter customerDetailsPresenter() {
        return CustomerDetailsPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * IsFrontApi and JsonApi. injectQrPaymentActivity writes the QR camera widget before this
     * presenter is built.
     */
    private QrPaymentPresenter qrPaymentPresenter() {
        return QrPaymentPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * Session only, via its factory.
     */
    private BankTemplateCategoryActivityPresenter bankTemplateCategoryActivityPresenter() {
        return BankTemplateCategoryActivityPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * IsFrontApi then Session.
     */
    private CustomerTemplatesActivityPresenter customerTemplatesActivityPresenter() {
        return CustomerTemplatesActivityPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * JsonApi only, built with the constructor. gisgmpRequestListPresenter, by contrast, takes
     * only the Session.
     */
    private GisgmpDataPresenter gisgmpDataPresenter() {
        return new GisgmpDataPresenter(
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * Session only, via its factory.
     */
    private GisgmpRequestListPresenter gisgmpRequestListPresenter() {
        return GisgmpRequestListPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Context and Store. The photodesk activity receives only this presenter.
     */
    private PhotodeskPresenter photodeskPresenter() {
        return PhotodeskPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getContext()),
                checkNotNullFromComponent(coreComponent.getStore()));
    }

    /**
     * Context, IsFrontApi, Session and the photodesk database helper. The helper also writes
     * Picasso after this presenter.
     */
    private PhotodeskPaymentPresenter photodeskPaymentPresenter() {
        return PhotodeskPaymentPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getContext()),
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getPhotodeskDbHelper()));
    }

    /**
     * Returns Object, so PhotodeskHistoryActivity_MembersInjector.injectPresenter must accept an
     * Object argument. Built from Session, Store and the photodesk database helper.
     */
    private Object photodeskHistoryActivityPresenter() {
        return PhotodeskHistoryActivityPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getStore()),
                checkNotNullFromComponent(coreComponent.getPhotodeskDbHelper()));
    }

    /**
     * JsonApi and Store. The auto-registration activity receives nothing else.
     */
    private AutoRegistrationPresenter autoRegistrationPresenter() {
        return AutoRegistrationPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getStore()));
    }

    /**
     * JsonApi only, via its factory.
     */
    private LoanPlanPaymentPresenter loanPlanPaymentPresenter() {
        return LoanPlanPaymentPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * Config is the fourth and last value, after IsFrontApi, IsFrontParams and Session. Built with
     * the constructor.
     */
    private DepositSettingsPresenter depositSettingsPresenter() {
        return new DepositSettingsPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getConfig()));
    }

    /**
     * IsFrontApi only, via its factory, as for webServiceEditorPresenter.
     */
    private WebServiceListPresenter webServiceListPresenter() {
        return WebServiceListPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()));
    }

    /**
     * Same single argument as webServiceListPresenter.
     */
    private WebServiceEditorPresenter webServiceEditorPresenter() {
        return WebServiceEditorPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()));
    }

    /**
     * JsonApi and IsFrontParams, the same pair as ebsIdentificationPresenter.
     */
    private EbsRegistrationPresenter ebsRegistrationPresenter() {
        return EbsRegistrationPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * Identical argument list to ebsRegistrationPresenter, for the identification fragment.
     */
    private EbsIdentificationPresenter ebsIdentificationPresenter() {
        return EbsIdentificationPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * IsFrontApi, Session, JsonApi, IsFrontParams, the same order as sbpaySettingsPresenter.
     */
    private SbpSettingsPresenter sbpSettingsPresenter() {
        return new SbpSettingsPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * Context, IsFrontApi, Session, Flavor. The currency rates fragment receives only this
     * presenter.
     */
    private CurrencyRatesPresenter currencyRatesPresenter() {
        return CurrencyRatesPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getContext()),
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getFlavor()));
    }

    /**
     * Session, Store, IsFrontParams. injectPaymentListFragment writes the Config after this
     * presenter.
     */
    private PaymentListPresenter paymentListPresenter() {
        return PaymentListPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getStore()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * IsFrontApi, JsonApi, Session, identical to transferByCardPresenter.
     */
    private TransferByPhonePresenter transferByPhonePresenter() {
        return TransferByPhonePresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Same list as transferByPhonePresenter.
     */
    private TransferByCardPresenter transferByCardPresenter() {
        return TransferByCardPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Session comes before JsonApi here, unlike the transfer-by-phone and transfer-by-card
     * presenters.
     */
    private CardTransferByAccountPresenter cardTransferByAccountPresenter() {
        return CardTransferByAccountPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * IsFrontApi, Session, JsonApi, IsFrontParams, built via its factory.
     */
    private DepositOpeningPetitionPresenter depositOpeningPetitionPresenter() {
        return DepositOpeningPetitionPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * Same five values in the same order as sbpC2CVerifyPresenter and sbpDefaultBankPresenter.
     */
    private SbpVerifyPresenter sbpVerifyPresenter() {
        return new SbpVerifyPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getAuthCodeManager()),
                checkNotNullFromComponent(coreComponent.getStore()));
    }

    /**
     * Same list as sbpVerifyPresenter. It differs from sbpDefaultBankDialogPresenter, which the
     * dialog variant uses.
     */
    private SbpDefaultBankPresenter sbpDefaultBankPresenter() {
        return new SbpDefaultBankPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getAuthCodeManager()),
                checkNotNullFromComponent(coreComponent.getStore()));
    }

    /**
     * IsFrontApi, Session, JsonApi.
     */
    private SbpayAccountsPresenter sbpayAccountsPresenter() {
        return SbpayAccountsPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * IsFrontApi, JsonApi, IsFrontParams, Session, with Session last. Used by the SBP transfer
     * fragment.
     */
    private SbpTransferPresenter sbpTransferPresenter() {
        return SbpTransferPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * IsFrontApi, JsonApi, Session, IsFrontParams.
     */
    private BankTemplatePresenter bankTemplatePresenter() {
        return BankTemplatePresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * IsFrontApi, JsonApi, Session.
     */
    private AccountTransferPresenter accountTransferPresenter() {
        return AccountTransferPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * Built with the constructor from three values without JsonApi.
     * internalTransferPresenterLegacy below uses a factory and adds JsonApi.
     */
    private InternalTransferPresenter internalTransferPresenter() {
        return new InternalTransferPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * Four values (IsFrontApi, JsonApi, Session, IsFrontParams), the same as external and budget
     * transfer.
     */
    private InternalTransferPresenterLegacy internalTransferPresenterLegacy() {
        return InternalTransferPresenterLegacy_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * Identical list to internalTransferPresenterLegacy and budgetTransferPresenter.
     */
    private ExternalTransferPresenter externalTransferPresenter() {
        return ExternalTransferPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * Same four values as external transfer.
     */
    private BudgetTransferPresenter budgetTransferPresenter() {
        return BudgetTransferPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * IsFrontApi, Session, IsFrontParams, Flavor.
     */
    private CurrencyExchangePresenter currencyExchangePresenter() {
        return CurrencyExchangePresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()),
                checkNotNullFromComponent(coreComponent.getFlavor()));
    }

    /**
     * Called from four helpers: the ones for SignedDocumentFragment, SbpQrSignedDocumentFragment,
     * SbpC2bSubscriptionSignedFragment and SbpEditIdenticalSubscriptionFragment. Changing its
     * parameters changes what all four receive.
     */
    private SignedDocumentPresenter signedDocumentPresenter() {
        return SignedDocumentPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * Same four values as signedDocumentPresenter. The sbpay settings signed fragment does not
     * also receive a SignedDocumentPresenter.
     */
    private SbpaySettingsSignedDocumentPresenter sbpaySettingsSignedDocumentPresenter() {
        return SbpaySettingsSignedDocumentPresenter_Factory.newInstance(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * IsFrontApi only.
     */
    private BankMessageListPresenter bankMessageListPresenter() {
        return new BankMessageListPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()));
    }

    /**
     * IsFrontApi only. changePasswordPresenter, used by the fragment, also takes the Store.
     */
    private ChangePasswordDialogPresenter changePasswordDialogPresenter() {
        return new ChangePasswordDialogPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()));
    }

    /**
     * IsFrontApi only. The create-message activity helper writes just this presenter and none of
     * the session or config fields the message activities get.
     */
    private CreateMessageActivityPresenter createMessageActivityPresenter() {
        return new CreateMessageActivityPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()));
    }

    /**
     * Context, IsFrontApi, Store. bankMessageActivityPresenter adds JsonApi to the same set.
     */
    private CustomerMessageActivityPresenter customerMessageActivityPresenter() {
        return new CustomerMessageActivityPresenter(
                checkNotNullFromComponent(coreComponent.getContext()),
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getStore()));
    }

    /**
     * IsFrontApi only, matching bankMessageListPresenter.
     */
    private CustomerMessageListPresenter customerMessageListPresenter() {
        return new CustomerMessageListPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()));
    }

    /**
     * IsFrontApi, Session, AuthCodeManager, Store, the same as sbpaySettingsSignPresenter.
     * ecommerceDocumentSignPresenter adds IsFrontParams.
     */
    private DefaultDocumentSignPresenter defaultDocumentSignPresenter() {
        return new DefaultDocumentSignPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getAuthCodeManager()),
                checkNotNullFromComponent(coreComponent.getStore()));
    }

    /**
     * JsonApi only.
     */
    private GisgmpChargeListPresenter gisgmpChargeListPresenter() {
        return new GisgmpChargeListPresenter(
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * IsFrontApi only.
     */
    private LoanCalcPresenter loanCalcPresenter() {
        return new LoanCalcPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()));
    }

    /**
     * JsonApi only.
     */
    private LoanPaymentsPresenter loanPaymentsPresenter() {
        return new LoanPaymentsPresenter(
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * JsonApi only.
     */
    private LoanPetitionsPresenter loanPetitionsPresenter() {
        return new LoanPetitionsPresenter(
                checkNotNullFromComponent(coreComponent.getJsonApi()));
    }

    /**
     * IsFrontApi only.
     */
    private NewsItemPresenter newsItemPresenter() {
        return new NewsItemPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()));
    }

    /**
     * IsFrontApi only.
     */
    private PasswordRecoveryPresenter passwordRecoveryPresenter() {
        return new PasswordRecoveryPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()));
    }

    /**
     * IsFrontApi and Store. injectPinEnrollFragment writes the Config after this presenter.
     */
    private PinEnrollPresenter pinEnrollPresenter() {
        return new PinEnrollPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getStore()));
    }

    /**
     * Session only.
     */
    private QuestionaryListPresenter questionaryListPresenter() {
        return new QuestionaryListPresenter(
                checkNotNullFromComponent(coreComponent.getSession()));
    }

    /**
     * The SBP-signing order again: IsFrontApi, JsonApi, IsFrontParams, Session, AuthCodeManager,
     * Store.
     */
    private SbpTransferSignPresenter sbpTransferSignPresenter() {
        return new SbpTransferSignPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getJsonApi()),
                checkNotNullFromComponent(coreComponent.getIsFrontParams()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getAuthCodeManager()),
                checkNotNullFromComponent(coreComponent.getStore()));
    }

    /**
     * Same four values as defaultDocumentSignPresenter.
     */
    private SbpaySettingsSignPresenter sbpaySettingsSignPresenter() {
        return new SbpaySettingsSignPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()),
                checkNotNullFromComponent(coreComponent.getSession()),
                checkNotNullFromComponent(coreComponent.getAuthCodeManager()),
                checkNotNullFromComponent(coreComponent.getStore()));
    }

    /**
     * IsFrontParams only.
     */
    private TariffsHelperDialogPresenter tariffsHelperDialogPresenter() {
        return new TariffsHelperDialogPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontParams()));
    }

    /**
     * IsFrontApi only, via the constructor.
     */
    private UserNtfsPresenter userNtfsPresenter() {
        return new UserNtfsPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()));
    }

    /**
     * IsFrontApi only. The detail activity also receives a ClipboardManager after this presenter.
     */
    private WebServiceDetailPresenter webServiceDetailPresenter() {
        return new WebServiceDetailPresenter(
                checkNotNullFromComponent(coreComponent.getIsFrontApi()));
    }

    /**
     * Every public overload follows this shape: it passes its argument to the matching private
     * helper and ignores the returned instance. A null argument is not checked here; what happens
     * then depends on the MembersInjector method that first writes to it.
     */
    @Override
    public void inject(BanknotesActivity activity) {
        // BanknotesActivity gets one field, a presenter built from Session and IsFrontApi.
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
     * Writes only the Store; no presenter is built for this type.
     */
    @Override
    public void inject(BaseLandingActivity activity) {
        injectBaseLandingActivity(activity);
    }

    @Override
    public void inject(NewsItemActivity activity) {
        injectNewsItemActivity(activity);
    }

    /**
     * Builds the thirteen-value MainPresenter and writes the session, so a main-screen injection
     * is the most component calls of any overload here.
     */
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

    /**
     * Three separate component values are written, and no presenter is built.
     */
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
     * A target whose declared type is AbstractMessageActivity lands here, whatever its runtime
     * class, and gets session and config but no presenter. The BankMessageActivity and
     * CustomerMessageActivity overloads write those same two fields and then a presenter.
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
     * Chosen only when the argument's declared type is BaseCardFragment; it then gets the
     * presenter from baseCardPresenter().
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
     * The tab overloads fill only a presenter field; the card and account statement presenters are
     * built from the same three values.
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

    /**
     * Dialog overloads fill only a presenter field and write no Picasso or SMS retriever fields.
     */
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

    @Override
    public void inject(ChangePasswordDialog dialog) {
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
        // Writes a presenter built from JsonApi and IsFrontParams.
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

    /**
     * Before this fragment's own presenter, its helper writes two fields through
     * AbstractDocumentSignFragment_MembersInjector.
     */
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

    /**
     * A target passed with declared type SignedDocumentFragment gets Picasso and a
     * SignedDocumentPresenter only, even if its runtime class has its own overload.
     */
    @Override
    public void inject(SignedDocumentFragment fragment) {
        injectSignedDocumentFragment(fragment);
    }

    @Override
    public void inject(SbpaySettingsSignedDocumentFragment fragment) {
        injectSbpaySettingsSignedDocumentFragment(fragment);
    }

    /**
     * Its helper writes three things: Picasso, a SignedDocumentPresenter, and then an
     * SbpQrSignedDocumentPresenter.
     */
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
     * Adapter overloads write only Picasso, fetched from the component for each call.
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

    /**
     * Writes Picasso, then a presenter typed as Object.
     */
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

    /**
     * Template-model overloads write a single presenter.
     */
    @Override
    public void inject(GoldenCrownTransferModel model) {
        injectGoldenCrownTransferModel(model);
    }

    @Override
    public void inject(SbpTransferModel model) {
        injectSbpTransferModel(model);
    }

    /**
     * Rename and remove actions get API and session fields directly, without a presenter.
     */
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
     * Same routing as the other overloads; the parameter name is the only difference.
     */
    @Override
    public void inject(LoanStatementTab loanStatementTab) {
        injectLoanStatementTab(loanStatementTab);
    }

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

    @Override
    public void inject(SbpConfirmationStarterActivity activity) {
        injectSbpConfirmationStarterActivity(activity);
    }

    @Override
    public void inject(SbpAddAllowedBankStarterActivity activity) {
        injectSbpAddAllowedBankStarterActivity(activity);
    }

    @Override
    public void inject(SbpaySettingStarterActivity activity) {
        injectSbpaySettingStarterActivity(activity);
    }

    @Override
    public void inject(SbpPullAddAllowedBankFragment fragment) {
        injectSbpPullAddAllowedBankFragment(fragment);
    }

    /**
     * Used only when the declared type is BaseHistoryDetailsFragment; the specific details
     * fragments each have their own overload and helper.
     */
    @Override
    public void inject(BaseHistoryDetailsFragment fragment) {
        injectBaseHistoryDetailsFragment(fragment);
    }

    @Override
    public void inject(SbpHistoryDetailsFragment fragment) {
        injectSbpHistoryDetailsFragment(fragment);
    }

    @Override
    public void inject(LoanRepaymentHistoryDetailsFragment fragment) {
        injectLoanRepaymentHistoryDetailsFragment(fragment);
    }

    @Override
    public void inject(ExchangeHistoryDetailsFragment fragment) {
        injectExchangeHistoryDetailsFragment(fragment);
    }

    @Override
    public void inject(CardHistoryDetailsFragment fragment) {
        injectCardHistoryDetailsFragment(fragment);
    }

    @Override
    public void inject(SelfHistoryDetailsFragment fragment) {
        injectSelfHistoryDetailsFragment(fragment);
    }

    @Override
    public void inject(DepositHistoryDetailsFragment fragment) {
        injectDepositHistoryDetailsFragment(fragment);
    }

    @Override
    public void inject(SettingsSignMethodPetitionFragment fragment) {
        injectSettingsSignMethodPetitionFragment(fragment);
    }

    @Override
    public void inject(SbpC2CVerifyFragment fragment) {
        injectSbpC2CVerifyFragment(fragment);
    }

    @Override
    public void inject(SbpOpenAgreementsActivity activity) {
        injectSbpOpenAgreementsActivity(activity);
    }

    @Override
    public void inject(LoanRepayFragment fragment) {
        injectLoanRepayFragment(fragment);
    }

    @Override
    public void inject(LoanRepaymentType1Fragment fragment) {
        injectLoanRepaymentType1Fragment(fragment);
    }

    @Override
    public void inject(AccountIssuePetitionFragment fragment) {
        injectAccountIssuePetitionFragment(fragment);
    }

    @Override
    public void inject(AccountClosePetitionFragment fragment) {
        injectAccountClosePetitionFragment(fragment);
    }

    @Override
    public void inject(PayGateHistoryDetailsFragment fragment) {
        injectPayGateHistoryDetailsFragment(fragment);
    }

    @Override
    public void inject(SbpQrTransferSignFragment fragment) {
        injectSbpQrTransferSignFragment(fragment);
    }

    @Override
    public void inject(SbpQrTransferFragment fragment) {
        injectSbpQrTransferFragment(fragment);
    }

    @Override
    public void inject(SbpQrStarterActivity activity) {
        injectSbpQrStarterActivity(activity);
    }

    @Override
    public void inject(PetitionsListFragment fragment) {
        injectPetitionsListFragment(fragment);
    }

    @Override
    public void inject(PetitionHistoryDetailsFragment fragment) {
        injectPetitionHistoryDetailsFragment(fragment);
    }

    @Override
    public void inject(RequiredNotificationsFragment fragment) {
        injectRequiredNotificationsFragment(fragment);
    }

    @Override
    public void inject(AtmsFragment fragment) {
        injectAtmsFragment(fragment);
    }

    @Override
    public void inject(BannersListAdapter adapter) {
        injectBannersListAdapter(adapter);
    }

    @Override
    public void inject(NewsListTabFragment fragment) {
        injectNewsListTabFragment(fragment);
    }

    @Override
    public void inject(NtfsTabFragment fragment) {
        injectNtfsTabFragment(fragment);
    }

    @Override
    public void inject(NtfsCardsListFragment fragment) {
        injectNtfsCardsListFragment(fragment);
    }

    @Override
    public void inject(NtfsOperationsListFragment fragment) {
        injectNtfsOperationsListFragment(fragment);
    }

    @Override
    public void inject(NtfsSecurityListFragment fragment) {
        injectNtfsSecurityListFragment(fragment);
    }

    @Override
    public void inject(NtfsListStarterActivity activity) {
        injectNtfsListStarterActivity(activity);
    }

    @Override
    public void inject(PaymentGateTemplateSignedFragment fragment) {
        injectPaymentGateTemplateSignedFragment(fragment);
    }

    @Override
    public void inject(CardBlockFragment fragment) {
        injectCardBlockFragment(fragment);
    }

    /**
     * The push listener service gets five component values written directly, with no presenter.
     */
    @Override
    public void inject(PmHcmListenerService service) {
        injectPmHcmListenerService(service);
    }

    /**
     * Empty body: nothing is fetched from the component and no field on the target is written. The
     * call still compiles, so a caller cannot tell from the call site that nothing was injected.
     */
    @Override
    public void inject(DepositOpeningPetition target) {
    }

    /**
     * An activity whose declared type at the call site is BaseActivity lands here, even if its
     * runtime class has an overload of its own, and none of its fields are set. To run a
     * subclass's helper, the argument's static type must be that subclass.
     */
    @Override
    public void inject(BaseActivity target) {
    }

    /**
     * Empty body, so this activity type receives no fields from this class.
     */
    @Override
    public void inject(AutoPhoneLoginChooserActivity target) {
    }

    /**
     * Empty body; no component getter is called for this type.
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

    /**
     * Empty body; AccountFragment is listed in the interface but receives nothing.
     */
    @Override
    public void inject(AccountFragment target) {
    }

    /**
     * Empty body; BannersListView gets no Picasso, while BannersListAdapter does through its own
     * overload.
     */
    @Override
    public void inject(BannersListView target) {
    }

    @Override
    public void inject(NtfsListActivity target) {
    }

    /**
     * Empty body, so EbsActivity receives nothing from this class, while the registration and
     * identification fragments from the same package are injected.
     */
    @Override
    public void inject(EbsActivity ebsActivity) {
    }

    /**
     * Empty body, as for EbsRegistrationSuccessFragment below.
     */
    @Override
    public void inject(EbsIdentificationDoneFragment target) {
    }

    @Override
    public void inject(EbsRegistrationSuccessFragment target) {
    }

    /**
     * Every helper follows this shape: build or fetch each value, write it with the matching
     * MembersInjector static method, then return the same instance. If a build throws, fields
     * written before that point stay written.
     */
    private BanknotesActivity injectBanknotesActivity(BanknotesActivity instance) {
        BanknotesActivity_MembersInjector.injectPresenter(instance, banknotesPresenter());
        // The return value exists for the helper's signature; each public overload discards it.
        return instance;
    }

    private AboutAppActivity injectAboutAppActivity(AboutAppActivity instance) {
        AboutAppActivity_MembersInjector.injectPresenter(instance, aboutAppPresenter());
        return instance;
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
        SplashActivity_MembersInjector.injectPresenter(instance, splashPresenter());
        return instance;
    }

    private InfoActivity injectInfoActivity(InfoActivity instance) {
        InfoActivity_MembersInjector.injectPresenter(instance, infoPresenter());
        return instance;
    }

    /**
     * The store is fetched and checked right here instead of through a presenter. A null store
     * throws before any field of the activity is written.
     */
    private BaseLandingActivity injectBaseLandingActivity(BaseLandingActivity instance) {
        BaseLandingActivity_MembersInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
        return instance;
    }

    private NewsItemActivity injectNewsItemActivity(NewsItemActivity instance) {
        NewsItemActivity_MembersInjector.injectPresenter(instance, newsItemPresenter());
        return instance;
    }

    /**
     * mainPresenter() itself calls getSession(). A null session therefore throws inside the
     * presenter build, before either field is written, and the second getSession() call is never
     * reached.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
        MainActivity_MembersInjector.injectPresenter(instance, mainPresenter());
        // A second, independent getSession() call. The activity's session and the one inside its
        // presenter are the same object only if the component returns the same instance on both
        // calls.
        MainActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        return instance;
    }

    /**
     * The pager activities (account, card, deposit, loan, loan card) each get only the session,
     * through their own MembersInjector.
     */
    private AccountPagerActivity injectAccountPagerActivity(AccountPagerActivity instance) {
        AccountPagerActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        return instance;
    }

    private CardPagerActivity injectCardPagerActivity(CardPagerActivity instance) {
        CardPagerActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        return instance;
    }

    private DepositPagerActivity injectDepositPagerActivity(DepositPagerActivity instance) {
        DepositPagerActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        return instance;
    }

    private LoanPagerActivity injectLoanPagerActivity(LoanPagerActivity instance) {
        LoanPagerActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        return instance;
    }

    private LoanPaymentsActivity injectLoanPaymentsActivity(LoanPaymentsActivity instance) {
        LoanPaymentsActivity_MembersInjector.injectPresenter(instance, loanPaymentsPresenter());
        return instance;
    }

    private LoanCardPagerActivity injectLoanCardPagerActivity(LoanCardPagerActivity instance) {
        LoanCardPagerActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        return instance;
    }

    private PasswordRecoveryActivity injectPasswordRecoveryActivity(PasswordRecoveryActivity instance) {
        PasswordRecoveryActivity_MembersInjector.injectPresenter(instance, passwordRecoveryPresenter());
        return instance;
    }

    /**
     * Written in the order store, session, session controller. A null session controller leaves
     * the store and session already set on the activity.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
        SettingsActivity_MembersInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
        SettingsActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        SettingsActivity_MembersInjector.injectSessionController(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSessionController()));
        return instance;
    }

    private CustomerNtfsActivity injectCustomerNtfsActivity(CustomerNtfsActivity instance) {
        CustomerNtfsActivity_MembersInjector.injectPresenter(instance, customerNtfsPresenter());
        return instance;
    }

    private UserNtfsActivity injectUserNtfsActivity(UserNtfsActivity instance) {
        UserNtfsActivity_MembersInjector.injectPresenter(instance, userNtfsPresenter());
        return instance;
    }

    /**
     * Session is written before store here, the reverse of SettingsActivity. A null store leaves
     * the session field already set.
     */
    private BannersActivity injectBannersActivity(BannersActivity instance) {
        BannersActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        BannersActivity_MembersInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
        return instance;
    }

    /**
     * The presenter is written before the session. A null session from the component then throws
     * after the presenter field is already set.
     */
    private NtfsItemViewActivity injectNtfsItemViewActivity(NtfsItemViewActivity instance) {
        NtfsItemViewActivity_MembersInjector.injectPresenter(instance, ntfsItemViewPresenter());
        NtfsItemViewActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        return instance;
    }

    private NotificationsMainActivity injectNotificationsMainActivity(NotificationsMainActivity instance) {
        NotificationsMainActivity_MembersInjector.injectPresenter(instance, notificationMainPresenter());
        return instance;
    }

    /**
     * These two writes also appear at the start of the bank and customer message helpers, so all
     * three set session and config identically before anything else.
     */
    private AbstractMessageActivity injectAbstractMessageActivity(AbstractMessageActivity instance) {
        AbstractMessageActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        AbstractMessageActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.getConfig()));
        return instance;
    }

    /**
     * Session and config are written through the base type's injector before this activity's own
     * presenter. A failure while building the presenter therefore leaves session and config set.
     */
    private BankMessageActivity injectBankMessageActivity(BankMessageActivity instance) {
        AbstractMessageActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        AbstractMessageActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.getConfig()));
        BankMessageActivity_MembersInjector.injectPresenter(instance, bankMessageActivityPresenter());
        return instance;
    }

    /**
     * Same base-first order as the bank message helper, followed by a presenter from
     * customerMessageActivityPresenter().
     */
    private CustomerMessageActivity injectCustomerMessageActivity(CustomerMessageActivity instance) {
        AbstractMessageActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        AbstractMessageActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.getConfig()));
        CustomerMessageActivity_MembersInjector.injectPresenter(instance, customerMessageActivityPresenter());
        return instance;
    }

    private CreateMessageActivity injectCreateMessageActivity(CreateMessageActivity instance) {
        CreateMessageActivity_MembersInjector.injectPresenter(instance, createMessageActivityPresenter());
        return instance;
    }

    /**
     * Writes store and session directly; PinEnrollActivity gets no presenter, unlike
     * PinEnrollFragment.
     */
    private PinEnrollActivity injectPinEnrollActivity(PinEnrollActivity instance) {
        PinEnrollActivity_MembersInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
        PinEnrollActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        return instance;
    }

    private FingerprintActivity injectFingerprintActivity(FingerprintActivity instance) {
        FingerprintActivity_MembersInjector.injectPresenter(instance, fingerprintPresenter());
        return instance;
    }

    /**
     * Store then session, the same pair and order as the PIN enrollment activity.
     */
    private LoginMethodChooserActivity injectLoginMethodChooserActivity(LoginMethodChooserActivity instance) {
        LoginMethodChooserActivity_MembersInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
        LoginMethodChooserActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        return instance;
    }

    private WebLoginByQrActivity injectWebLoginByQrActivity(WebLoginByQrActivity instance) {
        WebLoginByQrActivity_MembersInjector.injectPresenter(instance, webLoginByQrPresenter());
        return instance;
    }

    private AutoPhoneFingerprintEnrollActivity injectAutoPhoneFingerprintEnrollActivity(AutoPhoneFingerprintEnrollActivity instance) {
        AutoPhoneFingerprintEnrollActivity_MembersInjector.injectPresenter(instance, autoPhoneFingerprintEnrollPresenter());
        return instance;
    }

    private BaseCardFragment injectBaseCardFragment(BaseCardFragment instance) {
        BaseCardFragment_MembersInjector.injectPresenter(instance, baseCardPresenter());
        return instance;
    }

    /**
     * isFrontLoginPresenter() already fetches Config, Store and Session, so a null from any of
     * them throws before the presenter is written. The three later writes fetch each value again.
     */
    private IsFrontLoginFragment injectIsFrontLoginFragment(IsFrontLoginFragment instance) {
        IsFrontLoginFragment_MembersInjector.injectPresenter(instance, isFrontLoginPresenter());
        IsFrontLoginFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.getConfig()));
        IsFrontLoginFragment_MembersInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
        IsFrontLoginFragment_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        return instance;
    }

    private AutoAccountPhoneRegistrationFragment injectAutoAccountPhoneRegistrationFragment(AutoAccountPhoneRegistrationFragment instance) {
        AutoAccountPhoneRegistrationFragment_MembersInjector.injectPresenter(instance, autoAccountPhoneRegistrationPresenter());
        return instance;
    }

    private AutoCardPhoneRegistrationFragment injectAutoCardPhoneRegistrationFragment(AutoCardPhoneRegistrationFragment instance) {
        AutoCardPhoneRegistrationFragment_MembersInjector.injectPresenter(instance, autoCardPhoneRegistrationPresenter());
        return instance;
    }

    private PinLoginFragment injectPinLoginFragment(PinLoginFragment instance) {
        PinLoginFragment_MembersInjector.injectPresenter(instance, pinLoginPresenter());
        return instance;
    }

    /**
     * The presenter goes in first, then the Config. A null Config therefore leaves the presenter
     * field already set.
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
     * The Store is written after the presenter; loginHolderPresenter() never touches the Store, so
     * a null store fails only at this second step.
     */
    private LoginHolderFragment injectLoginHolderFragment(LoginHolderFragment instance) {
        LoginHolderFragment_MembersInjector.injectPresenter(instance, loginHolderPresenter());
        LoginHolderFragment_MembersInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
        return instance;
    }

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
     * BannerFragment receives only Picasso, fetched and checked on each injection.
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

    private AuthDialog injectAuthDialog(AuthDialog instance) {
        AuthDialog_MembersInjector.injectPresenter(instance, authPresenter());
        return instance;
    }

    private DocumentSigningDialog injectDocumentSigningDialog(DocumentSigningDialog instance) {
        DocumentSigningDialog_MembersInjector.injectPresenter(instance, documentSigningPresenter());
        return instance;
    }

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

    private AutoPhoneRegistrationSigningDialog injectAutoPhoneRegistrationSigningDialog(
            AutoPhoneRegistrationSigningDialog instance) {
        AutoPhoneRegistrationSigningDialog_MembersInjector.injectPresenter(instance, autoPhoneRegistrationSigningPresenter());
        return instance;
    }

    private CustomerDetailsActivity injectCustomerDetailsActivity(CustomerDetailsActivity instance) {
        CustomerDetailsActivity_MembersInjector.injectPresenter(instance, customerDetailsPresenter());
        return instance;
    }

    /**
     * The camera widget goes in through the scan base type's injector before the presenter. A null
     * from qrPaymentPresenter()'s getters therefore leaves the widget already set.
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

    private GisgmpChargeListActivity injectGisgmpChargeListActivity(
            GisgmpChargeListActivity instance) {
        GisgmpChargeListActivity_MembersInjector.injectPresenter(instance, gisgmpChargeListPresenter());
        return instance;
    }

    private PhotodeskActivity injectPhotodeskActivity(PhotodeskActivity instance) {
        PhotodeskActivity_MembersInjector.injectPresenter(instance, photodeskPresenter());
        return instance;
    }

    /**
     * Presenter first, then Picasso. A null Picasso throws after the presenter field is written.
     */
    private PhotodeskPaymentActivity injectPhotodeskPaymentActivity(
            PhotodeskPaymentActivity instance) {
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
     * DocumentActivity gets only the session. injectSbpSubscriptionActivity writes the same field
     * through DocumentActivity_MembersInjector.
     */
    private DocumentActivity injectDocumentActivity(DocumentActivity instance) {
        DocumentActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        return instance;
    }

    private QuestionaryListActivity injectQuestionaryListActivity(QuestionaryListActivity instance) {
        QuestionaryListActivity_MembersInjector.injectPresenter(instance, questionaryListPresenter());
        return instance;
    }

    private LoanCalcActivity injectLoanCalcActivity(LoanCalcActivity instance) {
        LoanCalcActivity_MembersInjector.injectPresenter(instance, loanCalcPresenter());
        return instance;
    }

    private WebServiceListActivity injectWebServiceListActivity(WebServiceListActivity instance) {
        WebServiceListActivity_MembersInjector.injectPresenter(instance, webServiceListPresenter());
        return instance;
    }

    /**
     * The ClipboardManager is fetched from the component after the presenter is built and written.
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
     * Uses DocumentActivity_MembersInjector for the session, then this type's own injector for the
     * session controller. This is the only activity helper here that writes a session controller
     * without a store.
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
     * The Config is written after the presenter, and paymentListPresenter() does not fetch the
     * Config, so a null Config fails only at this second write.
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
     * The document-sign helpers write Picasso, then the SMS retriever starter, then the fragment's
     * own presenter. That order decides which fields are already set if a later getter returns
     * null.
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
     * Same three-step order as the other document-sign helpers. The presenter here is the
     * five-value SbpVerifyPresenter.
     */
    private SbpVerifyFragment injectSbpVerifyFragment(SbpVerifyFragment instance) {
        AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
        SbpVerifyFragment_MembersInjector.injectPresenter(instance, sbpVerifyPresenter());
        return instance;
    }

    /**
     * Uses the same base writes as SbpVerifyFragment, then the five-value SbpDefaultBankPresenter,
     * not the dialog's presenter.
     */
    private SbpDefaultBankFragment injectSbpDefaultBankFragment(SbpDefaultBankFragment instance) {
        AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
        SbpDefaultBankFragment_MembersInjector.injectPresenter(instance, sbpDefaultBankPresenter());
        return instance;
    }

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

    /**
     * Picasso goes in through the signed-document base injector before the presenter.
     */
    private SignedDocumentFragment injectSignedDocumentFragment(SignedDocumentFragment instance) {
        AbstractSignedDocumentFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        SignedDocumentFragment_MembersInjector.injectPresenter(instance, signedDocumentPresenter());
        return instance;
    }

    private SbpaySettingsSignedDocumentFragment injectSbpaySettingsSignedDocumentFragment(SbpaySettingsSignedDocumentFragment instance) {
        AbstractSignedDocumentFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        SbpaySettingsSignedDocumentFragment_MembersInjector.injectPresenter(instance, sbpaySettingsSignedDocumentPresenter());
        return instance;
    }

    /**
     * Two presenter writes happen here. signedDocumentPresenter() and
     * sbpQrSignedDocumentPresenter() each build a new object from the same four component values,
     * and the SignedDocumentFragment one is written before the subtype's own.
     */
    private SbpQrSignedDocumentFragment injectSbpQrSignedDocumentFragment(SbpQrSignedDocumentFragment instance) {
        AbstractSignedDocumentFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        SignedDocumentFragment_MembersInjector.injectPresenter(instance, signedDocumentPresenter());
        SbpQrSignedDocumentFragment_MembersInjector.injectPresenter(instance, sbpQrSignedDocumentPresenter());
        return instance;
    }

    /**
     * Same pattern as the SBP QR signed helper: Picasso, a SignedDocumentPresenter, then the
     * subscription-specific signed presenter.
     */
    private SbpC2bSubscriptionSignedFragment injectSbpC2bSubscriptionSignedFragment(SbpC2bSubscriptionSignedFragment instance) {
        AbstractSignedDocumentFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        SignedDocumentFragment_MembersInjector.injectPresenter(instance, signedDocumentPresenter());
        SbpC2bSubscriptionSignedFragment_MembersInjector.injectPresenter(instance, sbpC2bSubscriptionSignedPresenter());
        return instance;
    }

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

    private LoanRepaymentFragment injectLoanRepaymentFragment(LoanRepaymentFragment instance) {
        LoanRepaymentFragment_MembersInjector.injectPresenter(instance, loanRepaymentPresenter());
        return instance;
    }

    private EcommerceDocumentSignFragment injectEcommerceDocumentSignFragment(EcommerceDocumentSignFragment instance) {
        AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
        EcommerceDocumentSignFragment_MembersInjector.injectPresenter(instance, ecommerceDocumentSignPresenter());
        return instance;
    }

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

    /**
     * The subscription-signing helpers repeat the document-sign order. If the six-value presenter
     * build fails, Picasso and the SMS retriever starter are already set.
     */
    private SbpC2bSubscriptionSigningFragment injectSbpC2bSubscriptionSigningFragment(SbpC2bSubscriptionSigningFragment instance) {
        AbstractDocumentSignFragment_MembersInjector.injectPicasso(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
        SbpC2bSubscriptionSigningFragment_MembersInjector.injectPresenter(
                instance, sbpC2bSubscriptionSigningPresenter());
        return instance;
    }

    private SbpDeleteSubscriptionSigningFragment injectSbpDeleteSubscriptionSigningFragment(SbpDeleteSubscriptionSigningFragment instance) {
        AbstractDocumentSignFragment_MembersInjector.injectPicasso(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
        SbpDeleteSubscriptionSigningFragment_MembersInjector.injectPresenter(
                instance, sbpDeleteSubscriptionSigningPresenter());
        return instance;
    }

    private SbpCreateSubscriptionSigningFragment injectSbpCreateSubscriptionSigningFragment(SbpCreateSubscriptionSigningFragment instance) {
        AbstractDocumentSignFragment_MembersInjector.injectPicasso(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
        SbpCreateSubscriptionSigningFragment_MembersInjector.injectPresenter(
                instance, sbpCreateSubscriptionSigningPresenter());
        return instance;
    }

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
     * Writes Picasso, then a SignedDocumentPresenter, then the identical-subscription presenter,
     * the same three-step shape as the SBP QR and C2B signed helpers.
     */
    private SbpEditIdenticalSubscriptionFragment injectSbpEditIdenticalSubscriptionFragment(SbpEditIdenticalSubscriptionFragment instance) {
        AbstractSignedDocumentFragment_MembersInjector.injectPicasso(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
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
     * Each adapter helper writes only Picasso. The three adapters get their value from separate
     * getPicasso() calls, so they share one instance only if the component returns the same
     * object.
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
     * Picasso is written before the Object-typed presenter. A null Session inside
     * countryDictionaryPresenter() then leaves Picasso already set.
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
     * TAmount receives only an input method manager, through a method named injectImm.
     */
    private TAmount injectTAmount(TAmount instance) {
        TAmount_MembersInjector.injectImm(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getInputMethodManager()));
        return instance;
    }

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
     * Rename and remove actions take the API and session straight from the component, with no
     * presenter in between.
     */
    private CardRenameAction injectCardRenameAction(CardRenameAction instance) {
        CardRenameAction_MembersInjector.injectApi(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getIsFrontApi()));
        CardRenameAction_MembersInjector.injectSession(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        return instance;
    }

    /**
     * Writes three fields in the order API, session, session controller. A null session controller
     * leaves the first two already set.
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

    private SbpPullSignFragment injectSbpPullSignFragment(SbpPullSignFragment instance) {
        AbstractDocumentSignFragment_MembersInjector.injectPicasso(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(
                instance, Preconditions.checkNotNullFromComponent(coreComponent.getSmsRetrieverStarter()));
        SbpPullSignFragment_MembersInjector.injectPresenter(instance, sbpPullSignPresenter());
        return instance;
    }

    private SbpPullConfirmFragment injectSbpPullConfirmFragment(SbpPullConfirmFragment instance) {
        SbpPullConfirmFragment_MembersInjector.injectPresenter(instance, sbpPullConfirmPresenter());
        return instance;
    }

    /**
     * Writes the session, then the Me2meChecker. The Me2meChecker is requested here and in
     * mainPresenter() and loginHolderPresenter().
     */
    private SbpConfirmationStarterActivity injectSbpConfirmationStarterActivity(
            SbpConfirmationStarterActivity instance) {
        SbpConfirmationStarterActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        SbpConfirmationStarterActivity_MembersInjector.injectMe2meChecker(instance, Preconditions.checkNotNullFromComponent(coreComponent.getMe2meChecker()));
        return instance;
    }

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

    private BannersListAdapter injectBannersListAdapter(BannersListAdapter instance) {
        BannersListAdapter_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPicasso()));
        return instance;
    }

    private NewsListTabFragment injectNewsListTabFragment(NewsListTabFragment instance) {
        NewsListTabFragment_MembersInjector.injectPresenter(instance, newsListTabPresenter());
        return instance;
    }

    /**
     * Presenter first, then the session. ntfsTabPresenter() already fetched and checked a session,
     * so both writes succeed or the first one throws.
     */
    private NtfsTabFragment injectNtfsTabFragment(NtfsTabFragment instance) {
        NtfsTabFragment_MembersInjector.injectPresenter(instance, ntfsTabPresenter());
        NtfsTabFragment_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        return instance;
    }

    /**
     * The session goes in through AbstractNtfsListFragment_MembersInjector before the presenter.
     * The operations and security helpers use the same order.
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
     * Five direct writes, in the order push client, database helper, notification manager, store,
     * auth code manager. A null store from the component leaves the first three set and the auth
     * code manager unset.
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
     * The only way to configure a DaggerInjector. It holds one mutable slot until build() copies
     * it into the final field.
     */
    public static final class Builder {
        /**
         * Null until coreComponent(...) runs. build() checks it with checkBuilderRequirement.
         */
        private CoreComponent coreComponent;

        /**
         * Private, so outside code must go through DaggerInjector.builder().
         */
        private Builder() {
        }

        /**
         * Calling this again replaces the stored component. Returning this lets the call chain
         * straight into build().
         */
        public Builder coreComponent(CoreComponent coreComponent) {
            // Dagger's Preconditions.checkNotNull throws NullPointerException on null. A null is
            // rejected here, before build() could see it.
            this.coreComponent = Preconditions.checkNotNull(coreComponent);
            return this;
        }

        /**
         * Can be called more than once. Each call returns a new DaggerInjector, and all of them
         * read from the same component.
         */
        public Injector build() {
            // Throws IllegalStateException if coreComponent(...) was never called, so no injector
            // can exist with a null component field.
            Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
            // The constructor only stores the reference. Nothing from the component is fetched
            // until the first inject call.
            return new DaggerInjector(coreComponent);
        }
    }
}

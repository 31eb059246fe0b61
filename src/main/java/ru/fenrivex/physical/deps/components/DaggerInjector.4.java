package ru.fenrivex.physical.deps.components;

import dagger.internal.Preconditions;

import ru.fenrivex.physical.hcm.PmHcmListenerService;
import ru.fenrivex.physical.ui.aboutapp.AboutAppActivity;
import ru.fenrivex.physical.ui.aboutapp.AboutAppActivity_MembersInjector;
import ru.fenrivex.physical.ui.banknotes.BanknotesActivity;
import ru.fenrivex.physical.ui.banknotes.BanknotesActivity_MembersInjector;
import ru.fenrivex.physical.ui.common.news.NewsItemActivity;
import ru.fenrivex.physical.ui.common.news.NewsItemActivity_MembersInjector;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.info.InfoActivity_MembersInjector;
import ru.fenrivex.physical.ui.info.recovery.PasswordRecoveryActivity;
import ru.fenrivex.physical.ui.info.recovery.PasswordRecoveryActivity_MembersInjector;
import ru.fenrivex.physical.ui.landing.BaseLandingActivity;
import ru.fenrivex.physical.ui.landing.BaseLandingActivity_MembersInjector;
import ru.fenrivex.physical.ui.login.chooser.LoginMethodChooserActivity;
import ru.fenrivex.physical.ui.login.chooser.LoginMethodChooserActivity_MembersInjector;
import ru.fenrivex.physical.ui.login.fp.AutoPhoneFingerprintEnrollActivity;
import ru.fenrivex.physical.ui.login.fp.AutoPhoneFingerprintEnrollActivity_MembersInjector;
import ru.fenrivex.physical.ui.login.fp.FingerprintActivity;
import ru.fenrivex.physical.ui.login.fp.FingerprintActivity_MembersInjector;
import ru.fenrivex.physical.ui.login.pin.PinEnrollActivity;
import ru.fenrivex.physical.ui.login.pin.PinEnrollActivity_MembersInjector;
import ru.fenrivex.physical.ui.login.qr.WebLoginByQrActivity;
import ru.fenrivex.physical.ui.login.qr.WebLoginByQrActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.MainActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.banners.BannersActivity;
import ru.fenrivex.physical.ui.main.banners.BannersActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.history.details.base.BaseHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.card.CardHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.deposit.DepositHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.exchange.ExchangeHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.loanrepayment.LoanRepaymentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.paygate.PayGateHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.sbpcommon.SbpHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.self.SelfHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.messaging.create.CreateMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.create.CreateMessageActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.notifications.required.RequiredNotificationsFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountClosePetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AccountIssuePetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanRepaymentType1Fragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.SettingsSignMethodPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpConfirmationStarterActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullAddAllowedBankFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpQrTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CardBlockFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.LoanRepayFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpQrTransferSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.PaymentGateTemplateSignedFragment;
import ru.fenrivex.physical.ui.main.petition.history.details.PetitionHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.petition.history.list.PetitionsListFragment;
import ru.fenrivex.physical.ui.main.products.accounts.AccountPagerActivity;
import ru.fenrivex.physical.ui.main.products.accounts.AccountPagerActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.banners.BannersListAdapter;
import ru.fenrivex.physical.ui.main.products.cards.BaseCardFragment;
import ru.fenrivex.physical.ui.main.products.cards.BaseCardFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.products.cards.CardPagerActivity;
import ru.fenrivex.physical.ui.main.products.cards.CardPagerActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.deposits.DepositPagerActivity;
import ru.fenrivex.physical.ui.main.products.deposits.DepositPagerActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loancards.LoanCardPagerActivity;
import ru.fenrivex.physical.ui.main.products.loancards.LoanCardPagerActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loans.LoanPagerActivity;
import ru.fenrivex.physical.ui.main.products.loans.LoanPagerActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.products.loans.payments.LoanPaymentsActivity;
import ru.fenrivex.physical.ui.main.products.loans.payments.LoanPaymentsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.SettingsActivity;
import ru.fenrivex.physical.ui.main.settings.SettingsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.notifications.CustomerNtfsActivity;
import ru.fenrivex.physical.ui.main.settings.notifications.CustomerNtfsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.notifications.UserNtfsActivity;
import ru.fenrivex.physical.ui.main.settings.notifications.UserNtfsActivity_MembersInjector;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpAddAllowedBankStarterActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpC2CVerifyFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpOpenAgreementsActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpQrStarterActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpaySettingStarterActivity;
import ru.fenrivex.physical.ui.ntfs.NotificationsMainActivity;
import ru.fenrivex.physical.ui.ntfs.NotificationsMainActivity_MembersInjector;
import ru.fenrivex.physical.ui.ntfs.NtfsListStarterActivity;
import ru.fenrivex.physical.ui.ntfs.list.news.NewsListTabFragment;
import ru.fenrivex.physical.ui.ntfs.list.push.cards.NtfsCardsListFragment;
import ru.fenrivex.physical.ui.ntfs.list.push.operations.NtfsOperationsListFragment;
import ru.fenrivex.physical.ui.ntfs.list.push.security.NtfsSecurityListFragment;
import ru.fenrivex.physical.ui.ntfs.list.push.tab.NtfsTabFragment;
import ru.fenrivex.physical.ui.ntfs.view.NtfsItemViewActivity;
import ru.fenrivex.physical.ui.ntfs.view.NtfsItemViewActivity_MembersInjector;
import ru.fenrivex.physical.ui.splash.SplashActivity;
import ru.fenrivex.physical.ui.splash.SplashActivity_MembersInjector;
import ru.fenrivex.physical.yandex.Atms.AtmsFragment;

/**
 * Sets the dependency fields of activities, fragments, an adapter and a service after those
 * objects have been constructed. Shared objects such as the store, session, session controller and
 * config come from coreComponent, each null-checked. Presenters come from the presenter methods
 * called alongside them.
 */
public final class DaggerInjector implements Injector {
    /**
     * This is the only source of shared dependencies here. It is final, so every injection through
     * one DaggerInjector draws from the same component.
     */
    private final CoreComponent coreComponent;

    /**
     * Each public overload only forwards to its private counterpart. Java picks the overload by
     * the argument's static type, so a subclass held in a variable of its base type goes to the
     * base type's overload and only the base type's fields are set. Pass the most specific type.
     */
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

    @Override
    public void inject(PmHcmListenerService service) {
        injectPmHcmListenerService(service);
    }

    /**
     * Each private injector writes fields on the instance it is given and returns that same
     * instance. The public inject overloads discard the return value.
     */
    private BanknotesActivity injectBanknotesActivity(BanknotesActivity instance) {
        BanknotesActivity_MembersInjector.injectPresenter(instance, banknotesPresenter());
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

    private BaseLandingActivity injectBaseLandingActivity(BaseLandingActivity instance) {
        // checkNotNullFromComponent throws NullPointerException when the component returns null. A
        // missing store therefore fails here, while the activity is being injected, not later on
        // first use.
        BaseLandingActivity_MembersInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
        return instance;
    }

    private NewsItemActivity injectNewsItemActivity(NewsItemActivity instance) {
        NewsItemActivity_MembersInjector.injectPresenter(instance, newsItemPresenter());
        return instance;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
        MainActivity_MembersInjector.injectPresenter(instance, mainPresenter());
        // The presenter is set before the session. The session is read from coreComponent on every
        // injection and never kept in this class, so an activity injected after the component
        // starts returning a different session receives the new one.
        MainActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        return instance;
    }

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
     * Three fields are set in turn, each null-checked. If getSession() or getSessionController()
     * returns null, the exception is thrown after the earlier fields are already written, so the
     * instance is left partly injected.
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

    private BannersActivity injectBannersActivity(BannersActivity instance) {
        BannersActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        BannersActivity_MembersInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
        return instance;
    }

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
     * This sets only the shared base fields session and config. The concrete message activities
     * repeat these two calls rather than calling this method.
     */
    private AbstractMessageActivity injectAbstractMessageActivity(AbstractMessageActivity instance) {
        AbstractMessageActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        AbstractMessageActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.getConfig()));
        return instance;
    }

    /**
     * This method does not call injectAbstractMessageActivity, so it sets the base-class fields
     * session and config itself, and does so before the subclass presenter. A field added to
     * AbstractMessageActivity must also be added here, in injectCustomerMessageActivity and in
     * injectAbstractMessageActivity, or that field stays null on these activities.
     */
    private BankMessageActivity injectBankMessageActivity(BankMessageActivity instance) {
        AbstractMessageActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        AbstractMessageActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.getConfig()));
        BankMessageActivity_MembersInjector.injectPresenter(instance, bankMessageActivityPresenter());
        return instance;
    }

    /**
     * This sets the same two base-class fields as the bank variant, in the same order, before its
     * own presenter. Keep the two methods in step when the base class changes.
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

    private PinEnrollActivity injectPinEnrollActivity(PinEnrollActivity instance) {
        PinEnrollActivity_MembersInjector.injectStore(instance, Preconditions.checkNotNullFromComponent(coreComponent.getStore()));
        PinEnrollActivity_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSession()));
        return instance;
    }

    private FingerprintActivity injectFingerprintActivity(FingerprintActivity instance) {
        FingerprintActivity_MembersInjector.injectPresenter(instance, fingerprintPresenter());
        return instance;
    }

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
}

/*
 * Declares one void inject overload per screen, dialog or fragment type, so that a Dagger
 * component inheriting this interface gets a members-injection method for each. Such a method
 * fills the @Inject fields and calls the @Inject methods of the object passed in, using the
 * component's bindings. Dagger checks at build time that every one of those members can be
 * satisfied. The interface holds no state, and injected fields stay unset until the matching
 * inject call has run on that object.
 */
package ru.fenrivex.physical.deps.components;

import ru.fenrivex.physical.ui.aboutapp.AboutAppActivity;
import ru.fenrivex.physical.ui.banknotes.BanknotesActivity;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.common.news.NewsItemActivity;
import ru.fenrivex.physical.ui.common.signing.AuthDialog;
import ru.fenrivex.physical.ui.common.signing.AutoPhoneRegistrationSigningDialog;
import ru.fenrivex.physical.ui.common.signing.DocumentSigningDialog;
import ru.fenrivex.physical.ui.common.signing.PreIsFrontLoginSigningDialog;
import ru.fenrivex.physical.ui.common.signing.RegistrationSigningDialog;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.info.recovery.PasswordRecoveryActivity;
import ru.fenrivex.physical.ui.info.register.auto.phone.AutoAccountPhoneRegistrationFragment;
import ru.fenrivex.physical.ui.info.register.auto.phone.AutoCardPhoneRegistrationFragment;
import ru.fenrivex.physical.ui.landing.BaseLandingActivity;
import ru.fenrivex.physical.ui.login.LoginHolderFragment;
import ru.fenrivex.physical.ui.login.chooser.AutoPhoneLoginChooserActivity;
import ru.fenrivex.physical.ui.login.chooser.LoginMethodChooserActivity;
import ru.fenrivex.physical.ui.login.fp.AutoPhoneFingerprintEnrollActivity;
import ru.fenrivex.physical.ui.login.fp.FingerprintActivity;
import ru.fenrivex.physical.ui.login.isfront.IsFrontLoginFragment;
import ru.fenrivex.physical.ui.login.passwd.ChangePasswordDialog;
import ru.fenrivex.physical.ui.login.pin.AutoPhonePinEnrollFragment;
import ru.fenrivex.physical.ui.login.pin.PinEnrollActivity;
import ru.fenrivex.physical.ui.login.pin.PinEnrollFragment;
import ru.fenrivex.physical.ui.login.pin.PinLoginFragment;
import ru.fenrivex.physical.ui.login.qr.WebLoginByQrActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.banners.BannerFragment;
import ru.fenrivex.physical.ui.main.banners.BannersActivity;
import ru.fenrivex.physical.ui.main.history.HistoryFragment;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageListFragment;
import ru.fenrivex.physical.ui.main.messaging.create.CreateMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageListFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpaySettingsFragment;
import ru.fenrivex.physical.ui.main.payments.periodic.PeriodicListFragment;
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
import ru.fenrivex.physical.ui.main.settings.tariffs.TariffsHelperDialog;
import ru.fenrivex.physical.ui.ntfs.NotificationsMainActivity;
import ru.fenrivex.physical.ui.ntfs.list.push.NtfsListActivity;
import ru.fenrivex.physical.ui.ntfs.register.NtfsConfirmDeviceFragment;
import ru.fenrivex.physical.ui.ntfs.register.NtfsRegisterDeviceFragment;
import ru.fenrivex.physical.ui.ntfs.view.NtfsItemViewActivity;
import ru.fenrivex.physical.ui.splash.SplashActivity;

interface BaseInjector {

    void inject(AboutAppActivity activity);

    void inject(BanknotesActivity activity);

    /**
     * Matches any argument whose declared type is BaseActivity, or a subclass with no more
     * specific overload; for such a subclass only members declared on BaseActivity and its
     * supertypes are filled.
     */
    void inject(BaseActivity activity);

    void inject(NewsItemActivity activity);

    /**
     * Each signing dialog gets its own overload, so a call on a dialog of that declared type
     * injects the members declared on that class itself.
     */
    void inject(AuthDialog dialog);

    void inject(AutoPhoneRegistrationSigningDialog dialog);

    void inject(DocumentSigningDialog dialog);

    void inject(PreIsFrontLoginSigningDialog dialog);

    void inject(RegistrationSigningDialog dialog);

    void inject(InfoActivity activity);

    void inject(PasswordRecoveryActivity activity);

    void inject(AutoAccountPhoneRegistrationFragment fragment);

    void inject(AutoCardPhoneRegistrationFragment fragment);

    void inject(BaseLandingActivity activity);

    void inject(LoginHolderFragment fragment);

    void inject(AutoPhoneLoginChooserActivity activity);

    void inject(LoginMethodChooserActivity activity);

    void inject(AutoPhoneFingerprintEnrollActivity activity);

    void inject(FingerprintActivity activity);

    void inject(IsFrontLoginFragment fragment);

    void inject(ChangePasswordDialog activity);

    void inject(AutoPhonePinEnrollFragment fragment);

    void inject(PinEnrollActivity activity);

    void inject(PinEnrollFragment fragment);

    void inject(PinLoginFragment fragment);

    void inject(WebLoginByQrActivity activity);

    void inject(MainActivity activity);

    void inject(BannerFragment fragment);

    void inject(BannersActivity activity);

    void inject(HistoryFragment fragment);

    /**
     * A call whose argument is declared as AbstractMessageActivity resolves here even if the
     * object's runtime class has an overload below. Only the compile-time type selects
     * BankMessageActivity or CustomerMessageActivity, which then inject the members declared for
     * those types.
     */
    void inject(AbstractMessageActivity activity);

    void inject(BankMessageActivity activity);

    void inject(BankMessageListFragment fragment);

    void inject(CreateMessageActivity activity);

    void inject(CustomerMessageActivity activity);

    void inject(CustomerMessageListFragment fragment);

    void inject(SbpaySettingsFragment fragment);

    void inject(PeriodicListFragment fragment);

    /**
     * A fragment passed with BaseProductsFragment as its declared type is injected only through
     * this type's members, whatever its runtime class.
     */
    void inject(BaseProductsFragment fragment);

    void inject(AccountPagerActivity activity);

    void inject(AccountRequisitesTab fragment);

    void inject(AccountStatementTab fragment);

    void inject(BaseCardFragment fragment);

    void inject(CardPagerActivity activity);

    void inject(CardStatementTab fragment);

    void inject(DepositPagerActivity activity);

    void inject(LoanCardPagerActivity activity);

    void inject(LoanCardPropertiesTab fragment);

    void inject(LoanPagerActivity activity);

    void inject(LoanPaymentsActivity activity);

    void inject(SettingsActivity fragment);

    void inject(ChangeLoginFragment fragment);

    void inject(ChangePasswordFragment fragment);

    void inject(CustomerNtfsActivity fragment);

    void inject(UserNtfsActivity fragment);

    void inject(TariffsHelperDialog dialog);

    void inject(NotificationsMainActivity activity);

    void inject(NtfsListActivity activity);

    void inject(NtfsConfirmDeviceFragment fragment);

    void inject(NtfsRegisterDeviceFragment fragment);

    void inject(NtfsItemViewActivity activity);

    /**
     * Adding or removing an overload changes the generated component. Removing one whose type is
     * still passed at a call site either fails to compile or silently falls back to a supertype
     * overload that injects fewer members.
     */
    void inject(SplashActivity activity);
}

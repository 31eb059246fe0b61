/*
 * Loads an account's payment requisites for AccountRequisitesTab and keeps a plain-text copy of
 * them for sharing. loadRequisites combines the customer details with the account's requisites
 * response. As each requisites response passes through, a multi-line text is built from the
 * customer name, account number, optional contract number, bank, correspondent account and BIC.
 * The combiner then replaces that text with an English beneficiary template when the session lists
 * the account's currency as USD or EUR. The resulting DepositRequisites reaches the attached tab
 * on the main thread, and getRequisitesText returns the last text built.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import android.text.TextUtils;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.data.DepositRequisites;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountRequisitesPresenter extends Presenter<AccountRequisitesTab> {

    private final IsFrontApi api;
    private final Session session;
    /**
     * Only the stream in loadRequisites writes this. It stays null until the first requisites
     * response arrives, and the tab's share button checks for that.
     */
    private String requisitesText;

    @Inject
    public AccountRequisitesPresenter(IsFrontApi api, Session session) {
        this.api = api;
        this.session = session;
    }

    /**
     * Looks the account up by number in the session's accounts and returns its currency. The tab
     * uses the same lookup to choose its rows, so the shared text and the screen follow the same
     * currency.
     */
    public String getAccountCurrency(String accNumber) {
        return session.accounts().findById(accNumber).currency;
    }


    public Subscription loadRequisites(String accNumber, final String contractNumber) {
        // combineLatest emits only after both requests have produced a value. The doOnNext steps
        // run before the combiner sees a response, so the combiner can overwrite the text they
        // built.
        return Observable.combineLatest(api.getCustomerDetails(), api.accountRequisites(accNumber)
                .doOnNext(response -> requisitesText = response.customerName +
                        "\nР/с " +accNumber +
                        (TextUtils.isEmpty(contractNumber) ? "" : "\nНомер договора " + contractNumber) +
                        "\nв ")
                .doOnNext(response -> requisitesText += response.bank)
                .doOnNext(response -> requisitesText += "\nК/с " + response.corrAccount)
                .doOnNext(response -> requisitesText += "\nБИК " + response.bic)
                , (customerDetails, accountRequisitesResponse) -> {

                    // Currencies other than USD and EUR, including RUB, keep the text from the
                    // doOnNext steps. For example, an account with an empty contract number gets
                    // no contract line, only name, account, bank, correspondent account and BIC
                    // lines.
                    final String curr = getAccountCurrency(accNumber);
                    // USD and EUR produce the same text: an optional contract line first, then
                    // labelled beneficiary lines holding the English name and the account number.
                    if ("USD".equals(curr)) {
                        requisitesText = "";
                        if (!TextUtils.isEmpty(contractNumber)) {
                            requisitesText = requisitesText + (TextUtils.isEmpty(contractNumber) ? "" : "Номер договора " + contractNumber +"\n");
                        }
                        requisitesText = requisitesText +
                                "Beneficiary Name (Получатель):"+(customerDetails.englishName)
                        +"\nBeneficiary account (счет получателя):"+(accNumber)
                        +"\nCorrespondent SWIFT:"
                        +"\nCorrespondent Bank (Банк посредник):"
                        +"\nBeneficiary Bank (Банк получателя): Example Bank (PJSC)"
                        +"\nBank address: Example Str., 1, 000000, Example City, Russia"
                        +"\nBeneficiary SWIFT: EXAMRU2XXXX";
                    }else if ("EUR".equals(curr)) {
                        requisitesText = "";
                        if (!TextUtils.isEmpty(contractNumber)) {
                            requisitesText = requisitesText + (TextUtils.isEmpty(contractNumber) ? "" : "Номер договора " + contractNumber +"\n");
                        }
                        requisitesText = requisitesText +
                                "Beneficiary Name (Получатель):"+(customerDetails.englishName)
                                +"\nBeneficiary account (счет получателя):"+(accNumber)
                                +"\nCorrespondent SWIFT:"
                                +"\nCorrespondent Bank (Банк посредник):"
                                +"\nBeneficiary Bank (Банк получателя): Example Bank (PJSC)"
                                +"\nBank address: Example Str., 1, 000000, Example City, Russia"
                                +"\nBeneficiary SWIFT: EXAMRU2XXXX";
                    }
                    // Carries the requisites response together with the customer's English name,
                    // which the tab shows as the beneficiary name in its USD and EUR rows.
                    return new DepositRequisites(accountRequisitesResponse, customerDetails.englishName);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<DepositRequisites>() {
                    // A failed request goes to the tab's onError, which shows the error and a reload.
                    @Override
                    protected void callOnNext(AccountRequisitesTab view, DepositRequisites requisites) {
                        view.onReceiveResult(requisites);
                    }
                });
    }

    /**
     * Returns the text from the most recent response, or null before any has arrived. On null the
     * tab shows a data-empty toast instead of sharing.
     */
    public String getRequisitesText() {
        return requisitesText;
    }
}

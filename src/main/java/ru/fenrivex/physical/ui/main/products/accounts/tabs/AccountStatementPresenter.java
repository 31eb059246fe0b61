/*
 * Fetches an account's statement for a date range and turns each transaction into a row model for
 * AccountStatementTab. A row may offer template saving only if its view model allows it and both
 * the counterparty account and the statement's account carry the RUB code in their number. Saving
 * a row first obtains the customer's template data to get the default template group, then sends
 * the template request. On success it asks the session to refresh templates and notifies the
 * attached tab; on failure it passes the error message to the tab.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import android.text.TextUtils;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.flavor.Flavor;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SuccessResponse;
import ru.cytanex.api.http.TemplateFromAccountStatementRequest;
import ru.cytanex.api.model.Account;

import rx.Subscription;

import spike.i.I;

public class AccountStatementPresenter extends Presenter<AccountStatementTab> {

    /**
     * The currency code expected at characters six to eight of an account number.
     */
    private static final String RUB_CODE = "810";

    private final IsFrontApi api;
    private final Session session;
    private final Flavor flavor;

    @Inject
    public AccountStatementPresenter(IsFrontApi api, Session session, Flavor flavor) {
        this.api = api;
        this.session = session;
        this.flavor = flavor;
    }

    public Subscription loadStatement(Account model, Date dateBegin, Date dateEnd) {
        // Dates are sent in server format. Each row receives the currency of the statement's own
        // account, not the model's currency.
        return api.accountStatement(model.number, Format.toServerDate(dateBegin), Format.toServerDate(dateEnd))
                  .map(statement -> I.of(statement.transactions)
                                     .map(transaction -> {
                                         AccountTransactionModelView mv =
                                                 new AccountTransactionModelView(transaction, statement.account.currency, flavor.isCorporate());
                                         // The &= can only clear the flag, never set it. A missing
                                         // or non-RUB counterparty account therefore hides the
                                         // row's save button.
                                         mv.saveTemplateAllowed &= isRubAccount(transaction.counterparty.account) && isRubAccount(model);
                                         return mv;
                                     })
                                     .toList())
                  .compose(toMainThread())
                  .subscribe(new PmSub<List<AccountTransactionModelView>>() {
                      @Override
                      protected void callOnNext(final AccountStatementTab view, final List<AccountTransactionModelView> result) {
                          view.onReceiveResult(result);
                      }
                  });
    }

    private static boolean isRubAccount(Account account) {
        // Example: for the number 40817810000000000001, substring(5, 8) is 810, so the account
        // counts as RUB. A null account or an empty number gives false, but a non-empty number
        // shorter than eight characters throws StringIndexOutOfBoundsException.
        return account != null && !TextUtils.isEmpty(account.number) && RUB_CODE.equals(account.number.substring(5, 8));
    }

    public Subscription saveTemplate(Account payer, final AccountTransactionModelView item, final String templateName) {
        // The template group id comes from the customer template data, so the request is built
        // only after that data is available.
        return session.customerTemplates().firstOrLoad(false, false).flatMap(staticData -> {
            final TemplateFromAccountStatementRequest request = new TemplateFromAccountStatementRequest();
            request.name = templateName;
            request.payer = new TemplateFromAccountStatementRequest.Payer();
            request.payer.account = payer.number;
            // Sends the transaction's own model, not the row view built around it.
            request.transaction = item.getModel();
            request.templateGroupId = staticData.getDefaultTemplateGroupId();

            return api.templateFromAccountStatement(request);
        })
        .compose(this.<SuccessResponse>withIo())
        .compose(toMainThread())
        .subscribe(new PmSub<SuccessResponse>() {
            @Override
            protected void callOnNext(AccountStatementTab view, SuccessResponse result) {
                // Asks for a template refresh before telling the tab, so that template lists pick
                // up the new one.
                session.customerTemplates().requestUpdate(true);
                view.onSaveTemplateCompleted();
            }

            @Override
            protected void callOnError(AccountStatementTab view, Throwable e, String msg) {
                // The tab closes its progress dialog and shows msg.
                view.onSaveTemplateError(msg);
            }
        });
    }

}

/*
 * Runs the same download flow as the account presenter, but for deposits. The id is the deposit's
 * account field, and the request is the account requisites download, so a deposit's requisites are
 * fetched as those of the account named in the deposit. The saved file gets the same
 * account_requisites prefix.
 */
package ru.fenrivex.physical.ui.main.products.accounts.actions;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import ru.fenrivex.physical.ui.main.products.base.actions.AbstractSaveRequisitesPresenter;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.apijson.JsonApi;

import rx.Single;

public class SaveDepositRequisitesPresenter extends AbstractSaveRequisitesPresenter<Deposit> {

    @Inject public SaveDepositRequisitesPresenter(JsonApi jsonApi) {
        super(jsonApi);
    }

    @Override protected String getId(Deposit data) {
        return data.account;
    }

    @Override protected Single<ResponseBody> getDownloadRequest(String id) {
        return jsonApi.downloadAccountRequisites(id);
    }

    @Override protected String getFilePrefix() {
        return "account_requisites";
    }
}

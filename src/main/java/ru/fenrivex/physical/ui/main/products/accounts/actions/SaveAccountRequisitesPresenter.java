/*
 * Supplies the account-specific parts of the requisites download for the base presenter: the
 * account number as id, the JSON API request that fetches requisites for that id, and the prefix
 * for the saved file name. The JsonApi comes in through the injected constructor and is kept by
 * the base class.
 */
package ru.fenrivex.physical.ui.main.products.accounts.actions;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import ru.fenrivex.physical.ui.main.products.base.actions.AbstractSaveRequisitesPresenter;
import ru.cytanex.api.model.Account;
import ru.cytanex.apijson.JsonApi;

import rx.Single;

public class SaveAccountRequisitesPresenter extends AbstractSaveRequisitesPresenter<Account> {

    @Inject public SaveAccountRequisitesPresenter(JsonApi jsonApi) {
        super(jsonApi);
    }

    @Override protected String getId(Account data) {
        return data.number;
    }

    @Override protected Single<ResponseBody> getDownloadRequest(String id) {
        return jsonApi.downloadAccountRequisites(id);
    }

    @Override protected String getFilePrefix() {
        return "account_requisites";
    }
}

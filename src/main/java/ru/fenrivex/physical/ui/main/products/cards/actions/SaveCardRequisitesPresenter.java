/*
 * Supplies the card-specific parts of the requisites download to the base presenter. Those parts
 * are the card id from getId, the request built by getDownloadRequest, and the prefix returned by
 * getFilePrefix.
 */
package ru.fenrivex.physical.ui.main.products.cards.actions;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import ru.fenrivex.physical.ui.main.products.base.actions.AbstractSaveRequisitesPresenter;
import ru.cytanex.api.model.Card;
import ru.cytanex.apijson.JsonApi;

import rx.Single;

public class SaveCardRequisitesPresenter extends AbstractSaveRequisitesPresenter<Card> {

    @Inject
    public SaveCardRequisitesPresenter(JsonApi jsonApi) {
        super(jsonApi);
    }

    @Override
    protected String getId(Card data) {
        return data.id;
    }

    @Override
    protected Single<ResponseBody> getDownloadRequest(String id) {
        // The request is a Single, so it yields one response body, or an error, per id.
        return jsonApi.downloadCardRequisites(id);
    }

    @Override
    protected String getFilePrefix() {
        return "card_requisites";
    }
}

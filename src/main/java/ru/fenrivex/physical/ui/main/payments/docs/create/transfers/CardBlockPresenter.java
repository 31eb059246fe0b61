/*
 * Builds the card block request form and submits it as a custom petition. loadData waits for the
 * session's cards, keeps only the card matching the given id, and builds a CardBlockModel whose
 * defaults hold that card's id. createPaymentRequest sends the model's payment object and hides
 * the fee and the document name on the resulting draft.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.CardBlockModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.AbstractCustomPetitionPresenter;
import ru.cytanex.api.IsFrontApi;

import rx.Observable;
import rx.Subscription;

public class CardBlockPresenter extends AbstractCustomPetitionPresenter<CardBlockFragment, CardBlockModel> {

    @Inject public CardBlockPresenter(
            IsFrontApi api,
            Session session
    ) {
        super(api, session);
    }

    public Subscription loadData(String cardId) {

        // Only the first matching card is used; if none matches, the defaults bundle stays empty
        // and the model is built without a cardId.
        return session.cards().firstOrLoad(false, false)
                .map(assets ->
                {
                    List<Asset<?>> assets1 = AssetUtils.fromCards(assets)
                            .filter(asset -> asset.is(cardId))
                            .toList();
                    Bundle defaultBundle = new Bundle();
                    if(assets1 != null && !assets1.isEmpty()) {
                        // The value stored is the matched asset's own id(), not the raw cardId
                        // argument.
                        defaultBundle.putString("cardId", assets1.get(0).id());
                    }
                    CardBlockModel.Builder modelBuilder = new CardBlockModel.Builder(getViewContext());
                    modelBuilder.setDefaultValues(defaultBundle);
                    return modelBuilder.build();
                })
                .compose(toMainThread())
                .subscribe(modelSubscriber());
    }

    @Override protected Observable<DocumentDraft> createPaymentRequest(Date scheduleDate) {
        return api.createCustomPetition(model.getPaymentObject())
                .map(doc -> {
                    DocumentDraft document = createDocumentDraft(doc.document, model, scheduleDate);
                    document.isShowFee = false;
                    document.isShowDocumentName = false;
                    return document;
                });
    }

}

/*
 * Loads what the SBP pull transfer form needs, builds its template model and later turns the
 * filled model into a saved petition and document draft. loadTemplate fetches five sources
 * together on a background thread and delivers the built model on the main thread. The shared
 * listener then forwards "cancel" and "settings" field events to the fragment.
 * createPaymentRequest reads the base-class model field, so a template must have been delivered
 * first.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.os.Bundle;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.params.IbankSbpMe2meTbp12;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.models.SbpPullModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.sbp.dto.SbpScenario;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SbpPullPresenter extends AbstractDocumentPresenter<SbpPullFragment, SbpPullModel> {

    private final JsonApi jsonApi;

    private final IsFrontParams isFrontParams;

    @Inject
    SbpPullPresenter(JsonApi jsonApi, IsFrontApi api, IsFrontParams isFrontParams, Session session) {
        super(api, session);

        this.jsonApi = jsonApi;
        this.isFrontParams = isFrontParams;
    }

    Subscription loadTemplate(Bundle defaultValues) {
        // combineLatest emits only after every source has emitted once, then again whenever any
        // source emits, so each emission builds a fresh model and registers the listener on it.
        return Observable.combineLatest(
                jsonApi.sbpStatus(false).toObservable(),
                jsonApi.sbpBankList(SbpScenario.Me2MePull).toObservable(),
                session.sbpAccounts().firstOrLoad(false, false),
                session.accounts().firstOrLoad(false, false),
                isFrontParams.getOrLoad(IbankSbpMe2meTbp12.class),
                (statuses, banks, accounts, customerAccounts, ibankSbpMe2meTbp) ->
                {
                    // Start from the session accounts and keep those whose account number is in
                    // the SBP account list, that are not SP accounts and that allow outgoing
                    // payments; entries without an account number are dropped.
                    final List<Asset<?>> assets = AssetUtils.fromAccounts(customerAccounts)
                            .filter(asset -> asset.accountNumber() != null && accounts.contains(asset.accountNumber()))
                            .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                            .filter(Asset::allowOut)
                            .toList();

                    final SbpPullModel.Builder builder = new SbpPullModel.Builder(getViewContext());
                    // A null argument becomes an empty Bundle, so the builder always gets
                    // defaults.
                    builder.putDefaultValues(defaultValues == null ? new Bundle() : defaultValues);
                    builder.setAssets(assets);
                    builder.setBankList(banks);
                    // The form is enabled only when the SBP status reports the service as allowed.
                    builder.setEnabled(statuses.allowed);
                    final SbpPullModel model = builder.build();
                    model.registerEventListener(listener);
                    return model;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber());
    }

    private final TemplateModel.EventListener listener = new TemplateModel.EventListener() {
        @Override
        public void onFieldValueChanged(String field, String value) {
            final SbpPullFragment fragment = getView();
            if (fragment == null) {
                return;
            }
            // Events after the view is gone are ignored, and only the "cancel" and "settings"
            // fields lead anywhere.
            switch (field) {
                case "cancel":
                    fragment.cancel();
                    break;
                case "settings":
                    fragment.showSettings();
                    break;
            }
        }
    };

    @Override
    public void detach() {
        // model is null until a template is delivered; unregistering before the base detach stops
        // further callbacks into this presenter.
        if (model != null) {
            model.unregisterEventListener(listener);
        }
        super.detach();
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date date) {
        return jsonApi.savePetition(model.getPaymentObject())
                .toObservable()
                .map(response -> {
                    // The cast holds because a fresh SbpDocumentDraft is passed in; the selected
                    // asset becomes the payee and the fee is hidden.
                    final SbpDocumentDraft draft = (SbpDocumentDraft) fillDocumentDraft(new SbpDocumentDraft(), response.petitionId, model, null);

                    draft.payeeAsset = model.getSelectedAsset();
                    draft.isShowFee = false;
                    return draft;
                });
    }
}

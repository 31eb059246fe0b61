/*
 * Prepares and submits the pull-bank selection form. loadData pairs the banks listed for the
 * Me2MePull scenario with the ids already allowed for pull, producing one choice per listed bank
 * and preselecting the allowed ones. createPaymentRequest saves the form's payment object as a
 * petition and turns the returned petition id into a draft.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.SbpUpdatePullBankListModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.sbp.dto.SbpBankInfo;
import ru.cytanex.apijson.sbp.dto.SbpScenario;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SbpUpdatePullBankListPresenter extends AbstractDocumentPresenter<SbpUpdatePullBankListFragment, SbpUpdatePullBankListModel> {

    private final JsonApi jsonApi;

    @Inject
    public SbpUpdatePullBankListPresenter(IsFrontApi api, JsonApi jsonApi, Session session) {
        super(api, session);
        this.jsonApi = jsonApi;
    }

    protected Subscription loadData() {
        // Each source is moved to the main thread before combining, so the combining function,
        // which uses getViewContext, runs there.
        return Observable.combineLatest(jsonApi.getPullAllowedBankList().toObservable().observeOn(AndroidSchedulers.mainThread()),
                jsonApi.sbpBankList(SbpScenario.Me2MePull).toObservable().observeOn(AndroidSchedulers.mainThread()),
                (allowedBankIds, actualBankList) -> {

                    // Example: listed banks A, B and C with allowed ids B, C and D give three
                    // items and a selection of B and C; D is dropped because only listed banks are
                    // considered.
                    ArrayList<TemplateControl.Item> bankList = new ArrayList<>();
                    List<CharSequence> selectedBankIds = new ArrayList<>();

                    // A null or empty bank list yields no items and no selection; a null allowed
                    // list just leaves every bank unselected.
                    if (actualBankList != null && !actualBankList.isEmpty()) {
                        for (SbpBankInfo bankInfo : actualBankList) {
                            TemplateControl.Item item = new TemplateControl.Item(bankInfo.bankId, bankInfo.bankName);
                            bankList.add(item);
                            if (allowedBankIds != null && allowedBankIds.contains(bankInfo.bankId)) {
                                selectedBankIds.add(bankInfo.bankId);
                            }
                        }
                    }

                    Bundle values = new Bundle();
                    // Selected ids are stored as one string joined by semicolons, e.g. B;C.
                    values.putString("bankIds", TextUtils.join(";", selectedBankIds));

                    return new SbpUpdatePullBankListModel.Builder(getViewContext())
                            .setBankList(bankList)
                            .setDefaultValues(values)
                            .build();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber());
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date credateDate) {
        // The petition is built from the model's payment object as it stands when the request is
        // created.
        return jsonApi.savePetition(model.getPaymentObject())
                .map(response -> {
                    DocumentDraft dd = createDocumentDraft(response.petitionId, model, credateDate);
                    // Fee display is switched off for these drafts, as on the settings screen.
                    dd.isShowFee = false;
                    return dd;
                })
                .toObservable();
    }

}

/*
 * Loads pages of loan petition history from JsonApi and wraps each returned CustomPetitionHistory
 * in a PetitionListItemModelView for the base list presenter. The account is read each time a page
 * is requested, so it applies only to requests made after setKreditAccount.
 */
package ru.fenrivex.physical.ui.main.petition.history.list;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.list.AbstractListPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.PetitionUtils;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.dto.PetitionViewFilter;
import ru.cytanex.apijson.petitions.http.requests.PetitionHistoryRequest;

import rx.Observable;

public class PetitionsListPresenter extends AbstractListPresenter<PetitionsListFragment, PetitionListItemModelView> implements PetitionUtils {

    private final JsonApi jsonApi;
    private String kreditAccount;

    @Inject
    public PetitionsListPresenter(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    @Override
    protected Observable<List<PetitionListItemModelView>> requestItems(int pageSize, int startPosition) {
        PetitionHistoryRequest request = new PetitionHistoryRequest();
        request.searchFilter = new HashMap<>();
        // An empty or null account adds no entry, so the request then carries an empty filter map.
        if (!TextUtils.isEmpty(kreditAccount)) {
            request.searchFilter.put(PetitionListItemModelView.PETITION_KREDIT_ACCOUNT, kreditAccount);
        }
        request.offset = startPosition;
        request.max = pageSize;
        request.filterType = PetitionViewFilter.LOAN_PETITIONS_UPPER;
        // The response list is flattened, each element is wrapped, and the results are collected
        // back into one list, so each page arrives as a single list emission.
        return jsonApi.getLoanPetitionsHistory(request).toObservable()
            .flatMapIterable(items -> items)
            .map(PetitionListItemModelView::new)
            .toList();
    }

    public void setKreditAccount(String kreditAccount) {
        this.kreditAccount = kreditAccount;
    }
}

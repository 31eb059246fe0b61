/*
 * Builds one request for the first page of loan petitions and turns each returned item into a
 * PetitionListItemModelView. The whole list goes to LoanPetitionsActivity on the main thread.
 */
package ru.fenrivex.physical.ui.main.products.loans.petitions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.apijson.petitions.http.dto.PetitionViewFilter;
import ru.fenrivex.physical.ui.main.petition.history.list.PetitionListItemModelView;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.requests.PetitionHistoryRequest;

import rx.Subscription;

/**
 * Loads the client's loan petitions, for every loan.
 */
public class LoanPetitionsPresenter extends Presenter<LoanPetitionsActivity> {

    /**
     * Page size. Because offset is fixed at 0, only the first 100 petitions are ever requested.
     */
    static final int MAX_ITEMS = 100;

    private final JsonApi jsonApi;

    @Inject
    public LoanPetitionsPresenter(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    Subscription loadData() {
        PetitionHistoryRequest request = new PetitionHistoryRequest();
        // The search filter map is empty, so only the filter type narrows the result.
        request.searchFilter = new HashMap<>();
        request.offset = 0;
        request.max = MAX_ITEMS;
        request.filterType = PetitionViewFilter.LOAN_PETITIONS_UPPER;
        // The single result becomes an observable so its items can be flattened, mapped one by one
        // and gathered back by toList, which emits once. An empty response yields an empty list,
        // which the activity shows as the empty state.
        return jsonApi.getLoanPetitionsHistory(request).toObservable()
                .flatMapIterable(items -> items)
                .map(PetitionListItemModelView::new)
                .toList()
                .compose(toMainThread())
                .subscribe(new PmSub<List<PetitionListItemModelView>>() {
                    @Override
                    protected void callOnNext(LoanPetitionsActivity view, List<PetitionListItemModelView> items) {
                        view.onReceiveResult(items);
                    }
                });
    }
}

/*
 * Requests a loan's payment plan and sorts the payments by date. It wraps each payment in a view
 * model that carries its position and delivers the list to the attached LoanPaymentsActivity on
 * the main thread. The network call and both map steps run on the io scheduler.
 */
package ru.fenrivex.physical.ui.main.products.loans.payments;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.main.products.loans.LoanPaymentsPlanPaymentModelView;
import ru.cytanex.apijson.JsonApi;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.i.I;

/**
 * Loads a loan's payment schedule, earliest payment first and numbered from 1.
 */
public class LoanPaymentsPresenter extends Presenter<LoanPaymentsActivity> {

    private final JsonApi jsonApi;

    @Inject
    public LoanPaymentsPresenter(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    /**
     * The request starts as soon as this is called. The subscription is returned so the caller can
     * keep it and cancel it.
     */
    Subscription loadPayments(String loanId) {
        // Sorting uses the date field's compareTo, so the order is whatever that type's natural
        // ordering gives.
        return jsonApi.loanPaymentsPlan(loanId)
                .map(response -> I.of(response.payments)
                        .toSortedList((p1, p2) -> p1.date.compareTo(p2.date)))
                .map(payments -> {
                    List<LoanPaymentsPlanPaymentModelView> result = new ArrayList<>(payments.size());
                    for (int i = 0; i < payments.size(); i++) {
                        // Position i becomes number i + 1, so three payments sorted by date get
                        // the numbers 1, 2 and 3.
                        result.add(new LoanPaymentsPlanPaymentModelView(payments.get(i), i + 1));
                    }
                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<List<LoanPaymentsPlanPaymentModelView>>() {
                    @Override
                    protected void callOnNext(LoanPaymentsActivity view, List<LoanPaymentsPlanPaymentModelView> data) {
                        view.onPaymentsLoaded(data);
                    }
                });
    }
}

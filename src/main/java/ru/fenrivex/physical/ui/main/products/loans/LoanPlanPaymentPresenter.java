/*
 * Fetches a loan's payment schedule through JsonApi and hands it to the attached
 * LoanPlanPaymentActivity as numbered display rows. The first map sorts the payments by date. The
 * second map wraps each payment with its position. The request runs on the io scheduler, and
 * results arrive on the Android main thread through a PmSub, whose callOnNext receives the
 * activity. The caller keeps the returned Subscription so that it can cancel it.
 */
package ru.fenrivex.physical.ui.main.products.loans;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.apijson.JsonApi;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.i.I;

public class LoanPlanPaymentPresenter extends Presenter<LoanPlanPaymentActivity> {
    private final JsonApi jsonApi;

    @Inject
    LoanPlanPaymentPresenter(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    Subscription loadPaymentsPlan(String contractId) {
        return jsonApi.loanPaymentsPlan(contractId)
                .map(response -> I.of(response.payments)
                        .toSortedList((p1, p2) -> p1.date.compareTo(p2.date)))
                .map(paymentsPlan -> {
                    List<LoanPaymentsPlanPaymentModelView> result = new ArrayList<>();
                    // The check only skips the loop, so an empty plan still reaches onPlanLoaded
                    // as an empty list.
                    if (!paymentsPlan.isEmpty()) {
                        for (int i = 0; i < paymentsPlan.size(); i++) {
                            // Numbering starts at 1: three sorted payments get positions 1, 2 and
                            // 3, matching their date order.
                            result.add(new LoanPaymentsPlanPaymentModelView(paymentsPlan.get(i), 1 + i));
                        }
                    }

                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<List<LoanPaymentsPlanPaymentModelView>>() {

                    @Override
                    protected void callOnNext(LoanPlanPaymentActivity activity, List<LoanPaymentsPlanPaymentModelView> list) {
                        activity.onPlanLoaded(list);
                    }

                });
    }
}

/*
 * Resolves the loan and prefilled field values needed to repeat a loan repayment. It fetches the
 * petition linked to the payment, turns the petition's fields into a bundle, and searches the
 * session's loans for the one whose contract number equals the bundle's kreditAccount value. The
 * first result is kept in a field and returned on later calls, so the tuple is fetched once per
 * presenter instance, whichever payment is passed afterwards.
 */
package ru.fenrivex.physical.ui.main.history.details.loanrepayment;

import android.os.Bundle;

import java.util.Objects;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.PetitionUtils;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.Payment;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;
import ru.cytanex.apijson.petitions.http.responses.PetitionInfoResponse;

import rx.Observable;

import spike.i.I;

public class LoanRepaymentHistoryDetailsPresenter extends AbstractHistoryDetailsPresenter<LoanRepaymentHistoryDetailsFragment> implements PetitionUtils {
    private LoanRepaymentTuple cached;
    public static class LoanRepaymentTuple {
        Loan loan;
        Bundle defaultValues;

        public LoanRepaymentTuple(Loan loan, Bundle defaultValues) {
            this.loan = loan;
            this.defaultValues = defaultValues;
        }
    }

    @Inject
    public LoanRepaymentHistoryDetailsPresenter(IsFrontApi api, Session session, JsonApi jsonApi) {
        super(api, session, jsonApi);
    }

    private Observable<PetitionInfoResponse> getPetitionInfo(String linkedId, String linkedType) {
        PetitionInfoRequest request = new PetitionInfoRequest();
        request.petitionId = linkedId;
        request.itemCode = linkedType;
        request.systemType = "default";
        return jsonApi.getPetitionInfo(request).toObservable();
    }

    Observable<LoanRepaymentTuple> getLoanRepaymentArgs(Payment payment) {
        if (cached != null) return Observable.just(cached);
        return Observable.combineLatest(
                getPetitionInfo(payment.linkedId, payment.linkedType),
                session.loans().firstOrLoad(false, false),
                (r, l) -> {
                    Bundle defaultValues = extractPetitionDefaultValues(r.fields);
                    Loan loan = I.of(session.loans().get())
                            .first(item -> Objects.equals(item.contractNumber, defaultValues.getString("kreditAccount")));
                    return cached = new LoanRepaymentTuple(loan, defaultValues);
                });

    }
}

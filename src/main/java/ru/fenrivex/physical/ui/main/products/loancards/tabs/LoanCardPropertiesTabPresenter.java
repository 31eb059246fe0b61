/*
 * Requests the IbankCardsDateClose front parameter for LoanCardPropertiesTab and uses it to decide
 * whether the tab shows the loan's end date. The parameter's value is compared on the main thread.
 * The tab's renderProperties is called on success and on failure alike, so an error still takes
 * the tab out of its loading state.
 */
package ru.fenrivex.physical.ui.main.products.loancards.tabs;

import androidx.annotation.NonNull;

import javax.inject.Inject;

import ru.fenrivex.physical.api.params.IbankCardsDateClose;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.model.LoanCard;
import ru.cytanex.api.params.IsFrontParam;
import ru.cytanex.api.params.IsFrontParams;

import rx.Subscription;

public class LoanCardPropertiesTabPresenter extends Presenter<LoanCardPropertiesTab> {

    private final IsFrontParams isFrontParams;

    @Inject
    public LoanCardPropertiesTabPresenter(@NonNull IsFrontParams isFrontParams) {
        this.isFrontParams = isFrontParams;
    }

    /**
     * endDate is captured before the asynchronous call. On success the row is shown only when the
     * end date is present and not equal to the parameter value, so an end date equal to the
     * parameter hides it. On error the row is shown whenever an end date exists.
     */
    Subscription loadExtenalParams(@NonNull LoanCard data) {
        final String date = data.loan.endDate;
        return isFrontParams.getOrLoad(IbankCardsDateClose.class)
                .map(IsFrontParam::value)
                .compose(toMainThread())
                .subscribe(new PmSub<String>() {
                    @Override
                    protected void callOnNext(LoanCardPropertiesTab pv, String param) {
                        pv.renderProperties(date != null && !date.equals(param));
                    }

                    @Override
                    protected void callOnError(LoanCardPropertiesTab pv, Throwable t, String ex) {
                        pv.renderProperties(date != null);
                    }
                });
    }

}

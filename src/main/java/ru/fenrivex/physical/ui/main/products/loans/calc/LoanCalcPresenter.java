/*
 * Presenter behind the loan calculator. loadData fetches the loan settings, wraps each product and
 * sorts the products by title for the view. loadTermsForLoan turns the chosen product's terms into
 * LsTimeModelView items. calculate parses the entered amount, checks it against the term's ranges
 * and passes the matching range's rate to LoanCalc. Each step reports to the view, so a view must
 * be attached first.
 */
package ru.fenrivex.physical.ui.main.products.loans.calc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.LoanSettings;

import rx.Subscription;

/**
 * Loads the loan products and computes the monthly payment for a product, term and amount. The
 * amount must fall within one of the term's amount ranges; that range's rate applies.
 */
public class LoanCalcPresenter extends Presenter<LoanCalcActivity> {

    private final IsFrontApi api;

    @Inject
    public LoanCalcPresenter(IsFrontApi api) {
        this.api = api;
    }

    Subscription loadData() {
        return api.loanCalcSettings()
                .map(response -> {
                    List<LsModelView> result = new ArrayList<>();
                    // A null loans wrapper or a null list gives an empty product list, not an
                    // error.
                    if (response.loans != null && response.loans.loans != null) {
                        for (LoanSettings loan : response.loans.loans) {
                            result.add(new LsModelView(loan));
                        }
                    }
                    // String.valueOf turns a null title into the text "null", so such a product
                    // sorts as that text instead of throwing.
                    Collections.sort(result, (a, b) -> String.valueOf(a.title).compareTo(String.valueOf(b.title)));
                    return result;
                })
                .compose(toMainThread())
                .subscribe(new PmSub<List<LsModelView>>() {
                    @Override
                    protected void callOnNext(LoanCalcActivity view, List<LsModelView> list) {
                        view.onLoanSettingsLoaded(list);
                    }
                });
    }

    /**
     * Offers the terms of the chosen product; none when no product is chosen.
     */
    void loadTermsForLoan(LsModelView ls) {
        List<LsTimeModelView> times = new ArrayList<>();
        if (ls != null && ls.getModel().times != null) {
            for (LoanSettings.Time time : ls.getModel().times) {
                times.add(new LsTimeModelView(time));
            }
        }
        getView().onTimeLoaded(times);
    }

    /**
     * The smallest amount the term allows, 0 when it names none.
     */
    double findMinAmount(LsTimeModelView time) {
        // Double.MAX_VALUE means no minimum has been found yet. Ranges with a null min are
        // skipped. For example, minimums 10000 and 5000 give 5000, and no minimums at all give 0.
        double min = Double.MAX_VALUE;
        if (time != null && time.getModel().amounts != null) {
            for (LoanSettings.Time.Amount amount : time.getModel().amounts) {
                if (amount.min != null && amount.min < min) {
                    min = amount.min;
                }
            }
        }
        return min == Double.MAX_VALUE ? 0 : min;
    }

    private double findMaxAmount(LsTimeModelView time) {
        // Starts at 0, which calculate reads as no upper limit. Unlike findMinAmount, this method
        // needs a non-null time.
        double max = 0;
        if (time.getModel().amounts != null) {
            for (LoanSettings.Time.Amount amount : time.getModel().amounts) {
                if (amount.max != null && amount.max > max) {
                    max = amount.max;
                }
            }
        }
        return max;
    }

    void calculate(LsModelView ls, LsTimeModelView time, String amountStr) {
        LoanCalcActivity view = getView();
        double min = findMinAmount(time);
        double amount;
        try {
            // Commas become dots and spaces are removed, so "150 000,50" parses as 150000.5. Text
            // that does not parse is reported as below the minimum.
            amount = Double.parseDouble(amountStr.replace(',', '.').replace(" ", ""));
        } catch (NumberFormatException e) {
            view.onAmountErrorMin(Format.amount(min));
            return;
        }
        if (amount < min) {
            view.onAmountErrorMin(Format.amount(min));
            return;
        }
        double max = findMaxAmount(time);
        // Passing the overall bounds is not enough, because the ranges can leave gaps; the loop
        // below still looks for a range that holds the amount.
        if (max > 0 && amount > max) {
            view.onAmountErrorMax(Format.amount(max));
            return;
        }
        LoanSettings.Time.Amount range = null;
        if (time.getModel().amounts != null) {
            for (LoanSettings.Time.Amount candidate : time.getModel().amounts) {
                // A null bound leaves that side open. The first matching range in list order wins,
                // so where ranges overlap, the earlier range's rate applies.
                boolean aboveMin = candidate.min == null || amount >= candidate.min;
                boolean belowMax = candidate.max == null || amount <= candidate.max;
                if (aboveMin && belowMax) {
                    range = candidate;
                    break;
                }
            }
        }
        if (range == null) {
            // Between two ranges: the amount is below the next range's minimum.
            double next = Double.MAX_VALUE;
            if (time.getModel().amounts != null) {
                for (LoanSettings.Time.Amount candidate : time.getModel().amounts) {
                    if (candidate.min != null && candidate.min > amount && candidate.min < next) {
                        next = candidate.min;
                    }
                }
            }
            // For example, with ranges 10000–50000 and 100000–500000, an amount of 70000 matches
            // neither. The lowest minimum above it is 100000, so 100000 is shown as the amount to
            // reach.
            view.onAmountErrorMin(Format.amount(next == Double.MAX_VALUE ? min : next));
            return;
        }
        // A range without a rate is computed as interest-free, and LoanCalc then divides the
        // amount evenly over the months.
        double rate = range.rate != null ? range.rate : 0;
        // ls is read here for its currency, so a product must be chosen before calculating.
        view.onReceiveCalcResult(LoanCalc.calculate(amount, rate, time.months, ls.currency));
    }
}

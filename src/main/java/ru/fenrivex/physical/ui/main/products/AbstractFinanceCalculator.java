/*
 * Builds the data for the "my finance" view: a formatted total balance, pie slices and list rows
 * for accounts, cards and deposits, all in RUB. Account numbers linked to deposits or loans are
 * gathered first, and the accounts with those numbers are dropped before the subclass's
 * calculateBalances sums the three groups. process then turns that Result into slices scaled by
 * Result.min() and sorts both lists by fraction, largest first. convert is the helper subclasses
 * can use to bring a signed amount into RUB.
 */
package ru.fenrivex.physical.ui.main.products;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import ru.fenrivex.physical.ui.main.products.stems.AccountSlice;
import ru.fenrivex.physical.ui.main.products.stems.CardSlice;
import ru.fenrivex.physical.ui.main.products.stems.DepositSlice;
import ru.fenrivex.physical.ui.main.products.stems.StubSlice;
import ru.fenrivex.physical.utils.Format;
import ru.fenrivex.physical.utils.RateConverter;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Loan;

import spike.i.I;

abstract class AbstractFinanceCalculator {

    protected static final String CALC_CURRENCY = "RUB";

    public final MyFinanceView.Data process(Context context,
                                            List<Account> accounts, List<Card> cards,
                                            List<Deposit> deposits, List<Loan> loans,
                                            RateConverter converter) {
        // Numbers of the accounts that back a deposit or a loan, so that their balances are left
        // out of the plain account sum.
        HashSet<String> usedAccounts = I
                .of(deposits).map(it -> it.account)
                .mergeMap(loans, it -> it.account)
                .toHashSet();

        Result result = calculateBalances(I
                        .of(accounts)
                        .exclude(usedAccounts, it -> it.number)
                        .toList(),
                cards, deposits, converter);

        double min = result.min();
        double total = result.total();

        MyFinanceView.Data out = new MyFinanceView.Data();
        out.totalBalance = Format.amount(total, CALC_CURRENCY);

        // A zero or negative total still gets a stub slice, so the chart is never empty; positive
        // groups may add their own slices beside it.
        if (total <= 0)
            out.graphData.add(new StubSlice(context));

        // A negative account sum still gets a list row but no slice, because only positive sums
        // become slices.
        if (result.accounts != 0) {
            out.listItems.add(new MyFinanceView.AccountItem(context,
                    result.accounts, CALC_CURRENCY));
            if (result.accounts > 0)
                out.graphData.add(new AccountSlice(context,
                        result.accounts / min));
        }

        if (result.cards > 0) {
            out.graphData.add(new CardSlice(context,
                    result.cards / min));
            out.listItems.add(new MyFinanceView.CardItem(context,
                    result.cards, CALC_CURRENCY));
        }

        if (result.depotits > 0) {
            out.graphData.add(new DepositSlice(context,
                    result.depotits / min));
            out.listItems.add(new MyFinanceView.DepositItem(context,
                    result.depotits, CALC_CURRENCY));
        }

        Collections.sort(out.listItems, (a, b) ->
                Double.compare(b.fraction, a.fraction));
        Collections.sort(out.graphData, (a, b) ->
                Double.compare(b.fraction, a.fraction));

        return out;
    }

    /**
     * Converts the absolute amount and puts the sign back, e.g. -100 USD is converted as 100 and
     * then multiplied by -1; a zero stays zero since its signum is 0.
     */
    protected double convert(double value, String currency, RateConverter converter) {
        if (!CALC_CURRENCY.equals(currency)) {
            value = converter
                    .convert(currency, CALC_CURRENCY, Math.abs(value), false).amount
                    * Math.signum(value);
        }
        return value;
    }

    protected abstract Result calculateBalances(
            List<Account> accounts, List<Card> cards,
            List<Deposit> deposits, RateConverter converter);


    protected static class Result {

        /**
         * Shared all-zero result.
         */
        public static final Result EMPTY = new Result();

        public double accounts = 0;
        public double cards = 0;
        public double depotits = 0;

        double min() {
            // The inner minimums always include 0, so the value before max is at most 0 and this
            // returns 0.001: with accounts 500, deposits 200 and cards 300, min(200, 0) = 0,
            // min(0, 300) = 0, max(0, 0.001) = 0.001, so a slice of 300 gets 300000.
            return Math.max(Math.min(Math.min(Math.min(accounts, depotits), 0), cards), 0.001);
        }

        double total() {
            return accounts + cards + depotits + 0;
        }
    }
}

/*
 * Adds up the balances for the finance summary in a common currency, using the converter passed in
 * and the base class's convert.
 */
package ru.fenrivex.physical.ui.main.products;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.fenrivex.physical.utils.RateConverter;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;

class FinanceCalculator extends AbstractFinanceCalculator
{
    @Override
    protected Result calculateBalances(List<Account> accounts, List<Card> cards, List<Deposit> deposits, RateConverter converter)
    {
        Result result = new Result();
        // Cards sharing one main account are counted once
        Set<String> accounted = new HashSet<>();
        // Foreign cards and cards without a balance are left out. A second card on the same main
        // account number adds nothing, so a shared account balance is not counted twice.
        for(Card c : cards) {
            if(!c.foreignCard && c.balance != null)
                if(accounted.add(c.getMainAccount().number))
                    result.cards += convert(c.balance.amount, c.balance.currency, converter);
        }

        for(Deposit d : deposits)
            result.depotits += convert(d.balance, d.currency, converter);

        return result;
    }
}

/*
 * Navigation from the loan calculator screen: it opens the result screen with the product name and
 * a computed LoanCalc.Result.
 */
package ru.fenrivex.physical.ui.main.products.loans.calc;

import ru.fenrivex.physical.ui.base.AbstractRouter;

class LoanCalcActivityRouter extends AbstractRouter<LoanCalcActivity> {

    LoanCalcActivityRouter(LoanCalcActivity host) {
        super(host);
    }

    void showLoanCalcResult(String loanName, LoanCalc.Result result) {
        host.startActivity(LoanCalcResultActivity.getStartIntent(host, loanName, result));
    }
}

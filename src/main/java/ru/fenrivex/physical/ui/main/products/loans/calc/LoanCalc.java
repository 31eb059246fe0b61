package ru.fenrivex.physical.ui.main.products.loans.calc;

import java.io.Serializable;

/**
 * Annuity loan arithmetic: equal monthly payments that repay the amount with interest at the
 * yearly rate over the term.
 */
public final class LoanCalc {

    private LoanCalc() {
    }

    /**
     * @param amount     the loan amount
     * @param yearRate   the yearly interest rate, in percent
     * @param months     the term in months, at least 1
     * @param currency   the loan's currency, carried into the result
     */
    public static Result calculate(double amount, double yearRate, int months, String currency) {
        double monthRate = yearRate / 12 / 100;
        double payment;
        if (monthRate == 0) {
            payment = amount / months;
        } else {
            payment = amount * monthRate / (1 - Math.pow(1 + monthRate, -months));
        }
        double total = payment * months;

        Result result = new Result();
        result.amount = amount;
        result.rate = yearRate;
        result.months = months;
        result.currency = currency;
        result.monthlyPayment = payment;
        result.totalAmount = total;
        result.overpayment = total - amount;
        return result;
    }

    public static class Result implements Serializable {
        public double amount;
        public double rate;
        public int months;
        public String currency;
        public double monthlyPayment;
        public double totalAmount;
        public double overpayment;
    }
}

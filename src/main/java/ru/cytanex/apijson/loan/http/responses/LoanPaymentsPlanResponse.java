/*
 * Payment plan answer: the planned payments in JSON order, or null when the key is absent.
 */
package ru.cytanex.apijson.loan.http.responses;

import com.google.gson.annotations.SerializedName;
import ru.cytanex.apijson.loan.http.dto.LoanPaymentPlanPayment;

import java.util.List;

public class LoanPaymentsPlanResponse {
    @SerializedName("payments")
    public List<LoanPaymentPlanPayment> payments;
}

/*
 * Concrete loan fragment whose actions depend on the loan's state and repayment type; its header
 * and tabs come from BaseLoanFragment. newInstance hands the loan to setProduct, which is where
 * product comes from.
 */
package ru.fenrivex.physical.ui.main.products.loans;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.petition.history.actions.PetitionListAction;
import ru.fenrivex.physical.ui.main.products.base.actions.ProductAction;
import ru.fenrivex.physical.ui.main.products.loans.actions.LoanFullRepaymentAction;
import ru.fenrivex.physical.ui.main.products.loans.actions.LoanFullRepaymentType1Action;
import ru.fenrivex.physical.ui.main.products.loans.actions.LoanPaymentPlanAction;
import ru.fenrivex.physical.ui.main.products.loans.actions.LoanRepayAction;
import ru.fenrivex.physical.ui.main.products.loans.actions.LoanRepaymentPartialAction;
import ru.fenrivex.physical.ui.main.products.loans.actions.LoanRepaymentType1PartialAction;
import ru.cytanex.api.model.Loan;

public class LoanFragment extends BaseLoanFragment {

    /**
     * State value also checked by BaseLoanFragment, which hides the period line and shows the
     * state marker for it; here it also removes every action.
     */
    public static final String POGASHEN_STATE = "pogashen";


    public static LoanFragment newInstance(Loan parcelable) {
        LoanFragment f = new LoanFragment();
        f.setProduct(parcelable);
        return f;
    }

    @Override
    protected List<ProductAction<Loan>> getProductActions() {
        List<ProductAction<Loan>> actions = new ArrayList<>();
        // A loan in this state gets an empty list before typeRepayment is even read.
        if (POGASHEN_STATE.equals(product.state)) {
            return actions;
        }

        // available actions depend on the loan's repayment type
        switch (product.typeRepayment) {
            // A switch on a null String throws NullPointerException, so typeRepayment must be
            // non-null here. Type "0" gets partial and full repayment. "1" gets only the repay
            // action. "3" gets five actions, including the petition list and the payment plan. Any
            // other value, such as "2", gets none.
            case "0":
                actions.add(new LoanRepaymentPartialAction());
                actions.add(new LoanFullRepaymentAction());
                break;
            case "1":
                actions.add(new LoanRepayAction());
                break;
            case "3":
                actions.add(new LoanRepayAction());
                // The partial action is given loan_repayment_partial_name2 as its name resource
                // instead of its default.
                actions.add(new LoanRepaymentType1PartialAction(R.string.loan_repayment_partial_name2));
                actions.add(new LoanFullRepaymentType1Action());
                actions.add(new PetitionListAction());
                actions.add(new LoanPaymentPlanAction());
                break;
            default:
                break;
        }

        return actions;
    }


}

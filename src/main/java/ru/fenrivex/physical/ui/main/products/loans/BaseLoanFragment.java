/*
 * Shared loan fragment. It fills a header with the loan's name, contract date, remaining amount,
 * payment period and a state marker, and offers a payment-schedule action. It builds a properties
 * tab and, unless typeRepayment is "2", a statement tab whose default period starts one month
 * back. It implements VisiblityUpdater so the statement tab can ask it to resync tab visibility.
 */
package ru.fenrivex.physical.ui.main.products.loans;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductFragment;
import ru.fenrivex.physical.ui.main.products.base.actions.ProductAction;
import ru.fenrivex.physical.ui.main.products.loans.actions.LoanPaymentScheduleAction;
import ru.fenrivex.physical.ui.main.products.loans.tabs.LoanPropertiesTab;
import ru.fenrivex.physical.ui.main.products.loans.tabs.LoanStatementTab;
import ru.fenrivex.physical.ui.main.products.loans.tabs.VisiblityUpdater;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Loan;

public abstract class BaseLoanFragment extends AbstractProductFragment<Loan> implements VisiblityUpdater {

    /**
     * Together these shift the statement's start by -1 month through setDateOffsetRelative in
     * createTabs.
     */
    private static final int DATE_OFFSET_RELATIVE_FIELD = Calendar.MONTH;
    private static final int DATE_OFFSET_RELATIVE_VALUE = -1;

    @BindView(R.id.text_loan_name)
    TextView textLoanName;

    @BindView(R.id.text_date_contract)
    TextView textDateContract;

    @BindView(R.id.text_rest_amount)
    TextView textRestAmount;

    @BindView(R.id.text_loan_period)
    TextView textLoanPeriod;

    @BindView(R.id.text_pogashen_state)
    TextView textPogashenState;


    @Override
    public String getTitle() {
        // The title may be requested before product is set. getProduct() is then used as a
        // fallback, and null is returned if that is null too.
        if (product == null) {
            Loan loan = getProduct();
            return loan != null ? loan.name : null;
        }
        return product.name;
    }

    @Override
    protected void fillProductData() {
        textDateContract.setText(Format.toHumanDate(product.contractDate));
        textRestAmount.setText(Format.restAmount(product));
        textLoanName.setText(product.name);
        // The period line is hidden when there is no partial payment or the loan is in
        // POGASHEN_STATE. Otherwise it shows partialPayment's start date and date, converted to
        // standard form, in loan_period_payment.
        if (product.partialPayment == null || LoanFragment.POGASHEN_STATE.equals(product.state)) {
            textLoanPeriod.setVisibility(View.GONE);
        } else {
            textLoanPeriod.setText(
                    getContext().getString(R.string.loan_period_payment,
                            Format.fromServerToStandardDate(product.partialPayment.startDate),
                            Format.fromServerToStandardDate(product.partialPayment.date)));
        }
        // The marker is only ever made visible here, never hidden, so its default hidden state
        // must come from the layout.
        if (LoanFragment.POGASHEN_STATE.equals(product.state)) {
            textPogashenState.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getHeaderView() {
        return R.layout.partial_product_loan;
    }

    @Override
    protected List<ProductAction<Loan>> getProductActions() {
        // LoanFragment overrides this list with actions chosen by state and repayment type.
        return Collections.singletonList(new LoanPaymentScheduleAction());
    }

    @Override
    protected void createTabs() {
        // The base class's tab setup runs first, then the properties tab and the optional
        // statement tab are added in that order.
        super.createTabs();
        Context ctx = getContext();
        addTab(new LoanPropertiesTab(ctx, product));
        // The literal is the receiver, so a null typeRepayment still gets a statement tab; only
        // "2", compared ignoring case, skips it.
        if (!"2".equalsIgnoreCase(product.typeRepayment)) {
            // this is passed as the VisiblityUpdater, so the tab can call updateVisibility and
            // resync the fragment's tabs.
            LoanStatementTab statementTab = new LoanStatementTab(ctx, product, this);

            statementTab.setDateOffsetRelative(DATE_OFFSET_RELATIVE_FIELD, DATE_OFFSET_RELATIVE_VALUE);
            addTab(statementTab);
        }
    }

    @Override
    public void updateVisibility() {
        syncTabsVisibility();
    }
}

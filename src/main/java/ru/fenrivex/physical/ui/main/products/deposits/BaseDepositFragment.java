/*
 * Shared deposit screen that fills the header with the deposit's custom name, contract number and
 * formatted balance. It also supplies the deposit header layout and the title, and builds the
 * tabs: properties, requisites of the linked account, and that account's statement with a date
 * offset.
 */
package ru.fenrivex.physical.ui.main.products.deposits;

import android.content.Context;
import android.widget.TextView;

import java.util.Calendar;

import butterknife.BindView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountRequisitesTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountStatementTab;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductFragment;
import ru.fenrivex.physical.ui.main.products.deposits.tabs.DepositPropertiesTab;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Deposit;

/**
 * Базовый класс фрагмента вклада.
 */
public abstract class BaseDepositFragment extends AbstractProductFragment<Deposit> {
    /**
     * Passed with the value below to the statement tab as a Calendar field and amount, giving an
     * offset of minus three months.
     */
    private static final int DATE_OFFSET_RELATIVE_FIELD   = Calendar.MONTH;
    private static final int DATE_OFFSET_RELATIVE_VALUE = -3;

    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_balance)
    TextView textBalance;

    @Override
    protected void fillProductData() {
        textName.setText(product.customName);
        textNumber.setText(product.contractNumber);
        textBalance.setText(Format.balance(product));
    }

    @Override
    public String getTitle() {
        // When the product field is not yet set, it falls back to getProduct(); either way the
        // title is null if no deposit is available.
        if (product == null) {
            Deposit product = getProduct();
            return product == null ? null : product.name;
        } else {
            return product.name;
        }
    }

    @Override
    protected int getHeaderView() {
        return R.layout.partial_product_deposit;
    }

    @Override
    protected void createTabs() {
        // The super call runs first, so any tabs it adds come before these three, which follow in
        // the order properties, requisites, statement.
        super.createTabs();

        Context context = getContext();
        addTab(new DepositPropertiesTab(context, product));
        addTab(new AccountRequisitesTab(context, product.account));

        AccountStatementTab statementTab = new AccountStatementTab(context, product.account);
        statementTab.setDateOffsetRelative(DATE_OFFSET_RELATIVE_FIELD, DATE_OFFSET_RELATIVE_VALUE);
        addTab(statementTab);
    }
}

/*
 * Shows one account as a product page. It fills a header layout with the account's name, number
 * and available balance, adds a requisites tab and a statement tab, and builds the list of actions
 * offered for the account. newInstance stores the account with setProduct, and the other methods
 * read it through the inherited product field. The rename action reports back through a listener
 * that writes the new name into the name view and shows a toast, so the header changes without
 * reloading the page.
 */
package ru.fenrivex.physical.ui.main.products.accounts;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.main.products.accounts.actions.AccountAddFundsAction;
import ru.fenrivex.physical.ui.main.products.accounts.actions.AccountCloseAction;
import ru.fenrivex.physical.ui.main.products.accounts.actions.AccountPaymentAction;
import ru.fenrivex.physical.ui.main.products.accounts.actions.AccountRenameAction;
import ru.fenrivex.physical.ui.main.products.accounts.actions.AccountSbpPullAction;
import ru.fenrivex.physical.ui.main.products.accounts.actions.SaveAccountRequisitesAction;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountRequisitesTab;
import ru.fenrivex.physical.ui.main.products.accounts.tabs.AccountStatementTab;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductFragment;
import ru.fenrivex.physical.ui.main.products.base.actions.ProductAction;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Account;

import spike.views.Singletoast;

public class AccountFragment extends AbstractProductFragment<Account> {
    @BindView(R.id.text_number) TextView textNumber;
    @BindView(R.id.text_name) TextView textName;
    @BindView(R.id.text_balance) TextView textBalance;

    public static AccountFragment newInstance(Account data) {
        AccountFragment fragment = new AccountFragment();
        fragment.setProduct(data);
        return fragment;
    }

    @Override
    public String getTitle() {
        String title = null;
        // getTitle may run before product is filled in, so it falls back to getProduct(). If both
        // are null, the title is null.
        Account data = product != null ? product : getProduct();
        if (data != null) {
            title = data.name;
        }
        return title;
    }

    @Override
    protected List<ProductAction<Account>> getProductActions() {
        // The "sp" test ignores case and matches anywhere in the contract number: "ASP-1" lowers
        // to "asp-1" and matches. A null contract number falls through to the full list.
        List<ProductAction<Account>> actions = new ArrayList<>();
        // "sp" contracts only allow renaming and saving requisites
        if (product.contractNumber != null && product.contractNumber.toLowerCase().contains("sp")) {
            actions.add(getRenameAction());
            actions.add(new SaveAccountRequisitesAction(this));

        } else {
            actions.add(new AccountAddFundsAction());
            // indexOf != -1 is only a membership test. The SBP pull action is added only when the
            // session's SBP account list holds this account's number.
            if (App.core().getSession().sbpAccounts().indexOf(product.number)!=-1)
            {
                actions.add(new AccountSbpPullAction());
            }
            actions.add(new AccountPaymentAction());
            actions.add(getRenameAction());
            actions.add(new SaveAccountRequisitesAction(this));
            actions.add(new AccountCloseAction());
        }
        return actions;
    }

    /**
     * Each call makes a new rename action with its own listener. On success it writes the returned
     * account's name into textName; on error it shows the message built by
     * Presenter.getErrorMessage.
     */
    private AccountRenameAction getRenameAction() {
        AccountRenameAction renameAction = new AccountRenameAction();
        renameAction.setListener(new AccountRenameAction.Listener() {
            @Override public void onAccountRenameSuccess(Account data) {
                textName.setText(data.name);
                Singletoast.show(getContext(), R.string.account_msg_renamed);
            }

            @Override public void onAccountRenameError(Throwable e) {
                Singletoast.show(getContext(), Presenter.getErrorMessage(getContext(), e));
            }
        });
        return renameAction;
    }

    /**
     * Needs the views to be bound and product to be non-null. The number and balance text come
     * from Format helpers that take the whole account.
     */
    @Override protected void fillProductData() {
        textName.setText(product.name);
        textNumber.setText(Format.accountNumber(product));
        textBalance.setText(Format.availableBalance(product));
    }

    @Override protected void createTabs() {
        // The base class creates its tabs first, so the requisites and statement tabs come after
        // them.
        super.createTabs();

        Context context = getContext();

        addTab(new AccountRequisitesTab(context, product));
        addTab(new AccountStatementTab(context, product));
    }

    @Override protected int getHeaderView() {
        return R.layout.partial_product_account;
    }
}

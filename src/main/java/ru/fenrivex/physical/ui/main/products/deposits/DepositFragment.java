/*
 * Deposit page that decides which actions appear, from the deposit's flags, currency and product
 * code and the permissions of its linked account in the session. Actions are added in a fixed
 * order: add funds, currency-exchange funding, payment, rename, save requisites, close. The rename
 * action reports back by updating the name view and showing a toast.
 */
package ru.fenrivex.physical.ui.main.products.deposits;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.main.products.base.actions.ProductAction;
import ru.fenrivex.physical.ui.main.products.base.actions.ProductRenameListener;
import ru.fenrivex.physical.ui.main.products.deposits.actions.DepositAddCurrencyExchangeFundsAction;
import ru.fenrivex.physical.ui.main.products.deposits.actions.DepositAddFundsAction;
import ru.fenrivex.physical.ui.main.products.deposits.actions.DepositCloseAction;
import ru.fenrivex.physical.ui.main.products.deposits.actions.DepositPaymentAction;
import ru.fenrivex.physical.ui.main.products.deposits.actions.DepositRenameAction;
import ru.fenrivex.physical.ui.main.products.deposits.actions.SaveDepositRequisitesAction;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Deposit;

import spike.views.Singletoast;

public class DepositFragment extends BaseDepositFragment {
    private static final String PRODUCT_CODE_K_RUS = "К";
    private static final String PRODUCT_CODE_M_RUS = "М";

    public static DepositFragment newInstance(Deposit deposit) {
        DepositFragment fragment = new DepositFragment();
        // The deposit is passed through setProduct, not a constructor argument.
        fragment.setProduct(deposit);
        return fragment;
    }

    @Override
    protected List<ProductAction<Deposit>> getProductActions() {
        // This is only the initial capacity; the list can grow to six entries.
        final List<ProductAction<Deposit>> actions = new ArrayList<>(2);

        if (product.allowInPayments) {
            actions.add(new DepositAddFundsAction());
            // Exchange funding is offered only together with plain add-funds, inside the
            // allowInPayments branch.
            if (canAddCurrencyExchangeAction())
                actions.add(new DepositAddCurrencyExchangeFundsAction());
        }

        // Payment needs a deposit that is online, allows outgoing payments, and has a currency
        // exactly equal to RUB, compared case-sensitively.
        if (!product.offline && product.allowOutPayments && "RUB".equals(product.currency))
            actions.add(new DepositPaymentAction());

        actions.add(getRenameAction());
        actions.add(new SaveDepositRequisitesAction(this));

        // Close is offered unless productCode equals, ignoring case, the Latin K or M or either of
        // the two constants. A null productCode matches none of them, so it still gets the close
        // action.
        if (!"K".equalsIgnoreCase(product.productCode)
            && !"M".equalsIgnoreCase(product.productCode)
            && !PRODUCT_CODE_K_RUS.equalsIgnoreCase(product.productCode)
            && !PRODUCT_CODE_M_RUS.equalsIgnoreCase(product.productCode))
            actions.add(new DepositCloseAction());

        return actions;
    }

    // Для онлайн-вклада со связанным счётом решает разрешение счёта на пополнение с конвертацией
    private boolean canAddCurrencyExchangeAction() {
        // Offline deposits never get exchange funding.
        if (product.offline) return  false;
        if (!TextUtils.isEmpty(product.account)) {
            final Account account = App.core().getSession().accounts().findById(product.account);
            // If the linked account is found and has allowedOperations, convInPayment decides.
            // Otherwise the method falls back to allowInPayments, which is always true at its
            // single call site.
            if (account != null && account.allowedOperations != null)
                return account.allowedOperations.convInPayment;
        }
        return product.allowInPayments;
    }

    private DepositRenameAction getRenameAction() {
        DepositRenameAction action = new DepositRenameAction();
        action.setListener(new ProductRenameListener<Deposit>() {
            @Override
            public void onRenameSuccess(Deposit newData) {
                // Only the header name view is refreshed here; the stored deposit data is updated
                // by the rename action itself.
                textName.setText(newData.customName);
                Singletoast.show(getContext(), R.string.deposit_msg_renamed);
            }

            @Override
            public void onRenameError(Throwable throwable) {
                Singletoast.show(getContext(), Presenter.getErrorMessage(getContext(), throwable));
            }
        });

        return action;
    }
}

/*
 * Renames a deposit through the API call on its linked account. Once the server answers, it writes
 * the new name into the deposit object, the matching session account and the stored session
 * deposit. The request is subscribed on the io scheduler, results reach the base class's observer
 * on the main thread, and the subscription is kept in subs.
 */
package ru.fenrivex.physical.ui.main.products.deposits.actions;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductRenameAction;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SuccessResponse;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Deposit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Переименование вклада.
 */
public class DepositRenameAction extends AbstractProductRenameAction<Deposit> {
    @Inject IsFrontApi api;
    @Inject Session session;

    public DepositRenameAction() {
        // Fields are injected in the constructor, so api and session are set before rename can
        // run.
        App.injector().inject(this);
    }

    @Override
    protected String getCurrentProductName(Deposit product) {
        return product.customName;
    }

    @Override
    protected void rename(final Deposit deposit, final String newName) {
        // The server call is keyed by the linked account id, not by the deposit's bankSystemId.
        Subscription subscription = api.renameAccount(deposit.account, newName)
                                       .doOnNext((SuccessResponse response) -> {
                                           // Runs for each successful response before observeOn,
                                           // so the caches are already updated when the observer
                                           // learns of success.
                                           deposit.customName = newName;

                                           // Session accounts are keyed by account id and keep the
                                           // name in name, while session deposits are keyed by
                                           // bankSystemId and keep it in customName.
                                           session.accounts().update(deposit.account, (Account account) -> {
                                               account.name = newName;
                                               return true;
                                           });

                                           session.deposits().update(deposit.bankSystemId, (Deposit storedDeposit) -> {
                                               storedDeposit.customName = newName;
                                               return true;
                                           });
                                       })
                                       .subscribeOn(Schedulers.io())
                                       .observeOn(AndroidSchedulers.mainThread())
                                       .subscribe(getObserver(deposit));

        subs.add(subscription);
    }

    @Override
    protected int getHint() {
        return R.string.deposit_hint_rename;
    }
}

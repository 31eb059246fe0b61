/*
 * Account form of the product rename action. The base class uses the hint and current name given
 * here. rename calls the server, renames the local account and the session's copy on success, and
 * delivers the result to the base class's observer on the main thread. The constructor injects api
 * and session, which rename needs.
 */
package ru.fenrivex.physical.ui.main.products.accounts.actions;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductRenameAction;
import ru.fenrivex.physical.ui.main.products.base.actions.ProductRenameListener;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Account;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Renames the account on the server, then mirrors the new name in the session's accounts.
 */
public class AccountRenameAction extends AbstractProductRenameAction<Account> {

    /**
     * Receives the renamed account or the error of the rename.
     */
    public interface Listener {
        void onAccountRenameSuccess(Account data);
        void onAccountRenameError(Throwable e);
    }

    @Inject
    IsFrontApi api;
    @Inject
    Session session;

    public AccountRenameAction() {
        App.injector().inject(this);
    }

    public void setListener(Listener listener) {
        // Adapts the account Listener to the base class's generic rename listener; a null listener
        // is passed on as null.
        setListener(listener == null ? null : new ProductRenameListener<Account>() {
            @Override
            public void onRenameSuccess(Account product) {
                listener.onAccountRenameSuccess(product);
            }

            @Override
            public void onRenameError(Throwable throwable) {
                listener.onAccountRenameError(throwable);
            }
        });
    }

    @Override
    protected int getHint() {
        return R.string.account_hint_rename;
    }

    @Override
    protected String getCurrentProductName(Account account) {
        return account.name;
    }

    @Override
    protected void rename(Account account, String name) {
        Subscription s = api.renameAccount(account.number, name)
                .doOnNext(response -> {
                    account.name = name;
                    // The session's account with the same number gets the same new name, so it
                    // matches the renamed account object.
                    session.accounts().update(account.number, item -> {
                        item.name = name;
                        return true;
                    });
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getObserver(account));
        // Kept in the base class's subs together with this action's other subscriptions.
        subs.add(s);
    }
}

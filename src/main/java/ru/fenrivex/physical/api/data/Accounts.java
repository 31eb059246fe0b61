/*
 * Keeps the account list loaded through the API and lets callers find, edit or drop one account by
 * its number. Every lookup scans the list returned by get() and compares account.number with the
 * given id, so indexOf gives -1 and findById gives null until a list is present. update and remove
 * call notifyUpdate only after a real change.
 */
package ru.fenrivex.physical.api.data;

import java.util.List;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Account;

import rx.Observable;
import rx.functions.Func1;

import spike.rx.Loadable;

public class Accounts extends Loadable<List<Account>, Boolean>
        implements IMutableDataCollection<Account, String> {

    private final IsFrontApi api;

    public Accounts(IsFrontApi api) {
        this.api = api;
    }

    @Override
    protected Observable<List<Account>> loadFromExternal(Boolean forceRefresh) {
        // The first argument is always false. Only forceRefresh comes from the caller.
        return api.accounts(false, forceRefresh);
    }

    @Override
    public int indexOf(String id) {
        List<Account> list = get();

        if (list == null) {
            return -1;
        }

        final int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).number.equals(id)) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void update(String id, Func1<Account, Boolean> updater) {
        Account account = findById(id);
        if (account == null) {
            return;
        }

        // The updater reports whether it changed the account. A false result skips notifyUpdate,
        // so listeners hear only about real edits.
        if (updater.call(account).booleanValue()) {
            notifyUpdate();
        }
    }

    @Override
    public void remove(String id) {
        Account account = findById(id);
        if (account != null) {
            List<Account> list = get();
            // Removes the exact instance that findById returned, then notifies.
            list.remove(account);
            notifyUpdate();
        }
    }

    @Override
    public Account findById(String id) {
        List<Account> list = get();
        if (list != null) {
            for (Account acc : list) {
                if (acc.number.equals(id)) {
                    return acc;
                }
            }
        }

        return null;
    }

}

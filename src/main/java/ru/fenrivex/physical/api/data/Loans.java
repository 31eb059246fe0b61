/*
 * Loads the customer's loans, passing the force-refresh flag to the API, and finds them by their
 * id field in the list the Loadable base keeps. Lookups return -1 or null while nothing is loaded.
 */
package ru.fenrivex.physical.api.data;

import java.util.List;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Loan;

import rx.Observable;

import spike.rx.Loadable;

/**
 * The customer's loans, found by their id.
 */
public class Loans extends Loadable<List<Loan>, Boolean> implements IDataCollection<Loan, String> {

    private final IsFrontApi api;

    public Loans(IsFrontApi api) {
        this.api = api;
    }

    @Override
    protected Observable<List<Loan>> loadFromExternal(Boolean forceRefresh) {
        return api.loans(forceRefresh);
    }

    @Override
    public int indexOf(String id) {
        List<Loan> list = get();
        if (list == null) {
            return -1;
        }
        for (int i = 0, size = list.size(); i < size; i++) {
            // A null id never matches, and the first loan with an equal id is returned.
            if (id != null && id.equals(list.get(i).id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Loan findById(String id) {
        int index = indexOf(id);
        return index >= 0 ? get().get(index) : null;
    }
}

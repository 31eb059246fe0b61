/*
 * Loads the customer's deposits, passing the force-refresh flag on to the API. Callers can find,
 * change or drop a deposit by its bankSystemId. Each change works on the list the Loadable base
 * holds, then calls notifyUpdate so subscribers see it.
 */
package ru.fenrivex.physical.api.data;

import java.util.List;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Deposit;

import rx.Observable;
import rx.functions.Func1;

import spike.rx.Loadable;

/**
 * Mutable cache of deposits keyed by bankSystemId. Lookups return -1 or null until a list has
 * been loaded.
 */
public class Deposits extends Loadable<List<Deposit>, Boolean>
        implements IMutableDataCollection<Deposit, String> {

    private final IsFrontApi api;

    public Deposits(IsFrontApi api) {
        this.api = api;
    }

    @Override
    protected Observable<List<Deposit>> loadFromExternal(Boolean forceRefresh) {
        return api.deposits(forceRefresh);
    }

    @Override
    public int indexOf(String id) {
        List<Deposit> list = get();
        if (list == null) {
            return -1;
        }
        for (int i = 0, size = list.size(); i < size; i++) {
            // A null id never matches, and the first deposit with an equal bankSystemId wins.
            if (id != null && id.equals(list.get(i).bankSystemId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Deposit findById(String id) {
        int index = indexOf(id);
        // Safe to index here because indexOf has already found a loaded list.
        return index >= 0 ? get().get(index) : null;
    }

    @Override
    public void update(String id, Func1<Deposit, Boolean> updater) {
        Deposit deposit = findById(id);
        // The updater is not called for an unknown id, and listeners are told only when it returns
        // true.
        if (deposit != null && updater.call(deposit).booleanValue()) {
            notifyUpdate();
        }
    }

    @Override
    public void remove(String id) {
        Deposit deposit = findById(id);
        if (deposit != null) {
            get().remove(deposit);
            // Notifies only after the deposit has left the loaded list in place, and an unknown id
            // changes nothing.
            notifyUpdate();
        }
    }
}

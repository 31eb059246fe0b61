package ru.fenrivex.physical.api.data;

import java.util.List;

import ru.cytanex.apijson.JsonApi;

import rx.Observable;

import spike.rx.Loadable;

/**
 * Numbers of the customer's accounts that take part in SBP (the faster payments system).
 */
public class SbpAccounts extends Loadable<List<String>, Boolean> {

    private final JsonApi jsonApi;

    public SbpAccounts(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    @Override
    protected Observable<List<String>> loadFromExternal(Boolean forceRefresh) {
        return jsonApi.sbpayGetAccounts().toObservable();
    }

    /** @return the account's position in the list, or -1 when it is not there or nothing is loaded */
    public int indexOf(String accountNumber) {
        List<String> list = get();
        return list == null ? -1 : list.indexOf(accountNumber);
    }
}

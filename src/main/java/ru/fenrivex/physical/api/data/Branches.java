package ru.fenrivex.physical.api.data;

import java.util.List;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Branch;

import rx.Observable;

import spike.rx.Loadable;

/**
 * The bank's branches. They do not depend on the login, so clearing the session keeps them.
 */
public class Branches extends Loadable<List<Branch>, Boolean> {

    private final IsFrontApi api;

    public Branches(IsFrontApi api) {
        this.api = api;
    }

    @Override
    protected Observable<List<Branch>> loadFromExternal(Boolean forceRefresh) {
        return api.branches();
    }
}

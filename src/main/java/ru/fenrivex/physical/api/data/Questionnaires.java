/*
 * Loads the questionnaires response through the Loadable base with the front API's questionnaires
 * call. The force-refresh flag is ignored, so every load makes the same request.
 */
package ru.fenrivex.physical.api.data;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.QuestionnairesResponse;

import rx.Observable;

import spike.rx.Loadable;

/**
 * The questionnaires the bank asks the customer to fill in.
 */
public class Questionnaires extends Loadable<QuestionnairesResponse, Boolean> {

    private final IsFrontApi api;

    public Questionnaires(IsFrontApi api) {
        this.api = api;
    }

    @Override
    protected Observable<QuestionnairesResponse> loadFromExternal(Boolean forceRefresh) {
        return api.questionnaires();
    }
}

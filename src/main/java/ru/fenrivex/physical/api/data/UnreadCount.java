/*
 * Loads the unread messages and questionnaires count through the Loadable base. Each load makes
 * the same front API call whatever the force-refresh flag is, so callers re-load to get a fresh
 * count.
 */
package ru.fenrivex.physical.api.data;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.UnreadMessagesAndQuestionariesCountResponse;

import rx.Observable;

import spike.rx.Loadable;

/**
 * How many bank messages and questionnaires the customer has not read yet.
 */
public class UnreadCount extends Loadable<UnreadMessagesAndQuestionariesCountResponse, Boolean> {

    private final IsFrontApi api;

    public UnreadCount(IsFrontApi api) {
        this.api = api;
    }

    @Override
    protected Observable<UnreadMessagesAndQuestionariesCountResponse> loadFromExternal(Boolean forceRefresh) {
        return api.unreadMessagesAndQuestionariesCount();
    }
}

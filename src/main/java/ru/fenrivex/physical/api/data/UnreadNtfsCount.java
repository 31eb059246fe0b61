/*
 * Loads the unread notification counts from the JSON API and turns null counts into zero. Each
 * update method replaces one count and sets a new immutable Data, so the total is summed again. It
 * starts from the loaded value, or from all zeros when nothing has loaded yet. The force-refresh
 * flag does not change the request.
 */
package ru.fenrivex.physical.api.data;

import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.push.lists.http.responses.NotificationsUnreadCountResponse;

import rx.Observable;

import spike.rx.Loadable;

/**
 * Unread notifications per list (operations, security, cards, news) and their total. A list
 * screen that has counted its own unread items sets its number with an update method; the
 * total follows and the streams hear the new counts.
 */
public class UnreadNtfsCount extends Loadable<UnreadNtfsCount.Data, Boolean> {

    private final JsonApi jsonApi;

    public UnreadNtfsCount(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    @Override
    protected Observable<Data> loadFromExternal(Boolean forceRefresh) {
        // The response fields customer, user, push and news become the four counts in that order.
        return jsonApi.notificationsUnreadCount().toObservable()
                .map(response -> new Data(count(response.customer), count(response.user),
                        count(response.push), count(response.news)));
    }

    /**
     * These four methods differ only in which count they replace, and a null argument counts as
     * zero.
     */
    public void updateCustomerNtfsCount(Integer count) {
        Data current = current();
        set(new Data(count(count), current.userCount, current.pushCount, current.newsCount));
    }

    public void updateUserNtfsCount(Integer count) {
        Data current = current();
        set(new Data(current.customerCount, count(count), current.pushCount, current.newsCount));
    }

    public void updatePushNtfsCount(Integer count) {
        Data current = current();
        set(new Data(current.customerCount, current.userCount, count(count), current.newsCount));
    }

    public void updateNewsCount(Integer count) {
        Data current = current();
        set(new Data(current.customerCount, current.userCount, current.pushCount, count(count)));
    }

    /**
     * Lets an update run before the first load finishes without a null value.
     */
    private Data current() {
        Data current = get();
        return current != null ? current : new Data(0, 0, 0, 0);
    }

    /**
     * Unboxes with zero for null, so a missing count never throws.
     */
    private static int count(Integer value) {
        return value != null ? value : 0;
    }

    public static class Data {
        /** Operations notifications. */
        public final int customerCount;
        /** Security notifications. */
        public final int userCount;
        /** Card notifications (pushes). */
        public final int pushCount;
        /**
         * News notifications.
         */
        public final int newsCount;
        /**
         * Sum of the four counts, fixed when the object is built.
         */
        public final int totalCount;

        public Data(int customerCount, int userCount, int pushCount, int newsCount) {
            this.customerCount = customerCount;
            this.userCount = userCount;
            this.pushCount = pushCount;
            this.newsCount = newsCount;
            // E.g. counts 2, 1, 0 and 3 give a total of 6. Because Data is immutable, changing a
            // count means building a new Data.
            this.totalCount = customerCount + userCount + pushCount + newsCount;
        }
    }
}

/*
 * Checks whether the current customer has an incoming SBP pull waiting and, if so, wraps it as an
 * intent that opens SbpActivity. Corporate customers get an immediate null without a request.
 * Otherwise the pull data is fetched, and an empty response also maps to null, which
 * changeCustomer treats as no redirect.
 */
package ru.fenrivex.physical.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.specs.SbpPullConfirmSpec;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpActivity;
import ru.fenrivex.physical.utils.Format;
import ru.fenrivex.physical.utils.SbpIntentResource;
import ru.cytanex.api.model.Customer;
import ru.cytanex.apijson.JsonApi;

import rx.Single;

public class Me2meChecker {

    private final JsonApi jsonApi;
    private final Session session;

    public Me2meChecker(JsonApi jsonApi, Session session) {
        this.jsonApi = jsonApi;
        this.session = session;
    }

    /**
     * Must run after the current customer is set, because the corporate check reads it. When no
     * current customer exists, the request is still made.
     */
    public Single<SbpIntentResource> checkConfirmMe2me(Context context) {
        Customer customer = session.customers().getCurrent();
        if (customer != null && customer.isCorporate) {
            return Single.just(null);
        }
        return jsonApi.getPullData().map(response -> {
            if (response.isEmpty()) {
                return null;
            }
            Bundle data = new Bundle();
            data.putString("bankId", response.counterpartyBankSbpId);
            data.putString("counterpartyName", response.counterpartyName);
            String currency = response.currency;
            // An empty currency defaults to "RUB" and an empty message to ""; fee is passed
            // unchanged, and amount is formatted with Format.amount.
            if (TextUtils.isEmpty(currency)) {
                currency = "RUB";
            }
            data.putString("currency", currency);
            data.putString("message", !TextUtils.isEmpty(response.message) ? response.message : "");
            data.putString("fee", response.fee);
            data.putString("amount", Format.amount(response.amount));

            Intent intent = SbpActivity.getStartIntent(context, new SbpPullConfirmSpec().createDocument(data));
            return new SbpIntentResource(intent);
        });
    }
}

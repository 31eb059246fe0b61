/*
 * Opens the request list screen, using the host activity both to build the intent and to start it.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.content.Intent;

import ru.fenrivex.physical.ui.base.AbstractRouter;

class GisgmpDataActivityRouter extends AbstractRouter<GisgmpDataActivity> {

    GisgmpDataActivityRouter(GisgmpDataActivity host) {
        super(host);
    }

    void showRequests() {
        Intent intent = GisgmpRequestListActivity.getStartIntent(host);
        host.startActivity(intent);
    }
}

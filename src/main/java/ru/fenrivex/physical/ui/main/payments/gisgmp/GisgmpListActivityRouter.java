package ru.fenrivex.physical.ui.main.payments.gisgmp;

import ru.fenrivex.physical.documents.DocumentFactory;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpCharge;

/**
 * Navigation of the charge list: a charge opens as a budget payment document.
 */
class GisgmpListActivityRouter extends AbstractRouter<GisgmpChargeListActivity> {

    GisgmpListActivityRouter(GisgmpChargeListActivity host) {
        super(host);
    }

    void createPayment(GisgmpCharge charge) {
        host.startActivity(DocumentActivity.fromDocument(host, DocumentFactory.fromCharge(charge, null)));
    }
}

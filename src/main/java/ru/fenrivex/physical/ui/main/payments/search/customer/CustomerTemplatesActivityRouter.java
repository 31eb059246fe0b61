/*
 * Turns a tapped customer template into a payment document and opens the document screen for it,
 * using the host activity as context and starter.
 */
package ru.fenrivex.physical.ui.main.payments.search.customer;

import android.content.Intent;
import android.os.Bundle;

import ru.fenrivex.physical.documents.DocumentFactory;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.cytanex.api.model.Template;

class CustomerTemplatesActivityRouter extends AbstractRouter<CustomerTemplatesActivity> {

    CustomerTemplatesActivityRouter(CustomerTemplatesActivity host) {
        super(host);
    }

    /**
     * args may be null when the activity was started without extras, and it reaches
     * DocumentFactory.fromCustomerTemplate unchanged. The resulting document is wrapped into an
     * intent by DocumentActivity.fromDocument.
     */
    void createFromCustomerTemplate(Template template, Bundle args){
        final IDocument payment = DocumentFactory.fromCustomerTemplate(template, args);
        final Intent intent = DocumentActivity.fromDocument(host, payment);
        host.startActivity(intent);
    }
}

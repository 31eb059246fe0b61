/*
 * Turns clicks on the bank template list into navigation. A template opens a payment document
 * screen, and a category opens a nested list screen.
 */
package ru.fenrivex.physical.ui.main.payments.search.bank;

import android.content.Intent;
import android.os.Bundle;

import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.BankTemplateSpec;
import ru.fenrivex.physical.documents.specs.PaymentGateTemplateFieldsSpec;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.cytanex.api.model.Template;

import spike.i.I;

class BankTemplateCategoryActivityRouter extends AbstractRouter<BankTemplateCategoryActivity> {
    BankTemplateCategoryActivityRouter(BankTemplateCategoryActivity host) {
        super(host);
    }

    void createPayment(Template model, Bundle args) {
        // Any field with counterAware set to true selects the payment-gate spec; otherwise the
        // plain bank template spec is used. The null check stops a missing flag from unboxing and
        // counts it as false. Both specs get the template id and the caller's args.
        IDocument doc = I.of(model.fields).contains(f -> f.counterAware != null && f.counterAware)
                ? new PaymentGateTemplateFieldsSpec().createDocument(model.id, args)
                : new BankTemplateSpec().createDocument(model.id, args);
        Intent intent = DocumentActivity.fromDocument(host, doc);
        host.startActivity(intent);
    }

    void openCategory(String categoryId, Bundle args) {
        // Opens this same screen again for the subcategory and passes the args on, so they reach
        // whatever payment is finally created.
        Intent intent = BankTemplateCategoryActivity.getStartIntent(host, categoryId, args);
        host.startActivity(intent);
    }
}

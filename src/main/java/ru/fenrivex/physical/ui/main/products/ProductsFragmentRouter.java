/*
 * Navigation for the products tab. Each method builds an intent from the context of the host
 * fragment held by the base router and starts it from that fragment: the loan petitions list, the
 * loan calculator, or a document screen made from a bank template.
 */
package ru.fenrivex.physical.ui.main.products;

import android.content.Intent;

import ru.fenrivex.physical.documents.specs.BankTemplateSpec;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.loans.calc.LoanCalcActivity;
import ru.fenrivex.physical.ui.main.products.loans.petitions.LoanPetitionsActivity;

class ProductsFragmentRouter extends BaseProductsFragmentRouter {

    ProductsFragmentRouter(BaseProductsFragment host) {
        super(host);
    }

    void showLoanPetitions() {
        host.startActivity(LoanPetitionsActivity.getStartIntent(host.getContext()));
    }

    void showLoanCalc() {
        host.startActivity(LoanCalcActivity.getStartIntent(host.getContext()));
    }

    /**
     * Opens the bank template with the given id as a new document.
     */
    void openLoanRepayTemplate(String templateId) {
        // The template id goes into a BankTemplateSpec, which makes the document passed to
        // DocumentActivity; createDocument gets no argument bundle.
        Intent intent = DocumentActivity.fromDocument(host.getContext(),
                new BankTemplateSpec(templateId).createDocument(null));
        host.startActivity(intent);
    }
}

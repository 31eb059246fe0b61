/*
 * Opens the document screen with a loan petition revocation document built from the bundle that
 * the details fragment assembles after the user confirms.
 */
package ru.fenrivex.physical.ui.main.petition.history.details;

import android.content.Intent;
import android.os.Bundle;

import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.revokepetition.specs.LoanRevokePetitionSpec;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;

class PetitionDetailsFragmentRouter extends AbstractRouter<AbstractHistoryDetailsFragment> {

    PetitionDetailsFragmentRouter(AbstractHistoryDetailsFragment host) {
        super(host);
    }

    void revokePetition(Bundle args) {
        // A new LoanRevokePetitionSpec builds the document from the four revoke keys. The extra
        // true argument sets this call apart from the two-argument fromDocument used for customer
        // templates. The host's context is read here, so the fragment must be attached when this
        // is called.
        final IDocument payment = new LoanRevokePetitionSpec().createDocument(args);
        final Intent intent = DocumentActivity.fromDocument(host.getContext(), payment, true);
        host.startActivity(intent);

    }

}

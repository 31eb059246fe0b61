/*
 * Deposit-closing petition document that holds the deposit to close, which may be null; the
 * deposit goes to the closing fragment, and the base class always receives null defaults.
 */
package ru.fenrivex.physical.documents.specs;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseDepositPetitionFragment;
import ru.cytanex.api.model.Deposit;

class DepositClosingPetitionDocument extends AbstractDocument {

    private final Deposit deposit;

    DepositClosingPetitionDocument(IDocumentSpec spec, Deposit deposit) {
        super(spec, null);
        this.deposit = deposit;
    }

    @Override
    public CloseDepositPetitionFragment createDocumentFragment() {
        return CloseDepositPetitionFragment.newInstance(deposit);
    }
}

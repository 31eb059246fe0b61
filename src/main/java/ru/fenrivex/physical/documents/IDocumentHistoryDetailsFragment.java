package ru.fenrivex.physical.documents;

import ru.cytanex.api.model.Payment;

/**
 * A payment's history details screen, made by its spec for HistoryDetailsActivity.
 */
public interface IDocumentHistoryDetailsFragment {

    /** The payment whose details are shown. */
    Payment getPayment();
}

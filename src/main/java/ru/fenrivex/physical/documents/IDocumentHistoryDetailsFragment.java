package ru.fenrivex.physical.documents;

/**
 * A payment's history details screen, made by its spec for HistoryDetailsActivity.
 */
public interface IDocumentHistoryDetailsFragment {
}

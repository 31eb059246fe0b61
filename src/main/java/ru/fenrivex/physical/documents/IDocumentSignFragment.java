package ru.fenrivex.physical.documents;

/**
 * The signing step of a document (step two of DocumentActivity); implemented by the sign fragments.
 */
public interface IDocumentSignFragment {
}

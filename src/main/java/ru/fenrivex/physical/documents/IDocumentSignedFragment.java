package ru.fenrivex.physical.documents;

/**
 * The result step of a document, shown after it is signed; implemented by the signed-document fragments.
 */
public interface IDocumentSignedFragment {
}

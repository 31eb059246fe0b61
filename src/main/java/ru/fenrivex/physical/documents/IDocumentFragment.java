/*
 * Screen contract that receives its document; the signed callback is optional.
 */
package ru.fenrivex.physical.documents;

public interface IDocumentFragment {
    void setDocument(IDocument document);

    default void onDocumentSigned() {

    }
}

/*
 * Receives the finished DocumentDraft once a document has been created.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create;

import ru.fenrivex.physical.documents.DocumentDraft;

public interface CreateDocumentCallbacks {

  void onDocumentCreated(DocumentDraft draft);
}

/*
 * Draft that adds a token intent id and a false-by-default success flag.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import ru.fenrivex.physical.documents.DocumentDraft;

public class SbpayDocumentDraft extends DocumentDraft {

    public String tokenIntentId;

    public boolean isSuccessful = false;

}

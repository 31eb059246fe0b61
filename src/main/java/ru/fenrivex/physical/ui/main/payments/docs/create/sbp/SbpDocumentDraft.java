/*
 * Holds SBP-specific fields on top of DocumentDraft that other code reads and writes directly; it
 * has no logic. subscribed is a Boolean and may be null, while the primitive flags default to
 * false.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import ru.fenrivex.physical.documents.DocumentDraft;

public class SbpDocumentDraft extends DocumentDraft {

    public Boolean subscribed;
    public boolean identical = false;
    public String qrcId;
    public String stateDescription;
    public boolean isFinal;
    public boolean isRejected;
    public Long redirectTimeout;
    public String redirectUrl;
    public String sbpOperationId;

    public SbpDocumentDraft() {
    }
}

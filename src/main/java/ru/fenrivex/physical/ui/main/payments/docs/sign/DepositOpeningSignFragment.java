package ru.fenrivex.physical.ui.main.payments.docs.sign;

import ru.fenrivex.physical.documents.DocumentDraft;

/**
 * Signing of the deposit opening petition. It signs as the default step does.
 */
public class DepositOpeningSignFragment extends DefaultDocumentSignFragment {

    public static DepositOpeningSignFragment newInstance(DocumentDraft documentDraft) {
        DepositOpeningSignFragment fragment = new DepositOpeningSignFragment();
        fragment.documentDraft = documentDraft;
        return fragment;
    }
}

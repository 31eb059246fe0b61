package ru.fenrivex.physical.ui.main.payments.docs.sign;

import ru.fenrivex.physical.documents.DocumentDraft;

/**
 * Signing of a payment-gate template payment. It signs as the default step does.
 */
public class PaymentGateTemplateSignFragment extends DefaultDocumentSignFragment {

    public static PaymentGateTemplateSignFragment newInstance(DocumentDraft documentDraft) {
        PaymentGateTemplateSignFragment fragment = new PaymentGateTemplateSignFragment();
        fragment.documentDraft = documentDraft;
        return fragment;
    }
}

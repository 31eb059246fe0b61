package ru.fenrivex.physical.ui.main.payments.docs.sign;

import ru.fenrivex.physical.documents.DocumentDraft;

/**
 * Signing of the petition changing the signing method. It signs as the default step does.
 */
public class SettingsSignMethodSignFragment extends DefaultDocumentSignFragment {

    public static SettingsSignMethodSignFragment newInstance(DocumentDraft documentDraft) {
        SettingsSignMethodSignFragment fragment = new SettingsSignMethodSignFragment();
        fragment.documentDraft = documentDraft;
        return fragment;
    }
}

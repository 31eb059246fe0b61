/*
 * A serializable document that provides its titles, icons and spec, plus the fragments for the
 * fill-in, signing and result steps. Signing and result default to the shared sign and signed
 * screens built from a DocumentDraft.
 */
package ru.fenrivex.physical.documents;

import android.content.Context;

import androidx.annotation.StringRes;

import java.io.Serializable;

import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SignedDocumentFragment;

public interface IDocument extends Serializable {
    /**
     *
     * @return id общего языкового ресурса с человеческим типом документа
     */
    @StringRes
    int getActionTitle();

    /**
     * Returns 0, meaning no sent title, unless an implementation overrides it.
     */
    default int getDocumentSentTitle() {
        return 0;
    }

    int getTemplateIcon();

    String getTitle(Context context);


    int getHistoryIcon();

    int getCustomerTemplateIcon();

    IDocumentSpec getDocumentSpec();

    IDocumentFragment createDocumentFragment();

    default IDocumentSignFragment createStepTwoFragment(DocumentDraft spec) {
        return DefaultDocumentSignFragment.newInstance(spec);
    }

    default IDocumentSignedFragment createStepResultFragment(DocumentDraft spec) {
        return SignedDocumentFragment.newInstance(spec);
    }
}

/*
 * A document whose three steps are each backed by an Sbpay settings fragment. The entry form is
 * built from the default values, the signing screen from the draft, and the signed-result screen
 * from the draft that comes back after signing. The action button uses the me2me sign label.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpaySettingsFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpaySettingsSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpaySettingsSignedDocumentFragment;

class SbpaySettingsDocument extends AbstractDocument
{
    /**
     * The constructor is protected, so instances come from this package or from subclasses. Both
     * arguments go to the base class, and createDocumentFragment reads the default values back
     * through getDefaultValues.
     */
    protected SbpaySettingsDocument(IDocumentSpec documentSpec, Bundle defaultValues)
    {
        super(documentSpec, defaultValues);
    }

    @Override
    public int getActionTitle()
    {
        return R.string.me2me_sign_button;
    }

    @Override
    public IDocumentFragment createDocumentFragment()
    {
        return SbpaySettingsFragment.newInstance(getDefaultValues());
    }

    @Override
    public IDocumentSignFragment createStepTwoFragment(DocumentDraft documentDraft)
    {
        return SbpaySettingsSignFragment.newInstance(documentDraft);
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(DocumentDraft responseItem)
    {
        return SbpaySettingsSignedDocumentFragment.newInstance(responseItem);
    }

}

/*
 * Document object for the revoke petition. It keeps its spec and default values through the base
 * class, and when a view is needed it creates the fragment with those same values.
 */
package ru.fenrivex.physical.revokepetition.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.revokepetition.ui.LoanRevokePetitionFragment;

class LoanRevokePetitionDocument extends AbstractDocument {

    LoanRevokePetitionDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public IDocumentFragment createDocumentFragment() {
        // The default values travel on through the fragment's arguments to the model builder.
        return LoanRevokePetitionFragment.newInstance(getDefaultValues());
    }
}

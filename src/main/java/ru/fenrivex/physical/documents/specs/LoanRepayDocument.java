/*
 * Document built by LoanRepaySpec; it only opens LoanRepayFragment with the document's default
 * values, leaving the sent title and other behaviour to AbstractDocument.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.LoanRepayFragment;

class LoanRepayDocument extends AbstractDocument
{
	LoanRepayDocument(IDocumentSpec spec, Bundle defaultValues)
	{
		super(spec, defaultValues);
	}

	@Override public LoanRepayFragment createDocumentFragment()
	{
		return LoanRepayFragment.newInstance(getDefaultValues());
	}
}

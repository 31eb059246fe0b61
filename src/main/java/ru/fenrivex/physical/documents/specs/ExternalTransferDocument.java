/*
 * Document built by ExternalTransferSpec: it hands its default values to ExternalTransferFragment
 * to build the entry screen, and once the document is sent it reports the general completion
 * string as its title.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.ExternalTransferFragment;

class ExternalTransferDocument extends AbstractDocument
{
	ExternalTransferDocument(IDocumentSpec spec, Bundle defaultValues)
	{
		super(spec, defaultValues);
	}

	@Override
	public ExternalTransferFragment createDocumentFragment()
	{
		return ExternalTransferFragment.newInstance(getDefaultValues());
	}

	@Override
	public int getDocumentSentTitle()
	{
		return R.string.last_payment_step_complete_general_state;
	}

}

/*
 * Document built by InternalTransferSpecLegacy; its entry screen is CardTransferByAccountFragment
 * fed with the document's default values, and once sent it shows the general completion string, as
 * the external transfer document does.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CardTransferByAccountFragment;

class InternalTransferDocumentLegacy extends AbstractDocument
{
	InternalTransferDocumentLegacy(IDocumentSpec spec, Bundle defaultValues)
	{
		super(spec, defaultValues);
	}

	@Override public CardTransferByAccountFragment createDocumentFragment()
	{
		return CardTransferByAccountFragment.newInstance(getDefaultValues());
	}

	@Override
	public int getDocumentSentTitle()
	{
		return R.string.last_payment_step_complete_general_state;
	}

}

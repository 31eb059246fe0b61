/*
 * Document built by LoyaltyPetitionSpec that opens LoyaltyPetitionFragment with its default
 * values; the sent title and signing steps are left to AbstractDocument.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoyaltyPetitionFragment;

class LoyaltyDocument extends AbstractDocument
{
	LoyaltyDocument(IDocumentSpec spec, Bundle defaultValues)
	{
		super(spec, defaultValues);
	}

	@Override
	public LoyaltyPetitionFragment createDocumentFragment()
	{
		return LoyaltyPetitionFragment.newInstance(getDefaultValues());
	}
}

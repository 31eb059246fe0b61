/*
 * Describes a loyalty programme petition of type "custom_petition" with its own title and sign
 * action and with scheduling turned off.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class LoyaltyPetitionSpec extends AbstractDocumentSpec
{
	@Override
	public String getDefaultTitle(Context context)
	{
		return context.getString(R.string.loyalty_title);
	}

	@Override
	public boolean allowScheduledPayment()
	{
		return false;
	}

	@Override
	public int getDefaultActionTitle()
	{
		return R.string.loyalty_sign;
	}

	@Override
	public String getDocumentType()
	{
		return "custom_petition";
	}

	public IDocument createDocument()
	{
		// For callers with nothing to prefill: the document then carries a null bundle.
		return createDocument(null);
	}

	@Override
	public IDocument createDocument(Bundle defaultValues)
	{
		return new LoyaltyDocument(this, defaultValues);
	}
}

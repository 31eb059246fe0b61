/*
 * Specialises the external transfer spec for individual payees by swapping in the physical-person
 * history icon and title; the description and everything else are inherited.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.cytanex.api.model.Payment;

public class ExternalTransferPhysicalSpec extends ExternalTransferSpec
{
	@Override
	public int getDefaultHistoryIcon()
	{
		return R.drawable.ic_history_physical;
	}

	@Override
	public String getHistoryTitle(Payment payment, Context context)
	{
		return context.getString(R.string.history_details_physical);
	}
}

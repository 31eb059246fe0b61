/*
 * Corporate variant of the legacy internal transfer: it replaces the history icon and title,
 * keeping its parent's loan-repayment flag handling and document creation.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.cytanex.api.model.Payment;

public class InternalTransferCorporateSpec extends InternalTransferSpecLegacy
{
	@Override
	public int getDefaultHistoryIcon()
	{
		return R.drawable.ic_history_corporate;
	}

	@Override
	public String getHistoryTitle(Payment payment, Context context)
	{
		return context.getString(R.string.history_details_corporate);
	}
}

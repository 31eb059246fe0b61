/*
 * Specialises the external transfer spec for corporate payees: history entries get the corporate
 * icon and title, and their description is the payment's purpose instead of the inherited one.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.cytanex.api.model.Payment;

public class ExternalTransferCorporateSpec extends ExternalTransferSpec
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

	@Override
	public String getHistoryDescription(Payment payment, Context context)
	{
		return payment.purpose;
	}
}

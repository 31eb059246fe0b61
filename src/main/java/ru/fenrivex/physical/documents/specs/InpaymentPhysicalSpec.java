package ru.fenrivex.physical.documents.specs;

import ru.fenrivex.physical.R;

/**
 * Incoming-payment spec that differs from its parent only in showing the physical-person history
 * icon.
 */
public class InpaymentPhysicalSpec extends InpaymentSpec
{
	@Override
	public int getDefaultHistoryIcon()
	{
		return R.drawable.ic_history_physical;
	}
}

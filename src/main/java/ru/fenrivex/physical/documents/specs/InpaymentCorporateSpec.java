package ru.fenrivex.physical.documents.specs;

import ru.fenrivex.physical.R;

/**
 * Incoming-payment spec that differs from its parent only in showing the corporate history icon.
 */
public class InpaymentCorporateSpec extends InpaymentSpec
{
	@Override
	public int getDefaultHistoryIcon()
	{
		return R.drawable.ic_history_corporate;
	}
}

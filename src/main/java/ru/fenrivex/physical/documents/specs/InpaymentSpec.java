/*
 * Describes incoming payments, which the user only views in history: scheduling is off, no action
 * button is offered, and history shows a fixed title, the payer's name as description and the base
 * details screen.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractTransferDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.base.BaseHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Payment;

public class InpaymentSpec extends AbstractTransferDocumentSpec
{
	@Override
	public IDocument createDocument(Bundle defaultValues)
	{
		return new InpaymentDocument(this, defaultValues);
	}

	@Override
	public String getDocumentType()
	{
		// Значащего типа для входящего платежа нет
		return null;
	}

	@Override
	public String getDefaultTitle(Context context)
	{
		return context.getString(R.string.inpayment);
	}

	@Override
	public int getDefaultActionTitle()
	{
		// Кнопка в истории отсутствует
		return 0;
	}

	@Override
	public boolean allowScheduledPayment()
	{
		return false;
	}

	@Override
	public int getDefaultHistoryIcon()
	{
		return R.drawable.ic_history_default;
	}

	@Override
	public String getHistoryTitle(Payment payment, Context context)
	{
		// Same string resource as the default title, so forms and history entries read alike.
		return context.getString(R.string.inpayment);
	}

	@Override
	public String getHistoryDescription(Payment payment, Context context)
	{
		// Reads the payer's name directly, so the payment passed in must carry a payer.
		return payment.payer.name;
	}

	@Override
	public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(AbstractPayment payment, boolean isCard)
	{
		// Uses the generic BaseHistoryDetailsFragment rather than a dedicated screen; isCard is
		// passed through unchanged.
		return BaseHistoryDetailsFragment.newInstance(payment, isCard);
	}
}

/*
 * Screen for a card block request. It keeps the caller's bundle itself as its arguments, wires its
 * presenter on activity attach and detach, and asks the presenter to load data for the card id
 * stored under CARD_ID.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;

import rx.Subscription;

public class CardBlockFragment extends AbstractDocumentFragment
{
	@Inject CardBlockPresenter presenter;

	public static CardBlockFragment newInstance(Bundle defaultValues)
	{
		// The caller's bundle becomes the arguments directly, unlike the transfer screens that
		// nest it under default_values, so CARD_ID must be a top-level key of that bundle.
		Bundle args = defaultValues;
		CardBlockFragment f = new CardBlockFragment();
		f.setArguments(args);
		return f;
	}

	@Override
	protected void onActivityAttach(BaseActivity activity)
	{
		super.onActivityAttach(activity);
		App.injector().inject(this);
		presenter.attach(this);
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		presenter.detach();
	}

	@Override
	protected Subscription loadTemplate()
	{
		Bundle bundle = getArguments();
		// A missing CARD_ID gives null, and that null is passed on to loadData.
		String id = bundle.getString("CARD_ID");
		return presenter.loadData(id);
	}

	@Override
	protected AbstractDocumentPresenter<?, ?> getPresenter()
	{
		return presenter;
	}
}

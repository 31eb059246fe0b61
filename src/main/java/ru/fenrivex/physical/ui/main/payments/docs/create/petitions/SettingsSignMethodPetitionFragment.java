/*
 * Screen for the petition that changes the document signing method, driven by
 * SettingsSignMethodPetitionPresenter. After a petition is created, the fragment waits for the
 * next back-stack change while it is visible and then reloads the form. It listens on the parent
 * fragment manager from attach until detach.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;

import rx.Subscription;

public class SettingsSignMethodPetitionFragment extends AbstractDocumentFragment
	implements FragmentManager.OnBackStackChangedListener
{
	@Inject
	public SettingsSignMethodPetitionPresenter presenter;

	/**
	 * Set by onPaymentCreated and cleared when the reload runs, so each created petition triggers
	 * at most one reload.
	 */
	private boolean reloadOnResume = false;

	@Override
	protected void onActivityAttach(BaseActivity activity)
	{
		super.onActivityAttach(activity);
		App.injector().inject(this);
		presenter.attach(this);
		getParentFragmentManager().addOnBackStackChangedListener(this);
	}

	@Override
	public void onDetach()
	{
		// The listener is removed before super.onDetach, pairing the add done in onActivityAttach.
		getParentFragmentManager().removeOnBackStackChangedListener(this);
		super.onDetach();
	}

	public static IDocumentFragment newInstance()
	{
		return new SettingsSignMethodPetitionFragment();
	}

	@Override
	public void onPaymentCreated(DocumentDraft draft)
	{
		// The fee flag is turned off on the draft before the base class handles it.
		draft.isShowFee = false;
		reloadOnResume = true;
		super.onPaymentCreated(draft);
	}

	@Override
	protected Subscription loadTemplate()
	{
		return presenter.loadData();
	}

	@Override
	protected AbstractDocumentPresenter getPresenter()
	{
		return presenter;
	}

	@Override
	public void onBackStackChanged()
	{
		if (isVisible() && reloadOnResume)
		{
			// The flag is cleared before reloading, so a back-stack change that fires again does
			// not start a second request. The first child of layoutContent is then removed before
			// the load restarts.
			reloadOnResume = false;
			layoutContent.removeViewAt(0);
			startRequest();
		}
	}
}

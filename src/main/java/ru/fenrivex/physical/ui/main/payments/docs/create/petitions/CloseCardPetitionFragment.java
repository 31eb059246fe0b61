/*
 * Shows the form for the petition to close a card, optionally preset to one card passed through
 * the fragment arguments. loadTemplate reads that card back and passes it to the presenter, which
 * is injected and bound on attach and unbound on detach.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.model.Card;

import rx.Subscription;

/**
 * Form of the petition to close a card; the card may be preset (null lets the user choose it).
 */
public class CloseCardPetitionFragment extends AbstractDocumentFragment {

  /**
   * The single key shared by newInstance, which writes the card, and loadTemplate, which reads it.
   */
  private static final String ARG_CARD = "card";

  @Inject CloseCardPetitionPresenter presenter;

  /**
   * A null card is stored as is and reaches the presenter as null, leaving the card open to
   * choose. The card travels in the arguments so that it survives when Android recreates the
   * fragment.
   */
  public static CloseCardPetitionFragment newInstance(Card card) {
    Bundle args = new Bundle();
    args.putSerializable(ARG_CARD, card);
    CloseCardPetitionFragment fragment = new CloseCardPetitionFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void onActivityAttach(BaseActivity activity) {
    super.onActivityAttach(activity);
    // Injection has to run before attach, or presenter would still be null.
    App.injector().inject(this);
    presenter.attach(this);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    presenter.detach();
  }

  @Override protected Subscription loadTemplate() {
    // Arguments are null when the fragment is built without newInstance; in that case, as with a
    // null card, the presenter is given null.
    Card card = getArguments() == null ? null : (Card) getArguments().getSerializable(ARG_CARD);
    return presenter.loadData(card);
  }

  @Override protected AbstractDocumentPresenter<?, ?> getPresenter() {
    return presenter;
  }
}

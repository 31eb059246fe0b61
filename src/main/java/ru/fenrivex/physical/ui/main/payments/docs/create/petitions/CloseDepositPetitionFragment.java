/*
 * Shows the form for the petition to close a deposit, optionally preset to one deposit carried in
 * the fragment arguments. loadTemplate reads that deposit back and passes it to the presenter. The
 * presenter is injected and bound in onActivityAttach and unbound in onDetach, so calls made
 * through it hold only between those two steps.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.model.Deposit;

import rx.Subscription;

/**
 * Form of the petition to close a deposit; the deposit may be preset (null lets the user choose it).
 */
public class CloseDepositPetitionFragment extends AbstractDocumentFragment {

  /**
   * Key under which newInstance stores the deposit and loadTemplate looks it up; the two must
   * match.
   */
  private static final String ARG_DEPOSIT = "deposit";

  @Inject CloseDepositPetitionPresenter presenter;

  /**
   * Passing null stores null, which later reaches the presenter and leaves the deposit to be
   * chosen. The arguments bundle keeps the deposit across recreation of the fragment.
   */
  public static CloseDepositPetitionFragment newInstance(Deposit deposit) {
    Bundle args = new Bundle();
    args.putSerializable(ARG_DEPOSIT, deposit);
    CloseDepositPetitionFragment fragment = new CloseDepositPetitionFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void onActivityAttach(BaseActivity activity) {
    super.onActivityAttach(activity);
    // This order matters: presenter is null until this call sets it.
    App.injector().inject(this);
    presenter.attach(this);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    presenter.detach();
  }

  @Override protected Subscription loadTemplate() {
    // Falls back to null when no arguments were set, for example after construction without
    // newInstance, so loadData must accept null.
    Deposit deposit = getArguments() == null ? null : (Deposit) getArguments().getSerializable(ARG_DEPOSIT);
    return presenter.loadData(deposit);
  }

  @Override protected AbstractDocumentPresenter<?, ?> getPresenter() {
    return presenter;
  }
}

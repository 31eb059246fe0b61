/*
 * Shows the loan application form through the shared document-form base class. The presenter is
 * injected and bound to this fragment on attach and unbound on detach. loadTemplate takes no
 * input, so every instance asks for the same data.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;

import rx.Subscription;

/**
 * Form of the loan application.
 */
public class LoanOpeningPetitionFragment extends AbstractDocumentFragment {

  @Inject LoanOpeningPetitionPresenter presenter;

  public static LoanOpeningPetitionFragment newInstance() {
    return new LoanOpeningPetitionFragment();
  }

  @Override
  protected void onActivityAttach(BaseActivity activity) {
    super.onActivityAttach(activity);
    // Runs before presenter.attach because the field is null until injection fills it.
    App.injector().inject(this);
    presenter.attach(this);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    presenter.detach();
  }

  /**
   * The subscription from the presenter is returned unchanged to the caller.
   */
  @Override protected Subscription loadTemplate() {
    return presenter.loadData();
  }

  @Override protected AbstractDocumentPresenter<?, ?> getPresenter() {
    return presenter;
  }
}

/*
 * Screen for the account closing petition. The account to close travels in the fragment arguments.
 * The injected presenter is attached when the activity attaches and detached in onDetach, and
 * loadTemplate relabels the create button before asking the presenter to load data for that
 * account.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.model.Account;

import rx.Subscription;

public class AccountClosePetitionFragment extends AbstractDocumentFragment {

  private static final String ARG_DATA = "data";

  @Inject AccountClosePetitionPresenter presenter;

  /**
   * The account is stored as a serializable argument, which Android keeps when the fragment is
   * re-created. Build the fragment through this method, because loadTemplate reads the argument
   * back and casts it to Account.
   */
  public static AccountClosePetitionFragment newInstance(Account data) {
    Bundle args = new Bundle();
    args.putSerializable(ARG_DATA, data);

    AccountClosePetitionFragment fragment = new AccountClosePetitionFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void onActivityAttach(BaseActivity activity) {
    super.onActivityAttach(activity);
    // Injection has to come before attach, since presenter stays null until the injector sets it.
    App.injector().inject(this);
    presenter.attach(this);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    presenter.detach();
  }

  @Override protected Subscription loadTemplate() {
    // The button may not exist yet; in that case the label is left unchanged.
    if (btnCreatePayment != null) {
      btnCreatePayment.setText(R.string.close_account_next);
    }
    Account data = (Account) getArguments().getSerializable(ARG_DATA);
    return presenter.loadData(data);
  }

  @Override protected AbstractDocumentPresenter<?, ?> getPresenter() {
    return presenter;
  }
}

/*
 * Screen for the account opening petition. It takes no arguments, attaches the injected presenter
 * when the activity attaches and detaches it in onDetach. loadTemplate relabels the create button
 * before starting the presenter's load.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;

import rx.Subscription;

public class AccountIssuePetitionFragment extends AbstractDocumentFragment {

  @Inject AccountIssuePetitionPresenter presenter;

  public static AccountIssuePetitionFragment newInstance() {
    return new AccountIssuePetitionFragment();
  }

  @Override
  protected void onActivityAttach(BaseActivity activity) {
    super.onActivityAttach(activity);
    // Injection has to come before attach, since presenter is set only by the injector.
    App.injector().inject(this);
    presenter.attach(this);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    presenter.detach();
  }

  @Override protected Subscription loadTemplate() {
    if (btnCreatePayment != null) {
      btnCreatePayment.setText(R.string.open_account_next);
    }
    return presenter.loadData();
  }

  @Override protected AbstractDocumentPresenter<?, ?> getPresenter() {
    return presenter;
  }
}

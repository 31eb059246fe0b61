/*
 * Screen for the deposit-opening petition. newInstance stores the deposit calculator settings and
 * an optional Bundle of default values as fragment arguments, and onCreate reads them back.
 * Attaching to the activity injects the presenter and attaches this view to it, and detaching
 * releases the view. When the base class asks for the template, the stored arguments go to the
 * presenter's loadData. After a model arrives, the payment is created only if the presenter allows
 * the sign step.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.cytanex.api.model.DepositCalcSettings;

import rx.Subscription;

public class DepositOpeningPetitionFragment extends AbstractDocumentFragment<DepositOpeningPetitionPresenter> {

  /**
   * Argument keys shared by newInstance and onCreate. Both sides must use the same keys.
   */
  private static final String ARG_DEPOSIT_SETTINGS = "deposit_settings";

  private static final String ARG_DEFAULT_VALUES = "default_values";

  @Inject
  DepositOpeningPetitionPresenter presenter;

  private DepositCalcSettings settings;

  private Bundle defaultValues;

  /**
   * defaultValues may be null. getBundle then returns null, and the presenter builds an empty
   * Bundle instead.
   */
  public static DepositOpeningPetitionFragment newInstance(DepositCalcSettings settings, Bundle defaultValues) {
    Bundle args = new Bundle();
    args.putSerializable(ARG_DEPOSIT_SETTINGS, settings);
    args.putBundle(ARG_DEFAULT_VALUES, defaultValues);
    DepositOpeningPetitionFragment fragment = new DepositOpeningPetitionFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Requires arguments set as newInstance does. A fragment created any other way has no
    // arguments and cannot read its settings.
    settings = (DepositCalcSettings) getArguments().getSerializable(ARG_DEPOSIT_SETTINGS);
    defaultValues = getArguments().getBundle(ARG_DEFAULT_VALUES);
  }

  @Override
  protected void onActivityAttach(BaseActivity activity) {
    super.onActivityAttach(activity);
    // Injection must happen before attach, because presenter is filled in by injection.
    App.injector().inject(this);
    presenter.attach(this);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    presenter.detach();
  }

  @Override
  protected Subscription loadTemplate() {
    return presenter.loadData(settings, defaultValues);
  }

  @Override
  public void onReceiveModel(AbstractTemplateModel model) {
    super.onReceiveModel(model);
    // With the presenter shown returning false, the received model only fills the form and no
    // payment is created automatically.
    if (presenter.proceedToSignStep())
      createPayment();
  }

  @Override
  protected DepositOpeningPetitionPresenter getPresenter() {
    return presenter;
  }
}

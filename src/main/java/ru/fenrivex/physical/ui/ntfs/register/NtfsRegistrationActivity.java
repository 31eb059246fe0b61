package ru.fenrivex.physical.ui.ntfs.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.PmStepperView;

import spike.views.Singletoast;

/**
 * Активность регистрации устройства для получения push-уведомлений.
 * <p>
 * Процесс регистрации состоит из двух шагов: первый шаг отображается
 * фрагментом {@link NtfsRegisterDeviceFragment}, второй шаг отображается
 * фрагментом {@link NtfsConfirmDeviceFragment}.
 */
public class NtfsRegistrationActivity extends ToolbarActivity
    implements NtfsRegisterDeviceFragment.Callbacks, NtfsConfirmDeviceFragment.Callbacks {

  @BindView(R.id.stepper) PmStepperView stepper;
  /**
   * The router keeps this activity as its host from construction on.
   */
  private final NtfsRegistrationActivityRouter router = new NtfsRegistrationActivityRouter(this);

  public static Intent getStartIntent(Context context) {
    return new Intent(context, NtfsRegistrationActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ntfs_registration);
    ButterKnife.bind(this);
    // The register step is added on first creation only; on recreation the fragments are restored.
    if (savedInstanceState == null) {
      router.showNtfsRegisterDeviceFragment();
    }
  }

  @Override
  public void onBackPressed() {
    // Popping the confirm step returns true, and the stepper moves back to stay in step. An empty
    // back stack means the user is on the first step, which cancels.
    if (getSupportFragmentManager().popBackStackImmediate()) {
      stepper.previousStep();
    } else {
      router.onRegistrationCancelled();
    }
  }

  @Override
  public void onDeviceRegistrationCompleted(String registrationId) {
    // Adds the confirm fragment first, then advances the stepper.
    router.showNtfsConfirmDeviceFragment(registrationId);
    stepper.nextStep();
  }

  @Override
  public void onDeviceRegistrationFatalError() {
    router.onRegistrationError();
  }

  @Override
  public void onDeviceConfirmationCompleted() {
    Singletoast.show(this, R.string.ntfs_registration_completed);
    router.onRegistrationCompleted();
  }

  @Override
  protected boolean isSessionAware() {
    return false;
  }
}

/*
 * Shows the phone-number step of device registration. The click handler shows progress and passes
 * the current phone value to the presenter, and the fragment keeps the returned subscription. The
 * presenter reports back through three paths: success hands the registration id to the host, an
 * ordinary error is shown by the base fragment, and a fatal error tells the host to end
 * registration. Injection and attachment happen on activity attach; detach releases the presenter
 * and the host callbacks.
 */
package ru.fenrivex.physical.ui.ntfs.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.widgets.PmPhoneEditField;

/**
 * Первый шаг регистрации устройства для получения push-уведомлений.
 */
public class NtfsRegisterDeviceFragment extends BaseFragment {
  @Inject NtfsRegisterDevicePresenter presenter;
  @BindView(R.id.field_phone) PmPhoneEditField fieldPhone;
  private Callbacks callbacks;

  public NtfsRegisterDeviceFragment() {
  }

  public static NtfsRegisterDeviceFragment newInstance() {
    return new NtfsRegisterDeviceFragment();
  }

  @Override
  protected void onActivityAttach(BaseActivity activity) {
    super.onActivityAttach(activity);
    App.injector().inject(this);
    presenter.attach(this);
    // The host must implement Callbacks, or this cast throws.
    callbacks = (Callbacks) activity;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    presenter.detach();
    callbacks = null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_ntfs_register_device, container, false);
    bind(view);
    // This runs after bind, which is the call that assigns fieldPhone.
    fieldPhone.setValueFormatter(new PmPhoneEditField.ValueFormatter(true));
    return view;
  }

  @OnClick(R.id.btn_proceed)
  void onButtonProceedClick() {
    // Unlike the confirm step, there is no local empty check here; the phone value goes straight
    // to the presenter.
    showProgress();
    addSubscription(presenter.registerDevice(fieldPhone.getCurrentValue()));
  }

  /**
   * registrationId is the random id the presenter generated. The confirm step needs it to derive
   * the push key.
   */
  public void onDeviceRegistrationCompleted(String registrationId) {
    hideProgress();
    callbacks.onDeviceRegistrationCompleted(registrationId);
  }

  @Override
  public void onError(String message) {
    hideProgress();
    super.onError(message);
  }

  /**
   * onError leaves the user on this screen, whereas this path ends the flow through the host.
   */
  public void onFatalError() {
    hideProgress();
    callbacks.onDeviceRegistrationFatalError();
  }

  public interface Callbacks {
    void onDeviceRegistrationCompleted(String registrationId);
    void onDeviceRegistrationFatalError();
  }
}

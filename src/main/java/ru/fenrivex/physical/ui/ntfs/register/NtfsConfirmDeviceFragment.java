/*
 * Shows the confirmation-code step of device registration. It keeps the registration id passed in
 * through its arguments, checks that the user entered a code, and hands both to the presenter; the
 * fragment keeps the subscription the presenter returns. The presenter is injected and attached
 * when the host activity attaches, and detached on detach. The host, cast to Callbacks, is told
 * when confirmation ends, and progress is hidden on both the completion path and the error path.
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
import ru.fenrivex.physical.ui.widgets.PmEditField;

/**
 * Заключительный шаг регистрации устройства для получения push-уведомлений.
 * <p>
 * Значение {@code regId} регистрации передаётся методу {@link #newInstance(String)}
 * в виде value параметра {@code data}.
 */
public class NtfsConfirmDeviceFragment extends BaseFragment {
  /**
   * Bundle key under which newInstance stores the registration id and from which the register
   * click reads it back.
   */
  private static final String ARG_DATA = "data";
  @Inject NtfsConfirmDevicePresenter presenter;
  @BindView(R.id.field_code) PmEditField fieldCode;
  private Callbacks callbacks;

  public NtfsConfirmDeviceFragment() {
  }

  /**
   * @param data значение {@code regId} регистрации
   */
  public static NtfsConfirmDeviceFragment newInstance(String data) {
    Bundle args = new Bundle();
    args.putString(ARG_DATA, data);
    NtfsConfirmDeviceFragment fragment = new NtfsConfirmDeviceFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void onActivityAttach(BaseActivity activity) {
    super.onActivityAttach(activity);
    App.injector().inject(this);
    presenter.attach(this);
    // The cast throws ClassCastException if the hosting activity does not implement Callbacks.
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
    View view = inflater.inflate(R.layout.fragment_ntfs_confirm_device, container, false);
    bind(view);
    return view;
  }

  @OnClick(R.id.btn_register)
  void onButtonRegisterClick() {
    String code = fieldCode.getCurrentValue();
    // An empty code is rejected here with a field error, so no request is sent and no progress
    // indicator is shown.
    if (code.isEmpty()) {
      fieldCode.setError(R.string.ntfs_registration_err_code);
    } else {
      showProgress();
      String data = getArguments().getString(ARG_DATA);
      addSubscription(presenter.confirmDevice(data, code));
    }
  }

  /**
   * The presenter calls this after the whole confirmation chain completes; callbacks is non-null
   * only between attach and detach.
   */
  public void onDeviceConfirmationCompleted() {
    hideProgress();
    callbacks.onDeviceConfirmationCompleted();
  }

  @Override
  public void onError(String message) {
    hideProgress();
    super.onError(message);
  }

  public interface Callbacks {
    void onDeviceConfirmationCompleted();
  }
}

/*
 * Shows a signing dialog for setting the default SBP bank. It attaches an injected presenter, then
 * sets the title, button text, an optional message and an optional code field, and on show asks
 * the presenter for a one-time code. Code errors and request errors share one counter that locks
 * input after repeated failures, after which the proceed button dismisses instead of submitting.
 * When the code field is hidden, the dialog acts as a plain confirmation whose button only closes
 * it.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.common.signing.AbstractSigningDialog;
import ru.fenrivex.physical.ui.common.signing.AbstractSigningPresenter;

public class SbpDefaultBankDialog extends AbstractSigningDialog {

  @Inject SbpDefaultBankDialogPresenter presenter;
  /**
   * Only incremented in this class, so once it passes two the dialog stays locked for the rest of
   * its life.
   */
  private int errorsCount = 0;

  SbpDefaultBankDialog(@NonNull Context context, String title, String message, int actionId,
                       boolean isCodeRequired) {
    super(context);
    // Injection must come before attach, because the presenter field is empty until the injector
    // fills it.
    App.injector().inject(this);
    presenter.attach(this);

    // The retry link is hidden, so this dialog offers no in-place resend of the code.
    textRetry.setVisibility(View.GONE);

    toolbar.setTitle(title);
    btnProceed.setText(actionId);

    if (!TextUtils.isEmpty(message)) {
      textMessage.setText(message);
      textMessage.setVisibility(View.VISIBLE);
    }

    if (!isCodeRequired) {
      fieldCode.setVisibility(View.GONE);
    }

    // Opens the keyboard with the window so the code can be typed right away.
    final Window dialogWindow = getWindow();
    if (dialogWindow != null) {
      dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
  }

  @Override
  protected AbstractSigningPresenter<?> getPresenter() {
    return presenter;
  }

  @Override
  public void show() {
    super.show();
    // Every show() with the code field visible starts a new code request, so showing the dialog
    // again requests another code.
    if (fieldCode.getVisibility() != View.GONE) {
      startRequest();
    }
  }

  /**
   * The progress state stays until the presenter calls back through onReceiveCode or
   * onReceiveResult; the request subscription is tracked by the dialog through addSubscription.
   */
  protected void startRequest() {
    startSmsRetriver();
    lce.showProgress();
    addSubscription(presenter.requestCode());
  }

  @Override
  protected void onReceiveCode(@Nullable String code) {
    super.onReceiveCode(code);
    // The presenter passes a null code, and the field title is rebuilt by formatting the hint with
    // an empty string.
    fieldCode.setTitle(getContext().getString(R.string.signing_code_hint_format, ""));
  }

  @Override
  public void onCodeError() {
    lce.showContent();
    countErrors();
    // Clears the rejected code so the next attempt starts from an empty field.
    fieldCode.setCurrentValue("");
    fieldCode.setError(R.string.signing_error_code);
  }

  @Override
  protected void onReceiveResult(Boolean result, String message) {
    super.onReceiveResult(result, message);
  }

  @Override
  public void onError(String message) {
    lce.showContent();
    countErrors();
    new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
      .setTitle(R.string.password_recovery_blocked_title)
      .setMessage(message)
      .setPositiveButton(R.string.ok, null)
      .create().show();
  }

  // After more than two errors the code input is locked and the button turns into "cancel"
  private void countErrors() {
    errorsCount++;
    // With the count starting at 0, the third error (count 3) is the first to lock the input.
    if (errorsCount > 2) {
      InputMethodManager imm = App.core().getInputMethodManager();
      imm.hideSoftInputFromWindow(layout.getWindowToken(), 0);
      fieldCode.setEnabled(false);
      btnProceed.setText(R.string.fingerprint_auth_cancel);
    }
  }

  @Override
  protected void onButtonProceedClick() {
    // The cancel label doubles as a state flag: once countErrors swaps it in, a tap closes the
    // dialog instead of sending the code.
    if (btnProceed.getText().equals(getContext().getString(R.string.fingerprint_auth_cancel))) {
      dismiss();
    } else if (fieldCode.getVisibility() == View.GONE) {
      dismiss();
    } else {
      super.onButtonProceedClick();
    }
  }
}

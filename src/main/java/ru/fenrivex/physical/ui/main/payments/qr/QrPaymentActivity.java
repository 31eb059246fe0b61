/*
 * Runs the QR payment screen. A QR code, either scanned by the camera or passed in under
 * `extra_url` inside the `default_values` bundle, is stored back into that intent bundle and sent
 * to `presenter.loadTemplate`. Result methods such as `onReceivePayment`,
 * `onReceiveSbpSubscription` and `onWebQrLogin` hide progress and hand off to the router, which
 * starts the next screen and finishes this one. The error and repeat methods instead show dialogs.
 * The two dialog fields are each created at most once, and whether either is still on screen
 * decides if the onward transition is animated.
 */
package ru.fenrivex.physical.ui.main.payments.qr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpB2CHasOperationDialog;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpB2CNotActivatedDialog;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Payment;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class QrPaymentActivity extends AbstractQrScanActivity {

  /**
   * Key of the QR text inside the `default_values` bundle. It is used both when reading a code
   * passed in at start and when writing a freshly scanned one.
   */
  private static final String EXTRA_URL = "extra_url";

  public static Intent getStartIntent(Context context) {
    return getStartIntent(context, null);
  }

  public static Intent getStartIntent(Context context, Bundle bundle) {
    return getStartIntent(context, bundle, QrPaymentActivity.class);
  }

  @Inject QrPaymentPresenter presenter;
  @BindView(R.id.sbp_icon) ImageView sbpIcon;

  private final QrPaymentActivityRouter router = new QrPaymentActivityRouter(this);

  /**
   * A code handed in at start. `prepareForScan` uses it once and then sets it to null, so later
   * scans go through the camera.
   */
  private String code;
  /**
   * Each dialog field is filled on first use and never reset, so a non-null field stops a second
   * copy from being created.
   */
  private SbpB2CNotActivatedDialog sbpTcpNotActivatedDialog;
  private SbpB2CHasOperationDialog sbpB2cHasOperationDialog;

  /**
   * Lifecycle
   */

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    App.injector().inject(this);
    super.onCreate(savedInstanceState);
    presenter.attach(this);

    // With no bundle, `code` stays null. A bundle without `extra_url` gives "", which
    // `TextUtils.isEmpty` treats the same way, so both cases fall back to the camera.
    Bundle bundle = getIntent().getBundleExtra("default_values");
    if (bundle != null) {
      code = bundle.getString(EXTRA_URL, "");
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.detach();
  }

  /**
   * Exceptions
   */

  public void onSbpQrError() {
    // The icon replaces the hidden camera preview behind the error dialog.
    sbpIcon.setVisibility(View.VISIBLE);
    qrCameraWidget.setVisibility(View.INVISIBLE);
    onErrorDialog();
  }

  /**
   * Any open SBP dialog is dismissed first, so only this non-cancelable error remains. Its single
   * button leaves the screen through `onBackPressed`.
   */
  public void onErrorDialog() {
    if (sbpTcpNotActivatedDialog != null && sbpTcpNotActivatedDialog.getDialog() != null &&
        sbpTcpNotActivatedDialog.getDialog().isShowing()) {
      sbpTcpNotActivatedDialog.dismiss();
    }
    if (sbpB2cHasOperationDialog != null && sbpB2cHasOperationDialog.getDialog() != null &&
        sbpB2cHasOperationDialog.getDialog().isShowing()) {
      sbpB2cHasOperationDialog.dismiss();
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog);
    builder.setTitle(R.string.sbp_transfer_not_allowed_title);
    builder.setMessage(R.string.sbp_set_default_bank_error_timeout);
    builder.setCancelable(false);
    builder.setPositiveButton(R.string.qr_not_succes_button, (dialog, which) -> {
      dialog.dismiss();
      onBackPressed();
    });
    showDialog(builder);
  }

  @Override protected void prepareForScan() {
    if (TextUtils.isEmpty(code)) {
      super.prepareForScan();
    } else {
      // The camera is hidden and the subscription is set up before the passed-in code is emitted,
      // so the code takes the same path as a scanned one.
      qrCameraWidget.setVisibility(View.INVISIBLE);
      subscribeForCodes();
      scanResultSubject.onNext(code);
      code = null;
    }
  }

  public void onReceiveSbpSubscription(Bundle bundle) {
    hideProgress();
    // Only the exact string "true" counts, and a missing key reads as "false". For example, "TRUE"
    // gives `isIdentical` = false.
    boolean isIdentical = "true".equals(bundle.getString("SUBSCRIPTION_IDENTICAL", "false"));
    router.createSubscription(bundle, isIdentical);
  }

  public void onReceivePayment(Payment payment) {
    hideProgress();
    boolean notActivatedTcpDialogHidden = sbpTcpNotActivatedDialog == null
        || sbpTcpNotActivatedDialog.getDialog() == null
        || !sbpTcpNotActivatedDialog.getDialog().isShowing();

    boolean hasOperationDialogHidden = sbpB2cHasOperationDialog == null
        || sbpB2cHasOperationDialog.getDialog() == null
        || !sbpB2cHasOperationDialog.getDialog().isShowing();
    // `animate` is true only when neither dialog is showing. If one is open, the router starts the
    // next screen without animation.
    boolean animate = notActivatedTcpDialogHidden && hasOperationDialogHidden;
    // This bundle already holds the scanned code, because `subscribeForCodes` stored it under
    // `extra_url`.
    router.createDocument(payment, getIntent().getBundleExtra("default_values"),
        animate);
  }

  public void onRepeatPayment(Payment payment) {
    hideProgress();

    if (sbpTcpNotActivatedDialog != null && sbpTcpNotActivatedDialog.getDialog() != null &&
        sbpTcpNotActivatedDialog.getDialog().isShowing()) {
      sbpTcpNotActivatedDialog.dismiss();
    }

    // The message is the formatted amount, followed by each non-empty counterparty name, merchant
    // name and purpose after a blank line. For example, an amount plus a purpose gives
    // "amount\n\npurpose".
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(Format.amount(payment.amount, payment.currency));

    if (!TextUtils.isEmpty(payment.sbpData.counterpartyName)) {
      stringBuilder.append("\n\n");
      stringBuilder.append(payment.sbpData.counterpartyName);
    }

    if (!TextUtils.isEmpty(payment.sbpData.merchantName)) {
      stringBuilder.append("\n\n");
      stringBuilder.append(payment.sbpData.merchantName);
    }

    if (!TextUtils.isEmpty(payment.purpose)) {
      stringBuilder.append("\n\n");
      stringBuilder.append(payment.purpose);
    }

    // The dialog is shown only on the first call. Later calls build the text but leave the
    // existing dialog unchanged.
    if (sbpB2cHasOperationDialog == null) {
      sbpB2cHasOperationDialog = new SbpB2CHasOperationDialog();
      sbpB2cHasOperationDialog.show(getSupportFragmentManager(), null);
      sbpB2cHasOperationDialog.setOnUpdateClick(v -> onBackPressed());
      sbpB2cHasOperationDialog.setMessage(stringBuilder.toString());
    }
  }

  /**
   * Abstract implementation
   */

  @Override
  protected void subscribeForCodes() {
    // The earlier subscription is dropped, so only one listener reacts to codes.
    if (codesSub != null && !codesSub.isUnsubscribed()) {
      codesSub.unsubscribe();
    }
    // `first()` takes one code and then completes. Each call therefore handles a single scan, and
    // scanning again needs a new call to this method.
    codesSub = scanResultSubject.first()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(code -> {
          Timber.d("scanned code: %s", code);
          stopScan();
          showProgress();

          // The code is written into the intent's `default_values` bundle, creating the bundle
          // when absent. The extra is then set again, so later reads of the intent, including
          // `onReceivePayment`, see this code.
          Bundle bundle = getIntent().getBundleExtra("default_values");
          if (bundle == null) {
            bundle = new Bundle();
            bundle.putString(EXTRA_URL, code);
          } else {
            bundle.putString(EXTRA_URL, code);
          }

          getIntent().putExtra("default_values", bundle);
          addSubscription(presenter.loadTemplate(code));
        });
  }

  void onNotActivatedTcpError(String code) {
    hideProgress();
    if (sbpTcpNotActivatedDialog == null) {
      sbpTcpNotActivatedDialog = new SbpB2CNotActivatedDialog();
      // The retry button reloads the template for the same code that failed, showing progress
      // again. Because the dialog is created only once, retries keep using the first failing code.
      sbpTcpNotActivatedDialog.setOnUpdateClick(v -> {
        showProgress();
        addSubscription(presenter.loadTemplate(code));
      });
      sbpTcpNotActivatedDialog.show(getSupportFragmentManager(), null);
    }
  }

  public void onWebQrLogin(String uuid) {
    hideProgress();
    router.webQrLogin(uuid);
  }
}

/*
 * Shows the document-signing screen for setting or deleting the default SBP bank. The draft's
 * fields are listed read-only. Pre-signing requests a code and stores the returned operation id as
 * the draft's payment id, and signing sends that id with the entered code. The operation sub type
 * travels from newInstance through the arguments to the presenter. Outcomes go to the host
 * activity through Callbacks when the host implements it, and retries and sign errors are capped
 * by separate counters.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignFragment;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.cytanex.api.model.Fee;

public class SbpDefaultBankFragment extends AbstractDocumentSignFragment {
  /**
   * Both counters use this cap but compare differently: retries stop once two have been made,
   * while sign errors turn fatal on the third.
   */
  private static final int MAX_TRY_COUNT = 2;
  private int errorsCount = 0;
  private int retryCount = 0;

  @Inject SbpDefaultBankPresenter presenter;
  /**
   * Null when the host activity does not implement Callbacks and again after detach; every use
   * checks for null first.
   */
  private Callbacks callbacks;
  private static final String EXTRA_OPERATION_SUB_TYPE = "EXTRA_OPERATION_SUB_TYPE";


  public static SbpDefaultBankFragment newInstance(
      DocumentDraft document, String operationSubType) {
    Bundle args = new Bundle();
    args.putString(EXTRA_OPERATION_SUB_TYPE, operationSubType);

    final SbpDefaultBankFragment result = new SbpDefaultBankFragment();
    // The draft goes into a field, not into the arguments Bundle.
    result.documentDraft = document;
    result.setArguments(args);
    return result;
  }

  @Override
  public SbpDefaultBankPresenter getPresenter() {
    return presenter;
  }

  @Override
  protected void onActivityAttach(BaseActivity activity) {
    super.onActivityAttach(activity);
    App.injector().inject(this);
    presenter.attach(this);
    // The sub type is handed to the presenter, which is made anew with each attach; the arguments
    // keep it for a screen that the system restores.
    presenter.setOperationSubType(requireArguments().getString(EXTRA_OPERATION_SUB_TYPE));
    if (activity instanceof Callbacks) {
      this.callbacks = (Callbacks) activity;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    presenter.detach();
    callbacks = null;
  }

  @Override
  protected void prepareUi() {
    // Removes the left margin of the fields block before the base class prepares the rest of the
    // screen.
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutFields.getLayoutParams();
    params.leftMargin = 0;
    layoutFields.setLayoutParams(params);
    super.prepareUi();

    fieldCode.setMaxLength(6);
  }

  @Override
  protected void populateSignFields(PmLayoutBuilder builder) {
    for (DocumentDraft.Field sf : documentDraft.fields) {
      // Each field shows its label and pretty value, with the no-op mapper applied.
      builder.add(sf.label, sf.prettyValue, PmLayoutBuilder.NOP_MAPPER, "void");
    }
  }

  @Override
  protected void prepareUiFromDocument() {
    fieldName.setVisibility(View.GONE);
    btnPay.setText(R.string.signing_apply);
  }

  @Override
  protected void onRequestWillStart() {
    lce.showProgress();
  }

  @Override
  protected void onButtonCodeRetryClick() {
    // Example: with retryCount at 0 or 1, a new code is requested and the count is raised; at 2
    // the host gets the max-try error instead.
    if (retryCount >= MAX_TRY_COUNT) {
      if (callbacks != null) {
        callbacks.onDefaultBankError(getAppString(R.string.sbp_default_bank_max_try_count));
      }
    } else {
      retryCount++;
      fieldCode.setCurrentValue("");
      lce.showProgress();
      // A fresh pre-sign replaces the draft's operation id through onPreSignComplete, so the next
      // sign call confirms the new operation.
      addSubscription(presenter.preSignDocument(documentDraft.paymentId, documentDraft));
    }
  }

  @Override
  protected void onButtonPayClick() {
    // Mobile signing gets its own progress view; any other method, including a null one, uses the
    // standard view.
    if ("mobile_sign".equals(getPresenter().session.getPaymentSignMethod())) {
      showProgressMobileSign();
    } else {
      showProgress();
    }
    addSubscription(presenter.signDocument(documentDraft.paymentId, documentDraft, fieldCode.getCurrentValue()));
  }

  @Override
  public void onPreSignComplete(Fee fee, String paymentId) {
    // The id is stored before the base handling runs, so later sign and retry calls send this
    // operation id.
    documentDraft.paymentId = paymentId;
    super.onPreSignComplete(fee, paymentId);
  }

  @Override
  protected void setupCodeField(String signCode) {
    // Subscribes to incoming codes first, then shows the code field and the resend button.
    subscribeForCodes();
    {
      fieldCode.setVisibility(View.VISIBLE);
      fieldCode.setTitle(R.string.sbp_default_bank_field_code_title);

      btnCodeRetry.setText(R.string.sbp_default_bank_retry_title);
      btnCodeRetry.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onSignComplete() {
    hideProgress();
    if (callbacks != null) {
      callbacks.onDefaultBankConfirmed(presenter.getOperationSubType());
    }
  }

  @Override
  public void onSignError(final String message) {
    hideProgress();
    errorsCount++;
    // With errorsCount at 1 or 2, an alert is shown; the third error is passed to
    // onSignFatalError, which reports it to the host.
    if (errorsCount > MAX_TRY_COUNT) {
      onSignFatalError(message, false);
    } else {
      showDialog(new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
        .setTitle(R.string.sbp_error_title)
        .setMessage(message)
        .setPositiveButton(R.string.ok, null)
      );
    }
  }

  @Override
  public void onSignFatalError(String message, boolean cancelled) {
    hideProgress();
    if (callbacks != null) {
      // The message goes to the host whatever the cancelled flag says.
      callbacks.onDefaultBankError(message);
    }
  }

  /**
   * The host receives the sub type on confirmation, so it can tell which operation, set or DELETE,
   * finished.
   */
  public interface Callbacks {
    void onDefaultBankConfirmed(String operationSubType);
    void onDefaultBankError(String error);
  }
}

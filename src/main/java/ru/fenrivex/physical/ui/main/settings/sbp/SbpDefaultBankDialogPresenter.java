/*
 * Runs the two server steps behind SbpDefaultBankDialog. requestCode starts the default-bank
 * operation and keeps the returned operation id, and createSendCodeQuery later confirms that id
 * with the user's code. That id is the only state shared between the two steps, so confirming
 * before a successful request sends a null id. Confirmation statuses become either a PmException
 * tagged INVALID_AUTH_CODE or a SendCodeResult carrying success and a message.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.PmException;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.common.signing.AbstractSigningPresenter;
import ru.cytanex.api.model.IsFrontApiError;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.sbp.http.responses.SbpSetDefaultBankResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SbpDefaultBankDialogPresenter extends AbstractSigningPresenter<SbpDefaultBankDialog> {
  private final JsonApi jsonApi;
  /**
   * Written only by requestCode's success callback; every new request overwrites the previous id.
   */
  private String sbpOperationId;

  @Inject
  public SbpDefaultBankDialogPresenter(JsonApi api, AuthCodeManager authCodeManager, Session session) {
    super(authCodeManager, session);
    jsonApi = api;
  }

  @Override
  protected Observable<SendCodeResult> createSendCodeQuery(String code) {
    return jsonApi.confirmSbpDefaultBank(sbpOperationId, code)
        .toObservable()
        .compose(this.toMainThread())

        .flatMap(response -> {
          SendCodeResult result;
          switch (response.status) {
            // A retryable wrong code is emitted as an error, not as a SendCodeResult.
            case "INVALID_OTP":
              IsFrontApiError sbpError = new IsFrontApiError("INVALID_AUTH_CODE", getViewContext().getString(R.string.sbp_set_default_bank_error_otp));
              return Observable.error(new PmException(sbpError));
            case "INVALID_OTP_FINAL":
              result = new SendCodeResult(false, getAppString(R.string.sbp_set_default_bank_error));
              break;
            case "SUCCESS":
              result = new SendCodeResult(true, getAppString(R.string.settings_sbp_confirm_dialog_message));
              break;
            // Any other status, including an unknown one, becomes a failed result with the timeout
            // message.
            default:
              result = new SendCodeResult(false, getAppString(R.string.sbp_set_default_bank_error_timeout));
              break;
          }
          return Observable.just(result);
        });
  }

  @Override
  protected Subscription requestCode() {
    return jsonApi.setSbpDefaultBank()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new PmSub<SbpSetDefaultBankResponse>() {
          @Override
          protected void callOnError(SbpDefaultBankDialog view, Throwable error, String msg) {
            // A failed code request ends the flow with a negative result carrying the error text.
            view.onReceiveResult(false, msg);
          }

          @Override
          protected void callOnNext(SbpDefaultBankDialog view, SbpSetDefaultBankResponse response) {
            sbpOperationId = response.operationId;
            // No code value is passed; the dialog only needs the signal that the code request
            // succeeded.
            view.onReceiveCode(null);
          }
        });
  }
}

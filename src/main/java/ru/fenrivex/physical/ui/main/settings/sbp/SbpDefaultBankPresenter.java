/*
 * Talks to the SBP default-bank endpoints for SbpDefaultBankFragment in place of the base signing
 * flow. Both pre-sign paths send a set-default-bank request built from the stored operation sub
 * type and return the new operation id to the fragment. Both sign paths confirm that id with the
 * user's code. The sub type has to be set through setOperationSubType before either step, because
 * it fills the request and chooses the final-failure message. Confirmation statuses map to true or
 * to a PmException, which goes through the base class's onSignError.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.PmException;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignPresenter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.IsFrontApiError;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.sbp.http.requests.SbpSetDefaultBankRequest;
import ru.cytanex.apijson.sbp.http.responses.SbpSetDefaultBankResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Назначение банка получателя операций по переводам через СБП
 */
public class SbpDefaultBankPresenter extends AbstractDocumentSignPresenter<SbpDefaultBankFragment> {

  private final JsonApi jsonApi;
  /**
   * Null until the fragment sets it on attach; it is compared with DELETE without regard to case.
   */
  private String operationSubType;

  @Inject
  public SbpDefaultBankPresenter(IsFrontApi api,
                                 JsonApi jsonApi,
                                 Session session,
                                 AuthCodeManager am,
                                 Store store) {
    super(api, session, am, store);
    this.jsonApi = jsonApi;
  }

  @Override
  public Subscription preSignDocument(final String operationId, DocumentDraft document) {
    // Every pre-sign takes the SMS path, whichever method a caller uses.
    return preSignDocumentSms(operationId, document);
  }

  @Override
  public Subscription preSignDocumentSms(final String operationId, DocumentDraft document) {
    SbpSetDefaultBankRequest request = new SbpSetDefaultBankRequest(operationSubType);
    return jsonApi.setSbpDefaultBank(request)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new PmSub<SbpSetDefaultBankResponse>() {
          @Override
          protected void callOnNext(SbpDefaultBankFragment view, SbpSetDefaultBankResponse response) {
            // No fee is passed; the fragment stores the operation id as the draft's payment id.
            view.onPreSignComplete(null, response.operationId);
          }

          @Override
          protected void callOnError(SbpDefaultBankFragment view, Throwable error, String msg) {
            view.onPreSignError(msg);
          }
        });
  }

  @Override
  public Subscription signDocument(final String operationId, DocumentDraft document, String codeValue) {
    // Signing always goes through the SMS-code confirmation, whatever sign method the session
    // reports.
    return signDocumentSms(operationId, document, codeValue);
  }

  @Override
  public Subscription signDocumentSms(String operationId, DocumentDraft document, String codeValue) {
    return jsonApi.confirmSbpDefaultBank(operationId, codeValue)
        .flatMapObservable(response -> {
          switch (response.status) {
            case "INVALID_OTP":
              IsFrontApiError error = new IsFrontApiError("INVALID_AUTH_CODE", getAppString(R.string.sbp_set_default_bank_error_otp));
              return Observable.error(new PmException(error));
            case "INVALID_OTP_FINAL":
              // Unlike the retryable case, the final wrong code is tagged INVALID_SIGNATURE, and
              // its text depends on the sub type: DELETE in any letter case gets the delete
              // message, and everything else gets the set message.
              if ("DELETE".equalsIgnoreCase(operationSubType)) {
                IsFrontApiError errorDelete = new IsFrontApiError("INVALID_SIGNATURE", getAppString(R.string.sbp_delete_default_bank_error));
                return Observable.error(new PmException(errorDelete));
              } else {
                IsFrontApiError errorSet = new IsFrontApiError("INVALID_SIGNATURE", getAppString(R.string.sbp_set_default_bank_error));
                return Observable.error(new PmException(errorSet));
              }
            case "SUCCESS":
              return Observable.just(true);
            // An unknown status gets the timeout message but keeps the INVALID_AUTH_CODE tag.
            default:
              IsFrontApiError apiError = new IsFrontApiError("INVALID_AUTH_CODE", getAppString(R.string.sbp_set_default_bank_error_timeout));
              return Observable.error(new PmException(apiError));
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new PmSub<Boolean>() {
          @Override
          protected void callOnNext(SbpDefaultBankFragment view, Boolean response) {
            view.onSignComplete();
          }

          @Override
          protected void callOnError(SbpDefaultBankFragment view, Throwable error, String msg) {
            // The error is reported first and then sent through the base class's onSignError
            // rather than straight to the view.
            reportError(error);
            SbpDefaultBankPresenter.this.onSignError(error);
          }
        });
  }

  public void setOperationSubType(String operationSubType) {
    this.operationSubType = operationSubType;
  }

  public String getOperationSubType() {
    return operationSubType;
  }
}

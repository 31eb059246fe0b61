/*
 * Loads everything the SBP transfer form needs, builds its SbpTransferModel and turns the filled
 * form into a saved petition draft. loadTemplate joins the SBP status, the bank list, two account
 * lists and four parameters into one model. It also registers a listener that tells the fragment
 * when to show its create button. createPaymentRequest first validates the transfer and keeps the
 * payee name and operation id, then saves the petition and builds the draft from the saved result.
 * Payment errors become dialogs that may also reset the form, and detach removes the listener from
 * the model.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.params.IbankPersonalDataPolicyUrl;
import ru.fenrivex.physical.api.params.IbankSbpAgreementUrl;
import ru.fenrivex.physical.api.params.IbankSbpTariffsUrl;
import ru.fenrivex.physical.api.params.IbankSbpTpo1630_timeout;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.models.SbpTransferModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.IsFrontApiException;
import ru.cytanex.api.model.IsFrontApiError;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.JsonError;
import ru.cytanex.apijson.http.HttpJsonModel;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SbpTransferPresenter
        extends AbstractDocumentPresenter<SbpTransferFragment, SbpTransferModel> {

    private final JsonApi jsonApi;
    private final IsFrontParams isFrontParams;

    private String payeePam;

    /**
     * Parameter values equal to this text are treated like empty ones, so no link is added for
     * them.
     */
    private static final String NULL = "null";

    /**
     * Only a change of the "button" field matters here; it tells an attached fragment to reveal
     * its create button, and nothing happens once the view is gone.
     */
    private final TemplateModel.EventListener listener = new TemplateModel.EventListener() {
        @Override
        public void onFieldValueChanged(String fieldName, String newValue) {
            final SbpTransferFragment view = getView();
            if (view == null) {
                return;
            }
            if ("button".equals(fieldName)) {
                view.localNextStep();
            }
        }
    };

    /**
     * Constructor
     * @param api {@link IsFrontApi}
     */
    @Inject
    SbpTransferPresenter(IsFrontApi api, JsonApi jsonApi, IsFrontParams isFrontParams, Session session) {
        super(api, session);
        this.jsonApi = jsonApi;
        this.isFrontParams = isFrontParams;
    }

    /**
     * Identifier guid is got, verified and can be processed.
     * @param guid got identifier guid.
     */
    public void phoneConfirmResult(String guid) {
        model.addC2CSubscription(guid);
        model.enableFirstStepFields(false);
    }

    Subscription loadTemplate(Bundle values) {
        // combineLatest waits until all eight sources have emitted before it builds a model, and
        // any later emission builds and delivers a new model. Loading runs on the io scheduler,
        // and the result is delivered on the main thread.
        return Observable.combineLatest(
                jsonApi.sbpStatus(false).toObservable(),
                jsonApi.sbpBankList().toObservable(),
                session.sbpAccounts().firstOrLoad(false, false),
                session.accounts().firstOrLoad(false, false),
                isFrontParams.getOrLoad(IbankSbpTpo1630_timeout.class),
                isFrontParams.getOrLoad(IbankSbpTariffsUrl.class).map(IbankSbpTariffsUrl::value),
                isFrontParams.getOrLoad(IbankSbpAgreementUrl.class).map(IbankSbpAgreementUrl::value),
                isFrontParams.getOrLoad(IbankPersonalDataPolicyUrl.class).map(IbankPersonalDataPolicyUrl::value),
                (status, banks, sbpAccounts, accounts, timeout, tariffsUrl, agreementUrl, dataPolicyUrl) -> {
                    // The offered assets are accounts that pass PREDICATE_NO_SP_ACCOUNT, have a
                    // non-null number listed among the SBP accounts and allow outgoing transfers.
                    List<Asset<?>> assets = AssetUtils.fromAccounts(accounts)
                            .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                            .filter(asset -> asset.accountNumber() != null && sbpAccounts.contains(asset.accountNumber()))
                            .filter(Asset::allowOut).toList();
                    SbpTransferModel.Builder modelBuilder = new SbpTransferModel.Builder(getViewContext());
                    // When a bundle is given, the extra keys are written into that same bundle.
                    Bundle defaultValues = values == null ? new Bundle() : values;
                    defaultValues.putString("allowed", String.valueOf(status.allowed));
                    modelBuilder.setSbpState(status.allowed);
                    if (!TextUtils.isEmpty(status.identifierValue)) {
                        // The phone keeps digits only and loses a leading "00". For example, "+7
                        // (912) 000-00-00" becomes "79120000000", which starts with "79" and has
                        // 11 digits, so it goes through Format.formatPhoneNumber. "00 44 20..."
                        // becomes "4420..." and is shown as "+4420...". Numbers starting with "89"
                        // are formatted at any length.
                        String phone = status.identifierValue.replaceAll("[^0-9]", "");
                        phone = phone.replaceAll("^00", "");
                        if ((phone.startsWith("89"))
                                || (phone.startsWith("79") && phone.length() == 11)) {
                            defaultValues.putString("settingsPhone", Format.formatPhoneNumber(phone));
                        } else {
                            defaultValues.putString("settingsPhone", String.format("+%1$s", phone));
                        }
                    }
                    // Each link is added only for a non-empty value other than the text "null",
                    // and its URL is placed into a resource string.
                    if (!TextUtils.isEmpty(tariffsUrl) && !NULL.equals(tariffsUrl)) {
                        defaultValues.putString("tariffLink", getViewContext().getString(R.string.me2me_tarrifs_info, tariffsUrl));
                    }
                    if (!TextUtils.isEmpty(agreementUrl) && !NULL.equals(agreementUrl)) {
                        defaultValues.putString("sbpTermsLink", getViewContext().getString(R.string.sbp_agreement_info, agreementUrl));
                    }
                    if (!TextUtils.isEmpty(dataPolicyUrl) && !NULL.equals(dataPolicyUrl)) {
                        defaultValues.putString("dataPolicyLink", getViewContext().getString(R.string.personal_data_info, dataPolicyUrl));
                    }
                    modelBuilder.putDefaultValues(defaultValues);
                    modelBuilder.setAssets(assets);
                    modelBuilder.setBankList(banks);
                    SbpTransferModel model = modelBuilder.build();
                    // A listener is registered on every model built here and is removed again in
                    // detach.
                    model.registerEventListener(listener);
                    return model;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber());
    }

    /**
     * detach обработка
     */
    @Override
    public void detach() {
        if (model != null) {
            model.unregisterEventListener(listener);
        }
        super.detach();
    }



    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date date) {
        // An empty payeePam from validation means no payee was found, so the chain ends with
        // PayeeNotFoundException instead of saving the petition.
        return jsonApi.sbpValidateTransfer(model.getPaymentObject()).toObservable()
                .flatMap(isFrontModel -> {
                    if (!TextUtils.isEmpty(isFrontModel.payeePam)) {//if payee exists
                        // Kept in a field because the later map step receives only the petition
                        // save response, not the validation response.
                        payeePam = isFrontModel.payeePam;

                        if (!TextUtils.isEmpty(isFrontModel.operationId)) {
                            model.setSbpOperationId(isFrontModel.operationId);
                        }

                        return jsonApi.savePetition(model.getPetitionsSaveObject()).toObservable();
                    } else {
                        return Observable.error(new PayeeNotFoundException(getAppString(R.string.sbp_no_payee)));
                    }
                })
                .map(isFrontModel -> {
                    // The draft is filled from the saved petition id and the model, then gets the
                    // operation id recorded during validation.
                    final SbpDocumentDraft draft = (SbpDocumentDraft) fillDocumentDraft(new SbpDocumentDraft(), isFrontModel.petitionId, model, null);
                    draft.sbpOperationId = model.getSbpOperationId();
                    DocumentDraft.Field name = DocumentDraft.createField("payee_name_field")
                            .value(payeePam)
                            .label(getAppString(R.string.client_transfer_phone_name))
                            .build();
                    // Inserting at index 1 puts the payee name second and needs at least one field
                    // to be in the draft already.
                    draft.fields.add(1, name);
                    return draft;
                });
    }

    /**
     * Restart the model's state.
     * @return whether the model was reset or not.
     */
    boolean restart() {
        if (model != null) {
            return model.clear();
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreatePaymentError(SbpTransferFragment fragment, Throwable error, String action) {
        // A missing payee always resets the form after the dialog closes.
        if (error instanceof PayeeNotFoundException) {
            fragment.onCreatePaymentError(error.getMessage(), true);
        } else if (error instanceof JsonError) {
            // flag turns true when any error item has no field or names a field the model cannot
            // match, and then the form resets on OK. Messages are joined with no separator: for
            // items "A" and "B", one of them without a field, the dialog shows "AB" and resets.
            // When no item has message text, the generic validation message is shown without a
            // reset.
            boolean flag = false;
            StringBuilder builder = new StringBuilder();
            for (HttpJsonModel errorItem : ((JsonError) error).errors) {
                if (TextUtils.isEmpty(errorItem.field) || model.getFieldByErrorCode(errorItem.field) == null) {
                    flag = true;
                }
                if (!TextUtils.isEmpty(errorItem.message)) {
                    builder.append(errorItem.message);
                }
            }
            if (builder.length() > 0) {
                fragment.onCreatePaymentError(builder.toString(), flag);
            } else {
                fragment.onCreatePaymentError(fragment.getString(R.string.payments_error_validation));
            }
        } else {
            super.onCreatePaymentError(fragment, error, action);
        }
    }

    /**
     * Check whether My bank is selected.
     * @return true if My bank is selected.
     */
    public boolean isMyBankSelected() {
        // Expects a loaded model; the fragment calls this only from a listener it adds after the
        // model arrives.
        return model.isMyBankSelected();
    }

    /**
     * Wraps the message in an IsFrontApiError so that it travels as an IsFrontApiException and
     * matches the first branch of onCreatePaymentError.
     */
    private static class PayeeNotFoundException extends IsFrontApiException {

        /**
         * {@inheritDoc}
         */
        PayeeNotFoundException(String message) {
            super(new IsFrontApiError(message));
        }
    }
}

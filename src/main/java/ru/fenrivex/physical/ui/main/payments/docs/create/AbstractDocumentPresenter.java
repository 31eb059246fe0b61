/*
 * Builds payment document drafts from a template model and turns payment-creation failures into
 * field errors and a summary message for a document fragment. Subclasses supply
 * createPaymentRequest. createPayment runs it on the main thread and routes success to the view's
 * onPaymentCreated and failure to onCreatePaymentError. The model arrives through ModelSub, which
 * stores it in the shared model field and registers a listener that pings the session controller
 * on each field change; detach removes that listener. Every createDocumentDraft overload that
 * succeeds ends in fillDocumentDraft, which copies the amount, asset, schedule date and the
 * model's info fields into the draft.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create;

import android.text.TextUtils;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.ApiException;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Strings;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.IsFrontApiException;
import ru.cytanex.api.model.Document;
import ru.cytanex.api.model.Field;
import ru.cytanex.api.model.IsFrontApiError;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.JsonError;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

import spike.i.I;

public abstract class AbstractDocumentPresenter<T extends AbstractDocumentFragment, M extends AbstractTemplateModel> extends Presenter<T> {

    protected final Session session;
    protected final IsFrontApi api;
    /**
     * Null until ModelSub delivers a model and replaced on each delivery; validateModel, detach,
     * the error handlers and createDocumentDraftFromPayment check it for null before use.
     */
    public M model;

    /**
     * Account prefixes read by cutName: a payee name is shortened only when payee.account starts
     * with one of them, and when both lists are null names pass through unchanged.
     */
    protected List<String> prefixes1;
    protected List<String> prefixes2;

    public AbstractDocumentPresenter(IsFrontApi api, Session session) {
        this.session = session;
        this.api = api;
    }

    /**
     * Registered on each model ModelSub receives. Any field edit pings the session controller, but
     * only while the controller reports it is running.
     */
    private TemplateModel.EventListener sessionPing = new TemplateModel.EventListener() {
        @Override
        public void onFieldValueChanged(String fieldName, String value) {
            SessionController sc = App.core().getSessionController();
            if (sc.isRunning()) {
                sc.ping();
            }
        }
    };

    @Override
    public void detach() {
        // The listener is registered on the model in ModelSub, so it is removed here before the
        // view is released.
        if (model != null) {
            model.unregisterEventListener(sessionPing);
        }

        super.detach();
    }

    /**
     * Returns false rather than failing when no model has arrived yet.
     */
    public boolean validateModel() {
        return model != null && model.validateFields();
    }

    /**
     * The caller owns the returned Subscription and must keep or unsubscribe it.
     */
    public Subscription createPayment(final Date scheduleDate) {
        return createPaymentRequest(scheduleDate)
                .compose(toMainThread())
                .subscribe(createPaymentSubscriber());
    }

    protected abstract Observable<DocumentDraft> createPaymentRequest(Date scheduleDate);

    protected Observer<DocumentDraft> createPaymentSubscriber() {
        return new PmSub<DocumentDraft>() {
            @Override
            protected void callOnNext(T view, DocumentDraft draft) {
                view.onPaymentCreated(draft);
            }

            @Override
            protected void callOnError(T view, Throwable e, String message) {
                // Failures go through the public onCreatePaymentError so subclasses overriding it
                // change both paths at once.
                onCreatePaymentError(view, e, message);
            }
        };
    }

    /**
     * The three API error types are reduced to a list of IsFrontApiError and shown per field. Any
     * other throwable only shows the given message and tells the model about the external error.
     */
    public void onCreatePaymentError(T view, Throwable e, String message) {
        if (e instanceof ApiException) {
            showCreatePaymentErrors(view, ((ApiException) e).getErrors());
        } else if (e instanceof IsFrontApiException) {
            showCreatePaymentErrors(view, ((IsFrontApiException) e).getErrors());
        } else if (e instanceof JsonError) {
            // A JsonError carries no error list of its own, so it is wrapped through
            // ApiException.create to get one.
            ApiException apiException = ApiException.create((JsonError) e);
            showCreatePaymentErrors(view, apiException.getErrors());
        } else {
            view.onCreatePaymentError(message);
            if (model != null) {
                model.onCreatePaymentExternalErrors();
            }
        }
    }

    protected DocumentDraft createDocumentDraft(Payment orphanPayment, AbstractTemplateModel model, Date scheduleDate) {
        DocumentDraft documentDraft = createDocumentDraft(orphanPayment.id, model, scheduleDate);
        // A fee is copied only when the payment has one; otherwise the draft keeps whatever fee
        // fillDocumentDraft left.
        if (orphanPayment.fee != null) {
            documentDraft.fee = orphanPayment.fee.amount;
        }
        return documentDraft;
    }

    protected DocumentDraft createDocumentDraft(Document document, AbstractTemplateModel model, Date scheduleDate) {
        DocumentDraft documentDraft = createDocumentDraft(document.id, model, scheduleDate);
        if (document.fee != null) {
            documentDraft.fee = document.fee.amount;
        }
        // Unlike the Payment variant, a document also carries a debit amount, copied when present.
        if (document.debitAmount != null) {
            documentDraft.debitAmount = document.debitAmount;
        }
        return documentDraft;
    }

    protected DocumentDraft createDocumentDraft(String paymentId, AbstractTemplateModel model, Date scheduleDate) {
        return fillDocumentDraft(new DocumentDraft(), paymentId, model, scheduleDate);
    }

    protected DocumentDraft createDocumentDraft(Double paymentId, AbstractTemplateModel model, Date scheduleDate) {
        // The id is formatted through its long value, so 12345.0 becomes "12345" rather than
        // "12345.0" and any fraction is dropped.
        return fillDocumentDraft(new DocumentDraft(), String.valueOf(paymentId.longValue()), model, scheduleDate);
    }

    /**
     * Dispatches on the runtime type of the id: only String and Double are accepted, and anything
     * else, including null, throws IllegalArgumentException.
     */
    protected DocumentDraft createDocumentDraft(Object id, AbstractTemplateModel model, Date scheduleDate) {
        DocumentDraft documentDraft;
        if (id instanceof String) {
            documentDraft = createDocumentDraft((String) id, model, scheduleDate);
        } else if (id instanceof Double) {
            documentDraft = createDocumentDraft((Double) id, model, scheduleDate);
        } else {
            throw new IllegalArgumentException("paymentId type unsupported!");
        }
        return documentDraft;
    }

    /**
     * Needs an attached view, since the document comes from getView(), and a non-null model.
     */
    protected DocumentDraft fillDocumentDraft(final DocumentDraft draft, String paymentId, AbstractTemplateModel model, Date scheduleDate) {
        draft.document = getView().getDocument();
        draft.paymentId = paymentId;
        draft.amount = model.getAmountNumeric();
        draft.payerAsset = model.getSelectedAsset();
        // With no selected asset the fee currency falls back to "RUB".
        draft.feeCurrency = draft.payerAsset != null ? draft.payerAsset.currency() : "RUB";
        draft.scheduleDate = scheduleDate;
        draft.icon.resource = draft.document.getTemplateIcon();

        I.of(model.getInfoFieldsNames())
                .<TemplateView>reify(model::getViewByFieldName)
                .map(tv -> {
                    TemplateField field = tv.getField();

                    // Each field named by getInfoFieldsNames becomes a draft field carrying its
                    // label, raw value and pretty value.
                    DocumentDraft.Field.Builder fieldBuilder = DocumentDraft.createField(field.name)
                            .label(field.label)
                            .value(model.getFieldValue(field.name));

                    // The payee name is matched case-insensitively and may be shortened by
                    // cutName, depending on the payee.account value.
                    if ("payee.name".equalsIgnoreCase(field.name)) {
                        String account = model.getFieldValue("payee.account");
                        fieldBuilder.prettyValue(cutName(tv.getPrettyValue(), account));
                    } else {
                        fieldBuilder.prettyValue(tv.getPrettyValue());
                    }

                    return fieldBuilder.build();
                })
                .skip(DocumentDraft.Field::isEmpty)
                .collect(draft.fields);

        draft.editPaymentTemplate = model.getEditPaymentTemplate();

        // The edit template is tied to this payment id so that editing later refers to the same
        // payment.
        if (draft.editPaymentTemplate != null) {
            draft.editPaymentTemplate.paymentId = paymentId;
        }

        draft.isRequestPetitionInfo = model.isRequestPetitionInfo();
        draft.petitionCode = model.getPetitionCode();

        return draft;
    }

    /**
     * Matches a name already in short form: two words of lowercase а-я or ё letters, then a single
     * letter with an optional dot. The input is lowercased before matching.
     */
    private final static Pattern PRETTY_VALIDATOR = Pattern.compile("^[а-яё]+\\s+[а-яё]+\\s+[а-яё]{1}\\s*\\.?$");

    /**
     * Returns the name unchanged unless the account matches a prefix. A name already in short form
     * only gets a trailing dot added.
     */
    private String cutName(String name, String account) {
        if ((prefixes1 == null && prefixes2 == null) || account == null) {
            return name;
        }

        if (!I.of(prefixes1)
                .mergeWith(I.of(prefixes2))
                .contains(account::startsWith)) {
            return name;
        }

        // Matching runs on a lowercased copy but the original casing is returned; for example, a
        // name ending in a bare initial gets "." appended.
        if (PRETTY_VALIDATOR.matcher(name.toLowerCase()).matches()) {
            if (!name.endsWith(".")) {
                return name + ".";
            }
            return name;

        }

        // Moves the first word to the end as an initial: "Ivan Petrov" gives "Petrov I.", and
        // "Ivan Petrov." gives "Petrov" + " I." with the old trailing dot dropped. A name with no
        // space, or ending in its first space, is returned as is.
        int fspacePos = name.indexOf(" ");
        if (fspacePos >= 0 && name.length() > fspacePos + 1) {
            fspacePos += 1;
            if (name.endsWith(".")) {
                return name.substring(fspacePos, name.length() - 1) + " " + name.charAt(0) + ".";
            }

            return name.substring(fspacePos) + " " + name.charAt(0) + ".";
        }
        return name;
    }

    /**
     * Builds a draft from the server payment alone. The amount and fields come from the payment,
     * not the model, and the model is used only for the asset and to hide fields when it is
     * present.
     */
    protected DocumentDraft createDocumentDraftFromPayment(Payment orphanPayment, Date scheduleDate) {
        DocumentDraft draft = new DocumentDraft();
        draft.paymentId = orphanPayment.id;
        draft.document = getView().getDocument();
        draft.amount = orphanPayment.amount;

        if (model != null) {
            draft.payerAsset = model.getSelectedAsset();
        }

        draft.feeCurrency = draft.payerAsset != null ? draft.payerAsset.currency() : "RUB";

        draft.scheduleDate = scheduleDate;
        draft.icon.resource = draft.document.getTemplateIcon();

        if (orphanPayment.paymentFields != null) {
            TemplateField field;

            for (Field ff : orphanPayment.paymentFields) {
                // Without a model no field can be looked up, so every payment field is kept.
                field = model == null ? null : model.getFieldByName(ff.name);
                // Fields whose control is hidden or hidden static text in the model are left out
                // of the draft.
                if (field != null && Strings.oneOf(field.control.type, "hidden", "hidden_static_text")) {
                    continue;
                }

                // The label also serves as the draft field's name, since the payment field's name
                // is used only for the lookup above.
                DocumentDraft.createField(ff.label)
                        .label(ff.label)
                        .value(ff.text)
                        .addTo(draft.fields);
            }
        }

        return draft;
    }

    /**
     * Does nothing without a model, so in that case the view gets no error message at all.
     */
    private void showCreatePaymentErrors(T view, List<IsFrontApiError> errors) {
        if (model == null) {
            return;
        }

        final HashSet<String> showedErrors = new HashSet<>();
        StringBuilder errorSummary = I.of(errors)
                .sort((e1, e2) -> {
                    boolean emptyText1 = TextUtils.isEmpty(e1.text);
                    if (emptyText1 == TextUtils.isEmpty(e2.text)) {
                        return 0;
                    }

                    return emptyText1 ? 1 : -1;
                })
                .collect(new StringBuilder(), (sb, error) -> {
                    final boolean hasDescription = !TextUtils.isEmpty(error.text);
                    TemplateView tv;
                    // An error names its view either by field name or, when the field is empty, by
                    // error code.
                    if (!TextUtils.isEmpty(error.field)) {
                        tv = model.getViewByFieldName(error.field);
                    } else {
                        tv = model.getFieldByErrorCode(error.code);
                    }

                    if (tv != null) {
                        // Отображаем только 1 ошибку по полю, чтобы избежать дублирования ошибок
                        //todo: не совсем удачное поведение
                        if (showedErrors.add(!TextUtils.isEmpty(error.field) ? error.field : error.code)) {
                            // Errors without text still mark the field, but with the generic
                            // payments error string.
                            tv.showError(hasDescription ? error.text : view.getString(R.string.payments_error));
                        }
                    }

                    // Only errors with text enter the summary, one per line; for example, two
                    // texted errors give "a\nb".
                    if (hasDescription) {
                        if (sb.length() > 0) {
                            sb.append("\n");
                        }

                        sb.append(error.text);
                    }
                });

        // When no error had text, the generic validation message is shown instead of an empty
        // summary.
        if (errorSummary.length() > 0) {
            view.onCreatePaymentError(errorSummary.toString());
        } else {
            view.onCreatePaymentError(view.getString(R.string.payments_error_validation));
        }

        model.onCreatePaymentExternalErrors();
    }

    protected Observer<M> modelSubscriber() {
        return new ModelSub();
    }

    /**
     * Receives the model from the subclass's model stream, stores it, hooks sessionPing onto it
     * and then hands it to the view.
     */
    public class ModelSub extends PmSub<M> {

        protected ModelSub() {
            super();
        }

        @Override
        protected void callOnNext(T view, M model) {
            AbstractDocumentPresenter.this.model = model;
            AbstractDocumentPresenter.this.model.registerEventListener(sessionPing);

            view.onReceiveModel(AbstractDocumentPresenter.this.model);
        }
    }
}

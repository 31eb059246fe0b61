/*
 * Drives the periodic payment actions on a document screen: edit, sign, delete, cancel and create.
 * Each action builds its work off the main thread with RxJava on Schedulers.io. The result is
 * delivered on the Android main thread to a subscriber that calls back into the attached fragment.
 * Signing, cancelling and creating all end in a DocumentDraft built by
 * createDocumentDraftFromPetition. That method copies the runsCount, intervalType and startDate
 * controls into the draft's periodic fields before the rest is filled. Every action reads default
 * values from the inherited model, so the model must be set before any of them runs.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create;

import android.os.Bundle;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.PeriodicRevokeSpec;
import ru.fenrivex.physical.documents.specs.PeriodicSignSpec;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.models.AbstractPeriodicTemplateModel;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.i.I;

public abstract class AbstractPeriodicDocumentPresenter<T extends AbstractPeriodicDocumentFragment, M extends AbstractPeriodicTemplateModel>
    extends AbstractDocumentPresenter<T, M> {

  /**
   * JSON client used for the petition save and delete requests made by the periodic actions.
   */
  protected final JsonApi jsonApi;

  public AbstractPeriodicDocumentPresenter(IsFrontApi api, JsonApi jsonApi, Session session) {
    super(api, session);
    this.jsonApi = jsonApi;
  }

  /**
   * Builds a document from the model's default values, with editModel passed straight to
   * getDefaultValues, using the spec of the view's current document. The result goes to
   * onPeriodicEdit. If no view is attached when the callable runs, it throws, so the subscriber
   * gets an error instead of a document.
   */
  Subscription editPeriodic(boolean editModel) {
    return Observable.fromCallable(() -> {
      Bundle bundle = model.getDefaultValues(editModel);
      AbstractPeriodicDocumentFragment view = getView();
      if (view == null) {
        throw new Exception("Not emplemented");
      } else {
        return view.getDocument().getDocumentSpec().createDocument(bundle);
      }
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new PmSub<IDocument>() {
          @Override protected void callOnNext(T view, IDocument data) {
            view.onPeriodicEdit(data);
          }
        });
  }

  /**
   * Makes no network request: it wraps the existing petition whose id is the model's "id" default
   * in a draft carrying a fresh periodic sign document. The draft goes to the payment subscriber.
   */
  Subscription signPeriodic() {
    return Observable.fromCallable(() -> {
      DocumentDraft documentDraft =
          createDocumentDraftFromPetition(model.getDefaultValue("id"));
      documentDraft.document = new PeriodicSignSpec().createDocument(null);
      return documentDraft;
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(createPaymentSubscriber());
  }

  /**
   * Asks the server to delete the periodic_payment petition with the model's id. The reply counts
   * as success only when it carries no petitionId; a reply that still holds one shows the general
   * error string. A failed request passes its message to onCreatePaymentError.
   */
  Subscription deletePeriodic() {
    PetitionsSaveRequest request = new PetitionsSaveRequest();
    request.itemCode = "periodic_payment";
    request.petitionId = model.getDefaultValue("id");
    return jsonApi.deletePetition(request).map(data -> data.petitionId == null)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new PmSub<Boolean>() {
          @Override protected void callOnNext(T view, Boolean data) {
            if (data) {
              view.onPeriodicDeleted();
            } else {
              view.onCreatePaymentError(getAppString(R.string.err_general));
            }
          }

          @Override protected void callOnError(T view, Throwable error, String message) {
            view.onCreatePaymentError(message);
          }
        });
  }

  /**
   * Saves a new periodic_revoke petition that points at the periodic payment through its
   * periodicpaymentId field. The draft is then built around the petition id returned by the
   * server, not the periodic payment's id, and carries a periodic revoke document.
   */
  Subscription cancelPeriodic() {
    PetitionsSaveRequest request = new PetitionsSaveRequest();
    request.itemCode = "periodic_revoke";
    request.fields = new HashMap<>();
    request.fields.put("periodicpaymentId", model.getDefaultValue("id"));
    return jsonApi.savePetition(request)
        .flatMapObservable(data -> {
          DocumentDraft documentDraft = createDocumentDraftFromPetition(data.petitionId);
          documentDraft.document = new PeriodicRevokeSpec().createDocument(null);
          return Observable.just(documentDraft);
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(createPaymentSubscriber());
  }

  /**
   * The three periodic controls are copied into the draft first, then fillDocumentDraft adds the
   * remaining data for the given petition id from the model.
   */
  private DocumentDraft createDocumentDraftFromPetition(String petitionId) {
    DocumentDraft documentDraft = new DocumentDraft();

    documentDraft.periodicFields = getPeriodicFields();
    fillDocumentDraft(documentDraft, petitionId, model, null);
    return documentDraft;
  }

  /**
   * Maps the runsCount, intervalType and startDate controls, in that order, to draft fields. Each
   * field takes its name and label from the template field and its raw and display values from the
   * control. All three controls must exist in the model, because getField is called on each one.
   */
  private List<DocumentDraft.Field> getPeriodicFields() {
    return I.<TemplateView>of(
        model.getViewByFieldName("runsCount"),
        model.getViewByFieldName("intervalType"),
        model.getViewByFieldName("startDate"))
        .map(controlView -> {
          TemplateField field = controlView.getField();
          return DocumentDraft.createField(field.name)
              .label(field.label)
              .value(controlView.getValue())
              .prettyValue(controlView.getPrettyValue())
              .build();
        })
        .toList();
  }

  /**
   * Non-periodic models fall back to the superclass. For a periodic model this saves a
   * periodic_payment petition from the model's periodic payment fields, then builds a sign draft
   * around the petition id returned.
   */
  @Override
  public Subscription createPayment(Date affectingDate) {
    if (!model.isPeriodicModel()) {
      return super.createPayment(affectingDate);
    }

    PetitionsSaveRequest request = new PetitionsSaveRequest();
    request.itemCode = "periodic_payment";
    request.fields = model.getPeriodicPayment();

    // Picks what the saved petition is tied to, in priority order. An "id" default updates that
    // petition directly. Otherwise a "petitionId" default is sent as the field
    // "periodic_payment_<value>", and failing that a "paymentId" default becomes
    // "payment_<value>". With no id and a paymentId of "42", the field is "payment_42"; with none
    // of the three, no link is added.
    String value = model.getDefaultValue("id");
    if (value != null) {
      request.petitionId = value;
    } else {
      value = model.getDefaultValue("petitionId");
      if (value != null) {
        request.fields.put("petitionId", "periodic_payment_" + value);
      } else {
        value = model.getDefaultValue("paymentId");
        if (value != null) {
          request.fields.put("petitionId", "payment_" + value);
        }
      }
    }

    return jsonApi.savePetition(request)
        .flatMapObservable(data -> {
          DocumentDraft documentDraft = createDocumentDraftFromPetition(data.petitionId);
          documentDraft.document = new PeriodicSignSpec().createDocument(null);
          return Observable.just(documentDraft);
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(createPaymentSubscriber());
  }
}

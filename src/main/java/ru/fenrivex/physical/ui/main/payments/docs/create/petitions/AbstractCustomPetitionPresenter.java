/*
 * Base presenter for custom petitions. createPaymentRequest sends the model's payment object to
 * createCustomPetition and turns the response document into a DocumentDraft. It copies the fee
 * amount and currency when the server returns a fee; loading the model is left to subclasses.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import java.util.Date;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.AbstractCustomPetitionModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.IsFrontApi;

import rx.Observable;

public abstract class AbstractCustomPetitionPresenter<V extends AbstractDocumentFragment, M extends AbstractCustomPetitionModel>
    extends AbstractDocumentPresenter<V, M>
    implements PetitionUtils {

  public AbstractCustomPetitionPresenter(IsFrontApi api, Session session) {
    super(api, session);
  }

  @Override
  protected Observable<DocumentDraft> createPaymentRequest(Date affectingDate) {
    return api.createCustomPetition(model.getPaymentObject())
        .map(response -> {
          DocumentDraft documentDraft = createDocumentDraft(response.document, model, affectingDate);
          // Without a fee in the response, the fee fields stay as createDocumentDraft left them.
          if (response.document.fee != null) {
            documentDraft.fee = response.document.fee.amount;
            documentDraft.feeCurrency = response.document.fee.currency;
          }
          return documentDraft;
        });
  }

}

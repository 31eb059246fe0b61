/*
 * Static entry points that turn a payment, a budget charge or a customer template into a document.
 * Each one collects its source and extra arguments into a TemplateArgs Bundle and passes it to a
 * spec's createDocument. Payments get their spec from getDocumentSpec, and charges always use
 * BudgetTransferSpec. Templates either pick a card or phone transfer spec directly or go through
 * fromPayment.
 */
package ru.fenrivex.physical.documents;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Locale;

import ru.fenrivex.physical.documents.specs.BudgetTransferSpec;
import ru.fenrivex.physical.documents.specs.TransferByCardSpec;
import ru.fenrivex.physical.documents.specs.TransferByPhoneSpec;
import ru.fenrivex.physical.templates.TemplateArgs;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.Template;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpCharge;

import spike.i.I;

public final class DocumentFactory extends BaseDocumentFactory {
    /**
     * Throwing here stops instantiation even through reflection.
     */
    private DocumentFactory() {
        throw new AssertionError();
    }

    public static IDocument fromPayment(Payment payment, Bundle additionalArgs) {
        TemplateArgs docArgs = new TemplateArgs();
        docArgs.putPayment(payment);
        docArgs.putBundle(additionalArgs);
        IDocumentSpec docSpec = getDocumentSpec(payment);
        return docSpec.createDocument(docArgs.build());
    }

    public static IDocument fromCharge(GisgmpCharge charge, Bundle additionalArgs) {
        TemplateArgs docArgs = new TemplateArgs();
        docArgs.putCharge(charge);
        docArgs.putBundle(additionalArgs);
        // Marks the arguments as coming from a charge, stored as the string true.
        docArgs.putValue("gisGmpPayment", Boolean.TRUE.toString());
        IDocumentSpec docSpec = new BudgetTransferSpec();
        return docSpec.createDocument(docArgs.build());
    }

    public static IDocument fromCustomerTemplate(Template template,
                                                 Bundle additionalArgs) {
        TemplateArgs docArgs = new TemplateArgs();
        Payment payment = template.payment;
        docArgs.putPayment(payment);
        docArgs.putBundle(additionalArgs);
        Bundle bundle = docArgs.build();
        // Tags the document with its source template; for example, id 42 gives template_42.
        bundle.putString("@@parent_payment_id", String.format(Locale.getDefault(), "template_%s", template.id));
        // This changes the template's own payment object, and it has to happen before fromPayment
        // so that getDocumentSpec sees the petition code in typeCode.
        if (TextUtils.isEmpty(payment.typeCode) && !TextUtils.isEmpty(template.codePetition)) {
            payment.typeCode = template.codePetition; // для шаблона из заявки сохраняем тип петиции в codePetition, но для документа он в typeCode
        }
        // This path builds the document from the bundle directly and never consults
        // getDocumentSpec.
        if ("card_transfer".equals(template.codePetition)) {
            // Среди заполненных полей шаблона ищем телефон получателя:
            // если он есть — перевод по телефону, иначе перевод по карте
            return I.of(template.payment.paymentFields)
                    .filter(f -> !TextUtils.isEmpty(f.text))
                    .maybi()
                    .first(f -> f.name.equals("payeePhone"))
                    .map(f -> (IDocumentSpec) new TransferByPhoneSpec())
                    .orReturn(new TransferByCardSpec())
                    .createDocument(bundle);
        }
        // The bundle already built is passed as the additional arguments, so fromPayment collects
        // the payment a second time along with it.
        return fromPayment(payment, bundle);
    }
}

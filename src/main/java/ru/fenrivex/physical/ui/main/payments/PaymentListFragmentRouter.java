package ru.fenrivex.physical.ui.main.payments;

import android.content.Intent;
import android.os.Bundle;

import ru.fenrivex.physical.documents.DocumentFactory;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.documents.specs.SbpTransferSpec;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpCategoryActivity;
import ru.fenrivex.physical.ui.main.payments.periodic.PeriodicListActivity;
import ru.fenrivex.physical.ui.main.payments.qr.QrPaymentActivity;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryActivity;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpActivity;
import ru.cytanex.api.model.Template;

/**
 * Opens screens from the payments list. Each method builds an Intent from host's context and
 * starts it from host.
 */
class PaymentListFragmentRouter extends AbstractRouter<PaymentListFragment> {

    PaymentListFragmentRouter(PaymentListFragment fragment) {
        super(fragment);
    }

    /**
     * Открытие "СБП – платеж" через SbpActivity
     *
     * @param data любые аргументы
     */
    void createSbpDocument(Bundle data) {
        // SBP documents open in SbpActivity, while other specs go through DocumentActivity in
        // createDocument.
        IDocument document = new SbpTransferSpec().createDocument(data);
        Intent intent = SbpActivity.getStartIntent(host.getContext(), document);
        host.startActivity(intent);
    }

    /**
     * Открывает новый документ по его спецификации.
     *
     * @param data доп. данные, может быть null.
     */
    void createDocument(IDocumentSpec spec, Bundle data) {
        // data may be null and is passed to the spec as is.
        final IDocument document = spec.createDocument(data);
        Intent intent = DocumentActivity.fromDocument(host.getContext(), document);
        host.startActivity(intent);
    }

    /**
     * Отображает список регулярных платежей
     */
    void showPeriodicPayments() {
        // No Bundle is passed on here, and the same holds for the GIS GMP and QR screens.
        final Intent intent = PeriodicListActivity.getStartIntent(host.getContext());
        host.startActivity(intent);
    }

    /**
     * Отображает все шаблоны по контрагентам
     *
     * @param data доп. аргументы.
     */
    void showAllCounterparties(Bundle data) {
        // Uses the category screen with a fixed category id.
        showTemplateCategory("CATEGORY_ALL_COUNTERPARTIES", data);
    }

    /**
     * Отображает список шаблонов категории
     *
     * @param category строковый id категории
     * @param data     доп. аргументы.
     */
    void showTemplateCategory(String category, Bundle data) {
        final Intent intent = BankTemplateCategoryActivity.getStartIntent(host.getContext(), category, data);
        host.startActivity(intent);
    }

    /**
     * Открывает платеж "штрафы, госуслуги ГИС ГМП".
     */
    void showGisgmpForm() {
        final Intent intent = GisgmpCategoryActivity.getStartIntent(host.getContext());
        host.startActivity(intent);
    }

    /**
     * Открывает список шаблонов пользователя
     */
    void showCustomerTemplates(Bundle data) {
        final Intent intent = CustomerTemplatesActivity.getStartIntent(host.getContext(), data);
        host.startActivity(intent);
    }

    /**
     * Создает документ по шаблону пользователя и открывает его.
     *
     * @param template шаблон пользователя
     * @param data     доп. аргументы.
     */
    void createCustomerTemplate(final Template template, final Bundle data) {
        // Unlike createDocument, the document is built by DocumentFactory from a customer
        // template.
        final IDocument document = DocumentFactory.fromCustomerTemplate(template, data);
        final Intent intent = DocumentActivity.fromDocument(host.getContext(), document);
        host.startActivity(intent);
    }

    /**
     * Открывает платежный экран с QR сканером
     */
    void createPaymentFromQr() {
        Intent intent = QrPaymentActivity.getStartIntent(host.getContext());
        host.startActivity(intent);
    }
}

/*
 * Builds the rows for the customer template list and deletes a template on the server. loadData
 * waits for the session's bank template set and customer template set. It turns each customer
 * template into a row with an icon resource and an optional icon URL, then hands the list to the
 * attached activity on the main thread. deleteCustomerTemplate calls the API: on success it asks
 * the session to refresh customer templates, and on failure it rebuilds the list through loadData.
 */
package ru.fenrivex.physical.ui.main.payments.search.customer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentFactory;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.documents.specs.BankTemplateSpec;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SuccessResponse;
import ru.cytanex.api.model.Template;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

import timber.log.Timber;

public class CustomerTemplatesActivityPresenter extends Presenter<CustomerTemplatesActivity> {

    private final Session session;
    private final IsFrontApi api;

    @Inject
    public CustomerTemplatesActivityPresenter(IsFrontApi api, Session session) {
        this.session = session;
        this.api = api;
    }

    public Subscription loadData() {

        // combineLatest emits only after both sources have emitted, then again whenever either
        // emits, and each emission rebuilds the whole list. The combining runs under withIo and
        // the result is delivered through toMainThread, so renderDataset runs on the main thread.
        return Observable.combineLatest(
                session.templates().firstOrLoad(false, false),
                session.customerTemplates().firstOrLoad(false, false),
                (templates, customerTemplates) -> {
                    final List<CustomerTemplateModelView> models = new ArrayList<>();
                    CustomerTemplateModelView model;
                    for (final Template template : customerTemplates.templates) {
                        model = new CustomerTemplateModelView(template);
                        // iconUrl stays null when the template carries no icon object, and the
                        // resource icon set below is kept either way.
                        model.iconUrl = template.icon == null ? null : template.icon.url;

                        // Card transfers get a fixed icon. Otherwise the document spec for the
                        // template's payment decides. For a BankTemplateSpec the payment-type icon
                        // is tried first, and a result of 0 means none, which falls back to the
                        // spec default. Every other spec uses its default icon.
                        if ("card_transfer".equals(template.codePetition)) {
                            model.icon = R.drawable.ic_transfer_p2p;
                        } else {
                            IDocumentSpec spec = DocumentFactory.getDocumentSpec(template.payment);
                            if (spec instanceof BankTemplateSpec) {
                                int icon = DocumentFactory.getBankTemplateIcon(template.payment.paymentTypeId);
                                if (icon == 0) {
                                    icon = spec.getDefaultTemplateIcon();
                                }

                                model.icon = icon;
                            } else {
                                model.icon = spec.getDefaultTemplateIcon();
                            }
                        }

                        models.add(model);
                    }
                    return models;
                }
        )

                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new Presenter<CustomerTemplatesActivity>.PmSub<List<CustomerTemplateModelView>>() {
                    @Override
                    protected void callOnNext(CustomerTemplatesActivity view, List<CustomerTemplateModelView> models) {
                        view.renderDataset(models);
                    }
                });
    }

    /**
     * The row's underlying Template supplies the id sent to the server. No scheduler is composed
     * onto this call, unlike loadData.
     */
    public void deleteCustomerTemplate(CustomerTemplateModelView item) {
        final Template data = item.getModel();
        final String id = data.id;
        api.deletePaymentTemplate(id)
                .subscribe(new Observer<SuccessResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged and the list is rendered again from the cached
                        // templates, so the row the activity already removed is shown again.
                        Timber.e(e, "deleteCustomerTemplate:");
                        // getView is null once the activity has detached in onDestroy, and then no
                        // reload is started.
                        final CustomerTemplatesActivity view = getView();
                        if (view != null) {
                            view.addSubscription(loadData());
                        }
                    }

                    @Override
                    public void onNext(SuccessResponse success) {
                        // Runs after the server confirms removal and asks the session for fresh
                        // customer templates. The activity has already taken the row out of the
                        // adapter.
                        session.customerTemplates().requestUpdate(true);
                        Timber.d("deleteCustomerTemplate: success");
                    }
                });
    }
}

/*
 * Pages periodic payments across three payment types and resolves a tapped payment into a document
 * spec. requestItems walks the types in order, keeping its own offset within the current type. It
 * also keeps a cache of rows from earlier types, so one page can span a type boundary. reloadData
 * resets that state. getDocumentSpec picks a template-based or a fixed transfer spec by payment
 * type and can fall back to a branch lookup by BIC. It delivers the resulting document to the
 * fragment on the main thread.
 */
package ru.fenrivex.physical.ui.main.payments.periodic;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.data.Templates;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.specs.AccountTransferSpec;
import ru.fenrivex.physical.documents.specs.BankTemplateSpec;
import ru.fenrivex.physical.documents.specs.BudgetTransferSpec;
import ru.fenrivex.physical.documents.specs.ExternalTransferSpec;
import ru.fenrivex.physical.documents.specs.InternalTransferSpecLegacy;
import ru.fenrivex.physical.documents.specs.PaymentGateTemplateFieldsSpec;
import ru.fenrivex.physical.documents.specs.PhysicalTransferSpec;
import ru.fenrivex.physical.documents.specs.TransferByCardSpec;
import ru.fenrivex.physical.documents.specs.TransferByPhoneSpec;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.base.list.AbstractListPresenter;
import ru.cytanex.api.model.Branch;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.periodicpayment.dto.PeriodicPayment;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import spike.i.I;

public class PeriodicListPresenter extends AbstractListPresenter<PeriodicListFragment, PeriodicModelView> {
    /**
     * The types are fetched in this order, and the next type is started only after the current one
     * returns a short page.
     */
    private final String[] types = new String[]{"active", "editable", "inactive"};
    private int currentTypeIndex = 0;
    /**
     * localOffset counts rows already read within the current type. The offset passed in by the
     * base class is not used, because it counts rows across all types.
     */
    private int localOffset = 0;
    private final JsonApi jsonApi;
    private final Session session;
    /**
     * Holds rows from earlier types that are waiting to be put at the front of the page being
     * built; null means there are none.
     */
    private ArrayList<PeriodicModelView> cache = null;

    @Inject
    PeriodicListPresenter(final JsonApi jsonApi, Session session) {
        this.jsonApi = jsonApi;
        this.session = session;
    }

    @SuppressWarnings("Convert2Lambda")
    @Override
    protected Observable<List<PeriodicModelView>> requestItems(int limit, int offset) {
        return jsonApi.periodicPaymentList(limit, localOffset, types[currentTypeIndex], null)
                .toObservable()
                .flatMap(new Func1<List<PeriodicPayment>, Observable<List<PeriodicModelView>>>() {
                    @Override
                    public Observable<List<PeriodicModelView>> call(List<PeriodicPayment> list) {
                        List<PeriodicModelView> paymentList = new ArrayList<>();
                        for (PeriodicPayment payment : list) {
                            paymentList.add(new PeriodicModelView(payment));
                        }

                        // Example with limit 10: "active" returns 4 rows, so localOffset becomes
                        // 4. The page is short and this is not the last type, so the 4 rows are
                        // cached, the offset is reset and "editable" is asked for 10 - 4 = 6. If
                        // that returns 6, the page is no longer short, the cached 4 are put in
                        // front, and 10 rows are emitted.
                        localOffset += paymentList.size();

                        // Page not full: keep what we have and continue with the next payment type
                        if (paymentList.size() < limit && currentTypeIndex < types.length - 1) {
                            if (cache != null) {
                                paymentList.addAll(0, cache);
                            }
                            cache = new ArrayList<>(paymentList);
                            localOffset = 0;
                            currentTypeIndex++;
                            // The remaining count is taken from 10, not from limit, and
                            // paymentList already includes the cached rows at this point. Example:
                            // a nested call for 6 that gets 2 rows caches 4 + 2 = 6 and then asks
                            // the last type for 4.
                            return requestItems(10 - paymentList.size(), localOffset);
                        } else if (cache != null) {
                            paymentList.addAll(0, cache);
                        }

                        // The cache is cleared once a page is emitted, so the next page does not
                        // repeat earlier rows.
                        cache = null;

                        return Observable.just(paymentList);
                    }
                });
    }

    @Override
    public void reloadData() {
        // The type index, offset and cache are reset before the base reload, so paging starts
        // again at "active" with no carried rows.
        currentTypeIndex = 0;
        localOffset = 0;
        cache = null;
        super.reloadData();
    }

    @SuppressWarnings("Convert2Lambda")
    Subscription getDocumentSpec(final PeriodicPayment payment) {
        final String type = payment.type;
        // Types starting with "pt_" and the type "payment_service" are resolved through templates.
        // All other types are matched against fixed transfer specs by their type string.
        final boolean isPaygateActionType = type.startsWith("pt_") || "payment_service".equals(type);
        return (isPaygateActionType ? getBankDocumentSpecObs(payment) : getDocumentSpecObs(payment))
                .flatMap(new Func1<AbstractDocumentSpec, Observable<AbstractDocumentSpec>>() {
                    @Override
                    public Observable<AbstractDocumentSpec> call(final AbstractDocumentSpec spec) {
                        // The fallback applies only when no spec was found, a payee BIC is present
                        // and the type is "physical" or "corporate". A BIC equal to any branch's
                        // BIC gives PhysicalTransferSpec. Otherwise, including a null branch list,
                        // it gives ExternalTransferSpec.
                        if (spec == null && payment.payeeBankBic != null && ("physical".equals(type) || "corporate".equals(type))) {
                            return session.branches().firstOrLoad(false, false).map(new Func1<List<Branch>, AbstractDocumentSpec>() {
                                @Override
                                public AbstractDocumentSpec call(List<Branch> branches) {
                                    if (branches != null) {
                                        for (Branch branch : branches) {
                                            if (branch.bic.equals(payment.payeeBankBic)) {
                                                return new PhysicalTransferSpec();
                                            }
                                        }
                                    }
                                    return new ExternalTransferSpec();
                                }
                            });
                        }
                        return Observable.just(spec);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<AbstractDocumentSpec>() {
                    @Override
                    protected void callOnNext(PeriodicListFragment view, AbstractDocumentSpec spec) {
                        // A null spec reaches the fragment as a null document, which only hides
                        // the progress.
                        view.onSpecLoaded(spec == null ? null : spec.createDocumentFromPeriodic(payment));
                    }
                });
    }

    @SuppressWarnings("Convert2Lambda")
    private Observable<AbstractDocumentSpec> getBankDocumentSpecObs(final PeriodicPayment payment) {
        return session.templates().firstOrLoad(false, false)
                .map(new Func1<Templates.Data, Template>() {
                    @Override
                    public Template call(Templates.Data templates) {
                        // The template is looked up first by paymentType, then by type with one
                        // leading "pt_" removed, so a type "pt_abc" is tried as "abc". A null
                        // template makes the next step return a null spec.
                        Template template = templates.getTemplateById(payment.paymentType);
                        return template != null ? template :
                                templates.getTemplateById(payment.type != null ? payment.type.replaceFirst("^pt_", "") : "");
                    }
                })
                .map(new Func1<Template, AbstractDocumentSpec>() {
                    @Override
                    public AbstractDocumentSpec call(Template template) {
                        if (template == null) {
                            return null;
                        }
                        // The counterAware test over the template's fields decides between
                        // PaymentGateTemplateFieldsSpec and BankTemplateSpec, and both are built
                        // from the template id.
                        if (I.of(template.fields).contains((TemplateField field) ->
                                field.counterAware != null && field.counterAware)) {
                            return new PaymentGateTemplateFieldsSpec(template.id);
                        } else {
                            return new BankTemplateSpec(template.id);
                        }
                    }
                });
    }

    private Observable<AbstractDocumentSpec> getDocumentSpecObs(final PeriodicPayment payment) {
        // fromCallable delays the switch until subscription, so it runs on the io scheduler chosen
        // in getDocumentSpec. Unknown types give null, which lets the branch fallback run for
        // "physical" and "corporate".
        return Observable.fromCallable(new Callable<AbstractDocumentSpec>() {
            @Override
            public AbstractDocumentSpec call() {
                switch (payment.type) {
                    case "account_transfer":
                        return new AccountTransferSpec();
                    case "budget":
                        return new BudgetTransferSpec();
                    case "card_transfer":
                        return new TransferByCardSpec();
                    case "card_transfer_by_account":
                        return new InternalTransferSpecLegacy();
                    case "card_by_phone_transfer":
                        return new TransferByPhoneSpec();
                    default:
                        return null;
                }
            }
        });
    }
}

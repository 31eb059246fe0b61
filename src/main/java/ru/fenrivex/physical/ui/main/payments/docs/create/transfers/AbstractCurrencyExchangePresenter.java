/*
 * Shared presenter base for currency exchange documents: subclasses supply the source and
 * destination assets, and this class joins them with exchange rates and three bank parameters into
 * a CurrencyExchangeTransferModel. loadTemplate waits until every input has arrived, builds the
 * model on each combined emission and delivers it to the view on the main thread.
 * createPaymentRequest later sends the model's payment object and turns the response into a
 * DocumentDraft. The inherited api, model and view context are the state it shares with the base
 * document presenter.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import java.util.Date;
import java.util.Objects;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.params.IbankAvailableCurrencyRate;
import ru.fenrivex.physical.api.params.IbankCurrencyExchangeMinimalAmount;
import ru.fenrivex.physical.api.params.IbankMetalAvailableCurrencies;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.flavor.Flavor;
import ru.fenrivex.physical.templates.models.CurrencyExchangeTransferModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;

import rx.Observable;
import rx.Subscription;

import spike.i.I;

public abstract class AbstractCurrencyExchangePresenter<T extends AbstractDocumentFragment>
        extends AbstractDocumentPresenter<T, CurrencyExchangeTransferModel> {

    /**
     * Source of the IbankAvailableCurrencyRate, IbankMetalAvailableCurrencies and
     * IbankCurrencyExchangeMinimalAmount parameters read in loadTemplate.
     */
    private final IsFrontParams isFrontParams;
    /**
     * Supplies the customer-type argument for the rates request.
     */
    private final Flavor flavor;

    public AbstractCurrencyExchangePresenter(
            IsFrontApi api, Session session,
            IsFrontParams isFrontParams,
            Flavor flavor
    ) {
        super(api, session);
        this.isFrontParams = isFrontParams;
        this.flavor = flavor;
    }

    /**
     * combineLatest emits only after all six sources have emitted once, then again whenever any
     * one of them emits, so the model can be rebuilt and redelivered more than once for one
     * subscription. defaultValues may be null, which the lock_payee check allows for. The returned
     * Subscription goes back to the caller.
     */
    protected final Subscription loadTemplate (Bundle defaultValues) {
        return Observable.combineLatest(getAssetsOut(), getAssetsIn(), api
                        .getRates(flavor.getCustomerTypeParam(), null, null),
                isFrontParams.getOrLoad(IbankAvailableCurrencyRate.class),
                isFrontParams.getOrLoad(IbankMetalAvailableCurrencies.class),
                isFrontParams.getOrLoad(IbankCurrencyExchangeMinimalAmount.class),
                (assetsOut, assetsIn, paramCurrencyRates, paramCurrencies, availableMetals,
                 minimalAmounts) -> {
                    CurrencyExchangeTransferModel.Builder modelBuilder = new CurrencyExchangeTransferModel.Builder(getViewContext());
                    modelBuilder.putDefaultValues(defaultValues);
                    modelBuilder.setIsFrontApi(api);

                    // locked payee: exclude it from sources, offer only it as destination
                    if(defaultValues != null && defaultValues.containsKey("lock_payee")){

                        // Only the presence of lock_payee is checked, not its value; the payee id
                        // comes from payee.account and falls back to an empty string when that key
                        // is absent.
                        String payeeId = defaultValues.getString("payee.account", "");

                        assetsOut.filter(asset -> !Objects.equals(asset.id(), payeeId));
                        assetsIn.filter(asset -> asset.is(payeeId));
                    }

                    modelBuilder.setAssetsOut(assetsOut.toList());
                    modelBuilder.setAssetsIn(assetsIn.toList());
                    // The rates response is passed together with the available-currency parameter;
                    // the metals and minimal amounts follow, each unwrapped with value().
                    modelBuilder.setRates(paramCurrencyRates, paramCurrencies.value());
                    modelBuilder.setMetals(availableMetals.value());
                    modelBuilder.setMinAmounts(minimalAmounts.value());
                    return modelBuilder.build();
                })
                .compose(toMainThread())
                .subscribe(modelSubscriber());
    }

    /**
     * Assets offered as exchange sources; the subclass chooses them, and loadTemplate may narrow
     * them further for a locked payee.
     */
    protected abstract Observable<I<Asset<?>>> getAssetsOut();

    /**
     * Assets offered as exchange destinations, narrowed to the payee when lock_payee is set.
     */
    protected abstract Observable<I<Asset<?>>> getAssetsIn();

    /**
     * Sends the exchange built from the current model and copies the returned document into a
     * draft. The draft amount is the model's debit amount, and the fee currency is set to RUB
     * whatever currencies the model holds.
     */
    @Override
    protected final Observable<DocumentDraft> createPaymentRequest(Date scheduleDate) {
        return api.createCurrencyExchange(model.getPaymentObject())
                .map(doc -> {
                    DocumentDraft draft = createDocumentDraft(doc.document, model, scheduleDate);
                    draft.amount = model.getDebitAmount();
                    draft.feeCurrency = "RUB";
                    return draft;
                });
    }
}

/*
 * Presenter for OpenDepositDialog. It zips the deposit calculator settings with the set of metal
 * currency codes and keeps only the settings whose currency is in that set. The filter runs once
 * both sources have emitted. The filtered list is then moved to the main thread and passed to the
 * attached view.
 */
package ru.fenrivex.physical.ui.main.products.deposits.opening.helper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import ru.fenrivex.physical.api.params.IbankMetalAvailableCurrencies;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.DepositCalcSettings;
import ru.cytanex.api.params.IsFrontParams;

import rx.Observable;
import rx.Subscription;

/**
 * Loads the deposit types in the metals the bank keeps accounts in.
 */
public class OpenDepositDialogPresenter extends Presenter<OpenDepositDialog> {

    private final IsFrontApi api;
    private final IsFrontParams isFrontParams;

    @Inject
    public OpenDepositDialogPresenter(IsFrontApi api, IsFrontParams isFrontParams) {
        this.api = api;
        this.isFrontParams = isFrontParams;
    }

    Subscription loadData() {
        return Observable.zip(api.depositCalcSettings(),
                isFrontParams.getOrLoad(IbankMetalAvailableCurrencies.class),
                (settings, metals) -> {
                    Set<String> codes = metals.value();
                    List<DepositCalcSettings> result = new ArrayList<>();
                    for (DepositCalcSettings item : settings) {
                        // Items with no currency are dropped, and so is every item when the
                        // parameter's value is null. For example, codes {A, B} keep a setting in A
                        // and drop one in C. Dropping everything gives the dialog its empty-list
                        // case.
                        if (item.currency != null && codes != null && codes.contains(item.currency)) {
                            result.add(item);
                        }
                    }
                    return result;
                })
                .compose(toMainThread())
                .subscribe(new PmSub<List<DepositCalcSettings>>() {
                    @Override
                    protected void callOnNext(OpenDepositDialog view, List<DepositCalcSettings> settings) {
                        view.onReceiveSettings(settings);
                    }
                });
    }
}

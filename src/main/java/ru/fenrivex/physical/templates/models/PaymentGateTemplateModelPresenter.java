/*
 * Suggests the amount to pay for one meter line of a payment form. recalc either asks the server
 * through JsonApi.recalcCounters or sums the line's tariff, consumption, penalty, debit and charge
 * fields locally. It then writes the amount into the line's amounts field on the Android main
 * thread and renews the form total. The form is the view attached to the Presenter base; when none
 * is attached, the call just emits null.
 */
package ru.fenrivex.physical.templates.models;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;

import javax.inject.Inject;

import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.payment.http.request.RecalcCountersRequest;
import ru.cytanex.apijson.payment.http.responses.CounterServiceInfo;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PaymentGateTemplateModelPresenter extends Presenter<PaymentGateTemplateModel> {

    private final JsonApi jsonApi;

    @Inject
    PaymentGateTemplateModelPresenter(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    Subscription recalc(String counterCode, boolean forMainService, boolean online) {
        PaymentGateTemplateModel model = getView();

        Single request;
        if (model == null) {
            request = Single.just(null);
        } else if ("ap_kvc".equals(model.getFieldValue("service_info_code")) ? forMainService : model.getFieldValue("service_info_code") != null && model.getFieldValue("service_info_code").startsWith("ap")) {
            if (!online) {
                // Offline, nothing is computed: the null result leaves the amount unchanged, and
                // only the total is renewed.
                request = Single.just(null);
            } else {
                RecalcCountersRequest params = new RecalcCountersRequest();
                params.number = model.getFieldValue("accountNumber");
                params.typeCode = model.getPetitionCode();
                params.serviceInfoId = model.getFieldValue("serviceInfoId");
                params.fields = Collections.singletonList(new RecalcCountersRequest.Field(counterCode, model.getFieldValue("counters@@" + counterCode)));
                request = jsonApi.recalcCounters(params);
            }
        } else {
            CounterServiceInfo.Service model2 = new CounterServiceInfo.Service();
            model2.code = counterCode;

            TemplateView consumptionXTariffText = model.getViewByFieldName("consXtariff@@" + counterCode);
            BigDecimal rate = model.getCurrNumericVal("tariff@@" + counterCode);
            BigDecimal consumed = model.getCurrNumericVal("consumption@@" + counterCode);
            BigDecimal pay = model.getCurrNumericVal("penalties@@" + counterCode);
            BigDecimal debt = model.getCurrNumericVal("debit@@" + counterCode);
            // Cost is consumption times tariff. For example, 12.5 × 4.333 = 54.1625, which is
            // shown as 54.17 because RoundingMode.UP rounds away from zero.
            BigDecimal consumption = consumed.multiply(rate);

            BigDecimal saldo = model.getCurrNumericVal("sumCharge@@" + counterCode);
            if (consumptionXTariffText != null) {
                consumptionXTariffText.setValue(consumption.setScale(2, RoundingMode.UP).toPlainString());
            }
            String s = model.getFieldValue("service_info_code");
            // Every local amount is rounded up to two places and then floored at zero with max.
            // fkr and kosticheva also add penalties.
            if ("fkr".equals(s) || "kosticheva".equals(s)) {
                model2.recomAmount = pay.add(debt).add(consumption).add(saldo).setScale(2, RoundingMode.UP).max(BigDecimal.ZERO).toPlainString();
            } else if ("ap_kvc".equals(s)) {
                BigDecimal paid = model.getCurrNumericVal("sumPay@@" + counterCode);

                // For ap_kvc, sumPay is subtracted first, and penalties are added only if the rest
                // is not negative. With debit 100, cost 54.1625 and charge 0, paid 200 gives 0.00,
                // while paid 50 with penalties 10 gives 104.1625 + 10 = 114.17.
                BigDecimal sum = debt.add(consumption).add(saldo).subtract(paid);
                if (sum.compareTo(BigDecimal.ZERO) < 0) {
                    model2.recomAmount = BigDecimal.ZERO.setScale(2, RoundingMode.UP).max(BigDecimal.ZERO).toPlainString();
                } else {
                    model2.recomAmount = sum.add(pay).setScale(2, RoundingMode.UP).max(BigDecimal.ZERO).toPlainString();
                }
            } else {
                model2.recomAmount = debt.add(consumption).add(saldo).setScale(2, RoundingMode.UP).max(BigDecimal.ZERO).toPlainString();
            }
            request = Single.just(model2);
        }

        return request.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<CounterServiceInfo.Service>() {

                    @Override
                    protected void callOnNext(PaymentGateTemplateModel model, CounterServiceInfo.Service result) {
                        if (result != null) {
                            // The amount goes into the visible view if there is one; otherwise it
                            // goes into the field definition's default value.
                            TemplateView field = model.getViewByFieldName("amounts@@" + counterCode);
                            if (field != null) {
                                field.setValue(result.recomAmount);
                            } else {
                                model.getFieldByName("amounts@@" + counterCode).defaultValue = result.recomAmount;
                            }
                        }
                        // The total is renewed even when no amount arrived.
                        model.renewTotal();
                    }
                });

    }


}

/*
 * Builds the payment-gate template form and turns its first step into a detailed draft for a
 * utility or service payment. The public loadTemplate chain loads the template, fills the
 * account-number choices, gathers the allowed payer accounts and cards, and hands a built model to
 * the fragment. When the base presenter asks for a payment request, the counter-aware field's
 * value is sent to the counters service. The reply is expanded into blocks and fields whose names
 * follow a "kind@@serviceCode" pattern. Some service codes change which fields appear, which
 * control they use and whether a hint text is loaded afterwards.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.templates;

import android.os.Bundle;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.AccountAsset;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.api.params.IbankEcommerceAllowedOperation;
import ru.fenrivex.physical.api.params.IbankPaymentServiceApKvcVendors;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.PaymentGateFieldsDocumentDraft;
import ru.fenrivex.physical.templates.models.PaymentGateTemplateFieldsModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractPeriodicDocumentPresenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.dictionary.SelectionResponse;
import ru.cytanex.apijson.payment.http.responses.CounterServiceInfo;
import ru.cytanex.apijson.server.http.requests.LocalizationRequest;

import rx.Observable;
import rx.Subscription;

import spike.i.I;

/**
 * Bound to PaymentGateTemplateFieldsFragment and PaymentGateTemplateFieldsModel through the
 * periodic-document base class, which supplies model, api, jsonApi and the view helpers used
 * below.
 */
public class PaymentGateTemplateFieldsPresenter
        extends AbstractPeriodicDocumentPresenter<PaymentGateTemplateFieldsFragment, PaymentGateTemplateFieldsModel> {

    /**
     * Matched by prefix, not equality, so "ap_kvc" and any other code starting with "ap" also
     * takes the decimal counter path in createPaymentRequest.
     */
    public static final String CODE_AP_START = "ap";
    public static final String CODE_AP_KVC = "ap_kvc";
    public static final String CODE_FKR = "fkr";
    public static final String CODE_KOSTICHEVA = "kosticheva";

    /**
     * Compared with serviceInfo.code only inside this class, which is why these codes stay private
     * while the others are public.
     */
    private static final String CODE_UMKA = "umka";
    private static final String CODE_EDINSTVO = "edinstvo";
    private static final String CODE_SOTCOM = "sotcom";
    private static final String CODE_AKSIOMA = "aksioma";

    /**
     * Block ids serve both as TemplateBlock ids and as the block number stored on each generated
     * field, so a field shows under the block with the same id.
     */
    public static final int BLOCK_INFO = 1;
    /**
     * Also used as a list index when the block is inserted; it lands at index 2, between
     * BLOCK_INFO and BLOCK_NO_COUNTERS, so the list stays in id order.
     */
    public static final int BLOCK_FIRST_STEP_FIELDS = 2;
    public static final int BLOCK_NO_COUNTERS = 3;
    private static final int BLOCK_COUNTERS = 4;
    private static final int BLOCK_TOTAL = 5;

    /**
     * Kept alongside the base class's copy because the template, account and card loaders below
     * read from it directly.
     */
    private final Session session;
    /**
     * Source of the ecommerce allowed-operation parameters and of the vendor list that gates the
     * ap_kvc hint.
     */
    private final IsFrontParams isFrontParams;

    @Inject
    public PaymentGateTemplateFieldsPresenter(JsonApi jsonApi, IsFrontApi api, Session session, IsFrontParams isFrontParams) {
        super(api, jsonApi, session);
        this.session = session;
        this.isFrontParams = isFrontParams;
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date processingDate) {
        // Only the first field flagged counterAware is used; its current value is the account or
        // payer number sent to the counters service.
        final TemplateField accountField = I.of(model.getFields())
                .first(templateField -> templateField.counterAware != null && templateField.counterAware);
        // The service expects the template key with a "pt_" prefix, e.g. template id 42 becomes
        // "pt_42".
        String template = String.format("pt_%s", model.getTemplate().id);
        String text = model.getFieldValue(accountField);
        // The single reply is flattened into an Observable so the ap_kvc branch can chain a
        // further hint lookup before the draft is emitted.
        return jsonApi.countersServiceInfo(text, template)
                .flatMapObservable(serviceInfo -> {
                    PaymentGateFieldsDocumentDraft documentDraft = new PaymentGateFieldsDocumentDraft();
                    List<TemplateBlock> blocks = new ArrayList<>();
                    // Blocks are added in id order 0, 1, 3, 4, 5; the pay_for_gas branch may later
                    // insert id 2 at index 2 to keep that order.
                    blocks.add(new TemplateBlock(0, null));
                    blocks.add(new TemplateBlock(BLOCK_INFO, getViewContext().getString(R.string.payment_gate_block_info)));
                    blocks.add(new TemplateBlock(BLOCK_NO_COUNTERS, getViewContext().getString(R.string.payment_gate_block_no_counters)));
                    blocks.add(new TemplateBlock(BLOCK_COUNTERS, getViewContext().getString(R.string.payment_gate_block_counters)));
                    blocks.add(new TemplateBlock(BLOCK_TOTAL, getViewContext().getString(R.string.payment_gate_block_total)));

                    List<TemplateField> fields = new ArrayList<>();
                    // Hidden carrier for the service reply id; the literal 1 is the same value as
                    // BLOCK_INFO.
                    fields.add(createField("string", "serviceInfoId", "", serviceInfo.id, "hidden", 1, null));
                    // Uses the full TemplateField constructor rather than createField because this
                    // account number is an editable "edit" control.
                    fields.add(new TemplateField("string", false, "accountNumber",
                            getViewContext().getString(R.string.payment_gate_acc_number), null,
                            serviceInfo.accountNumber,
                            null, new TemplateControl("edit"), BLOCK_INFO, true, null, null));
                    if (serviceInfo.info != null) {
                        // The info text is put into the field name as well as its value; tabs are
                        // dropped and newlines become <br/> so the text renders as HTML lines.
                        fields.add(createField("string", String.format("%s%s", "info@@", serviceInfo.info), "",
                                serviceInfo.info.replaceAll("\t", "")
                                        .replaceAll("\n", "<br/>"), "info", BLOCK_INFO, null));
                    }
                    // resk is compared ignoring case while the other codes need an exact match.
                    boolean sotcom = CODE_SOTCOM.equals(serviceInfo.code);
                    boolean resk = "resk".equalsIgnoreCase(serviceInfo.code);
                    if (!TextUtils.isEmpty(serviceInfo.phone)) {
                        fields.add(createField("string", "phone", getViewContext().getString(R.string.payment_gate_phone), serviceInfo.phone, "info", BLOCK_INFO, null));
                    }
                    if (serviceInfo.period != null) {
                        // sotcom periods are converted as full server dates, all others as a month
                        // name; both go through Format helpers.
                        fields.add(createField("string", "period",
                                getViewContext().getString(R.string.payment_gate_period),
                                sotcom ? Format.fromServerToStandardDate(serviceInfo.period) : Format.toHumanMonth(serviceInfo.period), "info", BLOCK_INFO, null));
                    }
                    if (!TextUtils.isEmpty(serviceInfo.fio)) {
                        fields.add(createField("string", "fio",
                                getViewContext().getString(R.string.payment_gate_fio), serviceInfo.fio, "info", BLOCK_INFO, null));
                    }
                    if (serviceInfo.address != null) {
                        fields.add(createField("string", "address",
                                getViewContext().getString(R.string.payment_gate_address), serviceInfo.address, "info", BLOCK_INFO, null));
                    }
                    if (serviceInfo.balance != null) {
                        fields.add(createField("string", "balance", getViewContext().getString(R.string.payment_gate_balance_left), serviceInfo.balance, "info", BLOCK_INFO, null));
                    }
                    // просто для гейта
                    fields.add(createField("string", "service_info_code", null, serviceInfo.code, "void", BLOCK_INFO, null));

                    // Only for pay_for_gas are the model's hidden fields carried into the second
                    // step; their block is overwritten on the same field objects.
                    if ("pay_for_gas".equalsIgnoreCase(serviceInfo.code)) {
                        // редактируемые поля на первом шаге
                        List<TemplateField> firstStepFields = model.getHiddenFields();
                        // The first-step block is inserted only when there is at least one such
                        // field, so an empty gas form gets no extra block.
                        if (!firstStepFields.isEmpty()) {
                            blocks.add(BLOCK_FIRST_STEP_FIELDS,
                                    new TemplateBlock(BLOCK_FIRST_STEP_FIELDS, null));
                        }
                        for (TemplateField field : firstStepFields) {
                            field.block = BLOCK_FIRST_STEP_FIELDS;
                            fields.add(field);
                        }
                    }

                    // ap_kvc replies get a choice of what to pay: debt and charges, debt only, or
                    // charges only, defaulting to both.
                    if (CODE_AP_KVC.equals(serviceInfo.code)) {
                        // выпадающий список
                        ArrayList<TemplateControl.Item> items = new ArrayList<>(3);
                        items.add(new TemplateControl.Item("debitAndPay", "долг и начисления"));
                        items.add(new TemplateControl.Item("debitPay", "долг"));
                        items.add(new TemplateControl.Item("chargePay", "начисления"));

                        fields.add(new TemplateField("string", false, "combo", "", null, "debitAndPay", null,
                                new TemplateControl("combo_no_key", items), BLOCK_INFO, true, null, null));
                    }

                    boolean isAksioma = CODE_AKSIOMA.equals(serviceInfo.code);
                    boolean isEdinstvo = CODE_EDINSTVO.equals(serviceInfo.code);
                    // True for ap_kvc too, since it starts with "ap"; a null code is checked first
                    // to avoid calling startsWith on null.
                    boolean isTepk = serviceInfo.code != null && serviceInfo.code.startsWith(CODE_AP_START);
                    boolean hasCounters = false;
                    int noCountersCount = 0;
                    // A null or empty services list skips every per-service field, leaving
                    // hasCounters false and noCountersCount 0, so no total field is added and both
                    // counter block names are cleared.
                    if (serviceInfo.services != null && !serviceInfo.services.isEmpty()) {
                        for (CounterServiceInfo.Service service : serviceInfo.services) {
                            // Any non-empty counterValue, including the "-1" marker used for
                            // computed services, puts the service in the counters block.
                            boolean hasCounter = !TextUtils.isEmpty(service.counterValue);
                            int block;
                            if (hasCounter) {
                                block = BLOCK_COUNTERS;
                                hasCounters = true;
                            } else {
                                block = BLOCK_NO_COUNTERS;
                                noCountersCount++;
                            }

                            if (!TextUtils.isEmpty(service.name)) {
                                // Every per-service field name ends with "@@" plus service.code,
                                // which ties the fields of one service together; two services with
                                // the same code would produce clashing names.
                                fields.add(createField("string", String.format("%s%s", "name@@", service.code),
                                        "", service.name, "div", block, null));
                            }

                            // Depends only on serviceInfo.code, so it has the same value for every
                            // service in the loop; it decides whether debit can become editable.
                            boolean isUpdateableField = CODE_FKR.equals(serviceInfo.code) ||
                                    CODE_KOSTICHEVA.equals(serviceInfo.code) || isEdinstvo || resk;
                            if (sotcom) {
                                fields.add(createField("string", String.format("%s%s", "code@@", service.code),
                                        getViewContext().getString(R.string.payment_gate_code),
                                        service.code, "info", block, null));
                            }

                            if (isAksioma) {
                                if (service.info != null) {
                                    fields.add(createField("string", String.format("%s%s", "info@@", service.code),
                                            getViewContext().getString(R.string.payment_gate_fio),
                                            service.info, "info", block, null));
                                }
                                if (service.desc != null) {
                                    fields.add(createField("string", String.format("%s%s", "desc@@", service.code),
                                            getViewContext().getString(R.string.payment_gate_school),
                                            service.desc, "info", block, null));
                                }
                            }

                            if (CODE_UMKA.equals(serviceInfo.code)) {
                                if (service.info != null) {
                                    fields.add(createField("string", String.format("%s%s", "info@@", service.code),
                                            "", service.info.replaceAll("\t", "")
                                                    .replaceAll("\n", "<br/>"), "info", block, null));
                                }
                                if (service.desc != null) {
                                    fields.add(createField("string", String.format("%s%s", "desc@@", service.code),
                                            "", service.desc.replaceAll("\t", "")
                                                    .replaceAll("\n", "<br/>"), "info", block, null));
                                }
                            }
                            if (service.counterNumber != null) {
                                fields.add(createField("string", String.format("%s%s", "counterNumber@@", service.code),
                                        getViewContext().getString(R.string.payment_gate_counter_number),
                                        service.counterNumber, "info", block, null));
                            }
                            // "-1" marks a computed service, so its raw reading is not shown; for
                            // resk the reading is kept but hidden.
                            if (service.counterValue != null && !"-1".equals(service.counterValue)) {
                                fields.add(createField("string", String.format("%s%s", "counterValue@@", service.code),
                                        getViewContext().getString(R.string.payment_gate_counter_value),
                                        service.counterValue, resk ? "hidden" : "info", block, null));
                            }
                            if (service.balance != null) {
                                fields.add(createField("string", String.format("%s%s", "balance@@", service.code),
                                        getViewContext().getString(sotcom ? R.string.payment_gate_balance_sotcom : R.string.payment_gate_balance),
                                        service.balance, "info", block, null));
                            }
                            // A null or non-numeric tariff throws inside parseDouble and falls
                            // back to 0, so the tariff row appears only for a value that parses
                            // and is positive.
                            double tariff;
                            try {
                                tariff = Double.parseDouble(service.tariff);
                            } catch (Exception e) {
                                tariff = 0;
                            }
                            if (service.tariff != null && tariff > 0) {
                                fields.add(createField("string", String.format("%s%s", "tariff@@", service.code),
                                        getViewContext().getString(R.string.payment_gate_tariff),
                                        service.tariff, "info", block, null));
                            }
                            if (service.debit != null) {
                                String controlType;
                                // Debit is editable only when the service has a counter, the code
                                // is fkr, kosticheva, edinstvo or resk, and the debt parses as
                                // positive; "0" or "abc" stays read-only.
                                if (!hasCounter || !isUpdateableField) {
                                    controlType = "info";
                                } else {
                                    try {
                                        controlType = Double.parseDouble(service.debit) > 0 ? "amount_edit" : "info";
                                    } catch (Exception e) {
                                        controlType = "info";
                                    }
                                }
                                fields.add(createField("string", String.format("%s%s", "debit@@", service.code),
                                        getViewContext().getString(R.string.payment_gate_debit),
                                        service.debit, controlType, block, null));
                            }
                            if (service.penalties != null) {
                                String controlType;
                                // Penalties need no counter or code check: any positive amount
                                // becomes editable, while zero, negative or unparsable values stay
                                // as info.
                                try {
                                    controlType = Double.parseDouble(service.penalties) > 0 ? "amount_edit" : "info";
                                } catch (Exception e) {
                                    controlType = "info";
                                }
                                fields.add(createField("string", String.format("%s%s", "penalties@@", service.code),
                                        getViewContext().getString(R.string.payment_gate_penalty),
                                        service.penalties, controlType, block, null));
                            }
                            if (service.sumCharge != null) {
                                fields.add(createField("string", String.format("%s%s", "sumCharge@@", service.code),
                                        getViewContext().getString(sotcom ? R.string.payment_gate_sum_charge_sotcom : R.string.payment_gate_sum_charge),
                                        service.sumCharge, "info", block, null));
                            }
                            if (service.sumPay != null) {
                                fields.add(createField("string", String.format("%s%s", "sumPay@@", service.code),
                                        getViewContext().getString(sotcom ? R.string.payment_gate_sum_pay_sotcom : R.string.payment_gate_sum_pay),
                                        service.sumPay, "info", block, null));
                            }

                            // Real readings only; "-1" falls to the calculated branch below and
                            // empty readings add no counter fields here.
                            if (!TextUtils.isEmpty(service.counterValue) && !"-1".equals(service.counterValue)) {
                                Integer capacity;
                                try {
                                    // A missing or non-numeric capacity leaves the consumption
                                    // field with no maximum instead of failing the whole draft.
                                    capacity = Integer.parseInt(service.counterCapacity);
                                } catch (Exception e) {
                                    capacity = null;
                                }
                                // Edinstvo and codes starting with "ap" keep the reading as a
                                // decimal string; others get an integer field.
                                if (isEdinstvo || isTepk) {
                                    fields.add(createField("decimal", String.format("%s%s", "counters@@", service.code),
                                            getViewContext().getString(R.string.payment_gate_counter_fact),
                                            service.counterValue,
                                            "edit", block, null));

                                    fields.add(createField("decimal", String.format("%s%s", "consumption@@", service.code),
                                            getViewContext().getString(R.string.payment_gate_consumption),
                                            "0", "edit", block, capacity));
                                } else {
                                    fields.add(createField("integer", String.format("%s%s", "counters@@", service.code),
                                            getViewContext().getString(R.string.payment_gate_counter_fact),
                                            new BigDecimal(service.counterValue).setScale(0, RoundingMode.HALF_EVEN).toPlainString(),
                                            resk ? "hidden" : "edit", block, null));

                                    fields.add(createField("integer", String.format("%s%s", "consumption@@", service.code),
                                            getViewContext().getString(R.string.payment_gate_consumption),
                                            "0", "edit", block, capacity));
                                }
                                // The consumption-times-tariff row is left out for every code
                                // starting with "ap".
                                if (!isTepk)
                                    fields.add(createField("integer", String.format("%s%s", "consXtariff@@", service.code),
                                            getViewContext().getString(R.string.payment_gate_cons_x_tarif),
                                            "0", "info", block, null));
                                // hasCounters is already true in this branch, so this holds only
                                // when the reply has exactly one service; that single amount then
                                // uses a "void" control instead of "info".
                                boolean oneGascounter = serviceInfo.services != null && serviceInfo.services.size() == 1 && hasCounters;
                                fields.add(createField("integer", String.format("%s%s", "amounts@@", service.code),
                                        getViewContext().getString(R.string.payments_amount),
                                        "0", !oneGascounter ? "info" : "void", block, null));

                            } else if ("-1".equals(service.counterValue) && service.depends != null && service.depends.length > 0) {
                                // calculated field
                                StringBuilder formula = new StringBuilder();
                                // Joins the names with "+", e.g. depends {"A","B"} gives
                                // "consumption@@A+consumption@@B"; no trailing "+" follows the
                                // last name.
                                for (int i = 0; i < service.depends.length; i++) {
                                    if (i == service.depends.length - 1)
                                        formula.append("consumption@@" + service.depends[i]);
                                    else
                                        formula.append("consumption@@" + service.depends[i] + "+");
                                }
                                fields.add(createField("calc", String.format("%s%s", "depends@@", service.code),
                                        getViewContext().getString(R.string.payment_gate_consumption),
                                        formula.toString(), "div", block, null));
                                fields.add(createField("decimal", String.format("%s%s", "counters@@", service.code),
                                        getViewContext().getString(R.string.payment_gate_consumption),
                                        "0", "hidden", block, null));
                                fields.add(createField("integer", String.format("%s%s", "amounts@@", service.code),
                                        getViewContext().getString(R.string.payments_amount),
                                        "0", "info", block, null));
                            }

                            // Services without a reading get a directly editable amount, prefilled
                            // from the recommended amount or "0".
                            if (!hasCounter) {
                                fields.add(createField("integer", String.format("%s%s", "amounts@@", service.code),
                                        getViewContext().getString(R.string.payments_amount),
                                        service.recomAmount == null ? "0" : service.recomAmount, "amount_edit", block, null));
                                if (isTepk) {
                                    fields.add(createField("integer", String.format("%s%s", "totalAmount@@", service.code),
                                            getViewContext().getString(R.string.payment_gate_block_total),
                                            "0", "amount_edit", block, null));
                                }
                            }
                        }
                    }
                    // The grand total appears when any service has a counter or there are at least
                    // two counterless services; a single counterless service gives no total field.
                    if (hasCounters || noCountersCount > 1) {
                        fields.add(createField("integer", "amount", getViewContext().getString(R.string.payment_gate_total_amount),
                                "0", "amount_edit", BLOCK_TOTAL, null));
                    }

                    // The no-counters header keeps its name only when counters also exist, there
                    // are at least two counterless services, and the code is neither sotcom nor
                    // aksioma; otherwise the name is set to null.
                    if (noCountersCount > 0) {
                        if (sotcom || isAksioma || !hasCounters || noCountersCount == 1) {
                            // BLOCK_NO_COUNTERS is always in the list, so first never misses here.
                            I.of(blocks).first(templateBlock -> templateBlock.id == BLOCK_NO_COUNTERS).name = null;
                        }
                    } else {
                        I.of(blocks).first(templateBlock -> templateBlock.id == BLOCK_NO_COUNTERS).name = null;
                    }
                    if (!hasCounters) {
                        I.of(blocks).first(templateBlock -> templateBlock.id == BLOCK_COUNTERS).name = null;
                    }

                    // Blocks and fields are copied into new lists before being set on the draft.
                    documentDraft.templateBlocks = new ArrayList<>(blocks);
                    documentDraft.templateFields = new ArrayList<>(fields);
                    documentDraft.payerAsset = model.getSelectedAsset();
                    // resk sets its hint from a local string, and only when some service has a
                    // counter; no remote lookup is made.
                    if (resk) {
                        if (hasCounters) {
                            documentDraft.apKvcHint = getAppString(R.string.resk_apKvcHint);
                        }
                        return Observable.just(documentDraft);
                    } else if (CODE_AP_KVC.equalsIgnoreCase(serviceInfo.code) && !TextUtils.isEmpty(serviceInfo.vendorId)) {
                        return getApKvcHint(serviceInfo.vendorId, documentDraft);
                    } else
                        return Observable.just(documentDraft);
                });
    }

    /**
     * Sets the ap_kvc hint only for vendors listed in the parameters; every failure path still
     * emits the draft, just without a hint.
     */
    private Observable<DocumentDraft> getApKvcHint(String vendorId, PaymentGateFieldsDocumentDraft draft) {
        // A failed parameter load becomes null, so the hint step is skipped rather than failing
        // the payment request.
        return isFrontParams.getOrLoad(IbankPaymentServiceApKvcVendors.class)
                .onErrorReturn(throwable -> null)
                .flatMap(params -> {
                    if (params == null || params.value().isEmpty())
                        return Observable.just(draft); // что-то не так с параметрами
                    // Vendors not in the configured list keep the draft unchanged.
                    if (!params.value().contains(vendorId))
                        return Observable.just(draft);

                    // Requests the Russian default-system localization table to read the
                    // server-side hint text.
                    LocalizationRequest request = new LocalizationRequest(null);
                    request.language = "ru";
                    request.systemType = "default";

                    return jsonApi.localization(request)
                            .toObservable()
                            .onErrorReturn(throwable -> null)
                            .map(map -> {
                                if (map != null && !map.isEmpty()) {
                                    Object payment_service = map.get("payment_service");
                                    if (payment_service instanceof Map) {
                                        Object aphint = ((Map) payment_service).get("apKvcHint");
                                        // Uses the server text when it is a non-empty string,
                                        // otherwise the local fallback; if payment_service is
                                        // missing or not a map, the hint stays unset.
                                        draft.apKvcHint = aphint instanceof String && !TextUtils.isEmpty((String) aphint)
                                                ? (String) aphint : getAppString(R.string.payment_service_apKvcHint);
                                    }
                                }
                                return draft;
                            });
                });
    }

    /**
     * Shortcut for the non-editable-flag variant of TemplateField; max is passed only for
     * consumption fields, as the counter capacity.
     */
    private TemplateField createField(String type, String name, String label, String value, String controlType, int block, Integer max) {
        return new TemplateField(type, false, name, label, null, value, null, new TemplateControl(controlType),
                block, true, null, max);
    }

    /**
     * The returned Subscription is the caller's to keep or cancel; loading runs on the IO
     * scheduler and the model is delivered on the main thread.
     */
    public Subscription loadTemplate(String paymentTypeId, Bundle args) {
        return loadTemplate(paymentTypeId)
                .flatMap(this::loadAssets)
                .map(data -> {
                    PaymentGateTemplateFieldsModel.Builder builder = new PaymentGateTemplateFieldsModel.Builder(getViewContext());
                    // Default values from args are put on the builder before the template and
                    // assets are set.
                    builder.putDefaultValues(args);
                    builder.setTemplate(data.template);
                    builder.setBlocks(data.templateBlocks);
                    builder.setAssets(data.assets);
                    return builder.build();
                })
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(modelSubscriber());
    }

    /**
     * Fills data.assets with the payer choices; which filter chain runs depends on whether the
     * template asks for a server-side account filter.
     */
    private Observable<PaymentGateTemplatePresenter.Data> loadAssets(final PaymentGateTemplatePresenter.Data data) {
        if (data.template.accountsFilterRequired) {
            // Each result comes from pairing the filtered account list with the session card list.
            return Observable.combineLatest(filteredAccounts(data), session.cards().firstOrLoad(false, false), (accounts, cards) -> {
                HashSet<String> cardsAccounts;
                // Starts as the numbers of every allowed account; cards are matched against this
                // set by their main account.
                cardsAccounts = I.wrap(accounts).map(account -> account.number).toHashSet();
                List<Asset<?>> assets = new ArrayList<>();
                // Cards whose main account is allowed become card assets, after dropping foreign
                // and non-open cards.
                I.of(cards).intersect(cardsAccounts, card -> card.getMainAccount().number)
                        .map(CardAsset::new).filter(AssetUtils.PREDICATE_NO_FOREIGN).filter(AssetUtils.PREDICATE_OPEN_CARDS).collect(assets);
                // Removes the accounts already covered by a card, so the same account is not
                // offered twice. E.g. allowed A and B with a card on A gives card A plus account
                // B.
                I.wrap(assets).withEach(asset -> cardsAccounts.remove(asset.accountNumber()));
                I.of(accounts).intersect(cardsAccounts, account -> account.number)
                        .map(AccountAsset::new).collect(assets);
                data.assets = assets;
                return data;
            });
        } else
            return Observable.combineLatest(session.accounts().firstOrLoad(false, false), session.cards().firstOrLoad(false, false), (accounts, cards) -> {
                // Without the server filter, all session accounts and cards are merged and
                // narrowed by the shared predicates: rouble outgoing, card accounts excluded, no
                // foreign, payment-capable, open cards and no "sp" accounts.
                data.assets = AssetUtils.from(accounts, cards)
                        .filter(AssetUtils.PREDICATE_RUB_OUT)
                        .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS)
                        .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                        .filter(AssetUtils.PREDICATE_ACCOUNT_PAYMENT)
                        .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                        .filter(AssetUtils.PREDICATE_NO_SP_ACCOUNT)
                        .toList();
                return data;
            });
    }

    /**
     * Keeps only session accounts whose number the server allows for this payment type, then
     * applies local rules: outgoing payments allowed, positive available balance, payment
     * operation allowed, RUB, type loan, current or deposit.
     */
    private Observable<List<Account>> filteredAccounts(final PaymentGateTemplatePresenter.Data data) {
        return Observable.combineLatest(api.paymentTypeFilterAccounts(data.template.id).map(HashSet::new),
                session.accounts().firstOrLoad(false, false), (accountNumbers, accounts) -> I.of(accounts)
                .filter(a -> accountNumbers.contains(a.number)).filter(a -> a.allowOutPayments).filter(a -> a.availableBalance > 0.0)
                .filter(a -> a.allowedOperations.payment).filter(a -> a.contractNumber == null || !a.contractNumber.toLowerCase().contains("sp"))
                .filter(a -> "RUB".equals(a.currency))
                .filter(a -> "loan".equals(a.type) || "current".equals(a.type) || "deposit".equals(a.type))
                .toList());
    }


    private Observable<PaymentGateTemplatePresenter.Data> loadTemplate(String paymentTypeId) {
        // The dictionary lookup is limited to the given payment type through this filter.
        Map<String, String> filter = new HashMap<>();
        filter.put("paymentTypeId", paymentTypeId);
        return Observable.combineLatest(session.templates().firstOrLoad(false, false),
                isFrontParams.getOrLoad(IbankEcommerceAllowedOperation.class),
                jsonApi.dictionarySelection("accountService", "", 6, null, filter, null)
                        .onErrorReturn((Throwable e) -> {
                            SelectionResponse selectionResponse = new SelectionResponse();
                            selectionResponse.data = new ArrayList<>();
                            return selectionResponse;
                        })
                        .toObservable(), (templates, allowedOperations, dictionaryAccountLoanListSelectionResponse) -> {
                    // An unknown payment type id throws inside the combiner, so the loading chain
                    // ends with TemplateNotFoundException.
                    Template template = templates.getTemplateById(paymentTypeId);
                    if (template == null) {
                        throw new TemplateNotFoundException();
                    }
                    PaymentGateTemplatePresenter.Data data = new PaymentGateTemplatePresenter.Data();
                    TemplateField accountNumberField = I.of(template.fields).first(templateField -> "accountNumber".equals(templateField.name));
                    if (accountNumberField != null) {
                        // Suggestions come from each row's "account_number" and are set on the
                        // template's own accountNumber field control.
                        accountNumberField.control.items = I.of(dictionaryAccountLoanListSelectionResponse.data).map((Map<String, String> item) ->
                                new TemplateControl.Item(item.get("account_number"))).toList();
                        // The control becomes "historyType" only when there is at least one
                        // suggestion; otherwise it keeps its original type.
                        if (!accountNumberField.control.items.isEmpty()) {
                            accountNumberField.control.type = "historyType";
                        }
                    }
                    data.template = template;
                    data.templateBlocks = templates.templateBlocks;
                    data.allowedOperations = allowedOperations;
                    return data;
                });
    }

    /**
     * Unchecked so it can be thrown from the combining lambda.
     */
    private static class TemplateNotFoundException extends RuntimeException {
    }

}

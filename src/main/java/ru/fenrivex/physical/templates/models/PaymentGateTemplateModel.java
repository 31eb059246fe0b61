/*
 * Builds a payment form from a template whose fields carry counter readings, consumption, charges
 * and penalties, and packs the entered values into a petition save request. Fields follow a
 * "prefix@@suffix" naming rule, where the suffix ties together the fields of one service line.
 * dispatchValueChanged routes each edit: dependent, consumption, debit and penalty changes start a
 * presenter recalc; amount edits refresh the total; counter edits recompute consumption; the combo
 * field rewrites amounts and penalties. getAmount sums the line values and also refreshes the
 * per-line total views. requestLayout registers the attach listener, which attaches the presenter
 * when the root view enters a window and drops subscriptions and detaches it when it leaves.
 */
package ru.fenrivex.physical.templates.models;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.templates.views.TCalc;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.fenrivex.physical.ui.widgets.Minimizable;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.Payer;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import spike.i.I;
import spike.views.Singletoast;

/** Шаблон платежа на шлюз. */
public class PaymentGateTemplateModel extends AbstractTemplateModel
        implements PresenterView {

    // Номер блока с полями, которые передаются в платеж
    public static final int BLOCK_FIRST_STEP_FIELDS = 2;

    // info
    public static final String FIELD_SERVICE_INFO_ID = "serviceInfoId";         // ID
    /**
     * The value of this field selects special cases: "ap_kvc" turns off view updaters in
     * createView, and "fkr" or "kosticheva" keep penalties out of getAmount.
     */
    public static final String FIELD_SERVICE_INFO_CODE = "service_info_code";   // Код сервиса

    // наименование поля лицевого счёта в списке платежа
    public static final String FIELD_ACCOUNT_NUMBER = "accountNumber";

    // counters - показания
    // amounts - начисления
    // penalties - пени
    public static final String STR_COUNTER_VALUE = "counterValue@@";
    public static final String STR_COUNTER_NUMBER = "counterNumber@@";
    public static final String STR_CONSUMPTION = "consumption@@";
    public static final String STR_CONS_X_TARIFF = "consXtariff@@";
    public static final String STR_TARIFF = "tariff@@";
    public static final String STR_NAME = "name@@";
    public static final String STR_AMOUNTS = "amounts@@";
    public static final String STR_PENALTIES = "penalties@@";
    public static final String STR_COUNTERS = "counters@@";
    public static final String STR_TOTAL_AMOUNTS = "totalAmount@@";
    /**
     * processCombo reads the sumCharge, debit and sumPay values of a line as inputs when it
     * rebuilds that line's amount.
     */
    public static final String STR_SUM_CHARGE = "sumCharge@@";
    public static final String STR_DEBITS = "debit@@";
    public static final String STR_SUM_PAY = "sumPay@@";

    // Комбо повески
    public static final String FIELD_SERVICE_COMBO = "combo";
    /**
     * CHARGE_PAY and DEBIT_AND_PAY pick their own formulas in processCombo, and any other combo
     * value falls back to paying the debit only. CHARGE_PAY and DEBIT_PAY also leave penalties out
     * of getAmount.
     */
    public static final String CHARGE_PAY = "chargePay";
    public static final String DEBIT_AND_PAY = "debitAndPay";
    public static final String DEBIT_PAY = "debitPay";

    public static final String FIELD_BALANCE = "balance";
    public static final String STR_BALANCE = "balance@@";
    public static final String STR_CODE = "code@@";

    // Реквизиты плательщика и поля платежа
    public static final String FIELD_FIO = "fio";
    public static final String FIELD_ADDRESS = "address";
    public static final String FIELD_PHONE = "phone";
    public static final String FIELD_PERIOD = "period";
    /**
     * getPaymentObject uses these keys to nest the per-line maps, with the "@@" prefix stripped
     * from the names, inside the payment fields.
     */
    public static final String FIELD_COUNTERS_MAP = "counters";
    public static final String FIELD_AMOUNTS_MAP = "amounts";
    public static final String FIELD_PENALTIES_MAP = "penalties";
    public static final String FIELD_PAYER_INFO = "payerInfo";


    // Служебные значения
    public static final String AP_KVC = "ap_kvc";
    /**
     * A change to a depends@@ field is copied into the matching counters@@ field when that field
     * exists, and then starts a recalc.
     */
    public static final String STR_DEPENDS = "depends@@";
    public static final String STR_INFO = "info@@";
    public static final String STR_DESC = "desc@@";

    /**
     * The presenter is filled in by App.injector() in the constructor. The attach listener then
     * attaches and detaches it with the root view.
     */
    @Inject PaymentGateTemplateModelPresenter presenter;
    /**
     * Holds the subscriptions returned by presenter.recalc, so one clear() call can cancel all of
     * them on detach.
     */
    private final CompositeSubscription subs = new CompositeSubscription();
    /**
     * The listener is built in the constructor but registered only in requestLayout, once
     * mRootView exists.
     */
    private final View.OnAttachStateChangeListener stateListener;

    // Конструктор
    //------------------------------------------------------------------------------
    protected PaymentGateTemplateModel(Context context, List<Asset<?>> assets, Template template,
                                       List<TemplateBlock> blocks, Bundle defaultValues) {

        super(context, blocks, template.fields, defaultValues);
        mTemplate = template;
        // The binder casts the bound view to AssetPicker, so the "payer.account" field must
        // produce that view type. The asset list is passed through unchecked.
        dataBinders.put("payer.account", (model, view) -> ((AssetPicker)view).setAssets(assets));

        // Injection must run before the listener below can fire, because both callbacks
        // dereference presenter.
        App.injector().inject(this);

        stateListener = new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
                presenter.attach(PaymentGateTemplateModel.this);
            }

            @Override public void onViewDetachedFromWindow(View v) {
                // Subscriptions are cleared before the detach, so pending recalc results are
                // unsubscribed once the view leaves the window.
                PaymentGateTemplateModel.this.clearSubscriptions();
                presenter.detach();
            }
        };
    }


    // Данные платежа, для редактирования шаблона...
    //------------------------------------------------------------------------------
    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        EditPaymentTemplateRequest.Template t = new EditPaymentTemplateRequest.Template();

        // The amount comes from the base class's numeric amount, not from getAmount below.
        t.amount = getAmountNumeric();

        Asset account = getSelectedAsset();
        // Payer data is sent only when an asset is selected; otherwise t.payer stays unset.
        if (account != null) {
            Payer payer = account.payer();
            t.payer = new EditPaymentTemplateRequest.Template.Payer();
            t.payer.account = payer.account;
            t.payer.card = payer.card;
        }

        return t;
    }

    // Переопределение createView
    @Override
    protected TemplateView createView(TemplateViewBlock blockView, TemplateField field) {
        // The base view may be null, which the ap_kvc check guards. The service code is read at
        // the moment each view is created.
        TemplateView ret = super.createView(blockView, field);

        // Для сервиса ap_kvc автообновление полей отключается
        if (ret != null && "ap_kvc".equals(getFieldValue(FIELD_SERVICE_INFO_CODE)))
            ret.setUpdaterEnabled(false);

        return ret;
    }

    // -----------------------------------------------------------------------------------

    // Данные платежа
    //------------------------------------------------------------------------------
    @Override
    public PetitionsSaveRequest getPaymentObject() {
        // itemCode has the form "pt_<template id>", built by getPetitionCode.
        PetitionsSaveRequest p = new PetitionsSaveRequest();
        p.itemCode = getPetitionCode();
        HashMap<String, Object> payingFields = new HashMap<>();
        HashMap<String, Object> amounts = new HashMap<>();
        HashMap<String, Object> counters = new HashMap<>();
        HashMap<String, Object> penalties = new HashMap<>();

        payingFields.put(FIELD_ACCOUNT_NUMBER, getFieldValue(FIELD_ACCOUNT_NUMBER));
        payingFields.put(FIELD_SERVICE_INFO_ID, getFieldValue(FIELD_SERVICE_INFO_ID));
        // getAmount also rewrites every totalAmount@@ view as a side effect, so building the
        // request refreshes those totals.
        payingFields.put("amount", getAmount());

        // Заполнение полей платежа из блока BLOCK_FIRST_STEP_FIELDS
        I.of(mFields)
                .filter(field -> field.block == BLOCK_FIRST_STEP_FIELDS)
                .withEach(field -> payingFields.put(field.name, getFieldValue(field)));

        // Разбивка показаний
        I.of(mFields)
                .filter(field -> field.name.startsWith(STR_COUNTERS))
                .withEach(field -> counters.put(field.name.replace(STR_COUNTERS, ""), getFieldValue(field)));

        // Разбивка начислений
        I.of(mFields)
                .filter(field -> field.name.startsWith(STR_AMOUNTS))
                .withEach(field -> amounts.put(field.name.replace(STR_AMOUNTS, ""), getFieldValue(field)));

        // Prefixes are removed with replace, so "penalties@@x" becomes key "x". Every occurrence
        // of the prefix is removed, not only the leading one.
        I.of(mFields)
                .filter(field -> field.name.startsWith(STR_PENALTIES))
                .withEach(field -> penalties.put(field.name.replace(STR_PENALTIES, ""), getFieldValue(field)));

        // These puts come after the block loop, so they overwrite any block-2 field named
        // "amounts", "counters" or "penalties". Likewise, block-2 fields overwrite accountNumber,
        // serviceInfoId and amount if they share those names.
        payingFields.put(FIELD_AMOUNTS_MAP, amounts);
        payingFields.put(FIELD_COUNTERS_MAP, counters);
        payingFields.put(FIELD_PENALTIES_MAP, penalties);

        // В поле payerInfo передаётся id выбранного актива
        Asset creditor = getSelectedAsset();
        // payerInfo is added only when an asset is selected, and then holds that asset's id.
        if (creditor != null)
            payingFields.put(FIELD_PAYER_INFO, creditor.id());

        p.fields = payingFields;
        return p;
    }

    // Переопределение метода - Исключаемые поля
    @Override
    protected Set<String> getExcludedInfoFields() {
        Set<String> excl = super.getExcludedInfoFields();
        List<TemplateField> amountFields = I.of(mFields)
                .filter(f -> f.name.startsWith(STR_AMOUNTS))
                .toList();

        // The amounts@@ field is excluded only when exactly one exists. With zero, or with two or
        // more, the base set is returned unchanged.
        if (amountFields.size() == 1) excl.add(amountFields.get(0).name);
        return excl;
    }

    // Переопределение метода - когда меняется значение
    //------------------------------------------------------------------------------
    @Override public void dispatchValueChanged(String fieldName, String newValue) {
        // Зависимые поля
        if (fieldName.startsWith(STR_DEPENDS)) {
            // The name must have text after "@@"; otherwise index 1 throws. For example,
            // "depends@@x" gives "x", and then the counter "counters@@x" is looked up.
            String endFieldName = fieldName.split("@@")[1];

            String counterFieldName = STR_COUNTERS + endFieldName;
            TemplateView counterField = getViewByFieldName(counterFieldName);
            if (counterField != null) {
                counterField.setValue(newValue);
                // recalc gets true as its second argument here and in the else branch. The third
                // argument tells whether a counters@@ view exists for the line.
                addSubscription(presenter.recalc(endFieldName, true, true));
            } else {
                // Если счётчика нет
                addSubscription(presenter.recalc(endFieldName, true, false));
            }
        }

        else if(fieldName.startsWith(STR_CONSUMPTION) || fieldName.startsWith(STR_DEBITS)
                || fieldName.startsWith(STR_PENALTIES)) {

            String endFieldName = fieldName.split("@@")[1];

            // Проверка - есть ли поле показания?
            String counterFieldName = STR_COUNTERS + endFieldName;
            // Existence is judged by the view, not the field, so a counter field without a view
            // counts as missing.
            boolean isCountersExist = getViewByFieldName(counterFieldName) != null;

            // Автоматически расчитываем показания, для поля расход
            addSubscription(presenter.recalc(endFieldName, fieldName.startsWith(STR_CONSUMPTION), isCountersExist));

        }
        /******************************************************************************
         * Пересчёт для повестки
         *****************************************************************************/
        else if (fieldName.startsWith(STR_AMOUNTS)) {
            // renewTotal recomputes the sum through getAmount and writes it into the "amount"
            // view.
            renewTotal();
        }
        // Изменение показаний ручное
        else if (fieldName.startsWith(STR_COUNTERS)) {
            // The cast assumes every counters@@ field has a TEdit view; a missing or other view
            // type fails here.
            TEdit edit = ((TEdit)getViewByFieldName(fieldName));
            // While the user is typing, nothing happens. The focus listener set in requestLayout
            // re-dispatches the value on focus loss, so the recalculation runs once, when the user
            // leaves the field.
            if (!edit.getEditText().isFocused()) {
                TemplateField field = getFieldByName(fieldName);

                if (!TextUtils.isEmpty(newValue)) {
                    // Decimal fields keep their precision. Other fields are rounded half-even to
                    // whole units, for example "12.5" becomes "12" and "13.5" becomes "14". The
                    // normalized newValue is also what super receives at the end.
                    if (field != null && "decimal".equals(field.type))
                        newValue = new BigDecimal(newValue).toPlainString();
                    else
                        newValue = new BigDecimal(newValue).setScale(0, RoundingMode.HALF_EVEN).toPlainString();
                }

                // Значение счётчика по умолчанию
                BigDecimal defVal = getDefNumericVal(fieldName);
                // An empty value counts as zero, so clearing a counter always falls below a
                // positive default and resets it.
                BigDecimal currVal = TextUtils.isEmpty(newValue) ? BigDecimal.ZERO : new BigDecimal(newValue);
                // A counter cannot go below its template default. When it does, the view is reset
                // to the default, formatted like the field.
                String consumName = STR_CONSUMPTION + fieldName.split("@@")[1];

                // Если новое значение меньше, то...
                if (currVal.compareTo(defVal) < 0) {
                    // Поправка по формату
                    if (field != null && "decimal".equals(field.type))
                        getViewByFieldName(fieldName).setValue(getDefNumericVal(fieldName).toPlainString());
                    else
                        getViewByFieldName(fieldName).setValue(getDefNumericVal(fieldName).setScale(0, RoundingMode.HALF_EVEN).toPlainString());
                }

                // Consumption is max(current minus default, 0). For example, with default 100 and
                // a decimal entry of 112.4, consumption is 12.4; for an integer field, 112.4 is
                // first rounded to 112, giving 12. Consumption is written only when the current
                // value is not below the default and differs from the shown consumption, so an
                // equal value is not rewritten.
                BigDecimal newConsump = currVal.subtract(defVal).signum() > 0 ? currVal.subtract(defVal) : BigDecimal.ZERO;

                // Если нужно обновить значение...
                if (currVal.compareTo(defVal) >= 0 && newConsump.compareTo(getCurrNumericVal(consumName)) != 0) {
                    // Поправка по формату
                    if (field != null && "decimal".equals(field.type))
                        getViewByFieldName(consumName).setValue(newConsump.toPlainString());
                    else
                        getViewByFieldName(consumName).setValue(newConsump.setScale(0, RoundingMode.HALF_EVEN).toPlainString());
                }
            }
        }
        /******************************************************************************
         * Пересчёт для повестки
         *****************************************************************************/
        // Изменение режима ремонетизации
        else if (FIELD_SERVICE_COMBO.equals(fieldName)) {
            // Switching the combo mode rewrites the amount and penalty of every line that has no
            // counter.
            processCombo(newValue);
        }

        // Base handling always runs last, for every field name, including ones matched by no
        // branch above.
        super.dispatchValueChanged(fieldName, newValue);
    }
    /******************************************************************************
     * Пересчёт для повестки
     *****************************************************************************/

    private void processCombo(String value) {
        // Получаем все показания
        I<String> counterFields = I.of(mFields)
                .filter(field -> field.name.startsWith(STR_COUNTERS))
                .map(field -> field.name.replace(STR_COUNTERS, ""));

        // Отфильтровываем НЕ показания
        I.of(mFields)
                .filter(field -> {
                    // Фильтруем остальные
                    return field.name.startsWith(STR_AMOUNTS) && !counterFields.contains(field.name.replace(STR_AMOUNTS, ""));
                })

                .map(field -> field.name.replace(STR_AMOUNTS, ""))
                .withEach(sys -> {
                    // Only lines with an amounts@@ field and no counters@@ field reach this
                    // lambda. Both the amount view and the penalty view are assumed to exist.
                    TemplateView amountView = getViewByFieldName(STR_AMOUNTS + sys);
                    TemplateView penView = getViewByFieldName(STR_PENALTIES + sys);

                    BigDecimal amount, penal;
                    // For full payment, the amount becomes the line's current sumCharge, and the
                    // penalty goes back to its template default.
                    if (CHARGE_PAY.equals(value)) {
                        // Полное погашение
                        amount = getCurrNumericVal(STR_SUM_CHARGE + sys);
                        penal = getDefNumericVal(STR_PENALTIES + sys);
                    } else {
                        // Погашение долга + погашение начислений текущего месяца
                        penal = getCurrNumericVal(STR_PENALTIES + sys).compareTo(BigDecimal.ZERO) == 0 ?
                                getDefNumericVal(STR_PENALTIES + sys) : getCurrNumericVal(STR_PENALTIES + sys);

                        // In the other modes, the penalty keeps its current value unless that is
                        // zero, in which case the default is used. DEBIT_AND_PAY sets amount =
                        // debit + sumCharge − sumPay, for example 500 + 300 − 100 = 700.
                        if (DEBIT_AND_PAY.equals(value)) {
                            amount = getCurrNumericVal(STR_DEBITS + sys)
                                    .add(getCurrNumericVal(STR_SUM_CHARGE + sys))
                                    .subtract(getCurrNumericVal(STR_SUM_PAY + sys));
                        } else {
                            // DEBIT_PAY and any unrecognized combo value pay the debit alone.
                            amount = getCurrNumericVal(STR_DEBITS + sys);
                        }
                    }

                    // A negative amount becomes zero; for example, debit 100, charge 0 and paid
                    // 250 give −150, then 0. The penalty is not clamped.
                    if (amount.compareTo(BigDecimal.ZERO) < 0) amount = BigDecimal.ZERO;

                    // Both values are written with two decimals, rounded half-even.
                    amountView.setValue(amount.setScale(2, RoundingMode.HALF_EVEN).toPlainString());
                    penView.setValue(penal.setScale(2, RoundingMode.HALF_EVEN).toPlainString());
                });

    }

    @Override
    public String getPetitionCode() {
        // For example, template id 42 gives "pt_42".
        return String.format("pt_%s", getTemplate().id);
    }


    /**
     * Both the literal text "null" and an empty value read as zero. Any other non-numeric text
     * makes the BigDecimal constructor throw.
     */
    BigDecimal getCurrNumericVal(String fieldName) {
        String value = getFieldValue(fieldName);
        return "null".equals(value) || TextUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value);
    }

    /**
     * The field must exist in the template, since field is dereferenced without a check. An empty
     * default reads as zero.
     */
    private BigDecimal getDefNumericVal(String fieldName) {
        TemplateField field = getFieldByName(fieldName);
        String value = field.defaultValue;
        return TextUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value);
    }

    // Переопределение метода инициализации полей
    @Override
    protected void requestLayout() {
        // The base call builds mRootView and the views first. Every lookup below depends on that.
        super.requestLayout();
        // выставляем обработчик для рут-вью шаблона
        mRootView.addOnAttachStateChangeListener(stateListener);

        // The total is not editable; renewTotal fills it in.
        TemplateView amountView = getViewByFieldName("amount");
        if (amountView != null)
            amountView.setUserInteractionEnabled(false);

        TemplateView accountView = getViewByFieldName(FIELD_ACCOUNT_NUMBER);
        // The account field must have a PmEditField view. Its error text is hidden and the field
        // is made read-only.
        PmEditField accountEdit = (PmEditField) accountView;
        accountEdit.getTextError().setVisibility(View.GONE);
        accountView.setUserInteractionEnabled(false);

        // Обработка полей
        for (TemplateField field : getFields()) {
            // Fields that got no view are skipped.
            TemplateView view = getViewByField(field);
            if (view == null) continue;
            view.setUpdaterEnabled(true);

            // Минимизация
            if (view instanceof Minimizable)
                ((Minimizable)view).minimize();

            // Per-line totals are read-only, because getAmount computes and writes them.
            if (field.name.startsWith(STR_TOTAL_AMOUNTS)) {
                view.setUserInteractionEnabled(false);

            } else if (field.name.startsWith(STR_COUNTERS)) {
                if (view instanceof TEdit) {

                    // The existing focus listener is kept and called first, then focus loss
                    // re-dispatches the counter value. This relies on the edit text already having
                    // a listener, since a null one would fail when called.
                    final View.OnFocusChangeListener originFocusListener = ((TEdit)view).getEditText().getOnFocusChangeListener();

                    ((TEdit) getViewByField(field)).getEditText().setOnFocusChangeListener(
                            (f, v) -> {
                                originFocusListener.onFocusChange(f, v);
                                if(!v)
                                    dispatchValueChanged(field.name, getFieldValue(field.name));
                            }
                    );
                }
            } else if (field.name.startsWith(STR_CONSUMPTION)) {
                if (view instanceof TEdit) {
                    ((TEdit) view).getEditText().addTextChangedListener(new TextWatcher() {
                        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                        @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

                        // Typing a consumption sets the counter to its default plus the
                        // consumption. For example, with default 100 and typed "7.6", an integer
                        // counter gets 108 and a decimal one 107.6. Empty text resets the counter
                        // to its default. Lines without a counter field or view are left alone.
                        @Override public void afterTextChanged(Editable s) {
                            String counterFieldName = STR_COUNTERS + field.name.split("@@")[1];
                            TemplateField counters = getFieldByName(counterFieldName);
                            if (counters == null || getViewByFieldName(counterFieldName) == null) return;
                            if("decimal".equals(counters.type))
                                getViewByFieldName(counterFieldName).setValue(getDefNumericVal(counterFieldName).add(TextUtils.isEmpty(s.toString()) ? BigDecimal.ZERO : new BigDecimal(s.toString())).toPlainString());
                            else
                                getViewByFieldName(counterFieldName).setValue(getDefNumericVal(counterFieldName).add(TextUtils.isEmpty(s.toString()) ? BigDecimal.ZERO : new BigDecimal(s.toString())).setScale(0, RoundingMode.HALF_EVEN).toPlainString());
                        }
                    });
                }
            } else if(field.name.startsWith(STR_DEPENDS)) {
                if (view instanceof TCalc) {
                    TCalc calc = (TCalc)view;
                    calc.setIsAmount(false);
                    calc.setValueListenable();
                }
            }
        }

        // Block views are minimized the same way as the field views above.
        for (TemplateViewBlock blockView : mBlockViews.values()) {
            if (blockView instanceof Minimizable)
                ((Minimizable)blockView).minimize();
        }

        // Флаги видимости поля счёта зависят от наличия подсказки
        if(!TextUtils.isEmpty(accountView.getField().hint))
            accountEdit.setVisibilityFlags(2);
        else
            accountEdit.setVisibilityFlags(0);
    }

    // Заполняем данные с формы
    //------------------------------------------------------------------------------
    @Override public String getAmount() {
        // A one-element array lets the lambda below add to the running sum.
        final BigDecimal[] ret = {new BigDecimal(0)};

        // The sum runs over totalAmount@@, amounts@@ and penalties@@ fields. Totals add zero, but
        // while passing through they rewrite their views.
        I.of(getFields())
                .filter(field -> {
                    String source = field.name;
                    return source.startsWith(STR_TOTAL_AMOUNTS) ||
                            source.startsWith(STR_AMOUNTS) ||
                            source.startsWith(STR_PENALTIES);
                })
                .map(field -> {
                    // Высчитываем тотал
                    if (field.name.startsWith(STR_TOTAL_AMOUNTS)) {
                        TemplateView view = getViewByField(field);
                        if(view != null) {
                            String sys=field.name.split("@@")[1];
                            // Under CHARGE_PAY, a line total is its amount alone; otherwise it is
                            // amount plus penalty. Totals are rounded up to two decimals, so
                            // 10.001 becomes 10.01.
                            if (CHARGE_PAY.equals(getFieldValue(FIELD_SERVICE_COMBO)))
                                view.setValue(getCurrNumericVal(STR_AMOUNTS + sys).setScale(2, RoundingMode.UP).toPlainString());
                            else
                                view.setValue(getCurrNumericVal(STR_AMOUNTS + sys).add(getCurrNumericVal(STR_PENALTIES + sys)).setScale(2, RoundingMode.UP).toPlainString());
                        }
                        return BigDecimal.ZERO;
                    } else {
                        // Пени не входят в общую сумму для fkr и kosticheva, а также в режимах chargePay и debitPay
                        if (field.name.startsWith(STR_PENALTIES)) {
                            // Penalties count only when the service code is neither "fkr" nor
                            // "kosticheva" and the combo is neither chargePay nor debitPay, for
                            // example under debitAndPay or when no combo is set.
                            String code = getFieldValue(FIELD_SERVICE_INFO_CODE);
                            if ("fkr".equals(code) || "kosticheva".equals(code)) {
                                return BigDecimal.ZERO;
                            }
                            String combo = getFieldValue(FIELD_SERVICE_COMBO);
                            if (CHARGE_PAY.equals(combo) || DEBIT_PAY.equals(combo)) {
                                return BigDecimal.ZERO;
                            }
                        }

                        // Просто амоунты
                        return getCurrNumericVal(field.name);
                    }
                })
                .withEach(fieldValue -> ret[0] = ret[0].add(fieldValue));

        // Округление до копеек, отрицательная сумма заменяется нулём
        return ret[0].setScale(2, RoundingMode.HALF_EVEN).max(BigDecimal.ZERO).toPlainString();
    }

    void renewTotal() {
        String amount = getAmount();

        TemplateView amountView = getViewByFieldName("amount");
        if (amountView != null)
            amountView.setValue(amount);
    }

    @Override
    protected ViewGroup createRootView(Context context) {
        // The root lays children out vertically, with dividers between them and animated layout
        // changes.
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        rootView.setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.divider_4dp_v));
        rootView.setLayoutTransition(new LayoutTransition());

        return rootView;
    }

    public static class Builder extends AbstractTemplateModel.Builder<PaymentGateTemplateModel> {
        /**
         * Assets stay null unless setAssets is called before build.
         */
        protected List<Asset<?>> assets;

        public Builder(Context context) {
            super(context);
        }

        public void setAssets(List<Asset<?>> assets) {
            this.assets = assets;
        }

        @Override
        public PaymentGateTemplateModel build() {
            // Only the template is required. The assets, blocks and default values are passed on
            // without checks.
            if (template == null) throw new IllegalArgumentException("Поле 'template' не должно иметь значение null");

            return new PaymentGateTemplateModel(context, assets, template, blocks, defaultValues);
        }
    }

    // Данные загрузки платежа
    //------------------------------------------------------------------------------
    @Override
    public boolean isRequestPetitionInfo() { return true; }

    // Методы PresenterView
    //------------------------------------------------------------------------------
    @Override
    public void addSubscription(Subscription subs) {
        this.subs.add(subs);
    }

    @Override
    public void removeSubscription(Subscription sub) {
        subs.remove(sub);
    }

    @Override
    public void clearSubscriptions() {
        // clear() unsubscribes everything but leaves the composite usable, so the same instance
        // works across repeated attach and detach cycles.
        subs.clear();
    }

    @Override
    public void onError(String message) {
        // Error messages from the presenter are shown as a toast in the model's context.
        Singletoast.show(getContext(), message);
    }

    @Override
    protected boolean shouldAddMissingFields(){
        return true;
    }
}

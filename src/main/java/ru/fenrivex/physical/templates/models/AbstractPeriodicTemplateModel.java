/*
 * Adds periodic payment support on top of AbstractTemplateModel. init() treats a model as periodic
 * when its defaults contain runsCount, and as editable only when state is "new". A periodic model
 * gets an extra block with start date, interval and run count fields. A non-editable periodic
 * model shows plain, disabled controls and adds its saved payer account to the asset list when it
 * is missing. getPeriodicPayment collects schedule and payer data into a map that subclasses
 * extend, and getFieldByErrorCode maps that map's keys back to template fields.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.api.assets.LocalAccountAsset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.DataBinder;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.templates.views.TDate;
import ru.fenrivex.physical.ui.widgets.PmAssetPicker;
import ru.fenrivex.physical.ui.widgets.PmWidget;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

/**
 * Модель, поддерживающая периодические платежи как расширение своей логики.
 */
public abstract class AbstractPeriodicTemplateModel extends AbstractTemplateModel {

    protected boolean isPeriodic;
    /**
     * True only when the default state is "new", so a periodic model in any other state is shown
     * read-only.
     */
    protected boolean isPeriodicEditable;

    AbstractPeriodicTemplateModel(Context context, List<Asset<?>> assets,
                                  List<TemplateBlock> blocks, List<TemplateField> fields, Bundle values) {
        super(context, blocks, fields, values);
        // Acts only if init() has already set the flags by this point; before that both hold false
        // and the list is left unchanged.
        modifyAssets(assets, "payer.account");
        // The binder hands the picker this same list object, including any asset appended by
        // modifyAssets.
        dataBinders.put("payer.account", new DataBinder() {
            @Override
            public void bind(TemplateModel model, TemplateView view) {
                ((AssetPicker) view).setAssets(assets);
            }
        });
    }

    protected void modifyAssets(List<Asset<?>> assets, String accountKey) {
        // Example: a read-only periodic payment whose default payer.account is "X", when no asset
        // has account number or id "X", gets a LocalAccountAsset for "X" with currency from the
        // "currency" default.
        if (isPeriodic && !isPeriodicEditable) {
            String accountNumber = getDefaultValue(accountKey);
            if (!TextUtils.isEmpty(accountNumber)) {
                if (!I.of(assets).contains(item -> item.accountNumber().equals(accountNumber)
                        || item.id().equals(accountNumber))) {
                    Account account = new Account(accountNumber);
                    account.currency = getDefaultValue("currency");
                    assets.add(new LocalAccountAsset(account));
                }
            }
        }
    }

    public boolean isPeriodicModel() {
        return isPeriodic;
    }

    @Override
    protected void init() {
        // A runsCount key marks the model periodic even when its value is empty, and a missing
        // state counts as not "new".
        isPeriodic = mDefaultValues.containsKey("runsCount");
        isPeriodicEditable = "new".equals(mDefaultValues.getString("state", ""));
        // The fields are added before super.init() so the extra block and fields are already in
        // mBlocks and mFields when the base initialisation runs.
        if (isPeriodic)
            addPeriodicFields();
        super.init();
    }

    private void addPeriodicFields() {
        ArrayList<TemplateControl.Item> results = new ArrayList<TemplateControl.Item>() {{
            // The empty key is the "not chosen" entry; the other keys are the values sent as
            // intervalType.
            add(new TemplateControl.Item("", "Не выбрано"));
            add(new TemplateControl.Item("days", "День"));
            add(new TemplateControl.Item("weeks", "Неделя"));
            add(new TemplateControl.Item("months", "Месяц"));
            add(new TemplateControl.Item("years", "Год"));
        }};
        // All three fields carry Rules.notEmpty and share one block with id Integer.MAX_VALUE - 1.
        TemplateBuilder builder = new TemplateBuilder(getContext())
                .addBlock(Integer.MAX_VALUE - 1)
                .addDate("startDate", R.string.periodic_start_date_title,
                        R.string.periodic_start_date_hint, Rules.notEmpty(getContext()))
                .addComboNoKey("intervalType", getContext().getString(R.string.periodic_interval_type_title), results, Rules.notEmpty(getContext()))
                .addEditInt("runsCount", R.string.periodic_runs_count_title,
                        R.string.periodic_runs_count_hint, Rules.notEmpty(getContext()))
                .buildBlock();
        builder.build();
        mBlocks.addAll(builder.getBlocks());
        mFields.addAll(builder.getFields());
    }

    public Bundle getDefaultValues(boolean shouldSetupPetitionState) {
        Bundle b = new Bundle();
        b.putAll(mDefaultValues);
        // Forcing state "new" makes a model created from this bundle editable-periodic in init().
        b.putString("state", "new");
        // Example: {id: "42", runsCount: "3"} with true gives {petitionId: "42", runsCount: "3",
        // state: "new"}. Without an id, petitionId is put as null.
        if (shouldSetupPetitionState) {
            final String petitionId = b.getString("id");
            b.remove("id");
            b.putString("petitionId", petitionId);
        }
        return b;
    }

    /**
     * Позволяет получить значение дефолтных полей модели, например, если
     * нам нужно получить только какое-то одно.
     *
     * @param key ключ
     * @return значение или null, если это не строка или ничего нет
     */
    public String getDefaultValue(String key) {
        return key != null && mDefaultValues != null ? mDefaultValues.getString(key) : null;
    }

    @Override
    protected void requestLayout() {
        super.requestLayout();
        if (isPeriodic) {
            // The startDate view must be a TDate, or the cast throws. The view is switched to the
            // server date format.
            TDate view = (TDate) getViewByFieldName("startDate");
            view.setDateFormat(Format.FORMAT_SERVER);

            // The minimum date is the current time plus one day, so layout on the 10th gives the
            // 11th.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 1);

            view.setMinDate(calendar.getTime());

            if (!isPeriodicEditable) {
                // Every view is reset to its initial values. PmWidget views also get zero
                // visibility flags and are disabled with their icon off.
                for (TemplateView templateView : mViews.values()) {
                    templateView.setupInitialValues();
                    if (templateView instanceof PmWidget) {
                        PmWidget pmWidgetView = (PmWidget) templateView;
                        pmWidgetView.setVisibilityFlags(0);
                        pmWidgetView.setEnabled(false);
                        pmWidgetView.setIconEnabled(false);
                    }
                }
            }
        }
    }

    @Override
    public TemplateView getFieldByErrorCode(String errorCode) {
        if (!isPeriodic) {
            return super.getFieldByErrorCode(errorCode);
        }
        // Translates the payment map's keys, including the budget tax keys, back to template field
        // names, and passes unknown codes through. In periodic mode errorCode must not be null,
        // because switching on a null String throws NullPointerException.
        switch (errorCode) {
            case "payeeAccount":
                return super.getFieldByErrorCode("payee.account");
            case "payeeName":
                return super.getFieldByErrorCode("payee.name");
            case "payerAccount":
                return super.getFieldByErrorCode("payer.account");
            case "payeeInn":
                return super.getFieldByErrorCode("payee.inn");
            case "payeeKpp":
                return super.getFieldByErrorCode("payee.kpp");
            case "payeeBankBic":
                return super.getFieldByErrorCode("payee.account.bank.bic");
            case "tax101":
                return super.getFieldByErrorCode("tax_info.status");
            case "tax104":
                return super.getFieldByErrorCode("tax_info.kbk");
            case "tax105":
                return super.getFieldByErrorCode("tax_info.okato");
            case "tax106":
                return super.getFieldByErrorCode("tax_info.reason_code");
            case "tax107":
                return super.getFieldByErrorCode("tax_info.period");
            case "tax108":
                return super.getFieldByErrorCode("tax_info.document_number");
            case "tax109":
                return super.getFieldByErrorCode("tax_info.document_date");
            default:
                return super.getFieldByErrorCode(errorCode);
        }
    }

    @Override
    protected TemplateView createView(TemplateViewBlock parent, TemplateField field) {
        /* для нередактируемой периодики поля показываются
        * упрощенными контролами, а счета - номерами */
        if (isPeriodic && !isPeriodicEditable) {
            // The new type is written into field.control itself, so the field keeps the simplified
            // type after this call. bank, date, combo, combo_no_key and acc_combo are kept, and
            // every other type becomes edit.
            if ("type_account_carousel".equals(field.control.type)) {
                field.control.type = "acc_combo";
            } else if (!field.control.type.equals("bank")
                    && !field.control.type.equals("date")
                    && !field.control.type.equals("combo")
                    && !field.control.type.equals("combo_no_key")
                    && !field.control.type.equals("acc_combo")) {
                field.control.type = "edit";
            }

            // The factory is called directly instead of super.createView, and account pickers are
            // set to show numbers instead of names.
            TemplateView view = mViewFactory.createView(getContext(), this, parent, field);
            if (view instanceof PmAssetPicker)
                ((PmAssetPicker) view).setNumberInsteadName(true);

            return view;
        }

        return super.createView(parent, field);
    }

    @Override
    public String getAmount() {
        if (!isPeriodic) {
            return super.getAmount();
        } else {
            /* поля суммы нет в шаблоне */
            if (mFieldsByName.get("amount") == null) {
                return getDefaultValue("amount");
            }

            String amount = super.getAmount();
            if (TextUtils.isEmpty(amount))
                amount = getDefaultValue("amount");
            return amount;
        }
    }

    public HashMap<String, Object> getPeriodicPayment() {
        final HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("payeeAccount", getFieldValue("payee.account"));
        map.put("amount", getAmountNumeric());
        map.put("type", getDefaultValue("type"));
        map.put("intervalType", getFieldValue("intervalType"));
        map.put("startDate", getFieldValue("startDate"));
        // runsCount must hold a decimal integer; an empty or non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        map.put("runsCount", Integer.parseInt(getFieldValue("runsCount")));

        final String purpose = getFieldValue("purpose");
        // An empty purpose field falls back to the purpose saved in the defaults.
        map.put("purpose", TextUtils.isEmpty(purpose) ? getDefaultValue("purpose") : purpose);

        final Asset asset = getSelectedAsset();
        if (asset != null) {
            map.put("currency", asset.currency());
            map.put("payerAccount", asset.accountNumber());

            // A card payer is sent with its id as both payerCard and payerInfo, while an account
            // payer sends its account number as payerInfo. Without a selected asset the currency
            // and payer keys are absent.
            if (asset instanceof CardAsset) {
                map.put("payerCard", asset.id());
                map.put("payerInfo", asset.id());
            } else {
                map.put("payerInfo", asset.accountNumber());
            }
        }

        return map;
    }

    @Override
    protected Set<String> getExcludedInfoFields() {
        final Set<String> excludes = super.getExcludedInfoFields();
        // These are excluded only for periodic models, so subclasses that copy info fields into
        // the map, as the bank model does, don't overwrite the schedule values with plain field
        // text.
        if (isPeriodic) {
            excludes.add("intervalType");
            excludes.add("startDate");
            excludes.add("runsCount");
        }
        return excludes;
    }

}

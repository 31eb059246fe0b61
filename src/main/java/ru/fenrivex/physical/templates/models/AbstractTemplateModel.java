/*
 * Shared base for payment template and petition models: it builds a vertical root layout, supplies
 * the standard amount and payer fields, and keeps the string keys that map template fields to
 * payment data. Subclasses put DataBinder entries into dataBinders, which the base reads through
 * getDataBinders. Subclasses also implement getEditPaymentTemplate to turn current field values
 * into an edit request. The nested Builder gathers the context, fields, blocks, API and default
 * values before a subclass build() creates the model. Default values are keyed by field name, so a
 * stored Payment can prefill the form. Rules collects validation patterns with localized error
 * texts for field definitions.
 */
package ru.fenrivex.physical.templates.models;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.DataBinder;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewFactory;
import ru.fenrivex.physical.templates.views.TemplateViewFactoryImpl;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.Field;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;

public abstract class AbstractTemplateModel extends TemplateModel {
    /**
     * Keys stored in the default-values bundle next to field values. ARG_PAYMENT_ID is written by
     * Builder.putDefaultValues(Payment) and read back by getPaymentId.
     */
    public static final String ARG_PAYMENT_ID = "@@payment_id";
    public static final String ARG_PARENT_TEMPLATE_ID = "@@parent_payment_id";
    public static final String ARG_LOCK_PAYEE = "lock_payee";

    // стандартные имена полей шаблонов
    public static final String FIELD_CURRENCY = "currency";
    public static final String FIELD_PAYEE_NAME = "payee.name";
    public static final String FIELD_PAYEE_INN = "payee.inn";
    public static final String FIELD_PAYEE_KPP = "payee.kpp";
    public static final String FIELD_PAYER_INN = "payer.inn";
    public static final String FIELD_PAYER_KPP = "payer.kpp";
    public static final String FIELD_PAYEE_BANK_BIC = "payee.account.bank.bic";
    public static final String FIELD_PURPOSE = "purpose";
    /**
     * The field is named "uin". AbstractTransferTemplateModel sends its value under the same key
     * in the periodic payment data.
     */
    public static final String FIELD_CODE = "uin";
    // поля, связанные с налогами
    public static final String FIELD_TAX_KBK = "tax_info.kbk";
    public static final String FIELD_TAX_STATUS = "tax_info.status";
    public static final String FIELD_TAX_REASON = "tax_info.reason_code";
    public static final String FIELD_TAX_PERIOD = "tax_info.period";
    public static final String FIELD_TAX_DOC_NUMBER = "tax_info.document_number";
    public static final String FIELD_TAX_DOC_DATE = "tax_info.document_date";
    public static final String FIELD_TAX_CODE_OKTMO = "tax_info.okato";

    // простое регулярное выражение для проверки необрезанного счета физического лица
    private static final String REGEX_ACCOUNT_PHYSICAL = "(?>423|426|455|457|40803|40810|40813|40817|40820|40802)\\d*";
    /**
     * Compiled once and shared by all calls. Because isPhysical uses matches(), the whole string
     * must be one of the listed prefixes followed by digits only: "40817123" matches, while "40817
     * 123" and "40818" do not.
     */
    private static final Pattern PATTERN_ACCOUNT_PHYSICAL = Pattern.compile(REGEX_ACCOUNT_PHYSICAL);

    /**
     * Maps field names to binders and is returned by getDataBinders. Subclasses fill it in their
     * own constructors, which run only after init() has returned.
     */
    protected final Map<String, DataBinder> dataBinders = new HashMap<>();

    /**
     * Uses TemplateViewFactoryImpl as the view factory; the other constructor takes a different
     * one.
     */
    protected AbstractTemplateModel(Context context, List<TemplateBlock> blocks, List<TemplateField> fields, Bundle defaultValues) {
        this(context, blocks, fields, new TemplateViewFactoryImpl(), defaultValues);
    }

    protected AbstractTemplateModel(Context context, List<TemplateBlock> blocks, List<TemplateField> fields,
                                    TemplateViewFactory factory, Bundle defaultValues) {
        super(context, fields, blocks, factory, defaultValues);
        // Runs as soon as the base constructor returns. Fields that a subclass assigns in its own
        // constructor after super(...) are still unset while init() runs; for example,
        // AccountIssuePetition stores agreements only afterwards.
        init();
    }

    @Override
    protected ViewGroup createRootView(Context context) {
        // Children are stacked vertically, with the divider drawn only between neighbours, not
        // before the first or after the last. The LayoutTransition animates children being added,
        // removed, shown or hidden.
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        ll.setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.divider_8dp_v));
        ll.setLayoutTransition(new LayoutTransition());
        return ll;
    }

    @Override
    protected TemplateField createAmountField(Context context) {
        TemplateField result = new TemplateField();
        // "amount" is also the key that Builder.putDefaultValues(Payment) fills, and a name that
        // getExcludedInfoFields always leaves out.
        result.name = "amount";
        result.label = context.getString(R.string.payments_amount);
        result.control = new TemplateControl();
        result.control.type = "edit";
        return result;
    }

    @Override
    protected TemplateField createPayerField(Context context) {
        TemplateField result = new TemplateField();
        // "payer.account" ties this account picker to the payer number stored by
        // putDefaultValues(Payment). The label comes from getAssetLabelText, so subclasses can
        // change it.
        result.name = "payer.account";
        result.label = getAssetLabelText(context);
        result.control = new TemplateControl();
        result.control.type = "acc_combo";
        return result;
    }

    protected String getAssetLabelText(Context context) {
        return context.getString(R.string.payments_payer);
    }

    /**
     * Returns a new mutable list in the iteration order of mFieldsByName's keys. Example: fields
     * amount, payer.account and purpose, with all views visible, give [purpose].
     */
    public Collection<String> getInfoFieldsNames() {
        Collection<String> fieldsNames = new ArrayList<String>(mFieldsByName.keySet());
        Set<String> excludedInfoFields = getExcludedInfoFields();
        for (Iterator<String> it = fieldsNames.iterator(); it.hasNext(); ) {
            String fieldName = it.next();
            if (excludedInfoFields.contains(fieldName)) {
                it.remove();
            }
        }
        return fieldsNames;
    }

    /**
     * Starts with amount and payer.account, then adds the field of each view that is not visible
     * at call time. The result therefore changes as views are shown or hidden; subclasses extend
     * or replace this set.
     */
    protected Set<String> getExcludedInfoFields() {
        Set<String> infoFields = new HashSet<>();
        infoFields.add("amount");
        infoFields.add("payer.account");
        for (TemplateView v : mViews.values()) {
            if (!v.isViewVisible()) {
                infoFields.add(v.getField().name);
            }
        }
        return infoFields;
    }

    /**
     * A server error code is taken to be the name of the field it concerns and is looked up
     * directly.
     */
    public TemplateView getFieldByErrorCode(String code) {
        return getViewByFieldName(code);
    }

    protected String getCurrentDate() {
        // Today's date from the device clock, formatted by Format.toServerDate at call time.
        return Format.toServerDate(new Date());
    }

    protected String getPaymentId() {
        // Null both when no default values were given and when the bundle holds no payment id, as
        // when the model was not prefilled from a Payment.
        return mDefaultValues == null ? null : mDefaultValues.getString(ARG_PAYMENT_ID);
    }

    @Override
    protected Map<String, DataBinder> getDataBinders() {
        return dataBinders;
    }

    /**
     * False for null or empty input; otherwise the whole number must fit PATTERN_ACCOUNT_PHYSICAL.
     */
    public static boolean isPhysical(String accountNumber) {
        return !TextUtils.isEmpty(accountNumber) && PATTERN_ACCOUNT_PHYSICAL.matcher(accountNumber).matches();
    }

    // Данные запроса редактирования шаблона платежа, специфичные для каждой модели
    public abstract EditPaymentTemplateRequest.Template getEditPaymentTemplate();

    /**
     * Accepts one or more characters of any kind, line breaks included through (?s). The error
     * text is passed in, unlike Rules.notEmpty, which loads it from resources.
     */
    protected static TemplateField.ValidationRule ruleNotEmpty(String error) {
        return new TemplateField.ValidationRule("(?s).+", error);
    }

    /**
     * ruleLength(2, 5, error) builds "(?s).{2,5}": two to five characters of any kind.
     */
    protected static TemplateField.ValidationRule ruleLength(int min, int max, String error) {
        return new TemplateField.ValidationRule("(?s).{" + min + "," + max + "}", error);
    }

    /**
     * Empty for plain templates; the petition models in this package return their own codes.
     */
    public String getPetitionCode() {
        return "";
    }

    /**
     * Hook with no effect in this class.
     */
    public void onCreatePaymentExternalErrors() {
        // do nothing
    }

    /**
     * Collects the inputs for a model of type T. Only context is checked here; each subclass
     * build() decides which of the other values it needs.
     */
    public static abstract class Builder<T extends AbstractTemplateModel> {
        protected final Context context;
        protected List<TemplateField> fields;
        protected List<TemplateBlock> blocks;
        protected IsFrontApi isFrontApi;
        protected Bundle defaultValues;
        protected Template template;

        public Builder(Context context) {
            // Rejects a null context at construction, so build() can rely on it.
            if (context == null) throw new IllegalArgumentException("Параметр context не должен быть null");
            this.context = context;
        }

        public void setIsFrontApi(IsFrontApi api) {
            this.isFrontApi = api;
        }

        public void setFields(List<TemplateField> fields) {
            this.fields = fields;
        }

        public void setBlocks(List<TemplateBlock> blocks) {
            this.blocks = blocks;
        }

        /**
         * Creates the bundle on first use even when values is null. Repeated calls merge, with
         * later keys replacing earlier ones.
         */
        public void putDefaultValues(Bundle values) {
            if (this.defaultValues == null) this.defaultValues = new Bundle();
            if (values != null) this.defaultValues.putAll(values);
        }

        /**
         * Copies the text of each payment field under its field name, then writes the payment id,
         * payer account number and amount. These three are written last, so a payment field with
         * one of those names is replaced.
         */
        public void putDefaultValues(Payment payment) {
            if (this.defaultValues == null) this.defaultValues = new Bundle();
            for (Field f : payment.paymentFields) {
                this.defaultValues.putString(f.name, f.text);
            }
            this.defaultValues.putString(ARG_PAYMENT_ID, payment.id);
            this.defaultValues.putString("payer.account", payment.payer.account.number);
            // Format.amount turns the numeric amount into the string the amount field holds.
            this.defaultValues.putString("amount", Format.amount(payment.amount));
        }

        public void setTemplate(Template template) {
            this.template = template;
        }

        public abstract T build();

    }

    // специальный класс, в котором удобно собирать правила валидации
    public static class Rules extends ArrayList<TemplateField.ValidationRule> {
        /**
         * Used only to load localized error texts for the rules.
         */
        private final Context context;

        public static Rules with(Context context) {
            return new Rules(context);
        }

        public static Rules notEmpty(Context context) {
            return new Rules(context).notEmpty();
        }

        /**
         * Returns a shared immutable empty list, not a Rules, so nothing can be added to it.
         */
        public static List<TemplateField.ValidationRule> empty() {
            return Collections.emptyList();
        }

        /**
         * Private, so instances come only from with() and notEmpty().
         */
        private Rules(Context context) {
            this.context = context;
        }

        /**
         * exactLength(10) adds "(?s).{10}", with the length error text formatted with 10.
         */
        public Rules exactLength(int length) {
            String errorLength = context.getString(R.string.payments_error_length, length);
            add(new TemplateField.ValidationRule("(?s).{" + length + "}", errorLength));
            return this;
        }

        public Rules length(int min, int max) {
            String errorLenMinMax = context.getString(R.string.payments_error_length_min_max, min, max);
            add(new TemplateField.ValidationRule("(?s).{" + min + "," + max + "}", errorLenMinMax));
            return this;
        }

        public Rules maxLength(int max) {
            String errorLenMax = context.getString(R.string.payments_error_length_max, max);
            // maxLength(20) gives "(?s).{0,20}", which also accepts an empty value.
            add(new TemplateField.ValidationRule("(?s).{0," + max + "}", errorLenMax));
            return this;
        }


        public Rules notEmpty() {
            String error = context.getString(R.string.payments_error_empty);
            add(new TemplateField.ValidationRule("(?s).+", error));
            return this;
        }

        /**
         * Null or empty values add nothing. lengthOf(5, 10) builds "(?s).{5}|.{10}"; the leading
         * (?s) flag applies to the whole pattern, so both alternatives accept line breaks. All
         * lengths share one error text.
         */
        public Rules lengthOf(int... values) {
            StringBuilder pattern = new StringBuilder();
            if (values == null || values.length == 0) {
                return this;
            }
            pattern.append("(?s).{").append(values[0]).append("}");
            for (int i = 1, len = values.length; i < len; ++i) {
                pattern.append("|").append(".{").append(values[i]).append("}");
            }
            String error = context.getString(R.string.payments_error_length_of);
            add(new TemplateField.ValidationRule(pattern.toString(), error));
            return this;
        }

        public Rules pattern(String pattern, String error) {
            add(new TemplateField.ValidationRule(pattern, error));
            return this;
        }

        public Rules pattern(String pattern, @StringRes int errorRes) {
            // Resolves the string resource and delegates to the String version.
            return pattern(pattern, context.getString(errorRes));
        }

    }

}

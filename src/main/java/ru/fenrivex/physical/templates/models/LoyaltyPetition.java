/*
 * Models the loyalty program petition: the user picks an action type, then a category unless the
 * type is TYPE_LEAVE, and then confirms the terms checkbox. The Builder checks its lists, takes
 * the active category out of the category list when the customer is enrolled, and lays out one
 * block. onLayoutCreated caches the views, requestLayout fills the info text and the terms link,
 * and dispatchValueChanged shows and requires the category and agreement as the type changes.
 * getPetitionFields reads the cached type view, so it relies on onLayoutCreated having run.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TCheckBox;
import ru.fenrivex.physical.templates.views.TCombo;
import ru.fenrivex.physical.templates.views.TDiv;
import ru.cytanex.api.model.TemplateControl;

import spike.i.I;

public class LoyaltyPetition extends AbstractCustomPetitionModel {
    public static final String PETITION_CODE = "LOYALTY";
    public static final String FIELD_TYPE = "actionType";
    public static final String FIELD_CATEGORY = "category";
    public static final String FIELD_AGREEMENT = "agreement";
    public static final String FIELD_INFO = "categoryLabel";

    /**
     * Compared with the type combo's value; only TYPE_LEAVE changes which fields are used.
     */
    public static final String TYPE_JOIN = "подключение";
    public static final String TYPE_CHANGE = "изменение";
    public static final String TYPE_LEAVE = "отключение";

    private TCombo fieldType;
    private TemplateView fieldCategory;
    private TDiv fieldInfo;
    private TCheckBox fieldAgreement;

    private final String loyaltyTermsUrl;
    private final boolean active;
    private final String activeCategoryName;

    private LoyaltyPetition(Builder builder) {
        // No assets are passed, since this form has no account picker.
        super(builder.context, null, builder.blocks, builder.fields, builder.defaultValues);
        this.loyaltyTermsUrl = builder.loyaltyTermsUrl;
        this.active = builder.active;
        this.activeCategoryName = builder.activeCategoryName;
    }

    @Override
    public String getPetitionCode() {
        return PETITION_CODE;
    }

    @Override
    protected void getPetitionFields(CustomPetitionFields fields) {
        fields.add(FIELD_TYPE)
                .add(FIELD_AGREEMENT);

        // The category is sent for every type except TYPE_LEAVE.
        if (!TYPE_LEAVE.equals(fieldType.getValue())) {
            fields.add(FIELD_CATEGORY);
        }
    }

    @Override
    protected void requestLayout() {
        super.requestLayout();

        // The terms URL goes into the link of the agreement checkbox title.
        Spanned text = Html.fromHtml(
                "С <a href='" + loyaltyTermsUrl + "'>условиями начисления и выплаты по Программе вознаграждения по банковским " +
                        "картам физических лиц \"Пример Финанс\" (ПАО)</a> ознакомлен(а)"
        );

        fieldAgreement.setTitle(text);
        TextView title = fieldAgreement.getTextTitle();
        // Without LinkMovementMethod the link in the title would not respond to taps.
        title.setMovementMethod(LinkMovementMethod.getInstance());
        title.setLinkTextColor(Color.BLUE);

        // When enrolled, the info block names the active category in bold, or leaves it blank when
        // the name is null.
        if (active) {
            String value = "Вы подключены к Программе вознаграждения<br>" +
                    "<b>\"Любимая категория\": " + (activeCategoryName != null ? activeCategoryName : "") +
                    "</b>";
            fieldInfo.setSpannedValue(Html.fromHtml(value));
        } else {
            fieldInfo.setValue(
                    "Вы еще не подключены к Программе вознаграждения"
            );
        }
    }

    @Override
    protected void onLayoutCreated(ViewGroup rootView) {
        TemplateView view = getViewByFieldName(FIELD_INFO);
        fieldInfo = (TDiv) view;

        view = getViewByFieldName(FIELD_TYPE);
        fieldType = (TCombo) view;
        // The type must always be picked; the category and agreement stay hidden until it is.
        fieldType.getField().required = true;

        view = getViewByFieldName(FIELD_CATEGORY);
        fieldCategory = view;
        fieldCategory.setViewVisible(false);

        view = getViewByFieldName(FIELD_AGREEMENT);
        fieldAgreement = (TCheckBox) view;
        fieldAgreement.setViewVisible(false);

        setupEditHints();
    }

    @Override
    public void dispatchValueChanged(String fieldName, String newValue) {
        switch (fieldName) {
            case FIELD_TYPE:
                // An empty value hides both the category and the agreement; TYPE_LEAVE shows only
                // the agreement and makes the category optional; any other type shows both and
                // makes the category required.
                boolean visibleCategory = !TextUtils.isEmpty(newValue);
                visibleCategory = visibleCategory && !TYPE_LEAVE.equals(newValue);

                fieldCategory.setViewVisible(visibleCategory);
                fieldCategory.getField().required = visibleCategory;

                fieldAgreement.setViewVisible(!TextUtils.isEmpty(newValue));
                // Any agreement error is cleared whenever the type changes.
                fieldAgreement.clearError();
                break;
        }

        super.dispatchValueChanged(fieldName, newValue);
    }

    @Override
    protected Set<String> getExcludedInfoFields() {
        // The agreement checkbox and the info block are kept out of the info fields on top of the
        // base exclusions.
        Set<String> excludeFields = super.getExcludedInfoFields();
        excludeFields.add(FIELD_AGREEMENT);
        excludeFields.add(FIELD_INFO);
        return excludeFields;
    }

    public static class Builder extends AbstractTemplateModel.Builder<LoyaltyPetition> {
        private List<ru.cytanex.api.model.TemplateControl.Item> types;
        private List<ru.cytanex.api.model.TemplateControl.Item> categories;
        private String activeCategory;
        private boolean active;
        private String activeCategoryName;
        private String loyaltyTermsUrl;
        private String customerName;

        public Builder(Context context) {
            super(context);
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public void setActiveCategory(String activeCategory) {
            this.activeCategory = activeCategory;
        }

        public void setTypes(List<ru.cytanex.api.model.TemplateControl.Item> types) {
            this.types = types;
        }

        public void setCategories(List<ru.cytanex.api.model.TemplateControl.Item> categories) {
            this.categories = categories;
        }

        public void setLoyaltyTermsUrl(String loyaltyTermsUrl) {
            this.loyaltyTermsUrl = loyaltyTermsUrl;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        @Override
        public LoyaltyPetition build() {
            // Both lists are required, because the two combos are built from them.
            if (types == null) {
                throw new IllegalArgumentException("types == null");
            }

            if (categories == null) {
                throw new IllegalArgumentException("categories == null");
            }

            TemplateBuilder templateBuilder = new TemplateBuilder(context);

            TemplateBuilder.BlockBuilder blockBuilder = templateBuilder.addBlock(0);

            if (active) {
                I.wrap(types).filter(item -> !item.value.equals(TYPE_JOIN));
                // The active category is found by value; its description becomes the name shown in
                // the info block, and it is removed from the list passed to setCategories so the
                // combo no longer offers it.
                if (activeCategory != null) {
                    I.wrap(categories)
                            .maybi()
                            .indexOf(item -> activeCategory.equals(item.value))
                            .then(index -> {
                                activeCategoryName = categories.get(index).description;
                                categories.remove((int) index);
                            });
                }
            } else {
                I.wrap(types).filter(item -> item.value.equals(TYPE_JOIN));
            }

            // With no customer name, the type combo gets a null label.
            String label = customerName != null ? String.format("Я, %s", customerName) : null;
            blockBuilder
                    .addDiv(FIELD_INFO)
                    .addComboNoKey(FIELD_TYPE, label, types, null)
                    .addComboNoKey(FIELD_CATEGORY, R.string.loyalty_category, categories)
                    .addCheckboxTrue(FIELD_AGREEMENT, 0);

            templateBuilder.build();

            // Stored on the Builder because the constructor reads blocks and fields from it.
            setBlocks(templateBuilder.getBlocks());
            setFields(templateBuilder.getFields());

            return new LoyaltyPetition(this);
        }
    }
}

/*
 * Builds a form template as an ordered list of blocks and the fields placed in them. addBlock
 * registers a block and returns a BlockBuilder tied to its id. That BlockBuilder's add methods
 * create fields stamped with the block id and put them into one name-keyed map shared by all
 * blocks; buildBlock hands back the outer builder so calls can chain. build() copies both maps
 * into lists in insertion order. After that, addBlock is refused and getBlocks/getFields start
 * working.
 */
package ru.fenrivex.physical.templates;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;

public class TemplateBuilder {
    /**
     * Used only to turn string resource ids into labels and hints.
     */
    private final Context mContext;
    /**
     * Keyed by block id. LinkedHashMap keeps blocks in the order addBlock was called, which is the
     * order build() exposes.
     */
    private final LinkedHashMap<Integer, TemplateBlock> mBlocks;
    /**
     * Keyed by field name and shared by every BlockBuilder. Putting a second field under an
     * existing name replaces the first but keeps the first one's position in iteration order.
     */
    private final LinkedHashMap<String, TemplateField> mFields;
    /**
     * Stays null until build(); once non-null it locks addBlock and unlocks getBlocks.
     */
    private ArrayList<TemplateBlock> mBlocksList;
    private ArrayList<TemplateField> mFieldsList;

    public TemplateBuilder(Context context) {
        mContext = context;
        mBlocks = new LinkedHashMap<>(0);
        mFields = new LinkedHashMap<>(0);
    }

    /**
     * A call after build() throws IllegalStateException and a repeated id throws
     * IllegalArgumentException, so each block id maps to exactly one block. A null label is
     * allowed; the single-argument overload passes one.
     */
    public BlockBuilder addBlock(int id, String label) {
        if (mBlocksList != null || mFieldsList != null) {
            throw new IllegalStateException();
        }
        if (mBlocks.containsKey(id)) {
            throw new IllegalArgumentException("Block with id=" + id + " already exists");
        }
        TemplateBlock block = new TemplateBlock(id, label);
        mBlocks.put(id, block);
        return new BlockBuilder(id);
    }

    public BlockBuilder addBlock(int id) {
        return addBlock(id, null);
    }

    /**
     * Unlike field descriptions, a labelResId of 0 is not turned into an empty string here; it
     * goes straight to getString, so it must be a real resource id.
     */
    public BlockBuilder addBlock(int id, int labelResId) {
        return addBlock(id, mContext.getString(labelResId));
    }

    /**
     * Copies the maps as they are now. Fields added later through a BlockBuilder the caller kept
     * only appear if build() is called again, and nothing stops a second call.
     */
    public TemplateBuilder build() {
        mBlocksList = new ArrayList<>(mBlocks.values());
        mFieldsList = new ArrayList<>(mFields.values());
        return this;
    }

    /**
     * A non-static inner class, so every field it adds lands in the enclosing builder's mFields
     * and resolves strings through that builder's Context.
     */
    public class BlockBuilder {
        private final TemplateBuilder mBuilder;
        private final int mId;

        private BlockBuilder(int id) {
            mId = id;
            mBuilder = TemplateBuilder.this;
        }

        /**
         * A resource id of 0 means "no text" and gives an empty string. For example,
         * descriptionResId=0 gives label "" instead of a lookup of id 0.
         */
        private TemplateField createField(String name, String type, int descriptionResId, int hintResId,
                                          List<TemplateField.ValidationRule> validationRules, TemplateControl control) {
            String description = descriptionResId == 0 ? "" : mContext.getString(descriptionResId);
            String hint = hintResId != 0 ? mContext.getString(hintResId) : "";
            return createField(name, type, description, hint, validationRules, control);
        }

        /**
         * Stamps the field with this builder's block id and copies the other arguments as given.
         * String overloads can therefore leave label or hint null where resource overloads would
         * give "".
         */
        private TemplateField createField(String name, String type, String description, String hint,
                                          List<TemplateField.ValidationRule> validationRules, TemplateControl control) {
            TemplateField field = new TemplateField();
            field.block = mId;
            field.name = name;
            field.label = description;
            field.hint = hint;
            field.type = type;
            field.validationRules = validationRules;
            field.control = control;
            return field;
        }

        /**
         * Sets field.block to this block even for a field built elsewhere, then stores it by name,
         * so a later field with the same name replaces this one.
         */
        public BlockBuilder addField(TemplateField field) {
            field.block = mId;
            mFields.put(field.name, field);
            return this;
        }

        /**
         * A hint id of 0 gives the combo an empty hint; the type is left null.
         */
        public BlockBuilder addCombo(String name, int descriptionResId, List<TemplateControl.Item> items) {
            return addField(createField(
                    name, null, descriptionResId, 0,
                    null, new TemplateControl("combo", items)));
        }

        public BlockBuilder addComboNoKey(String name, int descriptionResId, List<TemplateControl.Item> items) {
            return addComboNoKey(name, mContext.getString(descriptionResId), items, null);
        }

        /**
         * The rules object becomes the field's validation rules, which TemplateModel.validateField
         * tests as regular expressions against the value. The hint stays null.
         */
        public BlockBuilder addComboNoKey(String name, String description, List<TemplateControl.Item> items,
                                          AbstractTemplateModel.Rules rules) {
            return addField(createField(name, null, description, null, rules, new TemplateControl("combo_no_key", items)));
        }

        public BlockBuilder addAccountCombo(String name, int descriptionResId) {
            return addField(createField(
                    name, null, descriptionResId,
                    0, null, new TemplateControl("acc_combo")));
        }

        public BlockBuilder addAccountCarousel(String name, int descriptionResId) {
            return addField(createField(
                    name, null, descriptionResId,
                    0, null, new TemplateControl("type_account_carousel")));
        }

        /**
         * Every edit overload ends here with control "edit"; the shorter ones default the type to
         * "string" and the rules to null.
         */
        public BlockBuilder addEdit(String name, String type, int descriptionResId, int hintResId,
                                    List<TemplateField.ValidationRule> validationRules) {
            return addField(createField(
                    name, type, descriptionResId,
                    hintResId, validationRules, new TemplateControl("edit")));
        }

        public BlockBuilder addEdit(String name, String type, int descriptionResId, int hintResId) {
            return addEdit(name, type, descriptionResId, hintResId, null);
        }

        public BlockBuilder addEdit(String name, int descriptionResId, int hintResId,
                                    List<TemplateField.ValidationRule> validationRules) {
            return addEdit(name, "string", descriptionResId, hintResId, validationRules);
        }

        public BlockBuilder addEdit(String name, int descriptionResId, int hintResId) {
            return addEdit(name, descriptionResId, hintResId, null);
        }

        /**
         * Passing 0 as hintResId gives an empty hint through createField.
         */
        public BlockBuilder addEdit(String name, int descriptionResId) {
            return addEdit(name, descriptionResId, 0, null);
        }

        /**
         * Like addEdit, but with type "integer" instead of "string".
         */
        public BlockBuilder addEditInt(String name, int descriptionResId, int hintResId) {
            return addEdit(name, "integer", descriptionResId, hintResId, null);
        }

        public BlockBuilder addEditInt(String name, int descriptionResId, int hintResId,
                                       List<TemplateField.ValidationRule> validationRules) {
            return addEdit(name, "integer", descriptionResId, hintResId, validationRules);
        }

        public BlockBuilder addMultilineEdit(String name, String type, int descriptionResId, int hintResId) {
            return addMultilineEdit(name, type, descriptionResId, hintResId, null);
        }

        public BlockBuilder addMultilineEdit(String name, int descriptionResId, int hintResId) {
            return addMultilineEdit(name, "string", descriptionResId, hintResId);
        }

        public BlockBuilder addMultilineEdit(String name, int descriptionResId, int hintResId,
                                             List<TemplateField.ValidationRule> validationRules) {
            return addMultilineEdit(name, "string", descriptionResId, hintResId, validationRules);
        }

        /**
         * Works like addEdit but with control "text". TemplateModel.setupEditHints turns on hint
         * hiding for both "edit" and "text" controls.
         */
        public BlockBuilder addMultilineEdit(String name, String type, int descriptionResId, int hintResId,
                                             List<TemplateField.ValidationRule> validationRules) {
            return addField(createField(name, type, descriptionResId, hintResId, validationRules, new TemplateControl("text")));
        }

        public BlockBuilder addCheckbox(String name, int descriptionResId) {
            return addField(createField(
                    name, null, descriptionResId, 0,
                    null, new TemplateControl("checkbox")));
        }

        public BlockBuilder addCheckboxTrue(String name, int descriptionResId) {
            return addField(createField(
                    name, null, descriptionResId, 0,
                    null, new TemplateControl("checkbox_true")));
        }

        public BlockBuilder addCheckBoxSimple(String name, int descriptionResId) {
            return addField(createField(
                    name, null, descriptionResId, 0,
                    null, new TemplateControl("checkbox_simple")));
        }

        /**
         * In this String overload the hint stays null rather than "".
         */
        public BlockBuilder addCheckBoxSimple(String name, String description) {
            return addField(createField(
                    name, null, description, null,
                    null, new TemplateControl("checkbox_simple")));
        }

        public BlockBuilder addCheckboxTwoVariants(String name, int descriptionResId) {
            return addField(createField(
                    name, null, descriptionResId, 0,
                    null, new TemplateControl("checkbox_two_variants")));
        }

        public BlockBuilder addAmountEdit(String name, int descriptionResId, int hintResId) {
            return addField(createField(
                    name, null, descriptionResId,
                    hintResId, null, new TemplateControl("amount_edit")));
        }

        public BlockBuilder addAmountEdit(String name, String description, String hint) {
            return addField(createField(
                    name, null, description,
                    hint, null, new TemplateControl("amount_edit")));
        }

        /**
         * Uses the field name "amount", which is the name TemplateModel.getAmount and
         * getAmountNumeric read.
         */
        public BlockBuilder addAmountEdit() {
            return addAmountEdit("amount", R.string.payments_amount, 0);
        }

        /**
         * Stored with type "integer" and the "bank" control.
         */
        public BlockBuilder addBicEdit(String name, int descriptionResId) {
            return addField(createField(
                    name, "integer", descriptionResId, 0,
                    null, new TemplateControl("bank")));
        }

        public BlockBuilder addCardEdit(String name, int descriptionResId,
                                        List<TemplateField.ValidationRule> validationRules) {
            return addField(createField(
                    name, "integer", descriptionResId, 0,
                    validationRules, new TemplateControl("card_edit")));
        }

        public BlockBuilder addCardExpiryEdit(String name, int descriptionResId) {
            return addField(createField(
                    name, "integer", descriptionResId, 0,
                    null, new TemplateControl("card_expiry_edit")));
        }

        /**
         * Uses a plain "edit" control with type "phone", so setupEditHints also applies hint
         * hiding to it.
         */
        public BlockBuilder addPhoneEdit(String name, int descriptionResId) {
            return addPhoneEdit(name, descriptionResId, 0, null);
        }

        /**
         * The same string serves as both the field type and the control type.
         */
        public BlockBuilder addCountryPhoneEdit(String name, int descriptionResId, int hintResId,
                                        List<TemplateField.ValidationRule> validationRules) {
            return addField(createField(
                    name, "country_phone_edit", descriptionResId, hintResId,
                    validationRules, new TemplateControl("country_phone_edit")));
        }

        public BlockBuilder addPhoneEdit(String name, int descriptionResId, int hintResId,
                                        List<TemplateField.ValidationRule> validationRules) {
            return addField(createField(
                    name, "phone", descriptionResId, hintResId,
                    validationRules, new TemplateControl("edit")));
        }

        public BlockBuilder addButton(String name, int descriptionResId) {
            return addField(createField(
                    name, "void", descriptionResId, 0,
                    null, new TemplateControl("button")));
        }

        /**
         * The label is a fixed literal rather than a resource, and the field has no hint.
         */
        public BlockBuilder addVat(String name) {
            return addField(createField(
                    name, "phone", "НДС", null,
                    null, new TemplateControl("vat")));
        }

        public BlockBuilder addSwitch(String name, int descriptionResId) {
            return addField(createField(
                    name, null, descriptionResId, 0,
                    null, new TemplateControl("switch")));
        }

        public BlockBuilder addSwitch(String name, String description) {
            return addField(createField(
                    name, null, description, null,
                    null, new TemplateControl("switch")));
        }

        public BlockBuilder addDate(String name, int descriptionResId,
                                    int hintResId, AbstractTemplateModel.Rules rules) {
            return addField(createField(
                    name, "date", descriptionResId, hintResId,
                    rules, new TemplateControl("date")));
        }

        /**
         * A divider with type "void" and control "div". TemplateModel.getFieldDefaultValue returns
         * a div's hint as its value, and with hint id 0 that value is "".
         */
        public BlockBuilder addDiv(String name) {
            return addField(createField(
                    name, "void", 0, 0,
                    null, new TemplateControl("div")));
        }

        /**
         * The hint text given here becomes the div's default value in
         * TemplateModel.getFieldDefaultValue.
         */
        public BlockBuilder addDiv(String name, int descriptionResId, int hintResId) {
            return addField(createField(
                    name, "void", descriptionResId, hintResId,
                    null, new TemplateControl("div")));
        }

        /**
         * Writes to mFields directly instead of through addField, but createField has already set
         * the block id. example is set only when it is non-empty, so null and "" leave
         * field.example untouched.
         */
        public BlockBuilder addComboSelectable(String name, String label,
                                               String hint, String example, List<TemplateControl.Item> items) {
            TemplateControl control = new TemplateControl("selectable_spinner");
            control.items = items;
            TemplateField field = createField(name, "selectable_spinner", label, hint, null, control);
            if (example != null && example.length() > 0)
                field.example = example;

            mFields.put(name, field);
            return this;
        }

        public BlockBuilder addInfo(String name, int descriptionResId, int hintResId) {
            return addField(createField(
                    name, "void", descriptionResId, hintResId,
                    null, new TemplateControl("info")));
        }

        public BlockBuilder addInfo(String name, String description, String hint) {
            return addField(createField(
                    name, "void", description, hint,
                    null, new TemplateControl("info")));
        }

        public BlockBuilder addWarningInfo(String name, String description, String hint) {
            return addField(createField(
                    name, "void", description, hint,
                    null, new TemplateControl("warning_info")));
        }

        public BlockBuilder addWarningInfo(String name, int descriptionResId, int hintResId) {
            return addField(createField(
                    name, "void", descriptionResId, hintResId,
                    null, new TemplateControl("warning_info")));
        }

        /**
         * Returns the enclosing builder so the next addBlock or build() can follow. It neither
         * finishes nor checks the block.
         */
        public TemplateBuilder buildBlock() {
            return mBuilder;
        }
    }

    /**
     * Throws IllegalStateException until build() has set the list. The list returned is the
     * builder's own, not a copy.
     */
    public List<TemplateBlock> getBlocks() {
        if (mBlocksList == null) {
            throw new IllegalStateException("Method addTo() must be called before invoking getBlocks()");
        }
        return mBlocksList;
    }

    /**
     * Needs build() as well. Fields come out in the order their names were first added, across all
     * blocks.
     */
    public List<TemplateField> getFields() {
        if (mFieldsList == null) {
            throw new IllegalStateException("Method addTo() must be called before invoking getFields()");
        }
        return mFieldsList;
    }
}

/*
 * Builds and submits the me2me allowed-banks petition form. The Builder makes a single field, a
 * selectable spinner filled with the list given to setBankList, places it in block 0 through
 * TemplateBuilder, and hands the blocks, fields and default values to the model. On submit,
 * getPaymentObject reads that one field's current value and wraps it in an auto-saved
 * PetitionsSaveRequest under the petition code.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.views.selectablespinner.TSelectableSpinner;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

/**
 * Form choosing the banks allowed to pull from my accounts through SBP (me2me): a list of the SBP
 * banks, the allowed ones preset. The petition sends the chosen bank ids joined by ";".
 */
public class SbpUpdatePullBankListModel extends AbstractTemplateModel {

    public static final String FIELD_BANK_IDS = "bankIds";
    public static final String PETITION_CODE = "sbp_me2me_update_allowed_banks";

    private SbpUpdatePullBankListModel(Context context, List<TemplateBlock> blocks, List<TemplateField> fields,
                                       Bundle defaultValues) {
        super(context, blocks, fields, defaultValues);
    }

    @Override
    public PetitionsSaveRequest getPaymentObject() {
        PetitionsSaveRequest request = new PetitionsSaveRequest();
        // The request carries only the bankIds field, and LinkedHashMap keeps fields in insertion
        // order.
        request.fields = new LinkedHashMap<>();
        request.fields.put(FIELD_BANK_IDS, getFieldValue(FIELD_BANK_IDS));
        request.petitionId = getPaymentId();
        request.itemCode = PETITION_CODE;
        request.autoSave = true;
        return request;
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        // A petition, not a payment: there is no template to save.
        return null;
    }

    @Override
    public String getPetitionCode() {
        return PETITION_CODE;
    }

    public static final class Builder extends AbstractTemplateModel.Builder<SbpUpdatePullBankListModel> {

        /**
         * Passed unchanged to the spinner control in build(), so it must be set before build is
         * called.
         */
        private List<TemplateControl.Item> bankList;

        public Builder(Context context) {
            super(context);
        }

        public Builder setBankList(List<TemplateControl.Item> bankList) {
            this.bankList = bankList;
            return this;
        }

        public Builder setDefaultValues(Bundle values) {
            putDefaultValues(values);
            return this;
        }

        @Override
        public SbpUpdatePullBankListModel build() {
            TemplateField banks = new TemplateField();
            banks.name = FIELD_BANK_IDS;
            banks.label = context.getString(R.string.me2me_settings_allowed_selection);
            // The control type TSelectableSpinner.TYPE decides which view renders this field, and
            // bankList becomes its items.
            banks.control = new TemplateControl(TSelectableSpinner.TYPE, bankList);

            TemplateBuilder builder = new TemplateBuilder(context);
            builder.addBlock(0).addField(banks).buildBlock().build();
            // The cast picks the Bundle overload of putDefaultValues. What a null does to values
            // stored earlier through setDefaultValues is up to the base builder.
            putDefaultValues((Bundle) null);
            return new SbpUpdatePullBankListModel(context, builder.getBlocks(), builder.getFields(), defaultValues);
        }
    }
}

/*
 * Builds the save request for a petition that revokes an earlier one. The nested Builder makes a
 * one-block template holding a single edit field, and wraps it in a model together with the
 * default values bundle. getPaymentObject copies three identifiers from that bundle into the
 * request's field map under the same keys. Editing as a payment template yields null.
 */
package ru.fenrivex.physical.revokepetition.models;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.List;

import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

public class LoanRevokePetitionModel extends AbstractTemplateModel {

    /**
     * Sent as itemCode in every request built by getPaymentObject.
     */
    public static final String PETITION_CODE = "revoke_petition";

    /**
     * These keys are used both to read the default values bundle and as keys in the request's
     * field map, so whoever fills the bundle must use these exact names.
     */
    public static final String REVOKED_PETITION_NUMBER = "revokedPetitionNumber";
    public static final String REVOKE_PETITION_ID = "revokePetitionId";
    public static final String REVOKE_PETITION_TYPE = "revokePetitionType";

    /**
     * Key of the only edit field in the template; it is not one of the three values copied into
     * the save request.
     */
    public static final String REVOKE_PETITION_INFO = "revokePetitionInfo";

    public LoanRevokePetitionModel(Context context, List<TemplateBlock> blocks, List<TemplateField> fields, Bundle defaultValues) {
        super(context, blocks, fields, defaultValues);
    }

    @Override
    public PetitionsSaveRequest getPaymentObject() {
        PetitionsSaveRequest request = new PetitionsSaveRequest();
        request.itemCode = PETITION_CODE;
        request.autoSave = true;
        request.fields = new HashMap<>();
        // Bundle.getString returns null for a missing key, and HashMap accepts null values, so an
        // absent identifier is sent as a null entry rather than causing an error.
        request.fields.put(REVOKED_PETITION_NUMBER, mDefaultValues.getString(REVOKED_PETITION_NUMBER));
        request.fields.put(REVOKE_PETITION_ID, mDefaultValues.getString(REVOKE_PETITION_ID));
        request.fields.put(REVOKE_PETITION_TYPE, mDefaultValues.getString(REVOKE_PETITION_TYPE));

        return request;
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        // Returns null, so no edit-template object exists for this petition.
        return null;
    }

    public static class Builder extends AbstractTemplateModel.Builder<LoanRevokePetitionModel> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public LoanRevokePetitionModel build() {
            // One block, index 0, holding a single edit field keyed REVOKE_PETITION_INFO with the
            // arguments 0, 0.
            TemplateBuilder builder = new TemplateBuilder(context)
                    .addBlock(0)
                    .addEdit(REVOKE_PETITION_INFO, 0, 0)
                    .buildBlock();
            // The template is built before its blocks and fields are read into the model.
            builder.build();

            // defaultValues is the base builder's bundle, filled by putDefaultValues in the
            // presenter before build() runs.
            return new LoanRevokePetitionModel(context, builder.getBlocks(), builder.getFields(), defaultValues);
        }
    }
}

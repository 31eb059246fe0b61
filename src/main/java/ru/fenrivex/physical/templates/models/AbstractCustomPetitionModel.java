/*
 * Turns a template model into a custom petition request. The final getPaymentObject creates an
 * empty field collector, lets the subclass fill it through getPetitionFields, then builds the
 * request with the petition code as document type. No edit-template request is produced.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.api.assets.Asset;
import ru.cytanex.api.http.CreateCustomPetitionRequest;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

public abstract class AbstractCustomPetitionModel extends AbstractPeriodicTemplateModel {
    protected AbstractCustomPetitionModel(Context context, List<Asset<?>> assets,
                                          List<TemplateBlock> blocks, List<TemplateField> fields, Bundle values) {
        super(context, assets, blocks, fields, values);
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        return null;
    }

    @Override
    public final CreateCustomPetitionRequest getPaymentObject() {
        CustomPetitionFields fields = new CustomPetitionFields();
        // Subclasses add fields in the order they should be sent, and the collected list goes to
        // the builder as it is.
        getPetitionFields(fields);
        return new CreateCustomPetitionRequest.Builder()
                .setDocumentType(getPetitionCode())
                .setFields(fields.data)
                .build();
    }

    protected abstract void getPetitionFields(CustomPetitionFields fields);

    public final class CustomPetitionFields {
        private final ArrayList<CreateCustomPetitionRequest.Field> data =
                new ArrayList<CreateCustomPetitionRequest.Field>();

        /**
         * The private constructor means only this class creates collectors, so subclasses fill the
         * one passed to getPetitionFields.
         */
        private CustomPetitionFields() {
        }

        public CustomPetitionFields add(String name) {
            // Uses the field name as the key and the field's current value as the value.
            return add(name, getFieldValue(name));
        }

        public CustomPetitionFields add(String key, String value) {
            data.add(new CreateCustomPetitionRequest.Field(key, value));
            return this;
        }
    }
}

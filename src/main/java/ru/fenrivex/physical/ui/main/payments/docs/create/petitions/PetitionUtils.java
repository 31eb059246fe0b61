/*
 * Mixin of default helpers that turn a petition template, a map from field name to
 * CustomDocumentField, into form inputs: a bundle of string defaults and per-field combo item
 * lists.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.apijson.petitions.http.dto.CustomDocumentField;

import spike.i.I;

public interface PetitionUtils {

    /**
     * Copies only fields whose value is non-empty. Null fields, and fields whose value is null or
     * empty, are left out of the bundle.
     */
    default Bundle extractPetitionDefaultValues(Map<String, CustomDocumentField> template) {
        Bundle bundle = new Bundle();
        for (String key : template.keySet()) {
            CustomDocumentField field = template.get(key);
            if (field != null && !TextUtils.isEmpty(field.value)) {
                bundle.putString(key, field.value);
            }
        }
        return bundle;
    }

    /**
     * A LinkedHashMap keeps the keys in the template's iteration order. Only COMBO_NO_KEY fields
     * with a non-null from map get an entry, and each entry of from becomes one Item of key and
     * value.
     */
    default Map<String, List<TemplateControl.Item>> extractPetitionComboValues(Map<String, CustomDocumentField> template) {
        Map<String, List<TemplateControl.Item>> result = new LinkedHashMap<>();
        for (String key : template.keySet()) {
            CustomDocumentField field = template.get(key);
            if (field != null && field.from != null && CustomDocumentField.ControlType.COMBO_NO_KEY == field.controlType) {
                result.put(key, I.of(field.from.entrySet())
                    .map(it -> new TemplateControl.Item(it.getKey(), it.getValue()))
                    .collect(new ArrayList<>()));
            }
        }
        return result;
    }
}

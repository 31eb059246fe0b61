/*
 * Adapts the periodic payment map to bank transfers. Card payers are identified only through
 * payerInfo. Every filled template field outside the excluded set is copied into the map under its
 * own name. getPaymentFields supplies those fields and getExcludedInfoFields decides which names
 * are skipped, so the scheduling fields added by the periodic base stay out.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.cytanex.api.model.Field;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

abstract class AbstractBankPeriodicTemplateModel extends AbstractPeriodicTemplateModel {

    AbstractBankPeriodicTemplateModel(Context context, List<Asset<?>> assets,
                                      List<TemplateBlock> blocks, List<TemplateField> fields,
                                      Bundle values) {
        super(context, assets, blocks, fields, values);
    }

    @Override
    public HashMap<String, Object> getPeriodicPayment() {
        HashMap<String, Object> payment = super.getPeriodicPayment();

        /* правило для списаний с карт такое - в поле payerInfo пишется
        * айди счета-карты, а поле payerCard удаляется. */
        final Asset asset = getSelectedAsset();
        // The base already stores the card id in payerInfo, so removing payerCard leaves the id in
        // that one key.
        if (asset instanceof CardAsset) {
            payment.remove("payerCard");
            payment.put("payerInfo", asset.id());
        }

        List<Field> fields = getPaymentFields(true);
        if (fields != null) {
            final Set<String> excludes = getExcludedInfoFields();
            // Field values are written after the base keys, so a non-excluded field whose name
            // equals a base key, such as purpose, overwrites that key's value.
            for (Field f : fields)
                if (!excludes.contains(f.name))
                    payment.put(f.name, f.text);
        }

        return payment;
    }

    /*
     * Filled fields of the payment, except void fields, payer account and amount.
     */
    List<Field> getPaymentFields(final boolean addLabel) {
        // Void fields, the payer account and the amount are skipped. Each other field maps to a
        // Field holding its current value, or to null when it has no value. The label is copied
        // only when addLabel is true.
        return I.of(mFields).filter(templateField -> !"void".equals(templateField.type)
                && !"payer.account".equals(templateField.name)
                && !"amount".equals(templateField.name)).reify(field -> {
            String value = getFieldValue(field);
            if (value != null) {
                Field res = new Field();
                res.name = field.name;
                res.text = value;
                if (addLabel)
                    res.label = field.label;
                return res;
            }
            return null;
        }).toList();
    }

}

/*
 * Adds budget tax details to the periodic payment map, filling each tax key from the matching
 * tax_info template field.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.List;

import ru.fenrivex.physical.api.assets.Asset;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

abstract class AbstractBudgetPeriodicTemplateModel extends AbstractTransferTemplateModel {

    AbstractBudgetPeriodicTemplateModel(Context context, List<Asset<?>> assets,
                                        List<TemplateBlock> blocks, List<TemplateField> fields, Bundle values) {
        super(context, assets, blocks, fields, values);
    }

    @Override
    public HashMap<String, Object> getPeriodicPayment() {
        HashMap<String, Object> payment = super.getPeriodicPayment();

        // These key-to-field pairs are mirrored by getFieldByErrorCode in
        // AbstractPeriodicTemplateModel, so a server error on tax104 is shown on the tax_info.kbk
        // field. Changing one side requires changing the other.
        payment.put("tax101", getFieldValue("tax_info.status"));
        payment.put("tax104", getFieldValue("tax_info.kbk"));
        payment.put("tax105", getFieldValue("tax_info.okato"));
        payment.put("tax106", getFieldValue("tax_info.reason_code"));
        payment.put("tax107", getFieldValue("tax_info.period"));
        payment.put("tax108", getFieldValue("tax_info.document_number"));
        payment.put("tax109", getFieldValue("tax_info.document_date"));

        return payment;
    }
}

/*
 * Extends the periodic payment map with payee details read from the payee picker. When a foreign
 * card is the selected payer asset, it returns no map at all.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.List;

import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.ForeignCardAsset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

abstract class AbstractAccountPeriodicTransferModel extends AbstractPeriodicTemplateModel {

    AssetPicker payerPicker;
    AssetPicker payeePicker;

    AbstractAccountPeriodicTransferModel(Context context, List<Asset<?>> assets,
                                         List<TemplateBlock> blocks, List<TemplateField> fields, Bundle values) {
        super(context, assets, blocks, fields, values);
    }

    @Override
    public HashMap<String, Object> getPeriodicPayment() {
        /*
          Для иностранной карты периодический платеж не формируется.
         */
        if (ForeignCardAsset.SINGLETON == getSelectedAsset()) {
            // Callers must accept null here, because the base map is not built in this case.
            return null;
        }

        HashMap<String, Object> payment = super.getPeriodicPayment();

        // payeePicker is dereferenced here, so a subclass must have assigned it. With no selected
        // payee asset, the map keeps the payeeAccount the base took from the payee.account field.
        final Asset asset = payeePicker.getSelectedAsset();
        if (asset != null) {
            final Payee payee = asset.payee();
            // A card payee sends the asset's account number plus the masked card number. Otherwise
            // the payee account's own number overwrites payeeAccount.
            if (payee.card != null) {
                payment.put("payeeAccount", asset.accountNumber());
                payment.put("payeeCardMaskedPan", payee.card.maskedPan);
            } else {
                payment.put("payeeAccount", payee.account.number);
            }
        }

        return payment;
    }
}

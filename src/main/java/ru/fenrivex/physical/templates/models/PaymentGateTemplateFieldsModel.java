/*
 * Shows a payment template in a reduced form where only account pickers and counter-aware fields
 * stay visible. The Builder strips the amount and payer.account fields from the template before
 * constructing the model. The constructor binds the asset list to the payer.account view,
 * requestLayout hides the remaining fields and records them, and getEditPaymentTemplate builds an
 * edit request from the amount and the selected asset.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.DataBinder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.ui.widgets.PmPhoneEditField;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.Payer;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

public class PaymentGateTemplateFieldsModel extends AbstractBankPeriodicTemplateModel {

    /**
     * Filled by requestLayout; getHiddenFields returns this same list, not a copy.
     */
    private final List<TemplateField> hiddenFields = new ArrayList<>();

    @SuppressWarnings("unchecked")
    protected PaymentGateTemplateFieldsModel(
            Context context,
            List<Asset<?>> assets,
            Template template,
            List<TemplateBlock> blocks,
            Bundle defaultValues) {
        super(context, assets, blocks, template.fields, defaultValues);
        mTemplate = template;
        // Any view bound to payer.account is cast to AssetPicker and given the assets passed in.
        dataBinders.put("payer.account", (DataBinder) (model, view) -> ((AssetPicker) view).setAssets(assets));
    }

    @Override
    protected boolean shouldAddMissingFields() {
        return true;
    }

    @Override
    protected void requestLayout() {
        super.requestLayout();

        // Показываем только выбор счёта и поля счётчиков, остальные поля скрываем
        for (TemplateField field : getFields()) {
            TemplateView templateView = getViewByField(field);
            // A null counterAware counts as false, so that field is hidden.
            if (!((templateView) instanceof AssetPicker)
                    && (templateView.getField().counterAware == null ||
                    !templateView.getField().counterAware)) {
                templateView.setViewVisible(false);
                hiddenFields.add(templateView.getField());
            }
            if (templateView instanceof PmPhoneEditField) {
                ((PmPhoneEditField) templateView).setMaskEnabled();
            }
        }
    }

    public List<TemplateField> getHiddenFields() {
        return hiddenFields;
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        EditPaymentTemplateRequest.Template template = new EditPaymentTemplateRequest.Template();

        template.amount = getAmountNumeric();

        Asset<?> asset = getSelectedAsset();

        // With no selected asset, the request's payer stays null and only the amount is set.
        if (asset != null) {
            Payer payer = asset.payer();

            template.payer = new EditPaymentTemplateRequest.Template.Payer();
            template.payer.account = payer.account;
            template.payer.card = payer.card;
        }
        return template;
    }

    @Override
    public Object getPaymentObject() {
        return null;
    }

    public static class Builder extends AbstractTemplateModel.Builder<PaymentGateTemplateFieldsModel> {
        private List<Asset<?>> assets;

        public Builder(Context context) {
            super(context);
        }

        public void setAssets(List<Asset<?>> assets) {
            this.assets = assets;
        }

        @Override
        public PaymentGateTemplateFieldsModel build() {
            if (template == null) {
                throw new IllegalArgumentException("Поле 'template' не должно иметь значение null");
            }

            // Replaces the fields list on the template object given to the Builder, so the
            // caller's template loses amount and payer.account.
            template.fields = I.of(template.fields).filter(field -> !field.name.equals("amount") && !field.name.equals("payer.account")).toList();

            return new PaymentGateTemplateFieldsModel(context, assets, template, blocks, defaultValues);
        }

    }

}

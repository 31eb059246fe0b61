/*
 * Builds a card-blocking petition form with a collapsed info header, a card ID edit and a combo of
 * eight fixed block reasons. getPetitionFields reports the card ID and the reason as the
 * petition's fields under PETITION_CODE. The Builder lays out the single block, and
 * onPostInitialized styles the info view after the inherited setup.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;

import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.views.TInfo;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

public class CardBlockModel extends AbstractCustomPetitionModel {

    public static final String FIELD_CARD_ID = "cardId";
    private static final String FIELD_BLOCK_INFO = "blockInfo";
    private static final String FIELD_INFO = "info";


    public static final String PETITION_CODE = "block_card";

    private CardBlockModel(Context c, List<TemplateBlock> layout, List<TemplateField> models, Bundle args) {
        // No account list is passed to the parent.
        super(c, null, layout, models, args);
    }

    @Override
    protected void getPetitionFields(CustomPetitionFields fields) {
        // Only these two fields are listed; the info view is display-only.
        fields.add(FIELD_CARD_ID);
        fields.add(FIELD_BLOCK_INFO);
    }

    public static class Builder extends AbstractTemplateModel.Builder<CardBlockModel> {

        public Builder(Context c) {
            super(c);
        }

        public Builder setDefaultValues(Bundle args) {
            // A null argument is replaced with an empty Bundle, so after this call the model's
            // default values are never null.
            if (args == null) {
                defaultValues = new Bundle();
            } else {
                defaultValues = args;
            }
            return this;
        }

        @Override
        public CardBlockModel build() {
            // Each string serves as both the key and the label of its combo item, so the selected
            // value is the reason text itself.
            final String[] infoValues = {
                    "Утрата карты",
                    "Повреждена",
                    "Захватил банкомат",
                    "Подозрения в мошенничестве",
                    "Компрометация",
                    "Отказ от карты",
                    "Потеряна",
                    "Украдена"
            };
            TemplateBuilder builder = new TemplateBuilder(context)
                    .addBlock(0)
                    .addInfo(FIELD_INFO, R.string.card_block_petition_info_field, 0)
                    .addEdit(FIELD_CARD_ID, R.string.card_block_petition_card_field)
                    .addComboNoKey(FIELD_BLOCK_INFO, R.string.card_block_petition_block_info_field,
                            I.of(infoValues).map(value -> new TemplateControl.Item(value, value)).toList())
                    .buildBlock()
                    .build();
            return new CardBlockModel(context, builder.getBlocks(), builder.getFields(), defaultValues);
        }
    }

    @Override
    public String getPetitionCode() {
        return PETITION_CODE;
    }

    @Override
    protected void onPostInitialized() {
        // The parent's setup runs first, before the info view is styled.
        super.onPostInitialized();

        // Looks the view up by the literal "info", the same name as FIELD_INFO.
        final TInfo infoView = (TInfo) getViewByFieldName("info");
        infoView.getHeader().setText(R.string.card_block_petition_info_field);
        infoView.getHeader().setTypeface(null, Typeface.BOLD);
        infoView.minimize();
        infoView.setHeaderTextColor(R.color.colorSecondary);
    }
}

/*
 * Builds the form model for a petition to close one bank card. The Builder checks its inputs and
 * lays out one block with a card picker, a reason combo, a target account picker and an agreement
 * checkbox, then passes them to the private constructor. The constructor registers data binders
 * that fill the two pickers, and onLayoutCreated adjusts those pickers once the views exist.
 * getPetitionFields assembles the submitted values, taking card number, card account and holder
 * name from builder data rather than from views. Server error keys for those three values are
 * routed back to the card picker.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAssetPicker;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

public class CloseCardPetition extends AbstractCustomPetitionModel {

    public static final String PETITION_CODE = "CLOSE_CARD";

    public static final String FIELD_CARD = "card";
    public static final String FIELD_ACCOUNT = "account";
    public static final String FIELD_REASON = "reason";
    public static final String FIELD_AGREEMENT = "agr";
    private static final String FIELD_CARD_NUMBER = "card_number";
    private static final String FIELD_CARD_ACCOUNT = "card_account";
    private static final String FIELD_NAME = "fio";

    /**
     * Reason choices shown in the combo; in build() each text becomes both the key and the label
     * of its item.
     */
    private static final String[] REASON_TYPES = new String[]{
        "Окончание срока действия",
        "Карта утеряна",
        "Карта украдена",
        "Закрытие договора",
        "Иное"
    };

    private final CardAsset card;
    private final String name;

    private CloseCardPetition(Context context,
                              IsFrontApi isFrontApi,
                              List<TemplateBlock> blocks,
                              List<TemplateField> fields,
                              List<Asset<?>> accounts,
                              CardAsset card,
                              String name,
                              Bundle defaultValues) {
        super(context, accounts, blocks, fields, defaultValues);
        this.card = card;
        this.name = name;
        // The card picker only ever offers the one card this petition was built for, wrapped in a
        // single-element list.
        dataBinders.put(FIELD_CARD, (dataModel, view) -> ((AssetPicker) view).setAssets(Collections.singletonList(card)));
        // The account picker offers the whole account list given to the builder, which may be
        // empty but is never null once build() succeeds.
        dataBinders.put(FIELD_ACCOUNT, (dataModel, view) -> ((AssetPicker) view).setAssets(accounts));
    }

    @Override
    protected void getPetitionFields(@NonNull CustomPetitionFields fields) {
        // Card number, card account and name have no views on the form, so their values are
        // supplied here; reason, account and agreement are added by name only.
        fields.add(FIELD_CARD_NUMBER, card.id())
                .add(FIELD_CARD_ACCOUNT, card.accountNumber())
                .add(FIELD_NAME, name)
                .add(FIELD_REASON)
                .add(FIELD_ACCOUNT)
                .add(FIELD_AGREEMENT);
    }

    @Nullable
    @Override
    public TemplateView getFieldByErrorCode(String errorKey) {
        if (errorKey == null) return null;
        switch (errorKey) {
            // Errors on the two hidden card values have no view of their own, so they send the
            // user to the card picker; any other key falls through to the superclass lookup.
            case FIELD_CARD_NUMBER:
            case FIELD_CARD_ACCOUNT:
                return getViewByFieldName(FIELD_CARD);

            default:
                return super.getFieldByErrorCode(errorKey);
        }
    }

    @Override
    protected void onLayoutCreated(ViewGroup layout) {
        TAssetPicker cardPicker = (TAssetPicker) getViewByFieldName(FIELD_CARD);
        cardPicker.setCustomTitle(getContext().getString(R.string.close_card_card));
        // Picking is enabled only when no card was supplied.
        cardPicker.setUserInteractionEnabled(card == null);
        ((AssetPicker) getViewByFieldName(FIELD_ACCOUNT)).setPayerMode(false);
        setupEditHints();
    }

    @Override
    public boolean validateFields() {
        boolean isValid  = true;
        boolean focusSet = true;
        // Every view except the account picker is validated, so an unselected account does not
        // fail this check. The loop does not stop at the first failure, and the result is the AND
        // of all the checks.
        for (TemplateView view : mViews.values()) {
            String fieldName = view.getField().name;
            if (FIELD_ACCOUNT.equals(fieldName)) continue;
            boolean isFileValid = view.validate();
            if (!isFileValid && focusSet) {
                focusSet = false;
            }
            isValid &= isFileValid;
        }

        return isValid;
    }

    @Override
    public String getPetitionCode() {
        return PETITION_CODE;
    }

    public static class Builder extends AbstractTemplateModel.Builder<CloseCardPetition> {
        private List<Asset<?>> accounts;
        private CardAsset card;
        private String name;

        public Builder(final Context context) {
            super(context);
        }

        public void setCard(Card card) {
            this.card = new CardAsset(card);
        }

        public void setAccounts(List<Asset<?>> accounts) {
            // A null list is replaced by an empty one, so build() rejects accounts only when this
            // setter was never called.
            this.accounts = (accounts == null) ? Collections.emptyList() : accounts;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public CloseCardPetition build() {
            // Inputs are checked in this order: card, then accounts, then name. When several are
            // missing, only the first is reported.
            if (card == null) {
                throw new IllegalArgumentException("card == null");
            } else if (accounts == null) {
                throw new IllegalArgumentException("accounts == null");
            } else if (name == null) {
                throw new IllegalArgumentException("name == null");
            }

            if (defaultValues == null) {
                defaultValues = new Bundle();
            }
            // Preselects the card field with the card's id, reusing the caller's Bundle when one
            // was given.
            defaultValues.putString(FIELD_CARD, card.id());

            List<TemplateControl.Item> reasonTypes = I.of(REASON_TYPES)
                                                      .map(s -> new TemplateControl.Item(s, s))
                                                      .toList();

            TemplateBuilder templateBuilder = new TemplateBuilder(context);
            // All four controls go into block 0 in the order they are shown.
            TemplateBuilder.BlockBuilder block = templateBuilder.addBlock(0);
            block.addAccountCombo(FIELD_CARD, R.string.close_card_card);
            block.addComboNoKey(FIELD_REASON, R.string.close_card_reason, reasonTypes);
            block.addAccountCombo(FIELD_ACCOUNT, R.string.close_card_account);
            block.addCheckboxTrue(FIELD_AGREEMENT, R.string.close_card_agreement);
            templateBuilder.build();

            return new CloseCardPetition(context, isFrontApi, templateBuilder.getBlocks(),
                    templateBuilder.getFields(), accounts, card, name, defaultValues);
        }
    }
}

/*
 * Petition to close an account. The form shows five read-only details of the account and, when
 * assets are supplied, an account carousel for choosing the account to credit. Builder creates the
 * fields through TemplateBuilder, and the constructor binds the asset list to the carousel view.
 * The petition code and the field list go to AbstractCustomPetitionModel through getPetitionCode
 * and getPetitionFields.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

public class AccountClosePetition extends AbstractCustomPetitionModel {
    public static final String PETITION_CODE = "close_account";
    public static final String ACCOUNT_NAME_FIELD = "accountName"; // Наименование счета
    public static final String RATE_FIELD = "rate"; // Процентная ставка
    public static final String ACCOUNT_NUMBER_FIELD = "accountNumber"; // Номер счета
    public static final String BALANCE_FIELD = "balance"; // Остаток
    public static final String CURRENCY_FIELD = "currency"; // Валюта
    public static final String CREDIT_ACCOUNT_FIELD = "creditAccountNumber"; // Зачислить на счет
    private AccountClosePetition(Context context, List<TemplateBlock> blocks, List<TemplateField> fields, List<Asset<?>> assets, Bundle defaultValues) {
        super(context, assets, blocks, fields, defaultValues);


        // Binder for the credit account field: the view is cast to AssetPicker and given the same
        // assets list the Builder passed in. It is added only after init() has returned.
        this.dataBinders.put(CREDIT_ACCOUNT_FIELD, (model, view) -> ((AssetPicker) view).setAssets(assets));
    }

    @Override
    protected void onLayoutCreated(ViewGroup view) {
        // The account details are shown but cannot be edited. Each name must exist in the built
        // template, which Builder ensures for these five.
        getViewByFieldName(ACCOUNT_NAME_FIELD).setUserInteractionEnabled(false);
        getViewByFieldName(RATE_FIELD).setUserInteractionEnabled(false);
        getViewByFieldName(ACCOUNT_NUMBER_FIELD).setUserInteractionEnabled(false);
        getViewByFieldName(CURRENCY_FIELD).setUserInteractionEnabled(false);
        getViewByFieldName(BALANCE_FIELD).setUserInteractionEnabled(false);

        setupEditHints();
    }

    /**
     * Replaces the inherited post-initialization step with nothing.
     */
    @Override
    protected void onPostInitialized() {
        // do nothing
    }

    @Override
    protected Set<String> getExcludedInfoFields() {
        // An empty set excludes nothing, so amount, payer.account and hidden views all count as
        // info fields, unlike in the base rule.
        return new HashSet<>();
    }

    @Override
    protected void getPetitionFields(CustomPetitionFields out) {
        // Order of the petition fields, with the credit account last.
        out.add(ACCOUNT_NAME_FIELD);
        out.add(RATE_FIELD);
        out.add(ACCOUNT_NUMBER_FIELD);
        out.add(BALANCE_FIELD);
        out.add(CURRENCY_FIELD);
        out.add(CREDIT_ACCOUNT_FIELD);
    }

    @Override
    public String getPetitionCode() {
        return PETITION_CODE;
    }

    public static class Builder extends AbstractTemplateModel.Builder<AccountClosePetition> {
        private List<Asset<?>> assets;

        public Builder(Context context) {
            super(context);
        }

        public void setAssets(List<Asset<?>> assets) {
            // Null becomes an empty list. If setAssets is never called, assets stays null, and
            // build() treats that the same as empty.
            this.assets = assets == null ? Collections.emptyList() : assets;
        }

        @Override
        public AccountClosePetition build() {
            // A bundle is always passed to the model, so getPaymentId reads an empty bundle rather
            // than null.
            if (this.defaultValues == null) this.defaultValues = new Bundle();

            TemplateBuilder b = new TemplateBuilder(this.context)
                    .addBlock(0)
                    .addEdit(AccountClosePetition.ACCOUNT_NAME_FIELD, R.string.close_account_account_name)
                    .addEdit(AccountClosePetition.RATE_FIELD, R.string.close_account_rate)
                    .addEdit(AccountClosePetition.ACCOUNT_NUMBER_FIELD, R.string.close_account_number)
                    .addEdit(AccountClosePetition.BALANCE_FIELD, R.string.close_account_balance)
                    .addEdit(AccountClosePetition.CURRENCY_FIELD, R.string.close_account_currency)
                    .buildBlock();


            // Block 1 with the credit account carousel is added only when there is at least one
            // asset.
            if (!(this.assets == null || this.assets.isEmpty())) {
                b.addBlock(1).addAccountCarousel(AccountClosePetition.CREDIT_ACCOUNT_FIELD, R.string.close_account_credit_account).buildBlock();
            }
            // Finishes the template before its blocks and fields are read below.
            b.build();

            return new AccountClosePetition(this.context, b.getBlocks(), b.getFields(), this.assets, this.defaultValues);
        }
    }
}

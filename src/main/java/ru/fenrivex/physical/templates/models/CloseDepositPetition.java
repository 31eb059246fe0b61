/*
 * Builds the form model for a petition to close a deposit. The Builder copies the deposit's name,
 * rate, account, balance, currency and end date into default values shown as edit fields, and adds
 * a carousel for choosing the account that receives the funds. onLayoutCreated keeps a reference
 * to that carousel and locks every other edit field, so only the receiving account can be changed.
 * getPetitionFields reads the displayed values back and converts the end date and account number
 * into server form. The carousel reference is set only in onLayoutCreated, so submission and the
 * close-account error lookup depend on the layout having been created first.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.DepositAsset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TCarouselAssetPicker;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

public class CloseDepositPetition extends AbstractCustomPetitionModel {

    public static final String PETITION_CODE = "close_deposit";

    private static final String FIELD_PRODUCT_NAME = "productName";
    private static final String FIELD_RATE = "rate";
    private static final String FIELD_ACCOUNT = "account";
    private static final String FIELD_AMOUNT = "amount";
    private static final String FIELD_CURRENCY = "currency";
    private static final String FIELD_END_DATE = "endDate";
    private static final String FIELD_CLOSE_ACCOUNT = "closeAccount";

    /**
     * Receiving-account carousel, kept after layout so that submission and error mapping can read
     * it without another lookup.
     */
    private TCarouselAssetPicker fieldCloseAccount;

    private CloseDepositPetition(Context context,
                                 IsFrontApi isFrontApi,
                                 List<TemplateBlock> blocks,
                                 List<TemplateField> fields,
                                 List<Asset<?>> accounts,
                                 Bundle defaultValues) {
        super(context, accounts, blocks, fields, defaultValues);
        // The carousel is filled with the assets given to the builder; the deposit itself appears
        // only through the edit fields.
        dataBinders.put(FIELD_CLOSE_ACCOUNT, (dataModel, view) -> ((AssetPicker) view).setAssets(accounts));
    }

    @Override
    protected void onLayoutCreated(ViewGroup layout) {
        fieldCloseAccount = (TCarouselAssetPicker) getViewByFieldName(FIELD_CLOSE_ACCOUNT);
        fieldCloseAccount.setPayerMode(false);
        fieldCloseAccount.setTitle(getContext().getString(R.string.close_deposit_account));
        setupEditHints();
        blockFields();
    }

    // Makes every edit field except the target account read-only and greyed out
    private void blockFields() {
        for (TemplateField field : getFields()) {
            if (!FIELD_CLOSE_ACCOUNT.equals(field.name)) {
                TemplateView templateView = getViewByFieldName(field.name);
                // Only TEdit views are locked and greyed; with the close-account field already
                // excluded by name, each field the Builder adds through addEdit ends up read-only.
                if (templateView instanceof TEdit) {
                    templateView.setUserInteractionEnabled(false);
                    TEdit mainAmount = (TEdit) templateView;
                    mainAmount.setTextColor(ContextCompat.getColor(mainAmount.getContext(), R.color.grey));
                }
            }
        }
    }

    @Nullable
    @Override
    public TemplateView getFieldByErrorCode(String errorKey) {
        if (errorKey == null) return null;
        // The match ignores case, so an error key such as CLOSEACCOUNT still points at the
        // carousel.
        if (FIELD_CLOSE_ACCOUNT.equalsIgnoreCase(errorKey)) {
            return fieldCloseAccount;
        } else {
            return super.getFieldByErrorCode(errorKey);
        }
    }

    @Override
    protected void getPetitionFields(@NonNull CustomPetitionFields fields) {
        fields.add(FIELD_PRODUCT_NAME);
        fields.add(FIELD_RATE);
        fields.add(FIELD_AMOUNT);
        fields.add(FIELD_CURRENCY);
        // The Builder shows the end date in human form, so it is converted back to server form
        // before sending.
        fields.add(FIELD_END_DATE, Format.toServerDate(getFieldValue(FIELD_END_DATE)));
        // Nothing is sent for the receiving account when no asset is selected; otherwise the
        // asset's account number is sent rather than any display text.
        Asset selectedAsset = fieldCloseAccount.getSelectedAsset();
        if (selectedAsset != null) {
            fields.add(FIELD_CLOSE_ACCOUNT, selectedAsset.accountNumber());
        }
        final String account = getFieldValue(FIELD_ACCOUNT);
        if (account != null) {
            // The account was shown through Format.accountNumber, so any whitespace in the
            // displayed value is removed and the server receives the bare number.
            fields.add(FIELD_ACCOUNT, account.replaceAll("\\s+", ""));
        }
    }

    @Override
    public String getPetitionCode() {
        return PETITION_CODE;
    }

    public static class Builder extends AbstractTemplateModel.Builder<CloseDepositPetition> {
        private List<Asset<?>> assets;
        private DepositAsset deposit;

        public Builder(Context context) {
            super(context);
        }

        public void setDeposit(Deposit deposit) {
            this.deposit = new DepositAsset(deposit);
        }

        public void setAssets(List<Asset<?>> assets) {
            // A null list is replaced by an empty one, so build() fails on assets only when this
            // setter was never called.
            this.assets = (assets == null) ? Collections.emptyList() : assets;
        }

        @Override
        public CloseDepositPetition build() {
            // The deposit is checked before the assets, so when both are missing only the deposit
            // is reported.
            if (deposit == null) {
                throw new IllegalArgumentException("deposit == null");
            } else if (assets == null) {
                throw new IllegalArgumentException("assets == null");
            }

            if (defaultValues == null) {
                defaultValues = new Bundle();
            }
            defaultValues.putString(FIELD_PRODUCT_NAME, deposit.name());
            // The rate is shown as its string form with a percent sign appended.
            defaultValues.putString(FIELD_RATE, deposit.rate() + "%");
            defaultValues.putString(FIELD_ACCOUNT, Format.accountNumber(deposit.accountNumber()));
            // Locale.ROOT keeps a dot as the decimal separator whatever the device locale, and
            // exactly two decimals are shown, so a balance of 1500.5 becomes 1500.50.
            defaultValues.putString(FIELD_AMOUNT, String.format(Locale.ROOT, "%.2f", deposit.balance()));
            defaultValues.putString(FIELD_CURRENCY, deposit.currency());
            defaultValues.putString(FIELD_END_DATE, Format.toHumanDate(deposit.endDate()));

            TemplateBuilder templateBuilder = new TemplateBuilder(context);
            TemplateBuilder.BlockBuilder block = templateBuilder.addBlock(0)
                                                                .addEdit(FIELD_PRODUCT_NAME, R.string.deposit_title)
                                                                .addEdit(FIELD_RATE, R.string.deposit_rate)
                                                                .addEdit(FIELD_ACCOUNT, R.string.close_deposit_deposit)
                                                                .addEdit(FIELD_AMOUNT, R.string.deposit_amount)
                                                                .addEdit(FIELD_CURRENCY, R.string.deposit_settings_currency)
                                                                .addEdit(FIELD_END_DATE, R.string.deposit_end_date)
                                                                .addAccountCarousel(FIELD_CLOSE_ACCOUNT, R.string.close_deposit_account);
            // Block 0 is finished before templateBuilder.build(), whose blocks and fields are then
            // passed to the constructor.
            block.buildBlock();
            templateBuilder.build();

            return new CloseDepositPetition(context, isFrontApi, templateBuilder.getBlocks(),
                    templateBuilder.getFields(), assets, defaultValues);
        }
    }
}

/*
 * Models a loan-repayment payment form with a payer account carousel, a payee account field and an
 * amount, and turns the entered values into either a petition save request or a payment-template
 * edit request. The Builder renames incoming "payer.account" and "payee.account" defaults to the
 * form's own field keys, lays out one block through TemplateBuilder and hands the resulting blocks
 * and fields to the private constructor. onLayoutCreated caches the payer picker and payee edit,
 * so getSelectedAsset and both request builders need the layout to exist first. The purpose value
 * comes from a string resource, not from a form field.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Payer;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

public class LoanRepayModel extends AbstractCustomPetitionModel {

	/**
	 * Item code put on every petition built by getPetitionObject and returned by getPetitionCode.
	 */
	public static final String PETITION_CODE = "loan_repayment_payment";

	private static final String FIELD_PURPOSE = "purpose";
	private static final String FIELD_AMOUNT = "amount";
	private static final String FIELD_CURRENCY = "currency";
	private static final String FIELD_PRIORITY = "priority";
	private static final String FIELD_ORDER_DATE = "orderDate";
	public static final String FIELD_PAYEE_ACCOUNT = "payeeAccount";
	public static final String FIELD_PAYER_ACCOUNT = "payerAccount";
	private static final String FIELD_PAYER_CARD = "payerCard";

	private TEdit fieldPayee;

	private AssetPicker fieldPayer;

	private LoanRepayModel(Context context, List<Asset<?>> assets, List<TemplateBlock> blocks, List<TemplateField> fields, Bundle defaultValues) {
		super(context, assets, blocks, fields, defaultValues);

		// Registers a binder that fills the payer carousel with the asset list given to the
		// Builder; the cast relies on that field's view being an AssetPicker.
		dataBinders.put(FIELD_PAYER_ACCOUNT, (model, view) -> ((AssetPicker) view).setAssets(assets));
	}

	@Override
	public Asset<?> getSelectedAsset() {
		// fieldPayer is only assigned in onLayoutCreated, so calling this earlier dereferences
		// null.
		return fieldPayer.getSelectedAsset();
	}

	@Override
	protected void onLayoutCreated(ViewGroup layout) {
		fieldPayer = (AssetPicker) getViewByFieldName(FIELD_PAYER_ACCOUNT);
		fieldPayee = (TEdit) getViewByFieldName(FIELD_PAYEE_ACCOUNT);
		// Boolean.parseBoolean yields false for a missing (null) default or any text other than
		// "true" ignoring case, so the payee stays editable unless the caller supplied that flag.
		boolean isLoanRepayment = Boolean.parseBoolean(getDefaultValue("is_loan_repayment"));
		if (isLoanRepayment) { // disable changing the field value by user in this case
            fieldPayee.setUserInteractionEnabled(false);
		}
	}

	@Override
	public String getFieldValue(String fieldName) {
		if (FIELD_PURPOSE.equals(fieldName)) {
			// No layout field carries the purpose, so this localized text is returned whatever the
			// defaults hold.
			return getContext().getString(R.string.card_transfer_by_account_purpose);
		}
		return super.getFieldValue(fieldName);
	}

	@Override
	protected Set<String> getExcludedInfoFields()
	{
		Set<String> fields = super.getExcludedInfoFields();
		// Both payer fields are added to whatever set the parent returns.
		fields.add(FIELD_PAYER_CARD);
		fields.add(FIELD_PAYER_ACCOUNT);
		return fields;
	}

    public PetitionsSaveRequest getPetitionObject() {

        PetitionsSaveRequest petition = new PetitionsSaveRequest();
        petition.itemCode = PETITION_CODE;
        petition.fields = new HashMap<>();
        petition.fields.put(FIELD_PURPOSE, getFieldValue(FIELD_PURPOSE));
        petition.fields.put(FIELD_AMOUNT, getAmount());
        // Priority and order date are fixed literals, not read from the form.
        petition.fields.put(FIELD_PRIORITY, "5");
        petition.fields.put(FIELD_ORDER_DATE, "auto");

        petition.fields.put(FIELD_PAYEE_ACCOUNT, getFieldValue(FIELD_PAYEE_ACCOUNT));
        Asset<?> asset = getSelectedAsset();

        // With no asset selected, payer account, currency and card are left out of the map
        // entirely rather than sent empty.
        if(asset != null) {
            petition.fields.put(FIELD_PAYER_ACCOUNT, asset.accountNumber());
            petition.fields.put(FIELD_CURRENCY, asset.currency());
            // Only a card asset adds payerCard, holding that asset's id; other assets send just
            // account number and currency.
            if(asset instanceof CardAsset){
                petition.fields.put(FIELD_PAYER_CARD, asset.id());
            }
        }

        return petition;
    }

	@Override
	public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
		EditPaymentTemplateRequest.Template form = new EditPaymentTemplateRequest.Template();

		form.amount = getAmountNumeric();
		form.purpose = getFieldValue(FIELD_PURPOSE);

		Asset<?> asset = getSelectedAsset();
		// The payer part stays null when nothing is selected, while the payee below is always
		// filled from the entered account.
		if (asset != null) {
			form.payer = new EditPaymentTemplateRequest.Template.Payer();
			Payer payer = asset.payer();
			form.payer.account = payer.account;
			form.payer.card = payer.card;
		}

		form.payee = new EditPaymentTemplateRequest.Template.Payee();
		form.payee.account = new Account(getFieldValue(FIELD_PAYEE_ACCOUNT));
		return form;
	}

	@Override
    public boolean isRequestPetitionInfo() {
        return true;
    }

	@Override
	protected void getPetitionFields(CustomPetitionFields fields) {
	}

	@Override
	public String getPetitionCode() {
		return PETITION_CODE;
	}

	public static class Builder extends AbstractTemplateModel.Builder<LoanRepayModel> {

		private List<Asset<?>> assets;

		public Builder(Context context) {
			super(context);
		}

		public void setAssets(List<Asset<?>> assets) {
			this.assets = assets;
		}

		@Override
		public LoanRepayModel build() {

			// A bundle holding "payee.account" = X ends up holding "payeeAccount" = X with the
			// dotted key removed, overwriting any value already under the new key, so the form
			// field finds its default.
			if(defaultValues != null) {
				if(defaultValues.containsKey("payer.account")) {
					defaultValues.putString(FIELD_PAYER_ACCOUNT, defaultValues.getString("payer.account"));
					defaultValues.remove("payer.account");
				}
				if(defaultValues.containsKey("payee.account")) {
					defaultValues.putString(FIELD_PAYEE_ACCOUNT, defaultValues.getString("payee.account"));
					defaultValues.remove("payee.account");
				}
			}

			// One block: payer carousel, payee account limited to exactly 20 characters by the
			// rule, then the amount.
			TemplateBuilder builder = new TemplateBuilder(context)
					.addBlock(0)

					.addAccountCarousel(FIELD_PAYER_ACCOUNT, 
						R.string.asset_picker_payer_any)

					.addEditInt(FIELD_PAYEE_ACCOUNT, 
						R.string.card_transfer_by_account_payee, 
						0, 
						Rules.with(context).exactLength(20))

					.addAmountEdit()
					
					.buildBlock();

			// Runs before the blocks and fields are read from the builder.
			builder.build();

			// assets stays null if setAssets was never called.
			return new LoanRepayModel(context, assets, builder.getBlocks(), builder.getFields(), defaultValues);
		}

	}
}
